/*
 * Attaches an AwaAutoAuthComponent bound to this fragment, enabling automatic approval of
 * self-sent requests.
 */
@file:JvmName("AwaAutoAuthComponentKt")

package com.valdelor.bungiemobile.experiences.advancedwriteactions

import com.valdelor.app.rx.components.base.RxComponentFragment

fun RxComponentFragment<*>.addComponentAwaAutoAuth() {
    this.addComponent(AwaAutoAuthComponent(this))
}
