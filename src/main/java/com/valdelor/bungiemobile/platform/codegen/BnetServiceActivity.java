/*
 * Builds URLs for the platform's Activity endpoints and hands each one to GlobalConnectionManager
 * with the caller's listener and ConnectionConfig, returning the typed PlatformDataToken it gets
 * back. Each method starts from a base URL that TorrinoNetSettings derives from the Context,
 * appends fixed and caller-given path segments, adds the lc query parameter, closes the path with
 * an empty encoded segment, and then appends any optional query parameters that are non-null.
 * Reads go through platformGetRequest; the follow and unfollow actions go through
 * platformPostRequest with a null body. The class keeps no state, so its methods may be called in
 * any order. Several endpoints come in pairs, one overload taking Integer or enum arguments and
 * one taking the same values as text.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.ConnectionConfig;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityOutputFormat;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.entities.BnetEntityType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultFollowerResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.SpecialDecoders;

/**
 * Has only static methods and no fields, so calls share no state, and each call builds its own
 * Uri.Builder.
 */
public final class BnetServiceActivity {
/**
 * GETs Activity/Following/ with only the lc parameter and no id in the path; the body is decoded
 * by BnetSearchResultLegacyFollowingResponse.DESERIALIZER.
 */
public static PlatformDataToken<BnetSearchResultLegacyFollowingResponse> GetEntitiesFollowedByCurrentUser(ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        // The host and any base path come from TorrinoNetSettings using the caller's Context, so
        // changing where requests go is done there, not in this class.
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecure(context);

        // buildUpon keeps the base's scheme, host and path, so the segments appended below extend
        // that path; for a base whose path is /Platform, the result starts /Platform/Activity.
        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        // Each appendPath call adds one percent-encoded segment and inserts the slash before it,
        // so these two calls add /Activity/Following.
        uBuilder.appendPath("Activity");
        uBuilder.appendPath("Following");

        // The builder keeps path and query apart, so adding lc before the last path step still
        // puts the query after the whole path in the built string.
        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        // An empty encoded segment adds only a trailing slash: /Activity/Following becomes
        // /Activity/Following/ and the query is left as it is. Every method below closes its path
        // with the same step before any optional parameters.
        String locale = "";
        uBuilder.appendEncodedPath(locale);
        // build then toString gives the only form of the URL passed on, for example
        // base/Activity/Following/?lc=value.
        String url = uBuilder.build().toString();

            // The deserializer's type parameter matches the token's, so the compiler ties this
            // endpoint's reply to BnetSearchResultLegacyFollowingResponse.
            ClassDeserializer<BnetSearchResultLegacyFollowingResponse> classDeserializer = BnetSearchResultLegacyFollowingResponse.DESERIALIZER;

            PlatformDataToken<BnetSearchResultLegacyFollowingResponse> token = null;
            // The URL, deserializer, listener and config are passed on unchanged, and whatever
            // platformGetRequest returns goes back to the caller without any check.
            token = GlobalConnectionManager.platformGetRequest(url, classDeserializer, listener, connectionConfig);
        
        return token;
}

/**
 * type and currentpage become path segments through toString, so neither may be null, or a
 * NullPointerException is thrown before any request is made; page 2 for a type whose toString is X
 * gives Activity/Following/V2/X/2/.
 */
public static PlatformDataToken<BnetSearchResultLegacyFollowingResponse> GetEntitiesFollowedByCurrentUserV2(BnetEntityType type, Integer currentpage, ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecure(context);

        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        uBuilder.appendPath("Activity");
        uBuilder.appendPath("Following");
        uBuilder.appendPath("V2");
        // The segment text is whatever type.toString() returns, so a change to that method changes
        // the URL sent.
        uBuilder.appendPath(type.toString());
        // The type segment must come before the page segment; swapping these two calls would swap
        // them in the path.
        uBuilder.appendPath(currentpage.toString());

        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        String locale = "";
        uBuilder.appendEncodedPath(locale);
        String url = uBuilder.build().toString();

            ClassDeserializer<BnetSearchResultLegacyFollowingResponse> classDeserializer = BnetSearchResultLegacyFollowingResponse.DESERIALIZER;

            PlatformDataToken<BnetSearchResultLegacyFollowingResponse> token = null;
            token = GlobalConnectionManager.platformGetRequest(url, classDeserializer, listener, connectionConfig);
        
        return token;
}

/**
 * GETs Activity/Following/Groups/{currentpage}/; currentpage has toString called on it with no
 * null check, so it is required, and page 1 gives .../Groups/1/.
 */
public static PlatformDataToken<BnetGroupSearchResponse> GetGroupsFollowedPagedByCurrentUser(Integer currentpage, ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecure(context);

        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        uBuilder.appendPath("Activity");
        uBuilder.appendPath("Following");
        uBuilder.appendPath("Groups");
        uBuilder.appendPath(currentpage.toString());

        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        String locale = "";
        uBuilder.appendEncodedPath(locale);
        String url = uBuilder.build().toString();

            ClassDeserializer<BnetGroupSearchResponse> classDeserializer = BnetGroupSearchResponse.DESERIALIZER;

            PlatformDataToken<BnetGroupSearchResponse> token = null;
            token = GlobalConnectionManager.platformGetRequest(url, classDeserializer, listener, connectionConfig);
        
        return token;
}

/**
 * GETs Activity/Following/Users/ with no arguments beyond listener, context and config, decoding
 * the reply as BnetSearchResultFollowerResponse.
 */
public static PlatformDataToken<BnetSearchResultFollowerResponse> GetUsersFollowedByCurrentUser(ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecure(context);

        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        uBuilder.appendPath("Activity");
        uBuilder.appendPath("Following");
        uBuilder.appendPath("Users");

        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        String locale = "";
        uBuilder.appendEncodedPath(locale);
        String url = uBuilder.build().toString();

            ClassDeserializer<BnetSearchResultFollowerResponse> classDeserializer = BnetSearchResultFollowerResponse.DESERIALIZER;

            PlatformDataToken<BnetSearchResultFollowerResponse> token = null;
            token = GlobalConnectionManager.platformGetRequest(url, classDeserializer, listener, connectionConfig);
        
        return token;
}

/**
 * POSTs to Activity/User/{id}/Follow/ with a null body, so the path alone carries the request, and
 * the reply is decoded as BnetGeneralUser.
 */
public static PlatformDataToken<BnetGeneralUser> FollowUser(String id, ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecure(context);

        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        uBuilder.appendPath("Activity");
        uBuilder.appendPath("User");
        // appendPath encodes id, so an id that holds a slash stays one segment, sent as %2F,
        // instead of adding a level to the path.
        uBuilder.appendPath(id);
        uBuilder.appendPath("Follow");

        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        String locale = "";
        uBuilder.appendEncodedPath(locale);
        String url = uBuilder.build().toString();

            ClassDeserializer<BnetGeneralUser> classDeserializer = BnetGeneralUser.DESERIALIZER;

            PlatformDataToken<BnetGeneralUser> token = null;
            // The POST variant of the manager call takes a body as its second argument, here null.
            token = GlobalConnectionManager.platformPostRequest(url, null, classDeserializer, listener, connectionConfig);
        
        return token;
}

/**
 * Same as FollowUser except that the last segment is Unfollow; the token and reply type are the
 * same.
 */
public static PlatformDataToken<BnetGeneralUser> UnfollowUser(String id, ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecure(context);

        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        uBuilder.appendPath("Activity");
        uBuilder.appendPath("User");
        uBuilder.appendPath(id);
        uBuilder.appendPath("Unfollow");

        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        String locale = "";
        uBuilder.appendEncodedPath(locale);
        String url = uBuilder.build().toString();

            ClassDeserializer<BnetGeneralUser> classDeserializer = BnetGeneralUser.DESERIALIZER;

            PlatformDataToken<BnetGeneralUser> token = null;
            token = GlobalConnectionManager.platformPostRequest(url, null, classDeserializer, listener, connectionConfig);
        
        return token;
}

/**
 * GETs Activity/User/{id}/Activities/LikesAndSharesV2/; here currentpage and format are optional
 * query parameters, whereas the V2 following reads put the page in the path.
 */
public static PlatformDataToken<BnetActivityMessageSearchResponse> GetLikeAndShareActivityForUserV2(String id, Integer currentpage, BnetActivityOutputFormat format, ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        // The base comes from getPlatformURLSecureIfSignedIn rather than getPlatformURLSecure, as
        // in each of the per-user activity reads below, so a change to how that base is chosen
        // affects all of them.
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);

        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        uBuilder.appendPath("Activity");
        uBuilder.appendPath("User");
        uBuilder.appendPath(id);
        uBuilder.appendPath("Activities");
        uBuilder.appendPath("LikesAndSharesV2");

        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        String locale = "";
        uBuilder.appendEncodedPath(locale);

