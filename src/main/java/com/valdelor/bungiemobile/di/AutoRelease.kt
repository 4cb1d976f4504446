package com.valdelor.bungiemobile.di

import androidx.lifecycle.LifecycleOwner

/**
 * Each call wraps this owner in a new AutoReleasedProperty.
 */
fun LifecycleOwner.autoRelease(): AutoReleasedProperty {
    return AutoReleasedProperty(this)
}
