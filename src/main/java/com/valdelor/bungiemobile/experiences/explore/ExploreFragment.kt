package com.valdelor.bungiemobile.experiences.explore

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.valdelor.bungiemobile.common.AdapterViewDBFragment
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.experiences.explore.page.ExplorePageFragment
import com.valdelor.bungiemobile.experiences.explore.pagerparallax.ParallaxListener
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingCategories
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceTrending
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter

/**
 * The Explore hub: one page per trending category, each an ExplorePageFragment. A page adds itself
 * as a parallax listener when it is attached; while the pager scrolls, every listener is told the
 * scroll offset and the page the scroll starts from.
 */
class ExploreFragment : AdapterViewDBFragment<RxDefaultAutoModel>(), ViewPager.OnPageChangeListener {

    private val m_listeners = LinkedHashSet<ParallaxListener>()

    override fun createModel() = RxDefaultAutoModel()

    override fun createAdapter(context: Context, fragmentManager: FragmentManager): FragmentPagerAdapter = LambdaPagerAdapter(fragmentManager)

    override fun registerLoaders(context: Context) {
        registerAutoKotlin({ _, _ -> RxBnetServiceTrending.GetTrendingCategories(context) }, ::onCategories, tag = LOAD_CATEGORIES)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager?.addOnPageChangeListener(this)
    }

    /**
     * A page per category that has an id, in the server's order; a page's position is its index.
     */
    private fun onCategories(categories: BnetTrendingCategories?) {
        val adapter = LambdaPagerAdapter(childFragmentManager)
        categories?.categories?.forEach { category ->
            val categoryId = category.categoryId ?: return@forEach
            val position = adapter.count
            adapter.addPage(category.categoryName ?: "") { ExplorePageFragment.newInstance(categoryId, position) }
        }
        setAdapter(adapter)
    }

    fun addListener(listener: ParallaxListener) {
        m_listeners.add(listener)
    }

    fun removeListener(listener: ParallaxListener) {
        m_listeners.remove(listener)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        m_listeners.forEach { it.onParallax(positionOffset, position) }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    companion object {
        private const val LOAD_CATEGORIES = "LoadTrendingCategories"

        fun newInstance() = ExploreFragment()
    }
}
