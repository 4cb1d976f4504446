/*
 * Wraps each messaging call of BnetServiceMessage in an RxJava 1 Observable, so callers subscribe
 * to a stream instead of passing a listener. Every method follows the same path. Observable.create
 * builds an RxConnectionDataListener around the subscriber's emitter and hands it to the matching
 * BnetServiceMessage method. The request arguments come first there, and context and
 * connectionConfig come last. The stream then goes through the transformer from
 * RxUtils.applyDefaultSchedulers. The creation lambda runs once per subscription, so nothing is
 * requested before subscribe, and each subscriber starts its own call. The methods share no state
 * and need no call order.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageConversationResponse
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageConversationSearchResult
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetMessageSearchResult
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetSaveMessageResult
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetUnreadConversationCountResult
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitation
import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceMessage
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseState
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetTemplateFormat
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetCreateConversationRequest
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetSaveMessageForConversationRequest
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable

object RxBnetServiceMessage {
    /*
    GetConversationByIdV2
    */
    @JvmStatic
    @JvmOverloads
    fun GetConversationByIdV2(
            context: Context,
            conversationId: String,
            format: BnetTemplateFormat?,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<BnetMessageConversationResponse?> {

        // BackpressureMode.LATEST means that a subscriber who requests more slowly than values
        // arrive gets only the newest value. Older values that were not yet delivered are dropped.
        return Observable.create({
            // The listener is typed with the same nullable result as the Observable, so the
            // stream's element type stays BnetMessageConversationResponse?. Context moves from the
            // first parameter here to after the listener, matching the order of the underlying
            // call.
            emitter -> BnetServiceMessage.GetConversationByIdV2(conversationId, format, RxConnectionDataListener<BnetMessageConversationResponse?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    GetConversationWithMemberIdV2
    */
    @JvmStatic
    @JvmOverloads
    fun GetConversationWithMemberIdV2(
            context: Context,
            membershipId: String,
            format: BnetTemplateFormat?,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<BnetMessageConversationResponse?> {

        // Same create-and-compose wiring as GetConversationByIdV2, so the backpressure and
        // scheduler behaviour are identical.
        return Observable.create({
            // membershipId is forwarded where GetConversationByIdV2 forwards conversationId. The
            // format argument and the result type are the same in both.
            emitter -> BnetServiceMessage.GetConversationWithMemberIdV2(membershipId, format, RxConnectionDataListener<BnetMessageConversationResponse?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    GetConversationThreadV3
    */
    @JvmStatic
    @JvmOverloads
    fun GetConversationThreadV3(
            context: Context,
            conversationId: String,
            page: Int,
            format: BnetTemplateFormat?,
            startId: String?,
            endId: String?,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<BnetMessageSearchResult?> {

        // The Observable has the same shape as the others, but this call takes the most arguments,
        // and their order must match the underlying method exactly.
        return Observable.create({
            // conversationId, page, format, startId and endId are forwarded unchanged and in that
            // order. startId and endId may be null, and page is not checked here, so any range
            // rule belongs to the underlying call.
            emitter -> BnetServiceMessage.GetConversationThreadV3(conversationId, page, format, startId, endId, RxConnectionDataListener<BnetMessageSearchResult?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    SaveMessageV3
    */
    @JvmStatic
    @JvmOverloads
    fun SaveMessageV3(
            context: Context,
            postBody: BnetSaveMessageForConversationRequest,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<String?> {

        // Because the lambda runs on every subscription, a second subscriber or a resubscribing
        // retry sends postBody again. Cache or share the Observable if a save must happen once.
        return Observable.create({
            // Emits String? for a BnetSaveMessageForConversationRequest. SaveMessageV4 takes the
            // same request type but emits BnetSaveMessageResult?, so switching versions changes
            // what subscribers receive.
            emitter -> BnetServiceMessage.SaveMessageV3(postBody, RxConnectionDataListener<String?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    SaveMessageV4
    */
    @JvmStatic
    @JvmOverloads
    fun SaveMessageV4(
            context: Context,
            postBody: BnetSaveMessageForConversationRequest,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<BnetSaveMessageResult?> {

        return Observable.create({
            // Same request body as SaveMessageV3. Only the listener's type parameter differs, and
            // it fixes the element type of the returned Observable.
            emitter -> BnetServiceMessage.SaveMessageV4(postBody, RxConnectionDataListener<BnetSaveMessageResult?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    CreateConversation
    */
    @JvmStatic
    @JvmOverloads
    fun CreateConversation(
            context: Context,
            postBody: BnetCreateConversationRequest,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<String?> {

        // Like the save methods, each subscription sends postBody again, so repeated subscribers
        // would each request a new conversation.
        return Observable.create({
            // CreateConversation and CreateConversationV2 take the same
            // BnetCreateConversationRequest. This one emits String?, while V2 emits
            // BnetSaveMessageResult?.
            emitter -> BnetServiceMessage.CreateConversation(postBody, RxConnectionDataListener<String?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    CreateConversationV2
    */
    @JvmStatic
    @JvmOverloads
    fun CreateConversationV2(
            context: Context,
            postBody: BnetCreateConversationRequest,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<BnetSaveMessageResult?> {

        return Observable.create({
            // Identical wiring to CreateConversation apart from the result type given to
            // RxConnectionDataListener.
            emitter -> BnetServiceMessage.CreateConversationV2(postBody, RxConnectionDataListener<BnetSaveMessageResult?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    GetConversationsV5
    */
    @JvmStatic
    @JvmOverloads
    fun GetConversationsV5(
            context: Context,
            page: Int,
            format: BnetTemplateFormat?,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<BnetMessageConversationSearchResult?> {

        return Observable.create({
            // page and format are forwarded unchanged. GetGroupConversations below takes the same
            // two arguments and emits the same BnetMessageConversationSearchResult?, differing
            // only in the underlying method it calls.
            emitter -> BnetServiceMessage.GetConversationsV5(page, format, RxConnectionDataListener<BnetMessageConversationSearchResult?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    GetGroupConversations
    */
    @JvmStatic
    @JvmOverloads
    fun GetGroupConversations(
            context: Context,
            page: Int,
            format: BnetTemplateFormat?,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<BnetMessageConversationSearchResult?> {

        return Observable.create({
            // Same arguments and result type as GetConversationsV5, so callers can handle both
            // streams with one subscriber type.
            emitter -> BnetServiceMessage.GetGroupConversations(page, format, RxConnectionDataListener<BnetMessageConversationSearchResult?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    CheckGroupConversationReadState
    */
    @JvmStatic
    @JvmOverloads
    fun CheckGroupConversationReadState(
            context: Context,
            groupType: BnetGroupType,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<BnetUnreadConversationCountResult?> {

        return Observable.create({
            // groupType is the only request argument and must be non-null. The count arrives as
            // BnetUnreadConversationCountResult?.
            emitter -> BnetServiceMessage.CheckGroupConversationReadState(groupType, RxConnectionDataListener<BnetUnreadConversationCountResult?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    LeaveConversation
    */
    @JvmStatic
    @JvmOverloads
    fun LeaveConversation(
            context: Context,
            conversationId: String,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<Int?> {

        return Observable.create({
            // Emits the Int? produced by the underlying call. This wrapper neither reads nor
            // changes that integer.
            emitter -> BnetServiceMessage.LeaveConversation(conversationId, RxConnectionDataListener<Int?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    ReviewInvitation
    */
    @JvmStatic
    @JvmOverloads
    fun ReviewInvitation(
            context: Context,
            invitationId: String,
            responseCode: String,
            responseState: BnetInvitationResponseState,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<BnetInvitation?> {

        return Observable.create({
            // invitationId, responseCode and responseState are all non-null and forwarded in
            // declaration order. The result is a BnetInvitation? rather than one of the message
            // result types.
            emitter -> BnetServiceMessage.ReviewInvitation(invitationId, responseCode, responseState, RxConnectionDataListener<BnetInvitation?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }

    /*
    SetUserNotifyPreferenceForConversation
    */
    @JvmStatic
    @JvmOverloads
    fun SetUserNotifyPreferenceForConversation(
            context: Context,
            conversationId: String,
            notify: Boolean,
            connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED
    ): Observable<Int?> {

        return Observable.create({
            // notify is a non-null Boolean passed through as is. As with LeaveConversation, the
            // emitted value is an Int?.
            emitter -> BnetServiceMessage.SetUserNotifyPreferenceForConversation(conversationId, notify, RxConnectionDataListener<Int?>(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
          .compose(RxUtils.applyDefaultSchedulers())
    }
}