        // Optional parameters are added only when non-null, after lc. For example, page 2 with no
        // format gives the query lc=…&currentpage=2.
        if (null != (currentpage)) {
            { uBuilder.appendQueryParameter("currentpage", currentpage.toString()); }
        }
        // With both set, the query reads lc, currentpage, format in that order, since each
        // appendQueryParameter call adds to the end.
        if (null != (format)) {
            { uBuilder.appendQueryParameter("format", format.toString()); }
        }
        String url = uBuilder.build().toString();

            ClassDeserializer<BnetActivityMessageSearchResponse> classDeserializer = BnetActivityMessageSearchResponse.DESERIALIZER;

            PlatformDataToken<BnetActivityMessageSearchResponse> token = null;
            token = GlobalConnectionManager.platformGetRequest(url, classDeserializer, listener, connectionConfig);
        
        return token;
}

/**
 * Built like GetLikeAndShareActivityForUserV2 with ForumsV2 as the last path segment; id must be
 * given, while currentpage and format may be null.
 */
public static PlatformDataToken<BnetActivityMessageSearchResponse> GetForumActivityForUserV2(String id, Integer currentpage, BnetActivityOutputFormat format, ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);

        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        uBuilder.appendPath("Activity");
        uBuilder.appendPath("User");
        uBuilder.appendPath(id);
        uBuilder.appendPath("Activities");
        uBuilder.appendPath("ForumsV2");

        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        String locale = "";
        uBuilder.appendEncodedPath(locale);

        // A null page is left out entirely rather than sent as an empty or null value.
        if (null != (currentpage)) {
            { uBuilder.appendQueryParameter("currentpage", currentpage.toString()); }
        }
        if (null != (format)) {
            { uBuilder.appendQueryParameter("format", format.toString()); }
        }
        String url = uBuilder.build().toString();

            ClassDeserializer<BnetActivityMessageSearchResponse> classDeserializer = BnetActivityMessageSearchResponse.DESERIALIZER;

            PlatformDataToken<BnetActivityMessageSearchResponse> token = null;
            token = GlobalConnectionManager.platformGetRequest(url, classDeserializer, listener, connectionConfig);
        
        return token;
}

