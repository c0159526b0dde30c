package com.lanrevan.audiobible;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ContentHandler;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host on this machine: it does the phone's part. It starts the stand-in server (the
 * JVM proxy setting then points the app's web hosts at it), lets the media engine play any URL
 * that the server serves, resolves the launcher activity from the manifest and launches it.
 * Run it with {@code mvn test -Dtest=AppHost}; it prints the screens that open.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** Chapter length the media engine reports for every MP3 the server serves. */
    public static final int CHAPTER_MS = 60000;

    /** Starts the stand-in server and points the media engine at it. */
    public static void prepare() {
        StandInServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(AppHost::mediaInfo);
        // As on a phone, a call in the wrong state (prepare before a data source) throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        try {
            // As on Android, URL.getContent() of an image gives its stream (the JDK's own image
            // handlers give an AWT image source). JVM-wide, once.
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test in this JVM
        }
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String url = (String) field.get(source);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status == HttpURLConnection.HTTP_OK) {
                return new ShadowMediaPlayer.MediaInfo(CHAPTER_MS, 0);
            }
        } catch (IOException | ReflectiveOperationException e) {
            // A URL the server can't serve fails as it would on a phone.
        }
        return null;
    }

    /** Runs the main looper until the condition holds, while the app's worker threads go on. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** True while a loading spinner (a ProgressDialog) shows. */
    public static boolean spinnerShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The call-state listeners that this screen's class registered with the phone. */
    public static int callListeners(Activity screen) {
        TelephonyManager phone = (TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow does not make its list of listeners public.
        Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(shadowOf(phone), "getListenersForFlags",
                ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
        int count = 0;
        for (Object listener : listeners) {
            if (listener.getClass().getName().startsWith(screen.getClass().getName())) {
                count++;
            }
        }
        return count;
    }

    /** A local port that nothing listens on: with the proxy setting there, the app has no network. */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The activity the manifest names for MAIN/LAUNCHER. */
    public static Class<? extends Activity> launcher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        return Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    }

    @Test
    public void start() throws Exception {
        prepare();
        Activity screen = Robolectric.buildActivity(launcher()).setup().get();
        System.out.println("opened " + screen.getClass().getSimpleName());
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("opened " + screen.getClass().getSimpleName());
            next = shadowOf(screen).getNextStartedActivity();
        }
    }
}
