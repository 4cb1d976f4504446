/*
 * Wraps forum endpoints of the platform web API as static calls that each build a request URL and
 * pass it to GlobalConnectionManager, returning the PlatformDataToken it gives back. Every method
 * follows one pattern: take a base URL from TorrinoNetSettings, append "Forum" and the endpoint's
 * path segments, add the "lc" locale parameter, force a trailing slash, add any optional query
 * parameters, then issue a GET or POST with a matching deserializer. Every POST starts from
 * getPlatformURLSecure and every GET from getPlatformURLSecureIfSignedIn. No state is kept between
 * calls, so the methods can be called in any order.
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
import com.valdelor.bungiemobile.platform.SpecialDecoders;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetCreatePostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetEditPostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostSortEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetSaveMessageResult;

import java.util.List;

/**
 * Holds only static methods and no fields, so callers never need an instance and calls share
 * nothing but the settings and connection manager they read.
 */
public final class BnetServiceForum {
    /**
     * Sends whatever postBody.toString() returns, verbatim, as the POST body, so postBody must be
     * non-null or this throws before any request is made.
     */
    public static PlatformDataToken<BnetPostResponse> CreatePost(BnetCreatePostRequest postBody, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecure(context);
        // buildUpon keeps the base URL's scheme, authority, path and query, so each append below
        // extends that base rather than replacing it.
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("CreatePost");
        // Every call in this class adds the current locale string as "lc", before any optional
        // parameters.
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        // Appending an empty encoded segment only adds a trailing slash to the path; the builder
        // keeps path and query apart, so the slash still lands before the "?" even though lc was
        // added first.
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        ClassDeserializer<BnetPostResponse> deserializer = BnetPostResponse.DESERIALIZER;
        // The listener and config are passed through untouched; the returned token comes straight
        // from the connection manager.
        return GlobalConnectionManager.platformPostRequest(urlString, postBody.toString(), deserializer, listener, config);
    }

    /**
     * Same as CreatePost except the target post id is one extra path segment after "EditPost".
     */
    public static PlatformDataToken<BnetPostResponse> EditPost(BnetEditPostRequest postBody, String postid, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("EditPost");
        // appendPath percent-encodes its argument, so an id holding "/" or "?" stays a single
        // segment instead of changing the path.
        uriBuilder.appendPath(postid);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        ClassDeserializer<BnetPostResponse> deserializer = BnetPostResponse.DESERIALIZER;
        return GlobalConnectionManager.platformPostRequest(urlString, postBody.toString(), deserializer, listener, config);
    }

    /**
     * The post id and rating both become path segments; for postId "123" and rating 5 the path is
     * Forum/RatePost/123/5/ followed by ?lc=...
     */
    public static PlatformDataToken<Integer> RatePost(String postId, Integer rating, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("RatePost");
        uriBuilder.appendPath(postId);
        // A null rating throws here, before any request is sent; no range check is made on the
        // value.
        uriBuilder.appendPath(rating.toString());
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        // No body is sent; the Integer result is decoded by the deserializer SpecialDecoders finds
        // for Integer.class.
        return GlobalConnectionManager.platformPostRequest(urlString, null, SpecialDecoders.findDeserializer(Integer.class), listener, config);
    }

    /**
     * All path parameters must be non-null because each is turned into a string with toString();
     * only tagstring is optional.
     */
    public static PlatformDataToken<BnetPostSearchResponse> GetTopicsPaged(Integer page, Integer pageSize, String group, BnetForumTopicsSortEnum sort, BnetForumTopicsQuickDateEnum quickDate, BnetForumTopicsCategoryFiltersEnum categoryFilter, String tagstring, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("GetTopicsPaged");
        // Segment order defines the URL: page 0, pageSize 25 and group "0" give
        // Forum/GetTopicsPaged/0/25/0/ then the sort, quickDate and categoryFilter segments, so
        // reordering these lines yields a different path.
        uriBuilder.appendPath(page.toString());
        uriBuilder.appendPath(pageSize.toString());
        uriBuilder.appendPath(group);
        // Each enum contributes whatever its toString() returns for the chosen constant.
        uriBuilder.appendPath(sort.toString());
        uriBuilder.appendPath(quickDate.toString());
        uriBuilder.appendPath(categoryFilter.toString());
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // A null tagstring leaves the parameter out entirely rather than sending an empty value.
        if(tagstring != null) {
            uriBuilder.appendQueryParameter("tagstring", tagstring);
        }
        urlString = uriBuilder.build().toString();

        ClassDeserializer<BnetPostSearchResponse> deserializer = BnetPostSearchResponse.DESERIALIZER;
        return GlobalConnectionManager.platformGetRequest(urlString, deserializer, listener, config);
    }

