package com.valdelor.bungienet.platform.codegen.rxservices

import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceSocial
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendResponse
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetPlatformFriendType
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendListResponse
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetTorrinoFriendRequestListResponse
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable
import rx.functions.Action1

/**
 * As with the notification wrapper, requests start on subscription, not here, so re-subscribing or
 * retrying sends the request again.
 */
object RxBnetServiceSocial {
    // Begin GetFriendList
    /**
     * Returns the list of the user's friends.<br></br>
     */
    @JvmStatic
    fun GetFriendList(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetTorrinoFriendListResponse> {
        // Each subscription wraps its own emitter in a new RxConnectionDataListener, so concurrent
        // subscribers never share a callback.
        return Observable.create<BnetTorrinoFriendListResponse>(Action1<Emitter<BnetTorrinoFriendListResponse>?> { emitter -> BnetServiceSocial.GetFriendList(RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                          .compose(RxUtils.applyDefaultSchedulers())
    }
    // End GetFriendList

    // Begin GetFriendRequestList
    /**
     * Returns the list of the user's friend requests.<br></br>
     */
    @JvmStatic
    fun GetFriendRequestList(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetTorrinoFriendRequestListResponse> {
        // BackpressureMode.LATEST keeps only the most recent undelivered value when the subscriber
        // lags, and earlier ones are dropped.
        return Observable.create<BnetTorrinoFriendRequestListResponse>(Action1<Emitter<BnetTorrinoFriendRequestListResponse>?> { emitter -> BnetServiceSocial.GetFriendRequestList(RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                          .compose(RxUtils.applyDefaultSchedulers())
    }
    // End GetFriendRequestList

    // Begin IssueFriendRequest
    /**
     * Creates a friend request for the currently authenticated user to [membershipId]<br></br>
     */
    @JvmStatic
    fun IssueFriendRequest(context: Context, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        // Retrying this Observable issues the friend request again, because the call runs once per
        // subscription.
        return Observable.create<Boolean>(Action1<Emitter<Boolean>?> { emitter -> BnetServiceSocial.IssueFriendRequest(membershipId, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                          .compose(RxUtils.applyDefaultSchedulers())
    }
    // End IssueFriendRequest

    // Begin AcceptFriendRequest
    /**
     * Accepts a friend request from [membershipId]<br></br>
     */
    @JvmStatic
    fun AcceptFriendRequest(context: Context, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        // The membershipId is captured when this method runs and is sent unchanged on every
        // subscription.
        return Observable.create<Boolean>(Action1<Emitter<Boolean>?> { emitter -> BnetServiceSocial.AcceptFriendRequest(membershipId, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                          .compose(RxUtils.applyDefaultSchedulers())
    }
    // End AcceptFriendRequest

    // Begin DeclineFriendRequest
    /**
     * Declines a friend request from [membershipId]<br></br>
     */
    @JvmStatic
    fun DeclineFriendRequest(context: Context, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        return Observable.create<Boolean>(Action1<Emitter<Boolean>?> { emitter -> BnetServiceSocial.DeclineFriendRequest(membershipId, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                          .compose(RxUtils.applyDefaultSchedulers())
    }
    // End DeclineFriendRequest

    // Begin RemoveFriend
    /**
     * Removes [membershipId] as a friend<br></br>
     */
    @JvmStatic
    fun RemoveFriend(context: Context, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        // The removal is sent again on each subscription, so subscribe once per intended removal.
        return Observable.create<Boolean>(Action1<Emitter<Boolean>?> { emitter -> BnetServiceSocial.RemoveFriend(membershipId, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                          .compose(RxUtils.applyDefaultSchedulers())
    }
    // End RemoveFriend

    // Begin RemoveFriendRequest
    /**
     * Removes the friend request to [membershipId]<br></br>
     */
    @JvmStatic
    fun RemoveFriendRequest(context: Context, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        return Observable.create<Boolean>(Action1<Emitter<Boolean>?> { emitter -> BnetServiceSocial.RemoveFriendRequest(membershipId, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                          .compose(RxUtils.applyDefaultSchedulers())
    }
    // End RemoveFriendRequest

    // Begin GetPlatformFriendList
    /**
     * Returns a list of friends from a particular platform.<br></br>
     *
     * @param friendPlatform: The platform of friends you want to retrieve.
     * @param page: The page of the friends list to retrieve.
     */
    @JvmStatic
    fun GetPlatformFriendList(context: Context, friendPlatform: BnetPlatformFriendType, page: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetPlatformFriendResponse> {
        // The page is a String passed through as given. No numeric check happens here, so its
        // format is left to the service.
        return Observable.create<BnetPlatformFriendResponse>(Action1<Emitter<BnetPlatformFriendResponse>?> { emitter -> BnetServiceSocial.GetPlatformFriendList(friendPlatform, page, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                          .compose(RxUtils.applyDefaultSchedulers())
    }
    // End GetPlatformFriendList

    // Begin TorrinoFriendNetworkSessionInvite
    /**
     * Invites a Torrino friend to join a network session.<br></br>
     *
     * @param targetDestinyMembershipId: Destiny membership ID of the user to invite.
     */
    @JvmStatic
    fun TorrinoFriendNetworkSessionInvite(context: Context, inviterDestinyMembershipType: BnetTorrinoMembershipType, targetDestinyMembershipType: BnetTorrinoMembershipType, targetDestinyMembershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean> {
        // Keep the inviter type before the target type. Both are BnetTorrinoMembershipType, so
        // swapping them would still compile.
        return Observable.create<Boolean>(Action1<Emitter<Boolean>?> { emitter -> BnetServiceSocial.TorrinoFriendNetworkSessionInvite(inviterDestinyMembershipType, targetDestinyMembershipType, targetDestinyMembershipId, RxConnectionDataListener(emitter), context, connectionConfig) }, Emitter.BackpressureMode.LATEST)
                          .compose(RxUtils.applyDefaultSchedulers())
    }
    // End TorrinoFriendNetworkSessionInvite
}
