/*
 * Builds forum request URLs on top of the secure platform base URL and passes each one to
 * GlobalConnectionManager as a GET or POST, returning the PlatformDataToken that call gives back.
 * Every method follows the same steps: parse the base URL for the given context, append path
 * segments in a fixed order, add the lc locale query, append an empty encoded segment, add any
 * optional queries, then dispatch. Each method picks a deserializer that matches the reply type it
 * expects. Nothing is stored between calls, so the methods can be called in any order. The context
 * is used only to look up the base URL.
 */
package com.valdelor.bungienet.platform.codegen

import android.content.Context
import android.net.Uri
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.PlatformDataToken
import com.valdelor.bungienet.platform.SpecialDecoders
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetCreatePostRequest
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetEditPostRequest
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetForumRecruitmentDetail
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumPostSortEnum
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsSortEnum
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetSaveMessageResult
import java.util.EnumSet

/**
 * All APIs for Forum specific interaction in platform
 */
object BnetServiceForum {
    /**
     * Creates a new forum post with the specified parameters.
     */
    @JvmStatic
    fun CreatePost(postBody: BnetCreatePostRequest, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        // Uri.Builder percent-encodes each appendPath segment, so caller strings become exactly
        // one path segment each.
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("CreatePost")
        // Every request carries the current locale string as the lc query parameter, and
        // appendQueryParameter encodes both its key and its value.
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        // Appending an empty encoded segment ends the path with a slash. The builder keeps the
        // path and query apart, so the result is <base>/Forum/CreatePost/?lc=<locale> even though
        // lc was added first.
        builder.appendEncodedPath("")
        var uriString = builder.build().toString()

        // The POST body is whatever the request object's toString returns, and the reply is
        // decoded by BnetPostResponse.DESERIALIZER.
        return GlobalConnectionManager.platformPostRequest(uriString, postBody.toString(), BnetPostResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Edits a forum post of the specified id
     */
    @JvmStatic
    fun EditPost(postBody: BnetEditPostRequest, postid: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("EditPost")
        // A postid containing "/" is sent as %2F and stays a single segment, so it cannot add
        // extra path levels.
        builder.appendPath(postid)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        var uriString = builder.build().toString()

        return GlobalConnectionManager.platformPostRequest(uriString, postBody.toString(), BnetPostResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Rates the specified forum post.
     */
    @JvmStatic
    fun RatePost(postId: String, rating: Int, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("RatePost")
        builder.appendPath(postId)
        // The rating is written in decimal, so -1 yields .../RatePost/<postId>/-1/ and 5 yields
        // .../RatePost/<postId>/5/.
        builder.appendPath(rating.toString())
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        var uriString = builder.build().toString()

        // This POST has no body, since all its inputs are in the path, and the reply is decoded as
        // an Int.
        return GlobalConnectionManager.platformPostRequest(uriString, null, SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    /**
     * Gets all forum topics and discussions by default, with optional parameters to filter the topics and tags.
     */
    @JvmStatic
    fun GetTopicsPaged(page: Int, pageSize: Int, group: String, sort: BnetForumTopicsSortEnum, quickDate: BnetForumTopicsQuickDateEnum, categoryFilter: EnumSet<BnetForumTopicsCategoryFiltersEnum>, tagString: String?, locales: String?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        // With page 0 and pageSize 25, the path becomes
        // .../Forum/GetTopicsPaged/0/25/<group>/<sort>/<quickDate>/<filters>/. The enum segments
        // are whatever each value's toString returns.
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("GetTopicsPaged")
        builder.appendPath(page.toString())
        builder.appendPath(pageSize.toString())
        builder.appendPath(group)
        builder.appendPath(sort.toString())
        builder.appendPath(quickDate.toString())
        // enumSetValue collapses the whole category set into one value, and only that value's
        // string form is sent, never the individual members.
        builder.appendPath(BnetForumTopicsCategoryFiltersEnum.enumSetValue(categoryFilter).toString())
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        // Optional queries are added only when they are non-null, so null omits the key. An empty
        // string is still sent, as "tagstring=".
        if (tagString != null)
            builder.appendQueryParameter("tagstring", tagString)
        if (locales != null)
            builder.appendQueryParameter("locales", locales)
        var uriString = builder.build().toString()

        // Topic listings are fetched with GET and decoded as BnetPostSearchResponse.
        return GlobalConnectionManager.platformGetRequest(uriString, BnetPostSearchResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Gets a page list of Posts as threads, optionally specifying a parent child relationship
     */
    @JvmStatic
    fun GetPostsThreadedPaged(parentPostId: String, page: Int, pageSize: Int, childPageSize: Int, includeChildren: Boolean, includeDeleted: Boolean, sortMode: BnetForumPostSortEnum, showBanned: String?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("GetPostsThreadedPaged")
        // The positional segments must stay in this order (parent, page, pageSize, childPageSize,
        // includeChildren, includeDeleted, sortMode), because each argument is identified only by
        // its position.
        builder.appendPath(parentPostId)
        builder.appendPath(page.toString())
        builder.appendPath(pageSize.toString())
        builder.appendPath(childPageSize.toString())
        // Booleans become the literal segments "true" or "false".
        builder.appendPath(includeChildren.toString())
        builder.appendPath(includeDeleted.toString())
        builder.appendPath(sortMode.toString())
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        // showbanned is passed through as a raw string and is sent only when it is non-null.
        if (showBanned != null)
            builder.appendQueryParameter("showbanned", showBanned)
        var uriString = builder.build().toString()

        return GlobalConnectionManager.platformGetRequest(uriString, BnetPostSearchResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Gets the requested post and, if it's a reply, the original post.
     */
    @JvmStatic
    fun GetPostAndParent(childPostId: String, showBanned: String?, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("GetPostAndParent")
        builder.appendPath(childPostId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        if (showBanned != null)
            builder.appendQueryParameter("showbanned", showBanned)
        var uriString = builder.build().toString()

        // This single-post lookup uses the same search response deserializer as the paged
        // listings.
        return GlobalConnectionManager.platformGetRequest(uriString, BnetPostSearchResponse.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Marks the forum post being replied to as having an answer by the marked replier.
     */
    @JvmStatic
    fun MarkReplyAsAnswer(answerPostId: String, topicPostId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("MarkReplyAsAnswer")
        // The answer id comes before the topic id. Swapping the two arguments still builds a valid
        // URL, just a different one.
        builder.appendPath(answerPostId)
        builder.appendPath(topicPostId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        var uriString = builder.build().toString()

        // This POST has no body, and its reply is decoded as a Boolean.
        return GlobalConnectionManager.platformPostRequest(uriString, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    /**
     * Vote on the specified poll
     */
    @JvmStatic
    fun PollVote(topicId: String, optionIndex: Int, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        // Unlike the other endpoints, the action here spans two segments, giving
        // .../Forum/Poll/Vote/<topicId>/<optionIndex>/.
        builder.appendPath("Poll")
        builder.appendPath("Vote")
        builder.appendPath(topicId)
        builder.appendPath(optionIndex.toString())
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        var uriString = builder.build().toString()

        // The vote reply is decoded as an Int by the shared SpecialDecoders lookup.
        return GlobalConnectionManager.platformPostRequest(uriString, null, SpecialDecoders.findDeserializer<Int>(Int::class), listener, connectionConfig)
    }

    /**
     * Change who can reply to a thread
     */
    @JvmStatic
    fun ChangeLockState(topicId: String, locked: Int, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("ChangeLockState")
        builder.appendPath(topicId)
        // The lock state is an Int written in decimal, for example 1 gives
        // .../ChangeLockState/<topicId>/1/.
        builder.appendPath(locked.toString())
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        var uriString = builder.build().toString()

        // This POST has no body, and its reply is decoded as a Boolean.
        return GlobalConnectionManager.platformPostRequest(uriString, null, SpecialDecoders.findDeserializer<Boolean>(Boolean::class), listener, connectionConfig)
    }

    @JvmStatic
    fun JoinFireteamThread(topicId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("Recruit")
        builder.appendPath("Join")
        builder.appendPath(topicId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        var uriString = builder.build().toString()

        return GlobalConnectionManager.platformPostRequest(uriString, null, BnetForumRecruitmentDetail.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Sends a bodyless POST to Forum/Recruit/Leave/<topicId>/ and decodes the reply with the same
     * recruitment-detail deserializer as Join.
     */
    @JvmStatic
    fun LeaveFireteamThread(topicId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("Recruit")
        builder.appendPath("Leave")
        builder.appendPath(topicId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        var uriString = builder.build().toString()

        return GlobalConnectionManager.platformPostRequest(uriString, null, BnetForumRecruitmentDetail.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Sends a bodyless POST to Forum/Recruit/KickBan/<topicId>/<targetMembershipId>/, where the
     * topic comes first and the membership id second, and decodes the reply as
     * BnetForumRecruitmentDetail.
     */
    @JvmStatic
    fun KickBanFireteamApplicant(topicId: String, targetMembershipId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("Recruit")
        builder.appendPath("KickBan")
        builder.appendPath(topicId)
        builder.appendPath(targetMembershipId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        var uriString = builder.build().toString()

        return GlobalConnectionManager.platformPostRequest(uriString, null, BnetForumRecruitmentDetail.DESERIALIZER, listener, connectionConfig)
    }

    /**
     * Sends a bodyless POST to Forum/Recruit/Approve/<topicId>/. It is the only Recruit call whose
     * reply is decoded as BnetSaveMessageResult rather than as a recruitment detail.
     */
    @JvmStatic
    fun ApproveFireteamThread(topicId: String, listener: ConnectionDataListener, context: Context, connectionConfig: ConnectionConfig): PlatformDataToken {
        var builder = Uri.parse(TorrinoNetSettings.getPlatformURLSecure(context)).buildUpon()
        builder.appendPath("Forum")
        builder.appendPath("Recruit")
        builder.appendPath("Approve")
        builder.appendPath(topicId)
        builder.appendQueryParameter("lc", TorrinoNetSettings.getLocaleString())
        builder.appendEncodedPath("")
        var uriString = builder.build().toString()

        return GlobalConnectionManager.platformPostRequest(uriString, null, BnetSaveMessageResult.DESERIALIZER, listener, connectionConfig)
    }
}
