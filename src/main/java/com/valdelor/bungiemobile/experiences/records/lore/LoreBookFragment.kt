/*
 * Shows one lore book: a header image taken from a presentation node's display properties, and a
 * ViewPager2 with one tab per child record of that node. registerLoaders joins three sources into
 * one ZipData3 stream and passes each new value to updateViews: the node definitions read from the
 * world database, the character's presentation node map and the character's record map.
 * updateViews counts the unlocked pages, attaches the pager adapter, page listener and tab
 * mediator, then sets each tab's icon and picks the starting tab. When an unlocked, unread page is
 * selected, OnPageChangeListener marks it read through LoreBookViewModel and reports the position
 * back to the fragment. LoreBookReadingModel keeps the selected page so the fragment can restore
 * it.
 */
package com.valdelor.bungiemobile.experiences.records.lore

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.databinding.LoreBookFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.di.autoRelease
import com.valdelor.bungiemobile.di.Injectable
import com.valdelor.bungiemobile.experiences.imagefocus.ImageFocusActivity
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeRecordChildEntry
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyRecordComponent
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.ZipData3
import com.valdelor.core.data.components.PresentationNodes
import com.valdelor.core.data.components.Records
import com.valdelor.core.imageloader.views.LoaderImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.wasabeef.picasso.transformations.BlurTransformation
import rx.Observable
import rx.Single

class LoreBookFragment: RxComponentDBFragment<LoreBookFragment.LoreBookReadingModel>(), Injectable {

    /**
     * These view references are assigned in getViewFromBinding, so that method must run before
     * updateViews touches them.
     */
    lateinit var backgroundView: LoaderImageView
    lateinit var iconView: LoaderImageView
    lateinit var mTabLayout: TabLayout
    lateinit var mViewPager: ViewPager2

    var binding: LoreBookFragmentBinding by autoRelease()
    /**
     * Both arguments are set only through newInstance; reading them on a fragment built another
     * way fails in the Argument delegate.
     */
    private var characterId: DestinyCharacterId by Argument()
    private var recordHash: Long by Argument()

    /**
     * The viewModels delegate is lazy, so this factory must be assigned before viewModel is first
     * read, which happens in getViewFromBinding.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: LoreBookViewModel by viewModels { viewModelFactory }

    companion object {
        fun newInstance(
            characterId: DestinyCharacterId,
            recordHash: Long
        ): LoreBookFragment = LoreBookFragment().apply {
            this.characterId = characterId
            this.recordHash = recordHash
        }
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = LoreBookFragmentBinding.inflate(inflater, container, false)
        binding.setVm(viewModel)
        backgroundView = binding.LOREBOOKHeaderBackground
        iconView = binding.LOREBOOKHeaderIcon
        mTabLayout = binding.LOREBOOKTabLayout
        mViewPager = binding.LOREBOOKPager
        return binding.root
    }

    override fun registerLoaders(context: Context) {
        // Record updates pass only when RxUtils.onChange lets them through; the presentation node
        // stream below has no such filter.
        val recordsObservable: Observable<StatefulData<Records.RecordsData>> =
            destinyDataManager().getRecords(characterId, context).observable
                .filter(RxUtils.onChange())

        val recordsMapObservable: Observable<Map<Long, BnetDestinyRecordComponent>?> =
            recordsObservable.map { it.data?.createAllCharacterRecordData(characterId.m_characterId) }

        // Wraps the synchronous database read in loadData as a one-value stream. combineLatest
        // emits nothing until this source, the node map and the record map have each emitted at
        // least once.
        val categoriesObservable: Observable<NodeCategoriesDefined> =
            Single.just(Any()).map {
                loadData()
            }.toObservable()

        val presentationNodesObservable: Observable<StatefulData<PresentationNodes.PresentationNodeData>> =
            destinyDataManager().getPresentationNodes(characterId, context).observable

        val presentationNodesMapObservable: Observable<Map<Long, *>?> =
            presentationNodesObservable.map {
                it.data?.createAllCharacterNodeData(characterId.m_characterId)
            }

        // Any later emission from the node map or the record map is paired with the single
        // definitions value. Repeats are then filtered out before they reach updateViews.
        val combinedObservable =
            Observable.combineLatest(
                categoriesObservable,
                presentationNodesMapObservable,
                recordsMapObservable
            ) { categoryDefinitions, presentationNodes, records ->
                ZipData3.combine(categoryDefinitions, presentationNodes, records)
            }.filter(RxUtils.onChange())
        registerAutoKotlin(
            { _, _ -> combinedObservable },
            this::updateViews,
            tag = "load_data"
        )
    }

    /**
     * Flattens the root node's child nodes by one level. For example, if child A has exactly one
     * child A1, then A1 is collected. If child B has three children or none, B itself is
     * collected. A child whose hash is null is skipped.
     */
    private fun loadData(): NodeCategoriesDefined {
        val worldDatabase = BnetApp.get(context).assetManager.worldDatabase()

        val recordsDefinition =
            worldDatabase.getDestinyPresentationNodeDefinition(recordHash)

        val loreDefinitions = mutableListOf<BnetDestinyPresentationNodeDefinition>()
        recordsDefinition.children?.presentationNodes?.forEach { childEntry ->
            val childDefinition = childEntry.presentationNodeHash?.let {
                worldDatabase.getDestinyPresentationNodeDefinition(it)
            }
            // A null child list falls into the else branch, so a leaf node is kept as it is.
            val childDefinitionsSingleChild = childDefinition?.children?.presentationNodes
            if (childDefinitionsSingleChild != null && childDefinitionsSingleChild.size == 1) {
                childDefinitionsSingleChild[0].presentationNodeHash?.let {
                    loreDefinitions.add(worldDatabase.getDestinyPresentationNodeDefinition(it))
                }
            } else if (childDefinition != null) {
                loreDefinitions.add(childDefinition)
            }
        }

        return NodeCategoriesDefined(recordsDefinition, loreDefinitions)
    }

