package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an [Observer]; two adapters are equal when they wrap the same function.
 */
internal class FireteamCreationWizardObserver<T>(private val function: (t: T?) -> Unit)
    : Observer<T?>, FunctionAdapter
{
    override fun onChanged(t: T?) = function(t)

    // Exposes the wrapped function so that equality is decided by the function.
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter, including other wrapper classes,
            // matches when it wraps the same function.
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    // Kept consistent with equals by hashing the same function.
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
