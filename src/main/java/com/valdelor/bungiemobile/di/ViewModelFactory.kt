package com.valdelor.bungiemobile.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Provider

/**
 * A custom view model factory that knows about the different dependencies of each view model.
 */
class ViewModelFactory(
    /**
     * The top level list of view models we know about.
     */
    private val mViewModelMap: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * Lookup order is the exact class key first, then the first key that is a subclass of the
     * requested class. No match throws IllegalArgumentException. Any failure inside the provider
     * is rethrown wrapped in a RuntimeException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // attempt to find the creator of this view model without any indirection
        var creator: Provider<ViewModel>? = mViewModelMap[modelClass]

        if (creator == null) {
            // none was found, maybe they had indirection.
            // Search for a creator that is assignable to the view model they want
            creator = mViewModelMap.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
        }
        if(creator == null) {
            // still null, throw exception
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            // courtesy cast, it must be a view model because our factory map is a map of view models
            return creator.get() as T
        } catch (e: Exception) {
            // any exception within get() will bubble up
            throw RuntimeException(e)
        }
    }
}
