package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetForumRecruitmentDetail
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetSaveMessageResult
import android.content.Context
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceForum
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetCreatePostRequest
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetEditPostRequest
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumPostSortEnum
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum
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
        connectionConfig: ConnectionConfig): Observable<BnetPostResponse?> {
        // Observable.create defers the call until subscription, so holding the Observable sends
        // nothing. Each subscriber, or each resubscription after a retry, creates the post again.
        // The emitter goes to the listener so the response reaches subscribers, and LATEST keeps
        // only the newest undelivered item when downstream is slower.
        return Observable.create ( { e ->
            BnetServiceForum.CreatePost(
                postBody,
                RxConnectionDataListener<BnetPostResponse>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<BnetPostResponse>(RxUtils.applyDefaultSchedulers<BnetPostResponse>())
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
        postBody: BnetCreatePostRequest): Observable<BnetPostResponse?> {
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
        connectionConfig: ConnectionConfig): Observable<BnetPostResponse?> {
        // Sent once per subscription, so subscribing twice sends the edit twice.
        return Observable.create ( { e ->
            BnetServiceForum.EditPost(
                postBody,
                postid,
                RxConnectionDataListener<BnetPostResponse>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<BnetPostResponse>(RxUtils.applyDefaultSchedulers<BnetPostResponse>())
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
        postid: String): Observable<BnetPostResponse?> {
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
        connectionConfig: ConnectionConfig): Observable<Int?> {
        // i is forwarded as given, and no range is checked here.
        return Observable.create ( { e ->
            BnetServiceForum.RatePost(
                postId,
                i,
                RxConnectionDataListener<Int>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Int>(RxUtils.applyDefaultSchedulers<Int>())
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
        i: Int): Observable<Int?> {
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
        categoryFilter: EnumSet<BnetForumTopicsCategoryFiltersEnum>,
        tagFilter: String?,
        searchTerm: String?,
        connectionConfig: ConnectionConfig): Observable<BnetPostSearchResponse?> {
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
                RxConnectionDataListener<BnetPostSearchResponse>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<BnetPostSearchResponse>(RxUtils.applyDefaultSchedulers<BnetPostSearchResponse>())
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
        categoryFilter: EnumSet<BnetForumTopicsCategoryFiltersEnum>,
        tagFilter: String?,
        searchTerm: String?): Observable<BnetPostSearchResponse?> {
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
        connectionConfig: ConnectionConfig): Observable<BnetPostSearchResponse?> {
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
                RxConnectionDataListener<BnetPostSearchResponse>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<BnetPostSearchResponse>(RxUtils.applyDefaultSchedulers<BnetPostSearchResponse>())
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
        showbanned: String?): Observable<BnetPostSearchResponse?> {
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
        connectionConfig: ConnectionConfig): Observable<BnetPostSearchResponse?> {
        // A null showbanned is forwarded unchanged.
        return Observable.create ( { e ->
            BnetServiceForum.GetPostAndParent(
                childPostId,
                showbanned,
                RxConnectionDataListener<BnetPostSearchResponse>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<BnetPostSearchResponse>(RxUtils.applyDefaultSchedulers<BnetPostSearchResponse>())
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
        showbanned: String?): Observable<BnetPostSearchResponse?> {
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
        connectionConfig: ConnectionConfig): Observable<Boolean?> {
        // answerPostId comes before topicPostId. Both are Strings, so reversing them compiles.
        return Observable.create ( { e ->
            BnetServiceForum.MarkReplyAsAnswer(
                answerPostId,
                topicPostId,
                RxConnectionDataListener<Boolean>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Boolean>(RxUtils.applyDefaultSchedulers<Boolean>())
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
        topicPostId: String): Observable<Boolean?> {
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
        connectionConfig: ConnectionConfig): Observable<Int?> {
        // voteId is forwarded as given, and each subscription casts the vote again.
        return Observable.create ( { e ->
            BnetServiceForum.PollVote(
                topicId,
                voteId,
                RxConnectionDataListener<Int>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Int>(RxUtils.applyDefaultSchedulers<Int>())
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
        voteId: Int): Observable<Int?> {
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
        connectionConfig: ConnectionConfig): Observable<Boolean?> {
        // state is forwarded as given, and no range is checked here.
        return Observable.create ( { e ->
            BnetServiceForum.ChangeLockState(
                topicId,
                state,
                RxConnectionDataListener<Boolean>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<Boolean>(RxUtils.applyDefaultSchedulers<Boolean>())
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
        state: Int): Observable<Boolean?> {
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
        connectionConfig: ConnectionConfig): Observable<BnetForumRecruitmentDetail?> {
        // Each subscription sends its own join request.
        return Observable.create ( { e ->
            BnetServiceForum.JoinFireteamThread(
                topicId,
                RxConnectionDataListener<BnetForumRecruitmentDetail>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<BnetForumRecruitmentDetail>(RxUtils.applyDefaultSchedulers<BnetForumRecruitmentDetail>())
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
        topicId: String): Observable<BnetForumRecruitmentDetail?> {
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
        connectionConfig: ConnectionConfig): Observable<BnetForumRecruitmentDetail?> {
        // Each subscription sends its own leave request.
        return Observable.create ( { e ->
            BnetServiceForum.LeaveFireteamThread(
                topicId,
                RxConnectionDataListener<BnetForumRecruitmentDetail>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<BnetForumRecruitmentDetail>(RxUtils.applyDefaultSchedulers<BnetForumRecruitmentDetail>())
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
        topicId: String): Observable<BnetForumRecruitmentDetail?> {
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
        connectionConfig: ConnectionConfig): Observable<BnetForumRecruitmentDetail?> {
        // topicId comes before targetMembershipId. Both are Strings, so the compiler cannot catch
        // a swap.
        return Observable.create ( { e ->
            BnetServiceForum.KickBanFireteamApplicant(
                topicId,
                targetMembershipId,
                RxConnectionDataListener<BnetForumRecruitmentDetail>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<BnetForumRecruitmentDetail>(RxUtils.applyDefaultSchedulers<BnetForumRecruitmentDetail>())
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
        targetMembershipId: String): Observable<BnetForumRecruitmentDetail?> {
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
        connectionConfig: ConnectionConfig): Observable<BnetSaveMessageResult?> {
        // Each subscription sends its own approval request.
        return Observable.create ( { e ->
            BnetServiceForum.ApproveFireteamThread(
                topicId,
                RxConnectionDataListener<BnetSaveMessageResult>(e),
                context,
                connectionConfig)
        }, Emitter.BackpressureMode.LATEST )
            .compose<BnetSaveMessageResult>(RxUtils.applyDefaultSchedulers<BnetSaveMessageResult>())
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
        topicId: String): Observable<BnetSaveMessageResult?> {
        // Defaults the connection setting to ConnectionConfig.MANAGED.
        return ApproveFireteamThread(
            context,
            topicId,
            ConnectionConfig.MANAGED)
    }
}
