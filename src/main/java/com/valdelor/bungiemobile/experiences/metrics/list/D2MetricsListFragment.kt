/*
 * Shows the Destiny 2 metrics under one presentation node as a list, narrowed by a trait picked in
 * a spinner. registerLoaders zips the metrics and profile loaders and maps each pair through
 * loadDefinitions into a D2MetricsCategory. updateViews stores that category in the Model and
 * calls showFilteredMetrics, which rebuilds the list's single adapter section. The Model holds the
 * filter traits and the selected trait, seeded from a hash stored in shared preferences. The
 * spinner listener writes each new choice back to preferences and reruns the filter, and
 * showFilteredMetrics relies on the section index that initializeAdapter sets.
 */
package com.valdelor.bungiemobile.experiences.metrics.list

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner

import androidx.preference.PreferenceManager

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.SpinnerTextAdapter
import com.valdelor.bungiemobile.databinding.D2MetricsListFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metrics
import com.valdelor.bungiemobile.experiences.metrics.models.D2MetricsCategory
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.metrics.BnetDestinyMetricComponent
import com.valdelor.bungienet.platform.codegen.contracts.traits.BnetDestinyTraitDefinition
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.DefinitionCaches
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.components.DestinyMetrics
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

class D2MetricsListFragment : ListDBFragment<D2MetricsListFragment.Model>() {
    /**
     * The same tag is passed to registerLoaderToSection and registerAutoRefreshableKotlinChain,
     * linking this loader to the metrics section.
     */
    private val loaderTag = "load_metrics"

    /**
     * Both arguments are set only in newInstance and read when loading data.
     */
    private var metricsNodeHash by Argument<Long>()
    private var characterId by Argument<DestinyCharacterId>()

    private lateinit var filterSpiner: Spinner

    /**
     * Stays null if there was no context in onCreate, and then the spinner gets no adapter.
     */
    private var m_filterSpinnerAdapter: SpinnerTextAdapter? = null

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = D2MetricsListFragmentBinding.inflate(layoutInflater, container, false)

        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        filterSpiner = binding.D2METRICSLISTFilterSpinner

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter is built in onCreate so it exists when onViewCreated assigns it, and each
        // label is the trait's display name or an empty label.
        context?.let { context ->
            val spinnerAdapter: SpinnerTextAdapter = SpinnerTextAdapter(context) { traitDefinition ->
                (traitDefinition as BnetDestinyTraitDefinition).displayProperties?.name ?: ""
            }
            spinnerAdapter.addAll(this.model.filterTraitDefinitions)
            m_filterSpinnerAdapter = spinnerAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        filterSpiner.adapter = m_filterSpinnerAdapter

        val listener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selection is read back through the adapter, and the nullable cast lets a
                // missing selection clear the filter.
                val selectedItem = m_filterSpinnerAdapter?.getSelectedItem(filterSpiner) as BnetDestinyTraitDefinition?
                this@D2MetricsListFragment.model.selectedFilterTraitDefinition = selectedItem
                // The hash is persisted so the next Model init restores this trait.
                context?.let { context ->
                    D2Metrics.storeFilterTraitHash(selectedItem?.hash, PreferenceManager.getDefaultSharedPreferences(context))
                }
                this@D2MetricsListFragment.showFilteredMetrics()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // The saved selection is applied to the spinner before the listener is attached.
        this.model.selectedFilterTraitDefinition?.let { selectedTraitDefinition ->
            m_filterSpinnerAdapter?.selectItem(selectedTraitDefinition, filterSpiner)
        }
        filterSpiner.setOnItemSelectedListener(listener)
    }