/**
 * POSTs to Activity/Tag/Follow/ with the tag in the query rather than the path, so it is encoded
 * as a parameter value; a tag a b is sent as tag=a%20b.
 */
public static PlatformDataToken<BnetTagResponse> FollowTag(String tag, ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecure(context);

        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        uBuilder.appendPath("Activity");
        uBuilder.appendPath("Tag");
        uBuilder.appendPath("Follow");

        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        String locale = "";
        uBuilder.appendEncodedPath(locale);

        // When tag is null no tag parameter is sent, and the POST still goes out carrying only lc.
        if (null != (tag)) {
            { uBuilder.appendQueryParameter("tag", tag); }
        }
        String url = uBuilder.build().toString();

            ClassDeserializer<BnetTagResponse> classDeserializer = BnetTagResponse.DESERIALIZER;

            PlatformDataToken<BnetTagResponse> token = null;
            // Like the other follow actions this sends a null body; the reply is decoded as
            // BnetTagResponse.
            token = GlobalConnectionManager.platformPostRequest(url, null, classDeserializer, listener, connectionConfig);
        
        return token;
}

/**
 * Mirrors FollowTag with Unfollow as the last path segment; the same null rule applies to tag.
 */
public static PlatformDataToken<BnetTagResponse> UnfollowTag(String tag, ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecure(context);

        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        uBuilder.appendPath("Activity");
        uBuilder.appendPath("Tag");
        uBuilder.appendPath("Unfollow");

        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        String locale = "";
        uBuilder.appendEncodedPath(locale);

        if (null != (tag)) {
            { uBuilder.appendQueryParameter("tag", tag); }
        }
        String url = uBuilder.build().toString();

            ClassDeserializer<BnetTagResponse> classDeserializer = BnetTagResponse.DESERIALIZER;

            PlatformDataToken<BnetTagResponse> token = null;
            token = GlobalConnectionManager.platformPostRequest(url, null, classDeserializer, listener, connectionConfig);
        
        return token;
}

