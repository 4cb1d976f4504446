/*
 * Keeps a process-wide set of the tag names the signed-in user follows, plus helpers for tag text,
 * post checks, post addresses and avatars. cacheCurrentUserFollowedEntities empties the set and,
 * when signed in, starts FollowingQuery; the query's onLoadComplete later adds each followed tag
 * under the same lock the readers take. Until that response arrives, readers see an empty or
 * partly filled set. Every access to s_followedTags synchronizes on the set itself.
 */
package com.valdelor.bungiemobile.experiences.common.app;

import android.content.Context;
import android.text.TextUtils;

import com.valdelor.bungiemobile.R;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetLegacyFollowingResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.entities.BnetEntityType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumFlagsEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * The forum tags that the signed-in user follows, as the older platform client reports
 * them. (The current app's com.valdelor.bungiemobile.experiences.forums.ForumUtils keeps its own,
 * from the current platform client.)
 */
public final class ForumUtils {
    /**
     * Insertion order is kept, so getFollowedTags returns tags in the order they were added;
     * adding a tag that is already there changes nothing.
     */
    private static final Set<String> s_followedTags = new LinkedHashSet<>();
    /**
     * One shared query: each run replaces its token, so a late response to an earlier run is
     * dropped.
     */
    private static final FollowingQuery s_followingQuery = new FollowingQuery();

    private ForumUtils() {
    }

    /**
     * Empties the list, then, when signed in, fills them from the platform.
     */
    public static void cacheCurrentUserFollowedEntities(Context context) {
        // Cleared before the query starts so a previous user's tags don't remain; when signed out
        // the set simply stays empty.
        synchronized (s_followedTags) {
            s_followedTags.clear();
        }
        if (GlobalConnectionManager.isAuthenticated()) {
            s_followingQuery.run(context);
        }
    }

