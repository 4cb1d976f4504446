/*
 * Gives any fragment one-call helpers that wrap each AwaActivityAction and pass it to the hosting
 * activity when that activity implements AwaActivityActionHandler. Otherwise the call does
 * nothing.
 */
@file:JvmName("AwaActivityActionKt")

package com.valdelor.bungiemobile.experiences.advancedwriteactions

import androidx.fragment.app.Fragment

import com.valdelor.bungiemobile.experiences.advancedwriteactions.data.AwaNotification
import com.valdelor.bungienet.platform.codegen.contracts.advanced.BnetAwaUserSelection

// Only builds and sends the action when the hosting activity can handle it
private fun Fragment.executeAction(action: () -> AwaActivityAction) {
    // The as? cast yields null when the fragment has no activity or its activity does not
    // implement the handler interface.
    val handler = this.activity as? AwaActivityActionHandler
    // The lambda runs only when a handler exists, so no action object is built when there is no
    // handler.
    handler?.requestAction(action())
}

fun Fragment.requestAuthResult(awaNotification: AwaNotification, userSelection: BnetAwaUserSelection) = executeAction {
    AwaActivityAction.RequestResult(awaNotification, userSelection)
}

fun Fragment.requestAuthError() = executeAction {
    AwaActivityAction.RequestError()
}

fun Fragment.requestRevokeApplication(awaNotification: AwaNotification) = executeAction {
    AwaActivityAction.RequestRevokeApplication(awaNotification)
}

fun Fragment.requestApplicationHistory() = executeAction {
    AwaActivityAction.RequestApplicationHistory()
}

fun Fragment.requestHelp() = executeAction {
    AwaActivityAction.RequestHelp()
}
