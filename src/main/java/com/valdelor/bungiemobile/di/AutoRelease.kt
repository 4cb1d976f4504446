/*
 * Wraps this lifecycle owner in an AutoReleasedProperty for T.
 */
package com.valdelor.bungiemobile.di

import androidx.lifecycle.LifecycleOwner

fun <T : Any> LifecycleOwner.autoRelease(): AutoReleasedProperty<T> {
    return AutoReleasedProperty(this)
}