    /**
     * Stays -1 until initializeAdapter adds the section.
     */
    private var metricsSectionIndex = -1

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // A single section holds every metric, and its empty text shows when the filter leaves
        // nothing.
        metricsSectionIndex = adapter.addSection(EmptySectionHeaderItem())
        this.registerLoaderToSection(loaderTag, metricsSectionIndex)
        adapter.setSectionEmptyText(metricsSectionIndex, R.string.METRICS_no_metrics_in_category_time)
    }

    override fun registerLoaders(context: Context) {
        // Each zipped metrics/profile pair becomes a D2MetricsCategory, passes through
        // RxUtils.onChange(), and then reaches updateViews.
        registerAutoRefreshableKotlinChain(
                ZipRefreshable.zip2(
                        destinyDataManager().getMetrics(characterId, context),
                        destinyDataManager().getProfile(DestinyMembershipId(characterId), context)
                ),
                { observable ->
                    observable
                            .map { dataPair ->
                                loadDefinitions(
                                        dataPair.data1 as StatefulData<DestinyMetrics.MetricsData>?,
                                        dataPair.data2 as StatefulData<BnetDestinyProfileComponentDefined>?)
                            }.filter(RxUtils.onChange())
                },
                { updateViews((it)) },
                loaderTag
        )
    }

    /**
     * Builds the category for metricsNodeHash from the metrics map, where the !! throws if the
     * metrics data or its map is null. Profile string variables are optional and are passed as
     * null when the profile is missing.
     */
    internal fun loadDefinitions(metricsData: StatefulData<DestinyMetrics.MetricsData>?, profileData: StatefulData<BnetDestinyProfileComponentDefined>?): D2MetricsCategory {
        val definitionCaches = BnetApp.get(context).destinyDataManager().definitionCaches

        val profileStringVariables = profileData?.data?.profileStringVariables
        return D2MetricsCategory(this.metricsNodeHash, null,
                metricsData?.data?.metrics!! as Map<Long, BnetDestinyMetricComponent>,
                definitionCaches,
                profileStringVariables)
    }

    internal fun updateViews(metricsCategory: D2MetricsCategory?) {
        this.model.metricsCategory = metricsCategory

        // The title comes from the node definition's name, and a null at any step yields a null
        // title.
        actionBar?.setTitle(metricsCategory?.nodeDefinition?.displayProperties?.name)
        this.showFilteredMetrics()
    }

    private fun showFilteredMetrics() {
        // Clearing first keeps repeated calls from selection changes and refreshes from stacking
        // duplicate rows.
        m_adapter.clearChildren(metricsSectionIndex)

        val traitHash = this.model.selectedFilterTraitDefinition?.hash
        this.model.metricsCategory?.metrics?.forEach { metric ->
            if (!metric.visible) {
                return@forEach
            }

            // Suppose the filter hash is 7. A metric with traitHashes [3, 7] is shown, one with
            // [3] is hidden, and one with null traitHashes is shown. With no filter selected,
            // every visible metric is shown.
            var show = true
            if (traitHash != null) {
                // Metrics without trait hashes are shown under any filter
                val traitHashes = metric.metricDefinition.traitHashes
                if (traitHashes != null) {
                    show = traitHashes.contains(traitHash)
                }
            }
            if (show) {
                val child = D2MetricViewModel(metric)
                m_adapter.addChild(metricsSectionIndex, UiDetailedItem(child))
            }
        }
    }

    override fun createModel(): Model {
        // Throws IllegalStateException when the fragment has no context.
        val context = checkNotNull(context)
        return Model(destinyDataManager().definitionCaches, PreferenceManager.getDefaultSharedPreferences(context))
    }

    /**
     * Holds the filter state and the latest loaded category that the fragment reads and writes.
     */
    class Model(definitionCaches: DefinitionCaches, sharedPrefs: SharedPreferences) : RxFragmentAutoModel() {
        val filterTraitDefinitions: List<BnetDestinyTraitDefinition>

        var selectedFilterTraitDefinition: BnetDestinyTraitDefinition?

        var metricsCategory: D2MetricsCategory? = null

        init {
            this.filterTraitDefinitions = D2Metrics.filterTraitDefinitions(definitionCaches)
            // The first trait is the default, or null when the list is empty. The loop below
            // replaces it with the trait whose hash matches the stored one. For example, if the
            // stored hash matches the third definition, that one is selected, and if nothing
            // matches, the first stays.
            this.selectedFilterTraitDefinition = this.filterTraitDefinitions.firstOrNull()

            val storedHash = D2Metrics.getStoredFilterTraitHash(sharedPrefs)
            for (traitDefinition: BnetDestinyTraitDefinition in this.filterTraitDefinitions) {
                if (traitDefinition.hash == storedHash) {
                    this.selectedFilterTraitDefinition = traitDefinition
                    break
                }
            }
        }
    }

    companion object {
        /**
         * Sets both arguments, so the new fragment knows which character and metrics node to load.
         */
        fun newInstance(characterId: DestinyCharacterId, metricsNodeHash: Long): D2MetricsListFragment {
            val fragment = D2MetricsListFragment()
            fragment.metricsNodeHash = metricsNodeHash
            fragment.characterId = characterId
            return fragment
        }
    }
}