    private data class NodeCategoriesDefined(
        val nodeDefinition: BnetDestinyPresentationNodeDefinition,
        private val childDefinitions: List<BnetDestinyPresentationNodeDefinition>
    )

    /**
     * Works on one fixed snapshot of the pages and record instances, which it receives when it is
     * built.
     */
    class OnPageChangeListener(
        private val adapter: LoreBookPagerAdapter,
        private val context: Context?,
        private val rootRecordHash : Long,
        private val childPages: List<BnetDestinyPresentationNodeRecordChildEntry>,
        private val recordInstances: Map<Long, BnetDestinyRecordComponent>?,
        private val loreBookViewModel: LoreBookViewModel,
        private val membershipId: DestinyMembershipId,
        private val onTabViewedCallback : (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {

        private var currentPage: Int = 0

        /**
         * Runs the checks in order: the page must be unread, then it must be unlocked. The
         * fragment callback runs before the page is marked read, so the tab icon and the saved
         * page change first.
         */
        override fun onPageSelected(position: Int) {
            currentPage = position;

            if (context == null)
                return

            // A record entry with no hash is looked up as -1.
            val pageRecordHash: Long = childPages[position].recordHash ?: -1;
            val markPageRead = loreBookViewModel.isPageUnread(
                pageRecordHash,
                rootRecordHash,
                membershipId
            )

            // The value from isPageUnread means "unread"; already-read pages stop here.
            if (!markPageRead)
                return

            val pageInstance = recordInstances?.get(pageRecordHash)
            if (!LorePageFragment.isPageUnlocked(pageInstance))
                return;

            onTabViewedCallback(position)
            loreBookViewModel.markPageRead(
                pageRecordHash,
                rootRecordHash,
                membershipId
            )
        }
    }

    /**
     * Builds one pager page per child record entry. An entry with no record hash gets an empty
     * Fragment, so the page count still matches the tab count.
     */
    class LoreBookPagerAdapter(activity: FragmentActivity,
                               private val characterId: DestinyCharacterId,
                               private val childPages: List<BnetDestinyPresentationNodeRecordChildEntry>,
                               private val numUnlockedString: String) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = childPages.size
        override fun createFragment(position: Int): Fragment {
            val childHash = childPages[position].recordHash
            return if (childHash != null) {
                LorePageFragment.newInstance(childHash, characterId, numUnlockedString)
            } else {
                Fragment()
            }
        }
    }

    /**
     * Does nothing unless both the definitions and the node map are present. The record map may be
     * null, in which case every page's instance lookup gives null.
     */
    private fun updateViews(data: ZipData3<NodeCategoriesDefined, Map<Long, *>?, Map<Long, BnetDestinyRecordComponent>?>?) {
        val categoryDefinitions = data?.data1
        val presentationNodes = data?.data2
        val recordInstances = data?.data3

        if (categoryDefinitions != null && presentationNodes != null) {
            val imageRoot = getHighestResImage(categoryDefinitions.nodeDefinition.displayProperties)
            if (imageRoot != null) {
                backgroundView.loadBlurredImage(imageRoot, BlurTransformation(context, 3, 1))
                iconView.loadImage(imageRequester(), imageRoot)
                // Opens the header image full screen. The host activity is cast to
                // LoreBookActivity, and the click does nothing if there is no activity.
                backgroundView.setOnClickListener{
                    (activity as LoreBookActivity?)?.let {
                        ImageFocusActivity.startActivity(
                            imageRoot,
                            categoryDefinitions.nodeDefinition.displayProperties?.name,
                            it
                        )
                    }
                }
            }

            // The pages are the root node's record children, not the child nodes collected by
            // loadData.
            val pagesList = categoryDefinitions.nodeDefinition.children?.records
            if (pagesList != null) {
                var unlockedPages = 0
                var totalPages = 0

                // Example: 10 record entries with 7 unlocked instances give the string
                // LORE_num_pages_unlocked filled with 7 and 10.
                for (i in 0 until pagesList.size) {
                    totalPages++
                    val recordInstance = pagesList[i].recordHash?.let { recordInstances?.get(it) }
                    if (LorePageFragment.isPageUnlocked(recordInstance)) {
                        unlockedPages++
                    }
                }

                val numUnlockedString = resources.getString(
                    R.string.LORE_num_pages_unlocked,
                    unlockedPages,
                    totalPages
                )
                // A new adapter and listener are built on every update. Because of the
                // null-adapter check below, only the first pair is attached; later updates restyle
                // the tabs but leave that pair in place.
                val adapter = LoreBookPagerAdapter(
                    requireActivity(), characterId, pagesList, numUnlockedString
                )
                val onPageChangeListener = OnPageChangeListener(
                    adapter,
                    context,
                    recordHash,
                    pagesList,
                    recordInstances,
                    viewModel,
                    characterId) {
                        // Switches the viewed tab to the read icon and saves the position so the
                        // next update reselects it.
                        setTabStyle(it, false)
                        (model as LoreBookReadingModel).currentPage = it
                    }

                if (mViewPager.adapter == null) {
                    mViewPager.adapter = adapter
                    mViewPager.registerOnPageChangeCallback(onPageChangeListener)
                    // Tabs are labelled from one, so position 0 shows "1".
                    TabLayoutMediator(mTabLayout, mViewPager) { tab, position ->
                        tab.text = (position + 1).toString()
                    }.attach()
                }

                // Stays at -1 unless some unlocked page is unread.
                var firstUnreadPageIndex = -1

                for (i in 0 until pagesList.size) {
                    val recordHash = pagesList[i].recordHash
                    val recordInstance = recordHash?.let { recordInstances?.get(it) }

                    // An entry with no hash counts as read.
                    val unread = if(recordHash != null) {
                        viewModel.isPageUnread(recordHash, this.recordHash, characterId)
                    } else false

                    if (LorePageFragment.isPageUnlocked(recordInstance)) {
                        if (unread && firstUnreadPageIndex == -1) {
                            firstUnreadPageIndex = i
                        }
                        setTabStyle(i, unread)
                    } else {
                        // A locked page gets the not-found icon whatever its read state.
                        mTabLayout.getTabAt(i)?.setIcon(R.drawable.tab_lore_pagenotfound)
                    }
                }

                // The first page is already selected, so handle it here when it is unread
                if (firstUnreadPageIndex == 0) {
                    // Going through the listener marks page 0 read and stores 0 as the current
                    // page, so the tab selection below uses the stored page.
                    onPageChangeListener.onPageSelected(firstUnreadPageIndex)
                }

                // Starts on the first unlocked unread page, or on page 0 when every unlocked page
                // is read.
                val initialPageIndex = if (firstUnreadPageIndex != -1) {
                    firstUnreadPageIndex
                } else {
                    0
                }

                // Remember page selection through rotation.
                val curPage = (model as LoreBookReadingModel).currentPage
                // A page stored in the model takes priority over the computed initial page.
                if (curPage != null) {
                    mTabLayout.selectTab(mTabLayout.getTabAt(curPage))
                } else {
                    mTabLayout.selectTab(mTabLayout.getTabAt(initialPageIndex))
                }
            }
        }
    }

    /**
     * Skips styling when the fragment has no context.
     */
    private fun setTabStyle(position: Int, unread: Boolean) {
        if (context == null)
            return

        if (unread)
            mTabLayout.getTabAt(position)?.setIcon(R.drawable.tab_lore_pagenotread)
        else
            mTabLayout.getTabAt(position)?.setIcon(R.drawable.tab_lore_page)
    }

    /**
     * Prefers the first frame of the last icon sequence, then highResIcon, then icon. For example,
     * a node with no icon sequences but with a highResIcon uses the highResIcon.
     */
    private fun getHighestResImage(props : BnetDestinyDisplayPropertiesDefinition?) = props?.let {
        it.iconSequences?.let { sequences -> sequences[sequences.size - 1].frames?.get(0) }
            ?: it.highResIcon
            ?: it.icon
    }

    /**
     * Equality and hashing depend only on currentPage, so two models with the same page compare
     * equal.
     */
    class LoreBookReadingModel(
        var currentPage: Int? = null
    ) : RxFragmentAutoModel() {
        override fun equals(other: Any?) = this === other || other is LoreBookReadingModel &&
            currentPage == other.currentPage
        override fun hashCode() = currentPage.hashCode()
        override fun toString() = "LoreBookReadingModel(currentPage=$currentPage)"
    }

    /**
     * Starts with no page stored, so the first update picks the initial page itself.
     */
    override fun createModel(): LoreBookReadingModel = LoreBookReadingModel()

}