/**
 * GETs Activity/Friends/Paged/{type}/{currentpage}/; both arguments reach the path through
 * toString, so neither may be null.
 */
public static PlatformDataToken<BnetSearchResultFriend> GetFriendsPaged(BnetTorrinoCredentialType type, Integer currentpage, ConnectionDataListener listener, Context context, ConnectionConfig connectionConfig) {
        String basePlatformUrl = TorrinoNetSettings.getPlatformURLSecure(context);

        Uri.Builder uBuilder = Uri.parse(basePlatformUrl).buildUpon();

        uBuilder.appendPath("Activity");
        uBuilder.appendPath("Friends");
        uBuilder.appendPath("Paged");
        // The credential type's toString text is the segment, placed before the page.
        uBuilder.appendPath(type.toString());
        uBuilder.appendPath(currentpage.toString());

        uBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());

        String locale = "";
        uBuilder.appendEncodedPath(locale);
        String url = uBuilder.build().toString();

            ClassDeserializer<BnetSearchResultFriend> classDeserializer = BnetSearchResultFriend.DESERIALIZER;

            PlatformDataToken<BnetSearchResultFriend> token = null;
            token = GlobalConnectionManager.platformGetRequest(url, classDeserializer, listener, connectionConfig);
        
        return token;
}

    /**
     * GetFriendsPaged with the credential type and page as text.
     */
    public static PlatformDataToken<BnetFriendSearchResult> GetFriendsPaged(String credentialType, String currentPage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Builds the same URL shape as the typed GetFriendsPaged, but the caller supplies the
        // exact segment text, and the reply is decoded as BnetFriendSearchResult rather than
        // BnetSearchResultFriend, so the two overloads return tokens of different types.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Friends");
        uriBuilder.appendPath("Paged");
        uriBuilder.appendPath(credentialType);
        uriBuilder.appendPath(currentPage);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        // The inline empty encoded segment adds the trailing slash, as the empty locale variable
        // does in the typed methods.
        uriBuilder.appendEncodedPath("");
        // URL building and the request are done in one expression; the token from
        // platformGetRequest is returned directly.
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetFriendSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/Friends/AllNoPresence/{credentialType}/: every friend, without online state.
     */
    public static PlatformDataToken<BnetFriendSearchResult> GetFriendsAllNoPresence(String credentialType, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Same path shape as GetFriendsPaged but without a page segment, so this method takes no
        // paging argument.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Friends");
        uriBuilder.appendPath("AllNoPresence");
        uriBuilder.appendPath(credentialType);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetFriendSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/Friends/.
     */
    public static PlatformDataToken<BnetLegacyFriendSearchResponse> GetFriends(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // GETs Activity/Friends/ with no type or page and decodes the reply with
        // BnetLegacyFriendSearchResponse.DESERIALIZER.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Friends");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetLegacyFriendSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/Tag/Followers/; each argument is sent when not null.
     */
    public static PlatformDataToken<BnetFollowerResponseSearchResult> GetFollowersOfTag(String tag, String itemsperpage, String currentpage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Unlike FollowTag, the tag here is a query parameter on a GET, and all three of tag,
        // itemsperpage and currentpage are optional.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Tag");
        uriBuilder.appendPath("Followers");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // The query keeps call order: tag x, page size 10 and page 2 give
        // lc=…&tag=x&itemsperpage=10&currentpage=2, and a null argument is skipped without leaving
        // a gap.
        if (tag != null) {
            uriBuilder.appendQueryParameter("tag", tag);
        }
        // itemsperpage is text passed with no check, so any string, even one that is not a number,
        // is sent as given.
        if (itemsperpage != null) {
            uriBuilder.appendQueryParameter("itemsperpage", itemsperpage);
        }
        if (currentpage != null) {
            uriBuilder.appendQueryParameter("currentpage", currentpage);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetFollowerResponseSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/Group/{id}/Activities/.
     */
    public static PlatformDataToken<BnetActivityMessageSearchResponse> GetGroupActivities(String id, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // GETs Activity/Group/{id}/Activities/ with format as the only optional query parameter.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Group");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Activities");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetActivityMessageSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * POSTs, with no body, to Activity/Group/{id}/Unfollow/.
     */
    public static PlatformDataToken<BnetGroupResponse> UnfollowGroup(String id, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // POSTs with no body to Activity/Group/{id}/Unfollow/; the reply is decoded as
        // BnetGroupResponse.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Group");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Unfollow");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformPostRequest(uriBuilder.build().toString(), null, BnetGroupResponse.DESERIALIZER, listener, config);
    }

    /**
     * POSTs, with no body, to Activity/Group/{id}/Follow/.
     */
    public static PlatformDataToken<BnetGroupResponse> FollowGroup(String id, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Mirrors UnfollowGroup with Follow as the last segment; both take their base from
        // getPlatformURLSecure, as the user and tag follow actions do.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Group");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Follow");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformPostRequest(uriBuilder.build().toString(), null, BnetGroupResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/Group/{id}/Followers/.
     */
    public static PlatformDataToken<BnetFollowerResponseSearchResult> GetFollowersOfGroup(String id, String itemsperpage, String currentpage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Like GetFollowersOfUser with Group in the path: the group id is a path segment, while
        // page size and page are optional query parameters.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Group");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Followers");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (itemsperpage != null) {
            uriBuilder.appendQueryParameter("itemsperpage", itemsperpage);
        }
        if (currentpage != null) {
            uriBuilder.appendQueryParameter("currentpage", currentpage);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetFollowerResponseSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GetForumActivityForUserV2 with the page and format as text.
     */
    public static PlatformDataToken<BnetActivityMessageSearchResponse> GetForumActivityForUserV2(String id, String currentpage, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Text form of GetForumActivityForUserV2: the same path and parameters, with currentpage
        // and format sent as given instead of through toString.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("User");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Activities");
        uriBuilder.appendPath("ForumsV2");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (currentpage != null) {
            uriBuilder.appendQueryParameter("currentpage", currentpage);
        }
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetActivityMessageSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/User/{id}/Activities/Forums/.
     */
    public static PlatformDataToken<BnetActivityMessageSearchResponse> GetForumActivityForUser(String id, String itemsperpage, String currentpage, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // GETs the Forums endpoint without V2, which also accepts itemsperpage; the V2 forms have
        // no page size parameter.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("User");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Activities");
        uriBuilder.appendPath("Forums");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (itemsperpage != null) {
            uriBuilder.appendQueryParameter("itemsperpage", itemsperpage);
        }
        if (currentpage != null) {
            uriBuilder.appendQueryParameter("currentpage", currentpage);
        }
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetActivityMessageSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * GetLikeAndShareActivityForUserV2 with the page and format as text.
     */
    public static PlatformDataToken<BnetActivityMessageSearchResponse> GetLikeAndShareActivityForUserV2(String id, String currentpage, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Text form of GetLikeAndShareActivityForUserV2; a null page or format is left out as in
        // the typed version.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("User");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Activities");
        uriBuilder.appendPath("LikesAndSharesV2");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (currentpage != null) {
            uriBuilder.appendQueryParameter("currentpage", currentpage);
        }
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetActivityMessageSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/User/{id}/Activities/LikesAndShares/.
     */
    public static PlatformDataToken<BnetActivityMessageSearchResponse> GetLikeAndShareActivityForUser(String id, String itemsperpage, String currentpage, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // LikesAndShares endpoint without V2, with an optional page size; the optional parameters
        // go into the query in the order itemsperpage, currentpage, format.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("User");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Activities");
        uriBuilder.appendPath("LikesAndShares");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (itemsperpage != null) {
            uriBuilder.appendQueryParameter("itemsperpage", itemsperpage);
        }
        if (currentpage != null) {
            uriBuilder.appendQueryParameter("currentpage", currentpage);
        }
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetActivityMessageSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/User/{id}/Followers/.
     */
    public static PlatformDataToken<BnetFollowerResponseSearchResult> GetFollowersOfUser(String id, String itemsperpage, String currentpage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // GETs the followers of the user given by id; unlike the per-user activity reads, its base
        // comes from getPlatformURLSecure.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("User");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Followers");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (itemsperpage != null) {
            uriBuilder.appendQueryParameter("itemsperpage", itemsperpage);
        }
        if (currentpage != null) {
            uriBuilder.appendQueryParameter("currentpage", currentpage);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetFollowerResponseSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/User/{membershipId}/Following/Groups/{currentPage}/.
     */
    public static PlatformDataToken<BnetGroupSearchResponse> GetGroupsFollowedPagedByUser(String membershipId, String currentPage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Both membershipId and currentPage are path segments, so page 2 for member M gives
        // Activity/User/M/Following/Groups/2/.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("User");
        uriBuilder.appendPath(membershipId);
        uriBuilder.appendPath("Following");
        uriBuilder.appendPath("Groups");
        uriBuilder.appendPath(currentPage);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetGroupSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * GetGroupsFollowedPagedByCurrentUser with the page as text.
     */
    public static PlatformDataToken<BnetGroupSearchResponse> GetGroupsFollowedPagedByCurrentUser(String currentPage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Text form of the Integer overload above: the same path, with currentPage placed in it as
        // given.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Following");
        uriBuilder.appendPath("Groups");
        uriBuilder.appendPath(currentPage);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetGroupSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/User/{membershipId}/Following/V2/{entityType}/{currentPage}/.
     */
    public static PlatformDataToken<BnetLegacyFollowingResponseSearchResult> GetEntitiesFollowedByUserV2(String membershipId, String entityType, String currentPage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Per-user form of the V2 following read, with membershipId inserted after User;
        // entityType comes before currentPage in the path.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("User");
        uriBuilder.appendPath(membershipId);
        uriBuilder.appendPath("Following");
        uriBuilder.appendPath("V2");
        uriBuilder.appendPath(entityType);
        uriBuilder.appendPath(currentPage);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // This method and the text overload below decode into
        // BnetLegacyFollowingResponseSearchResult, while the typed
        // GetEntitiesFollowedByCurrentUserV2 decodes into BnetSearchResultLegacyFollowingResponse.
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetLegacyFollowingResponseSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GetEntitiesFollowedByCurrentUserV2 with the entity type and page as text.
     */
    public static PlatformDataToken<BnetLegacyFollowingResponseSearchResult> GetEntitiesFollowedByCurrentUserV2(String entityType, String currentPage, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Text form of GetEntitiesFollowedByCurrentUserV2; choosing the overload picks both the
        // argument form and the response type.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Following");
        uriBuilder.appendPath("V2");
        uriBuilder.appendPath(entityType);
        uriBuilder.appendPath(currentPage);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetLegacyFollowingResponseSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/User/{id}/Following/.
     */
    public static PlatformDataToken<BnetLegacyFollowingResponseSearchResult> GetEntitiesFollowedByUser(String id, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Per-user form of GetEntitiesFollowedByCurrentUser, with id between User and Following
        // and no paging.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("User");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Following");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetLegacyFollowingResponseSearchResult.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/User/{id}/Following/Groups/.
     */
    public static PlatformDataToken<BnetGroupSearchResponse> GetGroupsFollowedByUser(String id, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Requests the groups followed by the given id with no page segment;
        // GetGroupsFollowedPagedByUser adds the page to the same path.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("User");
        uriBuilder.appendPath(id);
        uriBuilder.appendPath("Following");
        uriBuilder.appendPath("Groups");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetGroupSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/Following/Groups/.
     */
    public static PlatformDataToken<BnetGroupSearchResponse> GetGroupsFollowedByCurrentUser(ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Unpaged form of GetGroupsFollowedPagedByCurrentUser: the same path without the page
        // segment.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Following");
        uriBuilder.appendPath("Groups");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetGroupSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * GETs Activity/Aggregation/; typefilter and format are sent when not null.
     */
    public static PlatformDataToken<BnetAggregatedActivitySearchResponse> GetAggregatedActivitiesForCurrentUser(String typefilter, String format, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // GETs Activity/Aggregation/ with no id in the path; typefilter and format follow lc only
        // when non-null, so with neither set the query holds just lc.
        Uri.Builder uriBuilder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon();
        uriBuilder.appendPath("Activity");
        uriBuilder.appendPath("Aggregation");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if (typefilter != null) {
            uriBuilder.appendQueryParameter("typefilter", typefilter);
        }
        if (format != null) {
            uriBuilder.appendQueryParameter("format", format);
        }
        return GlobalConnectionManager.platformGetRequest(uriBuilder.build().toString(), BnetAggregatedActivitySearchResponse.DESERIALIZER, listener, config);
    }

}