    public static List<String> getFollowedTags() {
        synchronized (s_followedTags) {
            // A copy, so callers can iterate without holding the lock or racing the query's
            // additions.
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

    /**
     * Adds one leading '#' unless one is already there.
     */
    public static String tagWithHash(String tag) {
        // An empty tag comes back unchanged; tag must not be null, since length() is called on it.
        if (tag.length() > 0 && tag.charAt(0) != '#') {
            tag = "#" + tag;
        }
        return tag;
    }

    /**
     * Strips a single leading '#'.
     */
    public static String tagWithoutHash(String tag) {
        // Only one '#' goes: "##raid" becomes "#raid".
        if (tag.length() > 0 && tag.charAt(0) == '#') {
            tag = tag.substring(1);
        }
        return tag;
    }

    /**
     * The tags joined with single spaces; "" for a null or empty list.
     */
    public static String tagListToString(List<String> tagList, boolean includeHash) {
        List<String> tags = new ArrayList<>();
        if (tagList != null) {
            for (String tag : tagList) {
                tags.add(includeHash ? tagWithHash(tag) : tagWithoutHash(tag));
            }
        }
        // Example: ["pvp", "#raid"] with includeHash true gives "#pvp #raid"; with false, "pvp
        // raid".
        return StringUtils.join(tags, ' ');
    }

    /**
     * A creation post is one flagged CommunityContent. A null post gives false.
     */
    public static boolean isCreationPost(BnetPostResponse post) {
        return post != null && post.flags != null && post.flags.contains(BnetForumFlagsEnum.CommunityContent);
    }

    /**
     * A topic is a post of thread depth 1.
     */
    public static boolean isTopic(BnetPostResponse post) {
        // Unlike isCreationPost, a null post is not accepted here; a null depth gives false.
        return post.threadDepth != null && post.threadDepth == 1;
    }

    /**
     * The post's page on the web site: /<language>/Forum/Post/<id>/0/0 (Clan/Post/<group id>/... for
     * a clan post), with a further /1 for a comment or reply.
     */
    public static String getForumPostUrl(BnetPostResponse post, Context context) {
        // A non-null group owner id alone makes this a clan post.
        boolean isClanPost = post.groupOwnerId != null;
        Uri.Builder urlBuilder = new Uri.Builder();
        urlBuilder.appendPath(Locale.getDefault().getLanguage());
        urlBuilder.appendPath(isClanPost ? "Clan" : "Forum").appendPath("Post");
        if (isClanPost) {
            urlBuilder.appendPath(post.groupOwnerId);
        }
        // Example: post 123, clan group 77, language "en", depth 2 gives the segments
        // en/Clan/Post/77/123/0/0/1; depth 1 or null ends at 0/0.
        urlBuilder.appendPath(post.postId).appendPath("0").appendPath("0");
        if (post.threadDepth != null && post.threadDepth >= 2) {
            urlBuilder.appendPath("1");
        }
        // The relative path is handed to TorrinoNetSettings to make the full address.
        return TorrinoNetSettings.getFinalUrl(urlBuilder.toString(), context);
    }

    /**
     * An official post shows the official avatar; else the author's picture.
     */
    public static void setAvatar(BnetPostResponse post, BnetGeneralUser user, LoaderImageView avatar, ImageView newAccountImage, ImageRequester imageRequester) {
        if (post.category != null && post.category.contains(BnetForumPostCategoryEnums.TorrinoOfficial)) {
            avatar.setImageResource(R.drawable.icon_official_torrino_post);
        } else {
            avatar.loadImage(imageRequester, user != null ? user.profilePicturePath : null);
        }
        // The new-account marker is hidden in both branches.
        newAccountImage.setVisibility(View.INVISIBLE);
    }

    private static class FollowingQuery implements ConnectionDataListener {
        private ConnectionDataToken m_token;

        void run(Context context) {
            // The returned token is kept so that the callbacks can tell this run's response from
            // an older one.
            m_token = BnetServiceActivity.GetEntitiesFollowedByCurrentUserV2(BnetEntityType.Tag, 1, this, context, ConnectionConfig.MANAGED);
        }

        @Override
        public void onLoadComplete(ConnectionDataToken token, Object data) {
            // A response to any other token is ignored; clearing m_token afterwards also ignores a
            // repeat delivery for the same token.
            if (!token.equals(m_token)) {
                return;
            }
            m_token = null;
            if (data instanceof BnetSearchResultLegacyFollowingResponse && ((BnetSearchResultLegacyFollowingResponse) data).results != null) {
                synchronized (s_followedTags) {
                    for (BnetLegacyFollowingResponse entry : ((BnetSearchResultLegacyFollowingResponse) data).results) {
                        // Only entries whose followed entity type is "Tag" are kept; their
                        // identifiers are added without adding a '#'.
                        if (entry.following != null && "Tag".equals(entry.following.entityType)) {
                            s_followedTags.add(entry.following.identifier);
                        }
                    }
                }
            }
        }

        @Override
        public void onLoadFail(ConnectionDataToken token, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // On failure the set stays as it was left by the clear in
            // cacheCurrentUserFollowedEntities, so it ends up empty.
            if (token.equals(m_token)) {
                m_token = null;
            }
        }
    }

    /**
     * Each of the space-separated tags with one leading '#': "pvp #raid" becomes "#pvp #raid".
     */
    public static String tagListWithHash(String tagList) {
        // Splitting on runs of whitespace: leading whitespace yields an empty first element, which
        // stays empty, so " pvp" becomes " #pvp".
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
            // A null tagList adds no message; empty elements from extra whitespace are skipped by
            // the length check.
            for (String tag : tagList.split("\\s+")) {
                if (tag.startsWith("#")) {
                    tag = tag.substring(1);
                }
                // Example: "#pvp ab" passes "pvp" and then fails on "ab" (only 2 characters), so
                // one message is added and the loop stops.
                if (tag.length() > 0 && !(tag.matches("[A-Za-z][A-Za-z0-9]*") && tag.length() >= 3 && tag.length() <= 30)) {
                    errors.add(context.getString(R.string.FORUMS_create_error_invalid_tags, 3, 30));
                    break;
                }
            }
        }
    }
}
