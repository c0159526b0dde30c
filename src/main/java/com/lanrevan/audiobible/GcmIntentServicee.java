package com.lanrevan.audiobible;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the device for pushes (GCMIntentService.onRegistered stores the id) and subscribes it
 * to the topic in the "audio_bible" extra, when started with key "subscribe".
 */
public class GcmIntentServicee extends IntentService {

    // The sender id GCMIntentService passes to its super constructor.
    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public GcmIntentServicee() {
        super("GcmIntentServicee");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !"subscribe".equals(intent.getStringExtra("key"))) {
            return;
        }
        String topic = intent.getStringExtra("audio_bible");
        try {
            GCMRegistrar.checkDevice(this);
            if (GCMRegistrar.getRegistrationId(this).equals("")) {
                GCMRegistrar.register(this, SENDER_ID);
            }
            if (topic != null) {
                GCMRegistrar.subscribe(this, topic);
            }
        } catch (Exception e) {
            Log.e("GcmIntentServicee", "push registration failed", e);
        }
    }
}
