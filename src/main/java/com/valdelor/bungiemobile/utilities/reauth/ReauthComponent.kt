package com.valdelor.bungiemobile.utilities.reauth

import android.content.Context
import android.content.Intent
import com.valdelor.app.rx.components.base.RxBaseFragmentComponent
import com.valdelor.app.rx.components.base.RxComponentFragment
import com.valdelor.bungiemobile.experiences.login.fragments.ReauthWebViewFragment
import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.bungienet.platform.rx.RxUtils
import rx.Observable
import rx.Single
import rx.subjects.PublishSubject

/**
 * Wraps requests so that expired or invalid PlayStation and Xbox tokens trigger re-authentication.
 * /User/Reauth/psnid requests the user to re-authenticate on PlayStation.
 */
class ReauthComponent(private val fragment: RxComponentFragment<*>) : RxBaseFragmentComponent() {

    private val m_publishSubject = PublishSubject.create<Boolean>()

    //region Public API
    /**
     * Like createAuthSensitiveSingle(), this wraps a Single in order to trigger re-authentication when it hits certain errors.
     * However, this also displays the reauth screen if the automatic reauth does not resolve the error.
     */
    fun createReauthSingleWithReauthScreen(context: Context, credentialType: BnetTorrinoCredentialType, requestProducer: () -> Single<Any?>): Single<Any?> {
        // Xbox reauth errors skip the automatic step and go straight to the reauth screen.
        return createSingleWithAutoPsnReauth(context, credentialType, requestProducer)
                .flatMap { result ->
                    when (result) {
                        // if the request succeeded, return the result
                        is AuthAction.Success -> Single.just(result.response)

                        // otherwise, our request hit a reauth error.
                        // fall back to the reauth screen and retry.
                        is AuthAction.PsnReauthRequired, is ReauthComponent.AuthAction.XboxReauthRequired -> {
                            createSingleWithReauthFlow(credentialType, requestProducer)
                        }
                    }
                }
    }
    //endregion

    //region Reauth Screen
    private fun createSingleWithReauthFlow(type: BnetTorrinoCredentialType, requestProducer: () -> Single<Any?>): Single<Any?> {
        // first, display the reauth popup
        return reauthFragmentSingle(type, needsReauth = false)
            // then, make the network request and wrap it to intercept reauth errors and transform them into platform-specific AuthActions
            .flatMap { createAuthSensitiveSingle(type, requestProducer) }
            .flatMap { result ->
                when (result) {
                    is AuthAction.Success -> Single.just(result.response)
                    // if we got another reauth error, display the reauth popup and retry the request
                    is AuthAction.PsnReauthRequired, is AuthAction.XboxReauthRequired -> reauthFragmentSingle(type, needsReauth = true).flatMap { requestProducer() }
                }
            }
    }

    private fun reauthFragmentSingle(type: BnetTorrinoCredentialType, needsReauth: Boolean): Single<Boolean> {
        val targetFragment = this.fragment
        val dialogFragment = ReauthWebViewFragment.newInstance(type, needsReauth)
        // The dialog reports back through the target fragment's onActivityResult, which this
        // component receives.
        dialogFragment.setTargetFragment(targetFragment, REQUEST_CODE)

        if (targetFragment.isReady()) {
            dialogFragment.show(targetFragment.parentFragmentManager, "ReauthDialog")
        }

        // A PublishSubject only delivers to current subscribers, so a completion signal sent
        // before this Single is subscribed is lost. take(1) ends each wait at the next signal, and
        // the value itself is ignored.
        return m_publishSubject
            .take(1)
            .toSingle()
            .map { true }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this code releases a waiting reauth Single; any other request code is passed to the
        // base class only.
        if (requestCode == REAUTH_COMPLETE_CODE) {
            m_publishSubject.onNext(true)
        }
    }
    //endregion

    //region PSN
    private sealed class AuthAction {
        class PsnReauthRequired : AuthAction()
        class XboxReauthRequired : AuthAction()
        class Success(val response: Any?) : AuthAction()
    }

