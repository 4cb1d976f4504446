/*
 * Shows lore as tabs in a ViewPager, with one tab for each category under a given record
 * presentation node. registerLoaders reads the category definitions from the local world database
 * and combines them with this character's presentation-node data. Each combined value reaches
 * updateViews, which builds a new pager adapter and re-links the tabs to it. onPause saves the
 * selected tab, and the next update restores it. The lateinit views come from getViewFromBinding,
 * and updateViews and onPause both need them to be set first.
 */
package com.valdelor.bungiemobile.experiences.records.lore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.databinding.LoreFragmentBinding
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipData2
import com.google.android.material.tabs.TabLayout

import rx.Observable
import rx.Single

class LoreFragment : RxComponentDBFragment<RxDefaultAutoModel>() {

    /**
     * Both arguments are set through newInstance and read while loading.
     */
    private var characterId: DestinyCharacterId by Argument()
    private var recordHash: Long by Argument()

    lateinit var mTabLayout: TabLayout
    lateinit var mViewPager: ViewPager

    private var m_adapter: FragmentPagerAdapter? = null
    /**
     * A value of -1 means no tab has been saved. updateViews restores only positions greater than
     * 0, so a saved first tab keeps the default selection.
     */
    private var initialTab = -1

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = LoreFragmentBinding.inflate(inflater, container, false)

        mTabLayout = binding.LORETabs
        mViewPager = binding.LOREViewPager

        return binding.root
    }

    override fun registerLoaders(context: Context) {
        // Wraps the synchronous database lookup in a one-item stream so it can be combined with
        // the node stream. loadData runs when the stream is subscribed, not at this point.
        val nodeCategoriesObservable = Single.just(Any())
                .map {
                    loadData()
                }
                .toObservable()

        val presentationNodesObservable = destinyDataManager().getPresentationNodes(characterId, context)
                .observable.map {
                    it.data?.createAllCharacterNodeData(characterId.m_characterId)
                }

        // combineLatest emits once both streams have emitted. After that it emits again for each
        // new presentation-node value, pairing it with the category list.
        val loreObservable = Observable.combineLatest(nodeCategoriesObservable, presentationNodesObservable) { l, p -> ZipData2.combine(l, p) }
                .filter(RxUtils.onChange())

        registerAutoKotlin({ _, _ -> loreObservable }, ::updateViews, tag = "load_data")
    }

    override fun onPause() {
        super.onPause()

        // Saved so the tab can be selected again when updateViews rebuilds the pager.
        initialTab = mTabLayout.selectedTabPosition
    }

    /**
     * Skips one level wherever a node has exactly one child. For example, a record with the single
     * child A, where A has children B and C, uses A as the root. B and C become tabs, but if B has
     * one child D, then D takes B's place.
     */
    private fun loadData(): NodeCategoriesDefined {
        val destinyWorldDatabase = BnetApp.get(context).assetManager.worldDatabase()

        var recordDefinition = destinyWorldDatabase.getDestinyPresentationNodeDefinition(recordHash)

        val recordChildren = recordDefinition.children?.presentationNodes
        // Only one single-child level is skipped here. A longer chain of single children is not
        // followed.
        if (recordChildren != null && recordChildren.size == 1) {
            //If we only have one child, dig into that.
            recordChildren[0].presentationNodeHash?.let {
                recordDefinition = destinyWorldDatabase.getDestinyPresentationNodeDefinition(it)
            }
        }

        val childDefs = mutableListOf<BnetDestinyPresentationNodeDefinition>()
        recordDefinition.children?.presentationNodes?.forEach { childNode ->
            val childNodeHash = childNode.presentationNodeHash ?: return@forEach
            val nodeDef = destinyWorldDatabase.getDestinyPresentationNodeDefinition(childNodeHash)

            val newChildren = nodeDef.children?.presentationNodes
            // If that single child has no hash, this node adds no tab.
            if (newChildren != null && newChildren.size == 1) {
                //If we only have one child, dig into that.  we want the next one.
                newChildren[0].presentationNodeHash?.let {
                    val hashDef = destinyWorldDatabase.getDestinyPresentationNodeDefinition(it)
                    childDefs.add(hashDef)
                }
            } else {
                childDefs.add(nodeDef)
            }
        }

        return NodeCategoriesDefined(recordDefinition, childDefs)
    }

    internal fun updateViews(data: ZipData2<*, *>?) {
        // A null value or a failed cast ends the update and leaves the views as they are.
        val nodeDefData = data?.data1 as? NodeCategoriesDefined ?: return
        val presentationNodeData = data.data2 as? Map<*, *> ?: return

        // A new adapter is made on each update. It uses childFragmentManager so that the page
        // fragments belong to this fragment.
        m_adapter = LoreCategoriesAdapter(childFragmentManager, nodeDefData.childDefinitions, characterId)

        mViewPager.adapter = m_adapter
        mTabLayout.setupWithViewPager(mViewPager)

        if (initialTab > 0) {
            mTabLayout.selectTab(mTabLayout.getTabAt(initialTab))
        }
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    /**
     * Pages follow the order of the child definitions, and each page title is the definition's
     * display name.
     */
    private class LoreCategoriesAdapter(fragmentManager: FragmentManager,
                                        private val roots: List<BnetDestinyPresentationNodeDefinition>,
                                        private val characterId: DestinyCharacterId): FragmentPagerAdapter(fragmentManager) {

        override fun getItem(i: Int): Fragment {
            // A definition without a hash gets an empty Fragment, so the page count still equals
            // roots.size.
            return roots[i].hash?.let { BookListFragment.newInstance(characterId, it) } ?: Fragment()
        }

        override fun getCount(): Int {
            return roots.size
        }

        override fun getPageTitle(i: Int): CharSequence? {
            return roots[i].displayProperties?.name
        }
    }

    /**
     * Carries the resolved root and its tab definitions from loadData to updateViews inside the
     * combined value.
     */
    private data class NodeCategoriesDefined(private val nodeDefinition: BnetDestinyPresentationNodeDefinition,
                                             val childDefinitions: List<BnetDestinyPresentationNodeDefinition>)

    companion object {
        /**
         * Sets the arguments through the Argument delegates before the fragment is attached.
         */
        fun newInstance(characterId: DestinyCharacterId, recordHash: Long): LoreFragment {
            return LoreFragment().apply {
                this.characterId = characterId
                this.recordHash = recordHash
            }
        }
    }
}
