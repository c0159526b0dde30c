// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: defaults come from the app's XML
// defaults file; fetch() GETs a flat JSON object of string values from the stand-in server at
// System property "standin.server.url" + "/remote-config", every time (no cache), on a background
// thread; activateFetched() makes the last fetched values the ones getString returns.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Application application;
    private FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
    }

    /** One instance per application, so a new application (a new test) starts afresh. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        // Finds the application through reflection on android.app.ActivityThread instead of the
        // default FirebaseApp, and a different Application replaces the instance, dropping its
        // fetched and activated values.
        Application app = currentApplication();
        if (instance == null || instance.application != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application to read the defaults from", e);
        }
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        // Carries only the settings, without the fetch time and last fetch status that the real
        // info reports.
        return new FirebaseRemoteConfigInfo(settings);
    }

    /** Reads {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...}. */
    public synchronized void setDefaults(int xmlResId) {
        defaults.clear();
        XmlResourceParser parser = application.getResources().getXml(xmlResId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null) {
                        defaults.put(key, value == null ? "" : value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable remote config defaults", e);
        } finally {
            parser.close();
        }
    }

    /** Fails with the exception when the server property is unset or the request fails. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // Ignores cacheExpirationSeconds and always downloads afresh on a new thread, where the
        // real client may answer from values it has cached.
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> values = download();
                    synchronized (FirebaseRemoteConfig.this) {
                        fetched = values;
                    }
                    source.setResult(null);
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }, "remote-config-fetch").start();
        return source.getTask();
    }

    private static Map<String, String> download() throws Exception {
        // Reads from the server named by a System property, not the Firebase backend, and takes
        // the answer as one flat JSON object.
        String base = System.getProperty("standin.server.url");
        if (base == null || base.isEmpty()) {
            throw new IOException("System property standin.server.url is not set");
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        HttpURLConnection connection =
                (HttpURLConnection) new URL(base + "/remote-config").openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config fetch answered HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.optString(key, ""));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    /** Returns false when nothing new has been fetched since the last activation. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        activated = fetched;
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        if (activated.containsKey(key)) {
            return activated.get(key);
        }
        if (defaults.containsKey(key)) {
            return defaults.get(key);
        }
        return "";
    }
}