    /**
     * Seven path segments in fixed order, then an optional showbanned query parameter; every
     * argument except showbanned must be non-null.
     */
    public static PlatformDataToken<BnetPostSearchResponse> GetPostsThreadedPaged(String parentPostId, Integer page, Integer pageSize, Integer replySize, Boolean getParentPost, Boolean rootThreadMode, BnetForumPostSortEnum sortMode, String showbanned, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("GetPostsThreadedPaged");
        uriBuilder.appendPath(parentPostId);
        uriBuilder.appendPath(page.toString());
        uriBuilder.appendPath(pageSize.toString());
        uriBuilder.appendPath(replySize.toString());
        // Boolean.toString() gives "true" or "false", which is what appears in the path for both
        // flag segments.
        uriBuilder.appendPath(getParentPost.toString());
        uriBuilder.appendPath(rootThreadMode.toString());
        uriBuilder.appendPath(sortMode.toString());
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // showbanned is passed as a raw string; null omits the parameter.
        if(showbanned != null) {
            uriBuilder.appendQueryParameter("showbanned", showbanned);
        }
        urlString = uriBuilder.build().toString();

        ClassDeserializer<BnetPostSearchResponse> deserializer = BnetPostSearchResponse.DESERIALIZER;
        return GlobalConnectionManager.platformGetRequest(urlString, deserializer, listener, config);
    }

