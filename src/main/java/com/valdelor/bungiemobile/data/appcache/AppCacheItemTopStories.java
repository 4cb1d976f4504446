package com.valdelor.bungiemobile.data.appcache;

import android.content.Context;

import com.valdelor.bungiemobile.data.datamodel.StoryData;

/**
 * A cache item that contains Top Story Items
 *
 */
public class AppCacheItemTopStories extends AppCacheItem {
    /**
     * Kept fixed so StoryData arrays already serialized under this class still deserialize.
     */
    private static final long serialVersionUID = -2763081786368566154L;

    // Just a convenience method to avoid casting
    public StoryData[] getObject(Context context) {
        // Always passes overrideExpire as false. Call the two-argument form directly to get an
        // expired array back.
        return getObject(false, context);
    }
    /**
     * Constructor
     * @param key the key for our cache item
     * @param object the object to store in the cache item
     * @param lifeTimeSeconds how long the item will live for in the cache
     */
    public AppCacheItemTopStories(String key, StoryData[] object, int lifeTimeSeconds, Context context) {
        super(key, object, lifeTimeSeconds, context);
    }
    /**
     * Gets the object stored in this cache item, just going to use the derived version to avoid casting
     * @param overrideExpire Pass true if we want to return the object even if it is expired
     * @param context
     * @return
     */
    public StoryData[] getObject(boolean overrideExpire, Context context) {
        final Object genericObject = super.getObject(overrideExpire, context);
        // Null and any value that is not a StoryData array both fall through to null, so callers
        // cannot tell an empty cache from a wrong type.
        if (genericObject instanceof StoryData[]) {
            return (StoryData[])genericObject;
        }
        return null;
    }
}
