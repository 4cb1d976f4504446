package com.valdelor.bungienet.platform.codegen.rxservices

import android.content.Context
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceForum
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetCreatePostRequest
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetEditPostRequest
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumPostSortEnum
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsSortEnum
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils
import java.util.EnumSet
import rx.Emitter
import rx.Observable

/**
 * Reactive wrappers for Bnet::ServiceForum
 */
object RxBnetServiceForum {

    /**
     * Full form of CreatePost, where the caller chooses the ConnectionConfig. The shorter overload
     * below fixes it to ConnectionConfig.MANAGED.
     */
    @JvmStatic
    fun CreatePost(
        context: Context,
        postBody: BnetCreatePostRequest,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // Observable.create defers the call until subscription, so holding the Observable sends
        // nothing. Each subscriber, or each resubscription after a retry, creates the post again.
        // The emitter goes to the listener so the response reaches subscribers, and LATEST keeps
        // only the newest undelivered item when downstream is slower.
        return Observable.create ( { e ->
            BnetServiceForum.CreatePost(
                postBody,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Creates a new post.
     * @param context The context passed to the request.
     * *
     * @param postBody
     */
    @JvmStatic
    fun CreatePost(
        context: Context,
        postBody: BnetCreatePostRequest): Observable<Any?> {
        // Same request with ConnectionConfig.MANAGED as the connection setting.
        return CreatePost(
            context,
            postBody,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of EditPost with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun EditPost(
        context: Context,
        postBody: BnetEditPostRequest,
        postid: String,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // Sent once per subscription, so subscribing twice sends the edit twice.
        return Observable.create ( { e ->
            BnetServiceForum.EditPost(
                postBody,
                postid,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Edit the given post.
     * @param context The context passed to the request.
     * *
     * @param postBody
     * *
     * @param postid
     */
    @JvmStatic
    fun EditPost(
        context: Context,
        postBody: BnetEditPostRequest,
        postid: String): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return EditPost(
            context,
            postBody,
            postid,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of RatePost with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun RatePost(
        context: Context,
        postId: String,
        i: Int,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // i is forwarded as given, and no range is checked here.
        return Observable.create ( { e ->
            BnetServiceForum.RatePost(
                postId,
                i,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Rate the given post.
     * @param context The context passed to the request.
     * *
     * @param postId
     * *
     * @param i
     */
    @JvmStatic
    fun RatePost(
        context: Context,
        postId: String,
        i: Int): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return RatePost(
            context,
            postId,
            i,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of GetTopicsPaged with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun GetTopicsPaged(
        context: Context,
        page: Int,
        itemsPerPage: Int,
        group: String,
        sort: BnetForumTopicsSortEnum,
        quickDate: BnetForumTopicsQuickDateEnum,
        categoryFilter: EnumSet<*>,
        tagFilter: String?,
        searchTerm: String?,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // All nine query values are forwarded by position. Swapping page and itemsPerPage, or
        // tagFilter and searchTerm, still compiles but asks for different results. Null tagFilter
        // and searchTerm are passed through unchanged.
        return Observable.create ( { e ->
            BnetServiceForum.GetTopicsPaged(
                page,
                itemsPerPage,
                group,
                sort,
                quickDate,
                categoryFilter,
                tagFilter,
                searchTerm,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Returns a page of topics, sorted and filtered in the specified ways.
     * @param context The context passed to the request.
     * *
     * @param page
     * *
     * @param itemsPerPage
     * *
     * @param group
     * *
     * @param sort
     * *
     * @param quickDate
     * *
     * @param categoryFilter
     * *
     * @param tagFilter
     * *
     * @param searchTerm
     */
    @JvmStatic
    fun GetTopicsPaged(
        context: Context,
        page: Int,
        itemsPerPage: Int,
        group: String,
        sort: BnetForumTopicsSortEnum,
        quickDate: BnetForumTopicsQuickDateEnum,
        categoryFilter: EnumSet<*>,
        tagFilter: String?,
        searchTerm: String?): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED and forwards the other
        // arguments in the same order.
        return GetTopicsPaged(
            context,
            page,
            itemsPerPage,
            group,
            sort,
            quickDate,
            categoryFilter,
            tagFilter,
            searchTerm,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of GetPostsThreadedPaged with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun GetPostsThreadedPaged(
        context: Context,
        parentPostId: String,
        page: Int,
        pageSize: Int,
        replySize: Int,
        getParentPost: Boolean,
        rootThreadMode: Boolean,
        sortMode: BnetForumPostSortEnum,
        showbanned: String?,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // page, pageSize and replySize are adjacent Ints, and getParentPost and rootThreadMode are
        // adjacent Booleans. Keep this order, because a swap compiles silently.
        return Observable.create ( { e ->
            BnetServiceForum.GetPostsThreadedPaged(
                parentPostId,
                page,
                pageSize,
                replySize,
                getParentPost,
                rootThreadMode,
                sortMode,
                showbanned,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Returns a page of posts in the thread under the given parent post.
     * @param context The context passed to the request.
     * *
     * @param parentPostId
     * *
     * @param page
     * *
     * @param pageSize
     * *
     * @param replySize
     * *
     * @param getParentPost
     * *
     * @param rootThreadMode
     * *
     * @param sortMode Sort mode for replies
     * *
     * @param showbanned
     */
    @JvmStatic
    fun GetPostsThreadedPaged(
        context: Context,
        parentPostId: String,
        page: Int,
        pageSize: Int,
        replySize: Int,
        getParentPost: Boolean,
        rootThreadMode: Boolean,
        sortMode: BnetForumPostSortEnum,
        showbanned: String?): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED and forwards the other
        // arguments in the same order.
        return GetPostsThreadedPaged(
            context,
            parentPostId,
            page,
            pageSize,
            replySize,
            getParentPost,
            rootThreadMode,
            sortMode,
            showbanned,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of GetPostAndParent with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun GetPostAndParent(
        context: Context,
        childPostId: String,
        showbanned: String?,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // A null showbanned is forwarded unchanged.
        return Observable.create ( { e ->
            BnetServiceForum.GetPostAndParent(
                childPostId,
                showbanned,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Returns the given post and its parent.
     * @param context The context passed to the request.
     * *
     * @param childPostId
     * *
     * @param showbanned
     */
    @JvmStatic
    fun GetPostAndParent(
        context: Context,
        childPostId: String,
        showbanned: String?): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return GetPostAndParent(
            context,
            childPostId,
            showbanned,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of MarkReplyAsAnswer with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun MarkReplyAsAnswer(
        context: Context,
        answerPostId: String,
        topicPostId: String,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // answerPostId comes before topicPostId. Both are Strings, so reversing them compiles.
        return Observable.create ( { e ->
            BnetServiceForum.MarkReplyAsAnswer(
                answerPostId,
                topicPostId,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Marks a reply as the answer to a question.
     * @param context The context passed to the request.
     * *
     * @param answerPostId The ID of the post that is the answer to the question.
     * *
     * @param topicPostId The ID of the topic, which is the postID of the root post/question.
     */
    @JvmStatic
    fun MarkReplyAsAnswer(
        context: Context,
        answerPostId: String,
        topicPostId: String): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return MarkReplyAsAnswer(
            context,
            answerPostId,
            topicPostId,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of PollVote with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun PollVote(
        context: Context,
        topicId: String,
        voteId: Int,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // voteId is forwarded as given, and each subscription casts the vote again.
        return Observable.create ( { e ->
            BnetServiceForum.PollVote(
                topicId,
                voteId,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Vote in a Poll.
     * @param context The context passed to the request.
     * *
     * @param topicId The topic in which the poll exists.
     * *
     * @param voteId The ID of the choice you're voting for.
     */
    @JvmStatic
    fun PollVote(
        context: Context,
        topicId: String,
        voteId: Int): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return PollVote(
            context,
            topicId,
            voteId,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of ChangeLockState with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun ChangeLockState(
        context: Context,
        topicId: String,
        state: Int,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // state is forwarded as given, and no range is checked here.
        return Observable.create ( { e ->
            BnetServiceForum.ChangeLockState(
                topicId,
                state,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Change the lock state of a topic.
     * @param context The context passed to the request.
     * *
     * @param topicId topic id
     */
    @JvmStatic
    fun ChangeLockState(
        context: Context,
        topicId: String,
        state: Int): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return ChangeLockState(
            context,
            topicId,
            state,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of JoinFireteamThread with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun JoinFireteamThread(
        context: Context,
        topicId: String,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // Each subscription sends its own join request.
        return Observable.create ( { e ->
            BnetServiceForum.JoinFireteamThread(
                topicId,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Join a fireteam thread.
     * @param context The context passed to the request.
     * *
     * @param topicId topic id
     */
    @JvmStatic
    fun JoinFireteamThread(
        context: Context,
        topicId: String): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return JoinFireteamThread(
            context,
            topicId,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of LeaveFireteamThread with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun LeaveFireteamThread(
        context: Context,
        topicId: String,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // Each subscription sends its own leave request.
        return Observable.create ( { e ->
            BnetServiceForum.LeaveFireteamThread(
                topicId,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Leave a fireteam thread.
     * @param context The context passed to the request.
     * *
     * @param topicId topic id
     */
    @JvmStatic
    fun LeaveFireteamThread(
        context: Context,
        topicId: String): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return LeaveFireteamThread(
            context,
            topicId,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of KickBanFireteamApplicant with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun KickBanFireteamApplicant(
        context: Context,
        topicId: String,
        targetMembershipId: String,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // topicId comes before targetMembershipId. Both are Strings, so the compiler cannot catch
        // a swap.
        return Observable.create ( { e ->
            BnetServiceForum.KickBanFireteamApplicant(
                topicId,
                targetMembershipId,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Kick or ban an applicant from a fireteam thread.
     * @param context The context passed to the request.
     * *
     * @param topicId topic id
     * *
     * @param targetMembershipId targetMembershipId
     */
    @JvmStatic
    fun KickBanFireteamApplicant(
        context: Context,
        topicId: String,
        targetMembershipId: String): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return KickBanFireteamApplicant(
            context,
            topicId,
            targetMembershipId,
            ConnectionConfig.MANAGED)
    }

    /**
     * Full form of ApproveFireteamThread with an explicit ConnectionConfig.
     */
    @JvmStatic
    fun ApproveFireteamThread(
        context: Context,
        topicId: String,
        connectionConfig: ConnectionConfig): Observable<Any?> {
        // Each subscription sends its own approval request.
        return Observable.create ( { e ->
            BnetServiceForum.ApproveFireteamThread(
                topicId,
                RxConnectionDataListener<Any>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Any>(RxUtils.applyDefaultSchedulers<Any>())
    }

    /**
     * Approve a fireteam thread.
     * @param context The context passed to the request.
     * *
     * @param topicId topic id
     */
    @JvmStatic
    fun ApproveFireteamThread(
        context: Context,
        topicId: String): Observable<Any?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return ApproveFireteamThread(
            context,
            topicId,
            ConnectionConfig.MANAGED)
    }
}
