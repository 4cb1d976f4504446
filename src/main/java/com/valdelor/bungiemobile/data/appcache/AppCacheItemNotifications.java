/*
 * Cache item holding an array of notifications, with getters that narrow the base class's stored
 * object to that array type.
 */
package com.valdelor.bungiemobile.data.appcache;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotification;

public class AppCacheItemNotifications extends AppCacheItem {
    private static final long serialVersionUID = -6677952247439443596L;

    public AppCacheItemNotifications(String key, BnetNotification[] obj, int lifeTimeSeconds, Context context) {
        super(key, obj, lifeTimeSeconds, context);
    }
    // Just a convenience method to avoid casting
    public BnetNotification[] getObject(Context context) {
        return getObject(false, context);
    }
    public BnetNotification[] getObject(boolean overrideExpire, Context context) {
        final Object genericObject = super.getObject(overrideExpire, context);
        // A null result from the base class, or any object that is not a notification array, fails
        // this check, so the method returns null instead of throwing on the cast.
        if (genericObject instanceof BnetNotification[]) {
            return (BnetNotification[])genericObject;
        }
        return null;
    }
}
