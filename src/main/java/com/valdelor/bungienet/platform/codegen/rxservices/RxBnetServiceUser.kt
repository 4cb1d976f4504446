/*
 * Wraps the callback-based calls of BnetServiceUser as RxJava 1 Observables, so user, name,
 * notification, avatar and theme requests can be subscribed to rather than given a listener. Every
 * method in the object builds a cold Observable whose create action starts the matching
 * BnetServiceUser call with a fresh RxConnectionDataListener around the subscriber's emitter. It
 * then applies RxUtils.applyDefaultSchedulers(). Arguments pass through unchanged, with Context
 * moved from first position to just before the ConnectionConfig. No state is kept between calls,
 * so methods may be called in any order.
 */
package com.valdelor.bungienet.platform.codegen.rxservices

import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetGetCredentialTypesForAccountResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetNotificationSetting
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserAuthContextResponse
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserEmailVerificationResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserNameEditResponse
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchResponse
import com.valdelor.bungienet.platform.codegen.contracts.config.BnetUserTheme
import android.content.Context

import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.BnetServiceUser
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserEditRequest
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetDestinyEmblemSourceRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserNameEditRequest
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserSearchPrefixRequest
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils

import rx.Emitter
import rx.Observable
import rx.functions.Action1

object RxBnetServiceUser {

