// Stand-in for the GCM client library's GCMRegistrar: registering makes a registration id, keeps it
// in the stand-in's own SharedPreferences and hands a REGISTRATION intent with it to the app's
// <package>.GCMIntentService, as the phone's push channel would. Topic subscriptions (not part of
// the old GCM API) are recorded in the same preferences, for the host's push channel to read.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class GCMRegistrar {
    private static final String PREFS = "com.google.android.gcm.standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_TOPICS = "topics";

    private GCMRegistrar() {
    }

    /** Every device the app runs on here can receive pushes. */
    public static void checkDevice(Context context) {
    }

    /** The stored registration id, or "" when the device is not registered. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /** Keeps the stored id if there is one; the app hears it through onRegistered either way. */
    public static void register(Context context, String... senderIds) {
        String registrationId = getRegistrationId(context);
        if (registrationId.isEmpty()) {
            registrationId = "standin-" + UUID.randomUUID();
            setRegistrationId(context, registrationId);
        }
        Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, registrationId);
        context.startService(serviceIntent(context, intent));
    }

    public static void subscribe(Context context, String topic) {
        Set<String> topics = new HashSet<>(prefs(context).getStringSet(KEY_TOPICS, Collections.<String>emptySet()));
        topics.add(topic);
        prefs(context).edit().putStringSet(KEY_TOPICS, topics).commit();
    }

    static void setRegistrationId(Context context, String registrationId) {
        prefs(context).edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
    }

    /** A copy of intent addressed to the app's GCMIntentService. */
    static Intent serviceIntent(Context context, Intent intent) {
        String pkg = context.getPackageName();
        return new Intent(intent).setClassName(pkg, pkg + ".GCMIntentService");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
