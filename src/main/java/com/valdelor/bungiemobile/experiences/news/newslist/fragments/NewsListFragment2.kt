/*
 * Shows a paged list of news articles, which can be filtered by category, in one section of the
 * list adapter. initializeAdapter creates the section. onStart then builds a paginated loader that
 * fetches pages from the RSS news service and hands each result to processResults, which turns the
 * articles into clickable list items. onDestroyView drops the loader and clears the section, so
 * the next onStart builds a new loader bound to the new view. Clicks go to the hosting activity
 * when it implements the news list listener.
 */
package com.valdelor.bungiemobile.experiences.news.newslist.fragments

import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.lifecycle.LiveData

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.experiences.news.NewsData
import com.valdelor.bungiemobile.experiences.news.listitems.NewsListItem
import com.valdelor.bungiemobile.experiences.news.newslist.adapters.NewsListPage
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.PaginatedLiveDataLoader
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssItem
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssResponse
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceContent
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem

import java.util.Locale

class NewsListFragment2 : ListDBFragment<NewsListModel>(), AdapterChildItem.OnClickListener<NewsData> {
    private var pageType: NewsListPage = NewsListPage.All
    /**
     * Index of the adapter section holding the articles; it stays -1 until initializeAdapter
     * assigns it.
     */
    private var m_section = -1
    private var loader: PaginatedLiveDataLoader<BnetNewsArticleRssResponse>? = null

    override fun onStart() {
        super.onStart()
        val context = context
        // The null check stops a restart that keeps the view alive from attaching a second loader
        // to the section.
        if (context != null && this.loader == null) {
            // The loader starts at page 0 and is tied to the view's lifecycle owner, not to the
            // fragment's.
            val loader = PaginatedLiveDataLoader(0, viewLifecycleOwner, { page: Int -> loadNewsPage(context, page) }, { result: LiveDataBnetServiceResult<BnetNewsArticleRssResponse> -> processResults(result) })
            this.loader = loader
            m_adapter.addLiveDataLoaderToSection(loader, m_section)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the next onStart, with a new view, builds a loader for the new lifecycle
        // owner.
        loader = null
        m_adapter.clearChildren(m_section)
    }

    override fun createModel(): NewsListModel {
        return NewsListModel()
    }

    override fun registerLoaders(context: Context) {
        // Do nothing
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // Add a section (header) for all of the news items
        m_section = adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(m_section, R.string.NEWS_empty_news_list)
    }

    private fun addViews(newsRSSItems: List<BnetNewsArticleRssItem>) {
        newsRSSItems
            .map { NewsListItem(NewsData(it), imageRequester()) }
            .forEach {
                it.setOnClickListener(this)
                m_adapter.addChild(m_section, it)
            }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Clear the old listings and reload
        m_adapter.clearChildren(m_section)
        // If no loader has been built yet, only the clear happens.
        loader?.refresh()
    }

    override fun onListViewItemClick(data: NewsData, view: View) {
        // When the activity does not implement the listener, the click is dropped.
        if (activity is NewsListFragment.AttachListener) {
            (activity as NewsListFragment.AttachListener).onNewsListArticleSelected(data)
        }
    }

    private fun loadNewsPage(context: Context, page: Int): LiveData<LiveDataBnetServiceResult<BnetNewsArticleRssResponse>> {
        // All maps to null, so no category is sent. Any other page type is sent as its name,
        // lower-cased with Locale.ROOT so that the device locale cannot change it.
        var pageType: NewsListPage? = this.pageType
        if (pageType == NewsListPage.All) {
            pageType = null
        }

        // The page number is sent as a string.
        return LiveDataBnetServiceContent.RssNewsArticles(context, page.toString(), false, pageType?.name?.lowercase(Locale.ROOT))
    }

    private fun processResults(result: LiveDataBnetServiceResult<BnetNewsArticleRssResponse>): Boolean {
        // On error a toast shows the message and no items are added.
        if (result.error != null) {
            // Display an error
            Toast.makeText(context, result.error?.localizedMessage, Toast.LENGTH_SHORT).show()
            return false
        }

        val newsArticleRssResponse = result.data
        // A missing response or article list counts as empty, so nothing is added.
        val newsArticles = newsArticleRssResponse?.newsArticles ?: listOf()

        addViews(newsArticles)

        // True only when the page reported more than one result: a count of 5 gives true, while 1,
        // 0 or a missing count gives false. The loader receives this flag.
        return (newsArticleRssResponse?.resultCountThisPage ?: 0) > 1
    }

    companion object {
        /**
         * The category is stored on the instance, and loadNewsPage reads it for every page
         * request.
         */
        fun newInstance(pageType: NewsListPage): NewsListFragment2 {
            val fragment = NewsListFragment2()
            fragment.pageType = pageType
            return fragment
        }
    }
}