    /**
     * Only the child post's id goes in the path; the response is read with the same
     * search-response deserializer as the paged thread calls.
     */
    public static PlatformDataToken<BnetPostSearchResponse> GetPostAndParent(String childPostId, String showbanned, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("GetPostAndParent");
        uriBuilder.appendPath(childPostId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        if(showbanned != null) {
            uriBuilder.appendQueryParameter("showbanned", showbanned);
        }
        urlString = uriBuilder.build().toString();

        ClassDeserializer<BnetPostSearchResponse> deserializer = BnetPostSearchResponse.DESERIALIZER;
        return GlobalConnectionManager.platformGetRequest(urlString, deserializer, listener, config);
    }

    /**
     * The answer's id comes before the topic's id in the path, so swapping the arguments targets a
     * different pair of posts.
     */
    public static PlatformDataToken<Boolean> MarkReplyAsAnswer(String answerPostId, String topicPostId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("MarkReplyAsAnswer");
        uriBuilder.appendPath(answerPostId);
        uriBuilder.appendPath(topicPostId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        // POSTs with no body and decodes the result as a Boolean.
        return GlobalConnectionManager.platformPostRequest(urlString, null, SpecialDecoders.findDeserializer(Boolean.class), listener, config);
    }

    /**
     * The extra "Vote" segment separates this from GetPoll: voting posts to
     * Forum/Poll/Vote/{topicId}/{answerSlot}/ while reading uses Forum/Poll/{topicId}/.
     */
    public static PlatformDataToken<Integer> PollVote(String topicId, Integer answerSlot, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("Poll");
        uriBuilder.appendPath("Vote");
        uriBuilder.appendPath(topicId);
        // A null answerSlot throws here; the slot number is sent as given, with no bounds check.
        uriBuilder.appendPath(answerSlot.toString());
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        return GlobalConnectionManager.platformPostRequest(urlString, null, SpecialDecoders.findDeserializer(Integer.class), listener, config);
    }

    /**
     * The topic's poll: "Poll" then the topic id, read as a post search response (its polls list).
     */
    public static PlatformDataToken<BnetPostSearchResponse> GetPoll(String topicId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // Unlike PollVote, this read starts from the sign-in-dependent base URL and is sent as a
        // GET.
        String urlString = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("Poll");
        uriBuilder.appendPath(topicId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        // Passes the response type's DESERIALIZER directly instead of through a local variable;
        // the behaviour is the same as the other GETs.
        return GlobalConnectionManager.platformGetRequest(urlString, BnetPostSearchResponse.DESERIALIZER, listener, config);
    }

    /**
     * The new lock state is an Integer placed in the path as its decimal string; a null value
     * throws before the request.
     */
    public static PlatformDataToken<Boolean> ChangeLockState(String topicId, Integer newLockState, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("ChangeLockState");
        uriBuilder.appendPath(topicId);
        uriBuilder.appendPath(newLockState.toString());
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        return GlobalConnectionManager.platformPostRequest(urlString, null, SpecialDecoders.findDeserializer(Boolean.class), listener, config);
    }

    /**
     * The Recruit calls share the prefix Forum/Recruit/{action}/{topicId}/ and each POSTs with no
     * body.
     */
    public static PlatformDataToken<BnetForumRecruitmentDetail> JoinFireteamThread(String topicId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("Recruit");
        uriBuilder.appendPath("Join");
        uriBuilder.appendPath(topicId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        ClassDeserializer<BnetForumRecruitmentDetail> deserializer = BnetForumRecruitmentDetail.DESERIALIZER;
        // The response is decoded as a recruitment detail, the same type LeaveFireteamThread and
        // KickBanFireteamApplicant return.
        return GlobalConnectionManager.platformPostRequest(urlString, null, deserializer, listener, config);
    }

    /**
     * Mirrors JoinFireteamThread with "Leave" as the action segment.
     */
    public static PlatformDataToken<BnetForumRecruitmentDetail> LeaveFireteamThread(String topicId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("Recruit");
        uriBuilder.appendPath("Leave");
        uriBuilder.appendPath(topicId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        ClassDeserializer<BnetForumRecruitmentDetail> deserializer = BnetForumRecruitmentDetail.DESERIALIZER;
        return GlobalConnectionManager.platformPostRequest(urlString, null, deserializer, listener, config);
    }

    /**
     * Adds the target member's id after the topic id, giving
     * Forum/Recruit/KickBan/{topicId}/{targetMembershipId}/.
     */
    public static PlatformDataToken<BnetForumRecruitmentDetail> KickBanFireteamApplicant(String topicId, String targetMembershipId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("Recruit");
        uriBuilder.appendPath("KickBan");
        uriBuilder.appendPath(topicId);
        uriBuilder.appendPath(targetMembershipId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        ClassDeserializer<BnetForumRecruitmentDetail> deserializer = BnetForumRecruitmentDetail.DESERIALIZER;
        return GlobalConnectionManager.platformPostRequest(urlString, null, deserializer, listener, config);
    }

    /**
     * Uses the same Recruit path shape as Join and Leave but decodes a BnetSaveMessageResult
     * instead of a recruitment detail.
     */
    public static PlatformDataToken<BnetSaveMessageResult> ApproveFireteamThread(String topicId, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        String urlString = TorrinoNetSettings.getPlatformURLSecure(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("Recruit");
        uriBuilder.appendPath("Approve");
        uriBuilder.appendPath(topicId);
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        urlString = uriBuilder.build().toString();

        ClassDeserializer<BnetSaveMessageResult> deserializer = BnetSaveMessageResult.DESERIALIZER;
        return GlobalConnectionManager.platformPostRequest(urlString, null, deserializer, listener, config);
    }

    /**
     * GETs Forum/GetPopularTags/ with the number of tags wanted and the date from which tags count.
     */
    public static PlatformDataToken<List<BnetTagResponse>> GetPopularTags(String quantity, String tagsSinceDate, ConnectionDataListener listener, Context context, ConnectionConfig config) {
        // The endpoint takes no path parameters; both inputs are optional strings sent only as
        // query parameters.
        String urlString = TorrinoNetSettings.getPlatformURLSecureIfSignedIn(context);
        Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
        uriBuilder.appendPath("Forum");
        uriBuilder.appendPath("GetPopularTags");
        uriBuilder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString());
        uriBuilder.appendEncodedPath("");
        // Each optional parameter is added only when non-null, so with both null the URL carries
        // just lc.
        if(quantity != null) {
            uriBuilder.appendQueryParameter("quantity", quantity);
        }
        if(tagsSinceDate != null) {
            uriBuilder.appendQueryParameter("tagsSinceDate", tagsSinceDate);
        }
        urlString = uriBuilder.build().toString();

        // The list deserializer is built from the element type's DESERIALIZER, so each entry of
        // the returned list is decoded as a BnetTagResponse.
        final ClassDeserializer<?> deserializer = SpecialDecoders.findDeserializer(List.class, BnetTagResponse.DESERIALIZER);
        return GlobalConnectionManager.platformGetRequest(urlString, deserializer, listener, config);
    }

}
