// Stand-in for GCM's GoogleCloudMessaging (com.google.android.gms:play-services-gcm, not served by the registry; the
// service itself is gone). Written from the calls in GcmIntentService, GCMRegistration and UserData. There is no messaging
// server: register hands back a registration id made on this device, and messages are the intents given to the app.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class GoogleCloudMessaging {
    /** The message type of a plain downstream message. */
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private final Context m_context;

    private GoogleCloudMessaging(Context context) {
        m_context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** A registration id for this app and these senders, the same on every call. */
    public String register(String... senderIds) throws IOException {
        return "local:" + m_context.getPackageName() + ":" + String.join(",", senderIds);
    }

    /** Drops this app's registration; with no messaging server there is nothing to tell. */
    public void unregister() throws IOException {
    }

    /** The intent's "message_type" extra; a message without one is a plain message. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
