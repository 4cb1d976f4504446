package com.valdelor.bungienet.platform

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Loads a single liveData item into [addData]
 *
 * @property lifecycleOwner used for the live data's [LiveData#observe]
 * @property loadData callback that returns the LiveData to be observed. This is a callback so it can be called on [refresh]
 * @property addData callback that is called once the LiveData returns with data
 */
class SingleLiveDataLoader(private val lifecycleOwner: LifecycleOwner, private val loadData: () -> LiveData<*>, val addData: (Any?) -> Any) : LiveDataLoader {
    var m_loading = false
    var m_hasLoaded = false
    var loadingCallback: ((Boolean)->Unit)? = null

    override fun setAdapterLoadingCallBack(callback: (Boolean) -> Unit) {
        loadingCallback = callback
    }

    fun startLoader() {
        m_loading = true
        loadingCallback?.let{it(true)}
        val data = loadData()
        // Every emission, null included, calls addData again.
        data.observe(lifecycleOwner, Observer<Any?> {
            m_loading = false
            loadingCallback?.let{it(m_loading)}
            m_hasLoaded = true
            addData(it)
        })
    }

    /**
     * True only until the first emission arrives.
     */
    override fun hasMore() = !m_hasLoaded

    override fun isLoading() = m_loading

    override fun loadNext() {
        if (hasMore())
            startLoader()
    }

    override fun refresh() {
        // Marked loaded before the reload starts, so loadNext won't start another load while this
        // one runs.
        m_hasLoaded = true
        startLoader()
    }
}
