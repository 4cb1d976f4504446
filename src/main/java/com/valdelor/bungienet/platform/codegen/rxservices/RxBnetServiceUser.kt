package com.valdelor.bungienet.platform.codegen.rxservices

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

/**
 * Each method wraps the matching BnetServiceUser call in an Observable. The Observable completes
 * through RxConnectionDataListener, which gets the emitter, and then goes through the shared
 * schedulers from RxUtils.
 */
object RxBnetServiceUser {

    /**
     * JvmStatic lets Java call these on the class without INSTANCE. JvmOverloads adds a Java
     * overload without connectionConfig that uses ConnectionConfig.MANAGED.
     */
    @JvmStatic
    @JvmOverloads
    fun GetMembershipDataById(context: Context, membershipId: String, membershipType: BnetTorrinoMembershipType, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialUserResultTyped<BnetUserMembershipData>?> {
        // Observable.create defers the work, so this request is sent once per subscription and
        // never before one; subscribing twice sends two requests. LATEST means a slow subscriber
        // gets only the most recent value, and earlier undelivered ones are dropped.
        val observable = Observable.create(Action1<Emitter<BnetSocialUserResultTyped<BnetUserMembershipData>?>> { emitter ->
            BnetServiceUser.GetMembershipDataById(membershipId, membershipType, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    @JvmStatic
    @JvmOverloads
    fun GetSanitizedPlatformDisplayNames(context: Context, membershipId: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialUserResultListTyped<BnetUserMembershipData>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialUserResultListTyped<BnetUserMembershipData>?>> { emitter ->
            BnetServiceUser.GetSanitizedPlatformDisplayNames(membershipId, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    @JvmStatic
    @JvmOverloads
    fun GetCurrentUser(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialUserResultTyped<BnetGeneralUser>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialUserResultTyped<BnetGeneralUser>?>> { emitter ->
            BnetServiceUser.GetCurrentUser(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    @JvmStatic
    @JvmOverloads
    fun GetTorrinoNetUserById(context: Context, id: String, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialUserResultTyped<BnetGeneralUser>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialUserResultTyped<BnetGeneralUser>?>> { emitter ->
            BnetServiceUser.GetTorrinoNetUserById(id, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * This is a write call. Because the Observable is cold, retrying or resubscribing sends the
     * update again.
     */
    @JvmStatic
    @JvmOverloads
    fun UpdateUser(context: Context, postBody: BnetUserEditRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialServiceResultTyped<Boolean>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialServiceResultTyped<Boolean>?>> { emitter ->
            BnetServiceUser.UpdateUser(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * The page number is passed through as given, with no range check here. Paging bounds are left
     * to BnetServiceUser and the server.
     */
    @JvmStatic
    @JvmOverloads
    fun SearchByGlobalNamePost(context: Context, postBody: BnetUserSearchPrefixRequest, page: Int, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialResultTyped<BnetSearchResultTyped<BnetUserInfoCard>>?> {
        // postBody and page are captured when this method runs, so later changes to a mutable
        // postBody before subscription will be seen by the request.
        val observable = Observable.create(Action1<Emitter<BnetSocialResultTyped<BnetSearchResultTyped<BnetUserInfoCard>>?>> { emitter ->
            BnetServiceUser.SearchByGlobalNamePost(postBody, page, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    @JvmStatic
    @JvmOverloads
    fun GetNotificationSettings(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialUserResultTyped<BnetNotificationSettings>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialUserResultTyped<BnetNotificationSettings>?>> { emitter ->
            BnetServiceUser.GetNotificationSettings(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    @JvmStatic
    @JvmOverloads
    fun UpdateNotificationSetting(context: Context, postBody: BnetNotificationUpdateRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialServiceResultTyped<Boolean>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialServiceResultTyped<Boolean>?>> { emitter ->
            BnetServiceUser.UpdateNotificationSetting(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    @JvmStatic
    @JvmOverloads
    fun GetCredentialTypesForAccount(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialUserResultListTyped<BnetUserCredentialType>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialUserResultListTyped<BnetUserCredentialType>?>> { emitter ->
            BnetServiceUser.GetCredentialTypesForAccount(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * Unlike the other methods, this one has no default ConnectionConfig and no JvmOverloads, so
     * Kotlin and Java callers must always pass a config.
     */
    @JvmStatic
    fun NameChangesAvailable(context: Context, connectionConfig: ConnectionConfig): Observable<Int?> {
        // The emitted Int may be null, as the Observable type allows.
        val observable = Observable.create(Action1<Emitter<Int?>> { emitter ->
            BnetServiceUser.NameChangesAvailable(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    @JvmStatic
    @JvmOverloads
    fun ValidateTorrinoName(context: Context, postBody: BnetUserNameEditRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialServiceResultTyped<Boolean>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialServiceResultTyped<Boolean>?>> { emitter ->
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
    fun ChangeTorrinoName(context: Context, postBody: BnetUserNameEditRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialServiceResultTyped<Boolean>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialServiceResultTyped<Boolean>?>> { emitter ->
            BnetServiceUser.ChangeTorrinoName(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * This call and UpdateDestinyEmblemAvatar return BnetBooleanGlobalResultGlobalResponse rather
     * than the BnetSocial result wrappers the other calls use.
     */
    @JvmStatic
    @JvmOverloads
    fun RevalidateEmail(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetBooleanGlobalResultGlobalResponse?> {
        val observable = Observable.create(Action1<Emitter<BnetBooleanGlobalResultGlobalResponse?>> { emitter ->
            BnetServiceUser.RevalidateEmail(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * The emitted state is a nullable Int passed through without any mapping here.
     */
    @JvmStatic
    @JvmOverloads
    fun GetCurrentUserAuthContextState(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<Int?> {
        val observable = Observable.create(Action1<Emitter<Int?>> { emitter ->
            BnetServiceUser.GetCurrentUserAuthContextState(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    /**
     * The dictionary values are nullable Ints, so callers must handle null entries.
     */
    @JvmStatic
    @JvmOverloads
    fun GetAvailableAvatars(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialUserResultDictionaryTyped<Int?>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialUserResultDictionaryTyped<Int?>?>> { emitter ->
            BnetServiceUser.GetAvailableAvatars(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    @JvmStatic
    @JvmOverloads
    fun GetAvailableThemes(context: Context, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetSocialUserResultListTyped<BnetUserThemeResponse>?> {
        val observable = Observable.create(Action1<Emitter<BnetSocialUserResultListTyped<BnetUserThemeResponse>?>> { emitter ->
            BnetServiceUser.GetAvailableThemes(RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }

    @JvmStatic
    @JvmOverloads
    fun UpdateDestinyEmblemAvatar(context: Context, postBody: BnetDestinyEmblemSourceRequest, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): Observable<BnetBooleanGlobalResultGlobalResponse?> {
        val observable = Observable.create(Action1<Emitter<BnetBooleanGlobalResultGlobalResponse?>> { emitter ->
            BnetServiceUser.UpdateDestinyEmblemAvatar(postBody, RxConnectionDataListener(emitter), context, connectionConfig)
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.applyDefaultSchedulers())

        return observable
    }
}