    /**
     * Only PSN errors get an automatic retry, and only once; the retried result is returned as-is,
     * reauth errors included.
     */
    private fun createSingleWithAutoPsnReauth(context: Context, type: BnetTorrinoCredentialType, function: () -> Single<Any?>): Single<AuthAction> {
        return createAuthSensitiveSingle(type, function)
                .flatMap { result ->
                    when (result) {
                        is AuthAction.PsnReauthRequired -> createPsnReauthSingle(context).flatMap {
                            // false means the reauth request failed, so the original
                            // PsnReauthRequired is returned and the caller falls back to the
                            // reauth screen.
                            if (it == false) {
                                Single.just(result)
                            } else {
                                // reauth went through, so retry the request
                                createAuthSensitiveSingle(type, function)
                            }
                        }

                        else -> Single.just(result)
                    }
                }
    }

    private fun createPsnReauthSingle(context: Context): Single<Boolean> {
        return Observable.fromCallable {
            // Blocking call inside fromCallable; the thread it runs on is set by
            // applyDefaultSchedulers. Success means the connection succeeded, not that the
            // response was checked.
            val call = GlobalConnectionManager.generalGetRequest("https://${TorrinoNetSettings.getHost(context)}/en/User/Reauth/psnid", null, ConnectionConfig.UNMANAGED)
            call.syncExecute()
            call.isConnectionSuccess
        }.compose(RxUtils.applyDefaultSchedulers()).toSingle()
    }
    //endregion

    //region General
    private fun createAuthSensitiveSingle(type: BnetTorrinoCredentialType, function: () -> Single<Any?>): Single<AuthAction> {
        return function()
            .map<AuthAction> { AuthAction.Success(it) }
            .onErrorReturn { e ->
                val failure = e as? RxConnectionDataListener.ConnectionFailure
                val errorCode = failure?.m_errorCode
                val isReauthError = errorCode != null && isReauthError(errorCode)
                if (!isReauthError) {
                    // A non-reauth error is rethrown so it still reaches the subscriber as a
                    // failure.
                    return@onErrorReturn throw e
                }

                // Credential types other than Psnid and Xuid rethrow even on a reauth error code.
                // The action follows the credential type, not which platform the error code
                // belongs to.
                when (type) {
                    BnetTorrinoCredentialType.Psnid -> AuthAction.PsnReauthRequired()
                    BnetTorrinoCredentialType.Xuid -> AuthAction.XboxReauthRequired()
                    else -> return@onErrorReturn throw e
                }
            }
    }
    //endregion

    companion object {
        private const val REQUEST_CODE = 834

        // request code that signals the reauth dialog has finished
        private const val REAUTH_COMPLETE_CODE = 234590
    }
}

//region Extension Functions
fun RxComponentFragment<*>.addComponentReauth(): ReauthComponent {
    // Registering the component is what lets it receive onActivityResult.
    return ReauthComponent(this).also { addComponent(it) }
}

/**
 * Maps to true both for PSN and Xbox token errors and for ClanFireteamInvalidAuthToken.
 */
internal fun isReauthError(code: BnetPlatformErrorCodes) = when (code) {
    BnetPlatformErrorCodes.ClanFireteamInvalidAuthToken,
    BnetPlatformErrorCodes.PsnApiExpiredAccessToken,
    BnetPlatformErrorCodes.PsnApiAccessTokenRequired,
    BnetPlatformErrorCodes.PsnApiInvalidAccessToken,
    BnetPlatformErrorCodes.XblStsExpiredToken,
    BnetPlatformErrorCodes.XblStsMissingToken,
    BnetPlatformErrorCodes.XblStsTokenInvalid,
    BnetPlatformErrorCodes.XblUserActionRequired,
    BnetPlatformErrorCodes.XblUserTokenExpired,
    BnetPlatformErrorCodes.XblUserTokenInvalid,
    BnetPlatformErrorCodes.XblMsaAccessTokenExpired,
    BnetPlatformErrorCodes.XblMsaFriendsRequireSignIn,
    BnetPlatformErrorCodes.XblMsaInvalidGrant -> true
    else -> false
}

//endregion
