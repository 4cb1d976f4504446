/*
 * Shows one trending category as a list of two-line items and opens a matching screen when an item
 * is tapped. registerLoaders fetches the category through a cached observable keyed by the
 * category id, stores the result in the model and redraws through updateCategory, which rebuilds
 * the single section made in initializeAdapter. The fragment also registers with a parent
 * ExploreFragment for parallax callbacks and rescales each offset by its own page position before
 * passing it on. Category id and page position come from Argument delegates that newInstance
 * fills.
 */
package com.valdelor.bungiemobile.experiences.explore.page

import android.content.Context
import android.os.Bundle
import android.view.View
import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.data.DataCachedObservable
import com.valdelor.bungiemobile.experiences.armory.ViewItemActivity
import com.valdelor.bungiemobile.experiences.community.CommunityActivity
import com.valdelor.bungiemobile.experiences.creations.browse.CreationsActivity
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity
import com.valdelor.bungiemobile.experiences.explore.ExploreFragment
import com.valdelor.bungiemobile.experiences.explore.detail.ExploreDetailActivity
import com.valdelor.bungiemobile.experiences.explore.pagerparallax.ParallaxListener
import com.valdelor.bungiemobile.experiences.explore.pagerparallax.ParallaxProvider
import com.valdelor.bungiemobile.experiences.forums.ForumCategory
import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity
import com.valdelor.bungiemobile.experiences.news.newsarticle.NewsArticleActivity
import com.valdelor.bungiemobile.experiences.streams.Twitch
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultTrendingEntry
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntry
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceTrending
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.core.datacache.DataCacheUtilities

/**
 * A UI to show the trending data for a single category
 */
open class ExplorePageFragment : ListDBFragment<ExplorePageFragmentModel>(), ParallaxListener, ParallaxProvider {

    /**
     * Index returned by addSection; updateCategory writes into this section, so initializeAdapter
     * must have run before any load result arrives.
     */
    private var m_section = 0

    /**
     * Set through setParallaxListener; while it is null, onParallax does nothing.
     */
    private var m_parallaxListener: ParallaxListener? = null

    /**
     * Find the parent ExploreFragment and add us as a parallax listener
     */
    override fun onAttach(context: Context) {
        // If the parent is not an ExploreFragment, the cast yields null and this page never
        // receives parallax callbacks.
        super.onAttach(context)

        (parentFragment as? ExploreFragment)?.addListener(this)
    }

    /**
     * Remove ourselves as a parallax listener
     */
    override fun onDetach() {
        super.onDetach()

        (parentFragment as? ExploreFragment)?.removeListener(this)
    }

    /**
     * Add a section and register a loader
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // The section gets an empty header, and the text below appears whenever the section has no
        // children.
        m_section = adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(m_section, R.string.CONTENT_NO_CONTENT)
        // LOAD_CATEGORY links this section to the loader registered with the same key in
        // registerLoaders.
        registerLoaderToSection(LOAD_CATEGORY, m_section)
    }

    override fun createAdapter(context: Context, savedInstanceState: Bundle?) = UiHeterogeneousAdapter(context, R.dimen.default_section_spacing, 1)

    /**
     * Load the data for a specific category
     */
    override fun registerLoaders(context: Context) {
        // The first lambda requests page 0 of the category and passes force through to
        // DataCachedObservable, caching under a key built from m_categoryId with the medium
        // lifetime. The second lambda filters emissions with RxUtils.onChange before
        // model::updateCategory and this::updateCategory receive them.
        registerKotlin(
                { _, force ->
                    DataCachedObservable.create(RxBnetServiceTrending.GetTrendingCategory(context, m_categoryId, 0), force, DataCacheUtilities.Keys.getExplorePageKey(m_categoryId), DataCacheUtilities.getDefaultLifetimeMedium(), context)
                },
                { o -> o.filter(RxUtils.onChange<BnetSearchResultTrendingEntry>()) },
                model::updateCategory,
                this::updateCategory,
                LOAD_CATEGORY
        )
    }

    override fun createModel() = ExplorePageFragmentModel()

    /**
     * Update the UI when the data changes
     */
    protected open fun updateCategory(model: ExplorePageFragmentModel) {
        // start with an empty section
        m_adapter.clearChildren(m_section)

        // With no category loaded, the section stays cleared, so the empty text shows.
        if (model.m_category != null) {
            // One listener instance is shared by every item in the section.
            val listener = EntryClickListener()

            if (model.m_category?.results != null) {
                val results = model.m_category?.results ?: listOf()
                for (entry in results) {
                    // A null displayName or image becomes an empty string, while tagline is passed
                    // as it is, possibly null.
                    val item = UiTwoLineItem(ExploreDefaultItemViewModel(entry, entry.displayName.orEmpty(), entry.tagline, entry.image.orEmpty(), imageRequester()))
                    item.itemClickListener = listener
                    m_adapter.addChild(m_section, item)
                }
            }
        }
    }

