/*
 * Defines the closed set of requests that a fragment in the authorization flow can hand to its
 * hosting activity. Only the result and revoke requests carry the notification they act on.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions

import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserSelection

sealed class AwaActivityAction {
    class RequestResult(val awaNotification: AwaNotification, val userSelection: BnetAwaUserSelection) : AwaActivityAction()
    class RequestError : AwaActivityAction()
    class RequestRevokeApplication(val awaNotification: AwaNotification) : AwaActivityAction()
    class RequestApplicationHistory : AwaActivityAction()
    class RequestHelp : AwaActivityAction()
}
