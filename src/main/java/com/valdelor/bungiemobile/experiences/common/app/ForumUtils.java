package com.valdelor.bungiemobile.experiences.common.app;

import android.content.Context;
import android.text.TextUtils;

import com.valdelor.bungiemobile.R;

import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetLegacyFollowingResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.entities.BnetEntityType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The forum tags that the signed-in user follows, as the older platform client reports
 * them. (The current app's com.valdelor.bungiemobile.experiences.forums.ForumUtils keeps its own,
 * from the current platform client.)
 */
public final class ForumUtils {
    private static final Set<String> s_followedTags = new LinkedHashSet<>();
    private static final FollowingQuery s_followingQuery = new FollowingQuery();

    private ForumUtils() {
    }

    /**
     * Empties the list, then, when signed in, fills them from the platform.
     */
    public static void cacheCurrentUserFollowedEntities(Context context) {
        synchronized (s_followedTags) {
            s_followedTags.clear();
        }
        if (GlobalConnectionManager.isAuthenticated()) {
            s_followingQuery.run(context);
        }
    }

    public static List<String> getFollowedTags() {
        synchronized (s_followedTags) {
            return new ArrayList<>(s_followedTags);
        }
    }

    public static boolean isFollowingTag(String tag) {
        synchronized (s_followedTags) {
            return s_followedTags.contains(tag);
        }
    }

    public static void addFollowedTag(String tag) {
        synchronized (s_followedTags) {
            s_followedTags.add(tag);
        }
    }

    public static void removeFollowedTag(String tag) {
        synchronized (s_followedTags) {
            s_followedTags.remove(tag);
        }
    }

    private static class FollowingQuery implements ConnectionDataListener {
        private ConnectionDataToken m_token;

        void run(Context context) {
            m_token = BnetServiceActivity.GetEntitiesFollowedByCurrentUserV2(BnetEntityType.Tag, 1, this, context, ConnectionConfig.MANAGED);
        }

        @Override
        public void onLoadComplete(ConnectionDataToken token, Object data) {
            if (!token.equals(m_token)) {
                return;
            }
            m_token = null;
            if (data instanceof BnetSearchResultLegacyFollowingResponse && ((BnetSearchResultLegacyFollowingResponse) data).results != null) {
                synchronized (s_followedTags) {
                    for (BnetLegacyFollowingResponse entry : ((BnetSearchResultLegacyFollowingResponse) data).results) {
                        if (entry.following != null && "Tag".equals(entry.following.entityType)) {
                            s_followedTags.add(entry.following.identifier);
                        }
                    }
                }
            }
        }

        @Override
        public void onLoadFail(ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            if (token.equals(m_token)) {
                m_token = null;
            }
        }
    }

    /**
     * Each of the space-separated tags with one leading '#': "pvp #raid" becomes "#pvp #raid".
     */
    public static String tagListWithHash(String tagList) {
        String[] tags = tagList.split("\\s+");
        for (int i = 0; i < tags.length; i++) {
            if (tags[i].length() > 0 && tags[i].charAt(0) != '#') {
                tags[i] = "#" + tags[i];
            }
        }
        return TextUtils.join(" ", tags);
    }

    /**
     * Adds one message for the first tag that is not 3 to 30 letters or digits starting with a
     * letter (a leading '#' aside).
     */
    public static void validateTags(String tagList, List<String> errors, Context context) {
        if (tagList != null) {
            for (String tag : tagList.split("\\s+")) {
                if (tag.startsWith("#")) {
                    tag = tag.substring(1);
                }
                if (tag.length() > 0 && !(tag.matches("[A-Za-z][A-Za-z0-9]*") && tag.length() >= 3 && tag.length() <= 30)) {
                    errors.add(context.getString(R.string.FORUMS_create_error_invalid_tags, 3, 30));
                    break;
                }
            }
        }
    }
}