    /**
     * Listens for clicks on the items
     */
    private inner class EntryClickListener : AdapterChildItem.OnClickListener<BnetTrendingEntry>, UiAdapterChildItem.UiClickListener<BnetTrendingEntry> {

        override fun onItemClick(itemData: BnetTrendingEntry?, view: View) {
            val activity = activity
            // Taps are ignored when the entry has no type or the fragment is no longer attached to
            // an activity.
            if (itemData?.entityType != null && activity != null) {

                when (itemData.entityType) {
                    BnetTrendingEntryType.Update,
                    BnetTrendingEntryType.News -> {
                        itemData.identifier?.let { NewsArticleActivity.startActivity(it, activity) }
                    }

                    BnetTrendingEntryType.SupportArticle,
                    BnetTrendingEntryType.Link -> {
                        // Identifiers are matched ignoring case, so "forums" or "FORUMS" opens the
                        // community screen. Any other value, including null, falls through to the
                        // link, and nothing happens if the link is also null.
                        if (itemData.identifier != null && "Forums".equals(itemData.identifier, ignoreCase = true)) {
                            CommunityActivity.startActivity(activity)
                        } else if ("Creations".equals(itemData.identifier, ignoreCase = true)) {
                            CreationsActivity.startActivity(activity)
                        } else {
                            itemData.link?.let { ExternalWebUtil.showExternalWebPage(activity, it) }
                        }
                    }

                    BnetTrendingEntryType.Creation -> CreationItemActivity.startActivity(itemData.identifier, context)

                    BnetTrendingEntryType.DestinyItem -> {
                        // The identifier must be a numeric string, because toLong throws
                        // NumberFormatException otherwise.
                        itemData.identifier?.let { ViewItemActivity.startActivity(it.toLong(), activity) }
                    }

                    BnetTrendingEntryType.DestinyRitual -> {
                        // Copying into locals lets Kotlin smart-cast both values to non-null for
                        // the call below.
                        val identifier = itemData.identifier
                        val entityType = itemData.entityType
                        if (identifier != null && entityType != null) {
                            ExploreDetailActivity.startActivity(identifier, entityType, activity)
                        }
                    }

                    BnetTrendingEntryType.Stream -> {
                        itemData.identifier?.let { Twitch.launchChannel(activity, it) }
                    }

                    // The tag identifier becomes the single entry of the list handed to
                    // ForumCategory together with the current core settings.
                    BnetTrendingEntryType.ForumTag -> ForumIndexActivity.startActivity(ForumCategory(listOf(itemData.identifier), CoreSettings.settings()), context)

                    else -> {
                        // This is either an unsupported type, or one we aren't loading
                    }
                }
            }
        }

        /**
         * List-view clicks take the same path as adapter clicks.
         */
        override fun onListViewItemClick(data: BnetTrendingEntry, view: View) = onItemClick(data, view)
    }

    override fun onParallax(offset: Float, curPage: Int) {

        if (m_parallaxListener != null) {
            // Example with offset 0.4: myOffset starts at 0.2. If this is the current page it
            // becomes 0.5 - 0.2 = 0.3, if this page lies to the right it becomes 1 - 0.2 = 0.8,
            // and if it lies to the left it stays 0.2.
            var myOffset = offset * 0.5f

            if (m_pagePosition >= curPage) {
                // if moving right
                if (m_pagePosition == curPage) {
                    // if "me" and moving right, take it all the way to the right
                    myOffset = 0.5f - myOffset
                } else {
                    // if to the right of me and moving right, take me all the way left
                    myOffset = 1f - myOffset
                }
            }

            // Only the offset is rescaled, and curPage is forwarded unchanged.
            m_parallaxListener?.onParallax(myOffset, curPage)
        }
    }

    override fun setParallaxListener(listener: ParallaxListener) {
        m_parallaxListener = listener
    }

    companion object {
        private val TAG = ExplorePageFragment::class.java.simpleName
        /**
         * The same key must be used by registerLoaderToSection and registerKotlin, or results
         * would not reach m_section.
         */
        private var LOAD_CATEGORY = "category"

        /**
         * Create pages through this method so both Argument-backed properties are set before the
         * loader or onParallax reads them.
         */
        fun newInstance(categoryId: String, pagePosition: Int): ExplorePageFragment {
            val explorePageFragment = ExplorePageFragment()
            explorePageFragment.m_categoryId = categoryId
            explorePageFragment.m_pagePosition = pagePosition
            return explorePageFragment
        }
    }

    /**
     * Read by the loader both to request the category and to build its cache key.
     */
    protected var m_categoryId: String by Argument<String>()

    /**
     * Compared with curPage in onParallax to decide how this page's offset is rescaled.
     */
    protected var m_pagePosition: Int by Argument<Int>()
}
