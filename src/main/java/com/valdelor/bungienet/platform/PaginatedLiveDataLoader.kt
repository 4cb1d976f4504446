package com.valdelor.bungienet.platform

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Loads paginated LiveData
 *
 * @property startIndex starting index for the paginated result.
 * @property lifecycleOwner used for the live data's [LiveData#observe]
 * @property loadPage callback method that returns the loading page.
 * @property addPage adds a loaded page and returns whether more pages remain.
 */
class PaginatedLiveDataLoader<T>(private val startIndex: Int, private val lifecycleOwner: LifecycleOwner, private val loadPage: (Int) -> LiveData<LiveDataBnetServiceResult<T>>, val addPage: (LiveDataBnetServiceResult<T>) -> Boolean) : LiveDataLoader {
    var m_loading = false
    var m_hasMore = true
    private var m_nextPageToLoad = startIndex
    var loadingCallback: ((Boolean) -> Unit)? = null

    override fun setAdapterLoadingCallBack(callback: (Boolean) -> Unit) {
        loadingCallback = callback
    }

    fun startLoader() {
        m_loading = true
        loadingCallback?.let { it(true) }
        // The index advances when the request starts, not when it completes. From startIndex 0, a
        // second call while page 0 loads asks for page 1.
        val data = loadPage(m_nextPageToLoad++)
        data.observe(lifecycleOwner, Observer {
            m_loading = false
            loadingCallback?.let { it(m_loading) }
            // The loading callback fires before addPage. The page LiveData must never emit null
            // here.
            m_hasMore = addPage(it!!)
        })
    }

    override fun hasMore() = m_hasMore

    override fun isLoading() = m_loading

    /**
     * Neither hasMore nor isLoading is checked, so that is the caller's job.
     */
    override fun loadNext() {
        startLoader()
    }

    override fun refresh() {
        m_hasMore = true
        // From startIndex 0 with pages 0 and 1 loaded, refresh reloads page 0 and the next
        // loadNext asks for page 1.
        m_nextPageToLoad = startIndex
        startLoader()
    }
}
