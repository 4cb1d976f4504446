package com.valdelor.bungiemobile.experiences.forums.model;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.index.loaders.ForumIndexFragmentFollowTagLoader;
import com.valdelor.bungiemobile.experiences.forums.index.loaders.ForumIndexFragmentUnfollowTagLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

/**
 * A UI model that holds the tag follow/unfollow Loaders for the forum index UI.
 */
public class ForumIndexModel extends TorrinoLoaderModel {

    /**
     * Ids below 100 are never handed out by this map, which leaves them free for other loaders of
     * this model.
     */
    private static final int MIN_TAG_FOLLOW_LOADER_INDEX = 100;

    /**
     * Follow and unfollow loaders share one map and one counter, so their ids never collide. Ids
     * keep growing and are not reused.
     */
    final LoaderMap<ForumIndexModel> m_tagFollowLoaderMap = new LoaderMap<>(MIN_TAG_FOLLOW_LOADER_INDEX);

    /**
     * Creates a new loader to follow a tag. Loader id is held in the model.
     *
     * @param context from which to create the loader
     * @param tag to follow
     * @return unique loader id used to identify the loader created
     */
    public int followTag(Context context, String tag) {
        // Each call adds a new loader, even when the same tag is followed twice; the caller must
        // keep the returned id.
        return m_tagFollowLoaderMap.addLoader(new ForumIndexFragmentFollowTagLoader(context, tag));
    }

    /**
     * Creates a new loader to unfollow a tag. Loader id is held in the model.
     *
     * @param context from which to create the loader
     * @param tag to unfollow
     * @return unique loader id used to identify the loader created
     */
    public int unfollowTag(Context context, String tag) {
        return m_tagFollowLoaderMap.addLoader(new ForumIndexFragmentUnfollowTagLoader(context, tag));
    }

    /**
     * Returns the loader with a given id. Returns null if the loader is not in the model.
     *
     * @param id of the loader to get
     * @return loader with a given id, null if not found
     */
    public TorrinoLoader<ForumIndexModel> getLoader(int id) {
        // Returns null for any id this map did not hand out, including ids below 100.
        return m_tagFollowLoaderMap.getLoader(id);
    }
}
