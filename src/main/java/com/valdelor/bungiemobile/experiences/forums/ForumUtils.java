/*
 * Forum helpers for tag text, post depth, post links, avatar display and user permission checks,
 * plus a static cache of the tags and users the signed-in account follows.
 * cacheCurrentUserFollowedEntities empties both cache sets and, when authenticated, starts an
 * asynchronous query through the private FollowingQuery listener. That listener fills the sets
 * through addFollowedTag and addFollowedUser once the response arrives, so isFollowingTag and
 * isFollowingUser return false until then. Tags are lower-cased both when stored and when looked
 * up, so tag checks ignore case, while user identifiers are compared exactly.
 */
package com.valdelor.bungiemobile.experiences.forums;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.forums.model.ForumTopicModel;
import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.ConnectionConfig;
import com.valdelor.bungienet.platform.ConnectionDataListener;
import com.valdelor.bungienet.platform.ConnectionDataToken;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.bungienet.platform.PlatformDataToken;
import com.valdelor.bungienet.platform.codegen.BnetServiceActivity;
import com.valdelor.bungienet.platform.codegen.contracts.acls.BnetAclEnum;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetLegacyFollowingResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityType;
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumFlagsEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public abstract class ForumUtils {
    /**
     * Prefixes a single '#' unless the tag already starts with one; "halo" becomes "#halo" and ""
     * stays "". The tag must not be null, because length() is called on it directly.
     */
    public static String tagWithHash(String tag) {
        if (tag.length() > 0 && tag.charAt(0) != '#') {
            tag = "#" + tag;
        }
        return tag;
    }

    /**
     * Removes only the first leading '#', so "##pvp" becomes "#pvp"; an empty string is returned
     * unchanged.
     */
    public static String tagWithoutHash(String tag) {
        if (tag.length() > 0 && tag.charAt(0) == '#') {
            tag = tag.substring(1);
        }
        return tag;
    }

    /**
     * Splits on runs of whitespace, strips one '#' from each token and rejoins with single spaces,
     * so "#a   #b" becomes "a b". A leading space makes split produce an empty first token, which
     * is kept and reappears as a leading space after the join.
     */
    public static String tagListWithoutHash(String tagList) {
        String[] split = tagList.split("\\s+");
        for (int i = 0; i < split.length; i++) {
            int length = split[i].length();
            // Empty tokens from leading whitespace are skipped; tagWithoutHash would also leave
            // them empty.
            if (length != 0) {
                split[i] = tagWithoutHash(split[i]);
            }
        }
        return TextUtils.join(" ", split);
    }

    /**
     * Collects the identifiers of the top-level forum categories from the core settings, skipping
     * null entries and null or empty identifiers. Returns an empty list if the settings or their
     * category list are not available.
     */
    public static List getAllCategories() {
        List temp = new ArrayList<>();
        BnetCoreSettingsConfiguration coreSettings = CoreSettings.settings();
        if (coreSettings == null) {
            return temp;
        }

        if (coreSettings.getForumCategories() == null) {
            return temp;
        }

        for (BnetCoreSetting bnetCoreSetting : coreSettings.getForumCategories()) {
            if (bnetCoreSetting == null) {
                continue;
            }

            String subcategory = bnetCoreSetting.getIdentifier();
            if (subcategory == null || subcategory.isEmpty()) {
                continue;
            }

            temp.add(subcategory);
        }

        return temp;
    }

    /**
     * Returns itemCategory followed by the child identifiers of every top-level category whose
     * identifier equals menuCategory. If no settings are loaded, or nothing matches, the list
     * holds only itemCategory. Example: menu "Gaming" with children "PvP" and "Raids" and item
     * "Gaming" gives ["Gaming", "PvP", "Raids"].
     */
    public static List getSubcategoryFromCategory(String menuCategory, String itemCategory) {
        List temp = new ArrayList<>();
        temp.add(itemCategory);

        BnetCoreSettingsConfiguration coreSettings = CoreSettings.settings();
        if (coreSettings == null) {
            return temp;
        }

        if (coreSettings.getForumCategories() == null) {
            return temp;
        }

        List<BnetCoreSetting> forumCategoryList = coreSettings.getForumCategories();
        for (final BnetCoreSetting forumCategory : forumCategoryList) {
            // menuCategory is the receiver of equals, so it must be non-null, while a category
            // with a null identifier simply fails to match.
            if (!menuCategory.equals(forumCategory.getIdentifier())) {
                continue;
            }

            if (forumCategory.getChildSettings() == null) {
                continue;
            }

            ListIterator<BnetCoreSetting> forumSubcategoryIterator = forumCategory.getChildSettings().listIterator();
            while (forumSubcategoryIterator.hasNext()) {
                BnetCoreSetting forumSubcategory = forumSubcategoryIterator.next();
                temp.add(forumSubcategory.getIdentifier());
            }
        }

        return temp;
    }

    /**
     * Normalizes every tag to carry or lack one leading '#' and joins them with single spaces. For
     * ["halo", "#pvp"], includeHash true gives "#halo #pvp" and false gives "halo pvp"; a null or
     * empty list gives "".
     */
    public static String tagListToString(List tagList, boolean includeHash) {
        StringBuilder tagString = new StringBuilder();
        if (tagList != null) {
            ListIterator<String> tagIterator = tagList.listIterator();
            while (tagIterator.hasNext()) {
                String tag = tagIterator.next();
                if (includeHash) {
                    tag = tagWithHash(tag);
                } else {
                    tag = tagWithoutHash(tag);
                }
                tagString.append(tag).append(" ");
            }
        }

        if (tagString.length() > 0) {
            tagString.deleteCharAt(tagString.length() - 1); // Remove last space
        }
        return tagString.toString();
    }

    /**
     * Appends at most one localized error to errorList when any tag in the whitespace-separated
     * string is invalid; a null string adds nothing. The message is formatted with the same 3 and
     * 30 bounds the check uses.
     */
    public static void validateTags(String tagList, List errorList, Context context) {
        if (tagList != null) {
            String[] split = tagList.split("\\s+");
            for (String tag : split) {
                // One leading '#' is allowed and stripped before checking, so "#halo" passes but
                // "##halo" fails the alphanumeric test.
                tag = tagWithoutHash(tag);

                int length = tag.length();
                if (length == 0) {
                    continue; // Ignore empty strings
                }

                boolean firstIsAlpha = StringUtils.isAlpha(tag.substring(0, 1));
                boolean isAlphaNumeric = StringUtils.isAlphanumeric(tag);
                // Length is counted after the '#' is removed: "#ab" leaves "ab" with 2 characters
                // and is rejected, while "abc" is accepted. StringUtils treats any Unicode letter
                // or digit as valid.
                boolean correctLength = tag.length() >= 3 && tag.length() <= 30;

                if (!firstIsAlpha || !isAlphaNumeric || !correctLength) {
                    errorList.add(context.getString(R.string.FORUMS_create_error_invalid_tags, 3, 30));
                    // Stops at the first bad tag so the error is reported once, however many tags
                    // fail.
                    break;
                }
            }
        }
    }

    /**
     * A recruitment post must be a topic, at depth 1, and carry the Recruitment category.
     */
    public static boolean isRecruitment(BnetPostResponse post) {
        return post.getThreadDepth() != null && post.getThreadDepth() == 1 && post.getCategory() != null && post.getCategory().contains(BnetForumPostCategoryEnums.Recruitment);
    }

    /**
     * Depth 1 is a topic, 2 a comment and 3 or more a reply; a null depth makes every one of these
     * checks false.
     */
    public static boolean isTopic(BnetPostResponse post) {
        return post.getThreadDepth() != null && post.getThreadDepth() == 1;
    }

    public static boolean isComment(BnetPostResponse post) {
        return post.getThreadDepth() != null && post.getThreadDepth() == 2;
    }

    public static boolean isReply(BnetPostResponse post) {
        return post.getThreadDepth() != null && post.getThreadDepth() >= 3;
    }

    public static boolean isCommentOrReply(BnetPostResponse post) {
        return isComment(post) || isReply(post);
    }

    /**
     * Builds the path segments language, "Forum" or "Clan", "Post", the group owner id for clan
     * posts only, the post id, "0", "0", and an extra "1" for comments and replies. Example: an
     * English-locale comment 123 outside a clan gives en/Forum/Post/123/0/0/1, which
     * TorrinoNetSettings.getFinalUrl then turns into the returned URL.
     */
    public static String getForumPostUrl(BnetPostResponse post, Context context) {
        boolean isClanPost = post.getGroupOwnerId() != null;
        String categoryLink = "Forum";
        if (isClanPost) {
            categoryLink = "Clan";
        }

        Uri.Builder urlBuilder = new Uri.Builder();
        urlBuilder.appendPath(Locale.getDefault().getLanguage());
        urlBuilder.appendPath(categoryLink).appendPath("Post");

        if (isClanPost) {
            urlBuilder.appendPath(post.getGroupOwnerId());
        }
        urlBuilder.appendPath(post.getPostId()).appendPath("0").appendPath("0");

        if (isCommentOrReply(post)) {
            urlBuilder.appendPath("1");
        }

        return TorrinoNetSettings.getFinalUrl(urlBuilder.toString(), context);
    }

    /**
     * Stored lower-cased so that isFollowingTag matches regardless of the caller's casing.
     */
    public static void addFollowedTag(String tag) {
        s_followedTags.add(tag.toLowerCase());
    }

    public static void removeFollowedTag(String tag) {
        s_followedTags.remove(tag.toLowerCase());
    }

    /**
     * User identifiers are stored and matched exactly, with no case change.
     */
    public static void addFollowedUser(String user) {
        s_followedUsers.add(user);
    }

    public static boolean isFollowingTag(String tag) {
        return s_followedTags.contains(tag.toLowerCase());
    }

    public static boolean isFollowingUser(String user) {
        return s_followedUsers.contains(user);
    }

    /**
     * Official posts get the bundled logo and never the follower badge. Other posts load the
     * author's profile picture and show the follower badge only if the author's membership id is
     * in the followed-user cache. A null user loads a null image path and hides the badge.
     */
    public static void setAvatar(BnetPostResponse post, BnetGeneralUser user, LoaderImageView avatar, ImageView newAccountImage, ImageRequester imageRequester) {
        /**
         * Official Torrino posts always show the Torrino logo as avatar.
         */
        if (post.getCategory() != null && post.getCategory().contains(BnetForumPostCategoryEnums.TorrinoOfficial)) {
            avatar.setImageResource(R.drawable.icon_official_torrino_post);
            // INVISIBLE rather than GONE keeps the badge's layout space, so the avatar does not
            // shift when the badge toggles.
            newAccountImage.setVisibility(View.INVISIBLE);
        } else {
            if (user != null) {
                avatar.loadImage(imageRequester, user.getProfilePicturePath());
                if (ForumUtils.isFollowingUser(post.getAuthorMembershipId())) {
                    newAccountImage.setImageResource(R.drawable.icon_follower);
                    newAccountImage.setVisibility(View.VISIBLE);
                } else {
                    newAccountImage.setVisibility(View.INVISIBLE);
                }
            } else {
                avatar.loadImage(imageRequester, null);
                newAccountImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Null details or a null ACL list yield false instead of throwing.
     */
    public static boolean userIsModerator(final BnetUserDetail userDetail) {
        return userDetail != null && userDetail.getUserAcls() != null && userDetail.getUserAcls().contains(BnetAclEnum.BNextForumNinja);
    }

    /**
     * Compares the signed-in user's membership id with the post author's; topic itself must be
     * non-null.
     */
    public static boolean userIsAuthor(final BnetUserDetail userDetail, final BnetPostResponse topic) {
        return userDetail != null && userDetail.getUser() != null &&
                userDetail.getUser().getMembershipId() != null && userDetail.getUser().getMembershipId().equals(topic.getAuthorMembershipId());
    }

    /**
     * Returns the signed-in user's own object when they wrote the post; otherwise asks the model
     * for the author by membership id. Returns null when there is no model.
     */
    public static BnetGeneralUser tryGetAuthor(final BnetUserDetail userDetail, final BnetPostResponse topic, final ForumTopicModel model) {
        String postMembershipId = topic.getAuthorMembershipId();

        if (userDetail != null && postMembershipId != null && userDetail.getUser() != null && postMembershipId.equals(userDetail.getUser().getMembershipId())) {
            return userDetail.getUser();
        } else {
            if (model != null) {
                return model.getUser(postMembershipId);
            }
            return null;
        }
    }

    /**
     * Editing is allowed for the post's author or for holders of the BNextEditAnyPublicPost ACL.
     * Null user details deny editing.
     */
    public static boolean canEditPost(final BnetUserDetail userDetail, final BnetPostResponse topic) {
        if (userDetail == null) {
            return false;
        }

        // The author of the topic
        if (userDetail.getUser() != null &&
                userDetail.getUser().getMembershipId() != null &&
                userDetail.getUser().getMembershipId().equals(topic.getAuthorMembershipId())) {
            return true;
        }

        // Users allowed to edit any public post
        if (userDetail.getUserAcls() != null &&
                userDetail.getUserAcls().contains(BnetAclEnum.BNextEditAnyPublicPost)) {
            return true;
        }

        return false;
    }

    /**
     * A post counts as a creation only when its flags contain CommunityContent; a null post or
     * null flags give false.
     */
    public static boolean isCreationPost(final BnetPostResponse post) {
        return post != null && post.getFlags() != null && post.getFlags().contains(BnetForumFlagsEnum.CommunityContent);
    }

    /**
     * Clears the cache before querying, so stale follows from a previous account never survive;
     * while signed out the sets just stay empty.
     */
    public static void cacheCurrentUserFollowedEntities(Context context) {
        s_followedTags.clear();
        s_followedUsers.clear();

        if (GlobalConnectionManager.isAuthenticated()) {
            s_followingQuery.run(context);
        }
    }

    /**
     * Shared by every caller of this class; the initial capacities are only sizing hints, and the
     * sets grow as needed.
     */
    private static final Set s_followedTags = new HashSet<>(8);
    private static final Set s_followedUsers = new HashSet<>(32);

    private static FollowingQuery s_followingQuery = new FollowingQuery();

    /**
     * Holds the token of the request in flight so that only the matching response updates the
     * cache.
     */
    private static class FollowingQuery implements ConnectionDataListener {

        public void run(Context context) {
            // Each call replaces the stored token, so a response to an earlier request no longer
            // matches and is ignored.
            m_queryFollowingToken = BnetServiceActivity.GetEntitiesFollowedByCurrentUserV2(BnetEntityType.Tag, 1, this, context, ConnectionConfig.MANAGED);
        }

        @Override
        public void onLoadComplete(ConnectionDataToken token, Object data) {
            // A response arriving after the token was cleared fails this check, because equals is
            // then compared against null.
            if (token.equals(m_queryFollowingToken)) {
                m_queryFollowingToken = null;

                if (data instanceof BnetSearchResultLegacyFollowingResponse) {
                    BnetSearchResultLegacyFollowingResponse followedList = (BnetSearchResultLegacyFollowingResponse) data;
                    if (followedList.getResults() != null) {
                        ListIterator<BnetLegacyFollowingResponse> followedIterator = followedList.getResults().listIterator();
                        while (followedIterator.hasNext()) {
                            BnetLegacyFollowingResponse listEntry = followedIterator.next();
                            if (listEntry.getFollowing() != null && listEntry.getFollowing().getEntityType() != null) {
                                // Entries are routed by their entity type string; types other than
                                // "Tag" and "User" are skipped.
                                if (listEntry.getFollowing().getEntityType().equals("Tag")) {
                                    ForumUtils.addFollowedTag(listEntry.getFollowing().getIdentifier());
                                } else if (listEntry.getFollowing().getEntityType().equals("User")) {
                                    ForumUtils.addFollowedUser(listEntry.getFollowing().getIdentifier());
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onLoadFail(ConnectionDataToken token, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String message, Exception exception) {
            // A failure only clears the token, leaving the sets as they were after the clear in
            // cacheCurrentUserFollowedEntities.
            if (token.equals(m_queryFollowingToken)) {
                m_queryFollowingToken = null;
            }
        }

        private PlatformDataToken m_queryFollowingToken;
    }
}
