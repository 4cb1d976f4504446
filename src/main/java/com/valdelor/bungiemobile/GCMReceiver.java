package com.valdelor.bungiemobile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages and hands each to GcmIntentService, holding a wake lock until the service
 * calls completeWakefulIntent. The extras GcmIntentService puts on its
 * NotificationReceiver.ACTION_TORRINO_MESSAGE_NOTIFICATION broadcast are read under these names.
 */
public class GCMReceiver extends WakefulBroadcastReceiver {
    public static final String EXTRA_NOTIFICATION_TYPE = GcmIntentService.EXTRA_NOTIFICATION_TYPE;
    public static final String EXTRA_NOTIFICATION_AFFECTED_ID = GcmIntentService.EXTRA_NOTIFICATION_AFFECTED_ID;

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName component = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, intent.setComponent(component));
        setResultCode(Activity.RESULT_OK);
    }
}
