package com.valdelor.bungiemobile.data.appcache;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.contracts.friends.BnetFriend;

import java.io.Serializable;

/**
 * A cache item that contains Friends
 */
public class AppCacheItemFriends extends AppCacheItem implements Serializable {
    /**
     * Kept fixed so friend arrays already serialized under this class still deserialize; changing
     * it makes reading those entries throw InvalidClassException.
     */
    private static final long serialVersionUID = 9062682955318473983L;

    /**
     * Constructor
     * @param key the key for our cache item
     * @param object the object to store in the cache item
     * @param lifeTimeSeconds how long the item will live for in the cache
     * @param context
     */
    public AppCacheItemFriends(String key, BnetFriend[] object, int lifeTimeSeconds, Context context) {
        super(key, object, lifeTimeSeconds, context);
    }

    /**
     * Gets the object stored in this cache item, just going to use the derived version to avoid casting
     * @param context
     * @return Our cache object, will return null if it's expired
     */
    public BnetFriend[] getObject(Context context) {
        return getObject(false, context);
    }
    /**
     * Gets the object stored in this cache item, just going to use the derived version to avoid casting
     * @param overrideExpire Pass true if we want to return the object even if it is expired
     * @param context
     * @return
     */
    public BnetFriend[] getObject(boolean overrideExpire, Context context) {
        final Object genericObject = super.getObject(overrideExpire, context);
        // instanceof is false for null, so a missing value and a value of any other type both end
        // in null rather than a ClassCastException.
        if (genericObject instanceof BnetFriend[]) {
            return (BnetFriend[])genericObject;
        }
        return null;
    }
}
