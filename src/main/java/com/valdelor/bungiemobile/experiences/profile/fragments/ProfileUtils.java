/*
 * Builds the string keys for cached profile data: one fixed key for the current user, and for each
 * other data kind a distinct prefix joined to the membership id. For example, "profile:" with id
 * 42 gives "profile:42". Because of string concatenation, a null id yields keys such as
 * "profile:null" rather than an exception.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

public final class ProfileUtils {

    public static String getCurrentUserCacheKey(){
        return "currentuser";
    }

    public static String getUserCacheKey(String membershipId) {
        return "profile:" + membershipId;
    }

    public static String getUserDetailCacheKey(String membershipId){
        return "profiledetail:" + membershipId;
    }

    /**
     * These helpers are protected on a final class, so in practice only code in this package can
     * reach them.
     */
    protected static String getUserActivityLikeAndShareCacheKey(String membershipId) {
        return "profileactivitylns:" + membershipId;
    }

    protected static String getUserActivityForumCacheKey(String membershipId) {
        return "profileactivityforum:" + membershipId;
    }

    protected static String getUserIgnoreStatusCacheKey(String membershipId) {
        return "profileignore:" + membershipId;
    }

    protected static String getUserFollowStatusCacheKey(String membershipId) {
        return "profilefollow:" + membershipId;
    }

    protected static String getUserConversationCacheKey(String membershipId) {
        return "profileconversation:" + membershipId;
    }

}