    @JvmStatic
    @JvmOverloads
    fun GetMembershipDataById(context: Context, membershipId: String, membershipType: BnetTorrinoMembershipType, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetUserMembershipData?> {
        // The create action runs once per subscription, so subscribing twice issues two requests
        // and nothing is sent before subscribe. BackpressureMode.LATEST keeps only the newest
        // undelivered value when the subscriber is slow.
        val observable = Observable.create(Action1<Emitter<BnetUserMembershipData?>> { emitter ->
            BnetServiceUser.GetMembershipDataById(membershipId, membershipType, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        // The element type is nullable, so subscribers must handle a null value as well as a
        // populated BnetUserMembershipData.
        return observable
    }

    /**
     * Only the membership id is sent here, without a membership type, unlike
     * GetMembershipDataById.
     */
    @JvmStatic
    @JvmOverloads
    fun GetSanitizedPlatformDisplayNames(context: Context, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Map<BnetTorrinoCredentialType, String>?> {
        // The emitter is handed only to the RxConnectionDataListener, so any value, error or
        // completion reaching subscribers must come through that listener.
        val observable = Observable.create(Action1<Emitter<Map<BnetTorrinoCredentialType, String>?>> { emitter ->
            BnetServiceUser.GetSanitizedPlatformDisplayNames(membershipId, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * Takes no id, so which user is returned depends on whatever session the underlying call uses
     * with the given ConnectionConfig.
     */
    @JvmStatic
    @JvmOverloads
    fun GetCurrentUser(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetUserDetail?> {
        // Same wrapping as the other methods: lazy request per subscription, LATEST backpressure,
        // shared default schedulers.
        val observable = Observable.create(Action1<Emitter<BnetUserDetail?>> { emitter ->
            BnetServiceUser.GetCurrentUser(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * The id String is forwarded untouched; no empty or format check happens in this wrapper.
     */
    @JvmStatic
    @JvmOverloads
    fun GetTorrinoNetUserById(context: Context, id: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetGeneralUser?> {
        val observable = Observable.create(Action1<Emitter<BnetGeneralUser?>> { emitter ->
            BnetServiceUser.GetTorrinoNetUserById(id, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * Emits an Int? result from the edit request; this wrapper does not interpret the number.
     */
    @JvmStatic
    @JvmOverloads
    fun UpdateUser(context: Context, postBody: BnetUserEditRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int?> {
        // Holding postBody in the lambda means a later resubscribe resends the same request
        // object, including any changes made to it after this call.
        val observable = Observable.create(Action1<Emitter<Int?>> { emitter ->
            BnetServiceUser.UpdateUser(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * page is passed straight through with no range check here, so a value such as -1 reaches
     * BnetServiceUser as is.
     */
    @JvmStatic
    @JvmOverloads
    fun SearchByGlobalNamePost(context: Context, postBody: BnetUserSearchPrefixRequest, page: Int, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetUserSearchResponse?> {
        // Each page needs its own call and subscription; this Observable does not walk further
        // pages itself.
        val observable = Observable.create(Action1<Emitter<BnetUserSearchResponse?>> { emitter ->
            BnetServiceUser.SearchByGlobalNamePost(postBody, page, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * Emits the whole settings list as one value rather than one emission per setting.
     */
    @JvmStatic
    @JvmOverloads
    fun GetNotificationSettings(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<List<BnetNotificationSetting>?> {
        val observable = Observable.create(Action1<Emitter<List<BnetNotificationSetting>?>> { emitter ->
            BnetServiceUser.GetNotificationSettings(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * Pairs with GetNotificationSettings, but the two are independent Observables; no ordering
     * between them is enforced here.
     */
    @JvmStatic
    @JvmOverloads
    fun UpdateNotificationSetting(context: Context, postBody: BnetNotificationUpdateRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int?> {
        val observable = Observable.create(Action1<Emitter<Int?>> { emitter ->
            BnetServiceUser.UpdateNotificationSetting(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * As with the other read calls, the list arrives as a single nullable emission.
     */
    @JvmStatic
    @JvmOverloads
    fun GetCredentialTypesForAccount(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<List<BnetGetCredentialTypesForAccountResponse>?> {
        val observable = Observable.create(Action1<Emitter<List<BnetGetCredentialTypesForAccountResponse>?>> { emitter ->
            BnetServiceUser.GetCredentialTypesForAccount(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    @JvmStatic
    fun NameChangesAvailable(context: Context, connectionConfig: ConnectionConfig): Observable<Int?> {
        val observable = Observable.create(Action1<Emitter<Int?>> { emitter ->
            BnetServiceUser.NameChangesAvailable(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * Validation uses the same BnetUserNameEditRequest later given to ChangeTorrinoName, and emits
     * a nullable Boolean that callers must treat null-aware.
     */
    @JvmStatic
    @JvmOverloads
    fun ValidateTorrinoName(context: Context, postBody: BnetUserNameEditRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Boolean?> {
        val observable = Observable.create(Action1<Emitter<Boolean?>> { emitter ->
            BnetServiceUser.ValidateTorrinoName(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * ChangeTorrinoName and ValidateTorrinoName take the same request type. Validating first does
     * not reserve the name, since the two calls are independent requests.
     */
    @JvmStatic
    @JvmOverloads
    fun ChangeTorrinoName(context: Context, postBody: BnetUserNameEditRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetUserNameEditResponse?> {
        // Forwards postBody and the connection settings exactly as ValidateTorrinoName does; only
        // the result type differs.
        val observable = Observable.create(Action1<Emitter<BnetUserNameEditResponse?>> { emitter ->
            BnetServiceUser.ChangeTorrinoName(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * Takes no body; the request is built entirely by BnetServiceUser from the connection
     * settings.
     */
    @JvmStatic
    @JvmOverloads
    fun RevalidateEmail(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetUserEmailVerificationResponse?> {
        val observable = Observable.create(Action1<Emitter<BnetUserEmailVerificationResponse?>> { emitter ->
            BnetServiceUser.RevalidateEmail(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * Emits a nullable auth context response; subscribing again repeats the request rather than
     * replaying an earlier result.
     */
    @JvmStatic
    @JvmOverloads
    fun GetCurrentUserAuthContextState(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetUserAuthContextResponse?> {
        val observable = Observable.create(Action1<Emitter<BnetUserAuthContextResponse?>> { emitter ->
            BnetServiceUser.GetCurrentUserAuthContextState(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * The map arrives as one value; its Int keys and String values are passed on without change.
     */
    @JvmStatic
    @JvmOverloads
    fun GetAvailableAvatars(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Map<Int, String>?> {
        val observable = Observable.create(Action1<Emitter<Map<Int, String>?>> { emitter ->
            BnetServiceUser.GetAvailableAvatars(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * Returns the themes list in one nullable emission through the same scheduler setup as the
     * other calls.
     */
    @JvmStatic
    @JvmOverloads
    fun GetAvailableThemes(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<List<BnetUserTheme>?> {
        val observable = Observable.create(Action1<Emitter<List<BnetUserTheme>?>> { emitter ->
            BnetServiceUser.GetAvailableThemes(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * Emits a nullable String from the emblem update; this wrapper neither parses nor checks it.
     */
    @JvmStatic
    @JvmOverloads
    fun UpdateDestinyEmblemAvatar(context: Context, postBody: BnetDestinyEmblemSourceRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<String?> {
        // Like every wrapper here, the request starts only when this Observable is subscribed, not
        // when UpdateDestinyEmblemAvatar returns.
        val observable = Observable.create(Action1<Emitter<String?>> { emitter ->
            BnetServiceUser.UpdateDestinyEmblemAvatar(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        // The returned Observable already has the default schedulers applied, so callers composing
        // further operators need not add them again.
        return observable
    }
}
