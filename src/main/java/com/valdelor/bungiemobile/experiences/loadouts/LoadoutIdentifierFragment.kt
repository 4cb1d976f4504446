/*
 * Shows a picker in which the user chooses a loadout's name, icon and color from the world
 * database definitions, then hands the three choices back to the caller as a fragment result.
 * getViewFromBinding inflates the layout and binds a header built from the summary view model.
 * initializeAdapter creates one section per kind, and onViewCreated fills each section with a
 * selectable item per definition. Each item's view model is indexed in a map by name or image
 * path. Clicks go through the updateSelected methods, which refresh the header and move the
 * selected flag between map entries; the header's save action calls onSave, which posts the result
 * and dismisses the fragment.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.RecyclerviewIdentifiersFragmentBinding
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutImageSelectionItem.LoadoutImageViewModel
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutNameSelectionItem.LoadoutNameViewModel
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutSummaryListItem.LoadoutSummaryViewModel
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutIconDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutNameDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem

class LoadoutIdentifierFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Read by populateHeader while the view is inflated, so it must be set before then, as
     * newInstance does.
     */
    var isNewLoadout = false
    private var headerLayout: ConstraintLayout? = null
    /**
     * Stays null unless both the summary view model and the header layout exist; in that case the
     * updateSelected methods skip the header and only change list flags.
     */
    private var headerItem: LoadoutIdentifierHeaderItem? = null

    /**
     * When null, no header is shown and no list entry starts selected.
     */
    var loadoutSummaryViewModel: LoadoutSummaryViewModel? = null

    private var nameSection: Int = 0
    private var selectedName: BnetDestinyLoadoutNameDefinition? = null
    /**
     * Keyed by definition name, with null names under the empty key; if two definitions share a
     * key, the later one replaces the earlier, and only the later one gets its flag toggled.
     */
    private val allNamesMap: MutableMap<String, LoadoutNameViewModel> = mutableMapOf()

    private var iconSection: Int = 0
    private var selectedIcon: BnetDestinyLoadoutIconDefinition? = null
    private val allIconsMap: MutableMap<String, LoadoutImageViewModel> = mutableMapOf()

    private var colorSection: Int = 0
    private var selectedColor: BnetDestinyLoadoutColorDefinition? = null
    private val allColorsMap: MutableMap<String, LoadoutImageViewModel> = mutableMapOf()

    companion object {
        // Both values are read later by populateHeader and onViewCreated.
        fun newInstance(loadoutSummaryViewModel: LoadoutSummaryViewModel?, isNewLoadout: Boolean): LoadoutIdentifierFragment {
            return LoadoutIdentifierFragment().apply {
                this.loadoutSummaryViewModel = loadoutSummaryViewModel
                this.isNewLoadout = isNewLoadout
            }
        }

        // RESULT_KEY is the request key passed to setFragmentResult; the other three are the keys
        // inside the result Bundle.
        val RESULT_KEY = "Identifier"
        val NAME_KEY = "Name"
        val COLOR_KEY = "Color"
        val ICON_KEY = "Icon"
    }


    override fun getViewFromBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val binding: RecyclerviewIdentifiersFragmentBinding =
            RecyclerviewIdentifiersFragmentBinding.inflate(inflater, container, false)
        // These fields belong to the base list fragment, which uses them for the list and its
        // loading state.
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView

        headerLayout = binding.fragmentHeader
        // Must come after headerLayout is assigned, or populateHeader finds no layout and builds
        // no header.
        populateHeader()

        return binding.root
    }

    override fun initializeAdapter(
        adapter: UiHeterogeneousAdapter,
        context: Context
    ) {
        // addSection returns the section index, which onViewCreated passes to addChild to place
        // each item under the right header.
        nameSection = adapter.addSection(
            D2GearSectionHeaderItem(context.getText(R.string.GEAR_loadout_name))
        )
        iconSection = adapter.addSection(
            D2GearSectionHeaderItem(context.getText(R.string.GEAR_loadout_icon))
        )
        colorSection = adapter.addSection(
            D2GearSectionHeaderItem(context.getText(R.string.GEAR_loadout_color))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val database = BnetApp.get(context).assetManager().worldDatabase()

        // A null result from the database is treated as an empty list, which leaves that section
        // with only its header.
        val loadoutNameDefinitions = database.getAllDestinyLoadoutNameDefinition ?: emptyList()
        selectedName = loadoutSummaryViewModel?.nameDefinition
        val loadoutIconDefinitions = database.getAllDestinyLoadoutIconDefinition ?: emptyList()
        selectedIcon = loadoutSummaryViewModel?.iconDefinition
        val loadoutColorDefinitions = database.getAllDestinyLoadoutColorDefinition ?: emptyList()
        selectedColor = loadoutSummaryViewModel?.colorDefinition

        loadoutNameDefinitions.forEach { nameDef ->
            val viewModel = LoadoutNameViewModel(nameDef, nameDef.name != null && nameDef.name == selectedName?.name)
            val nameItem = LoadoutNameSelectionItem(viewModel).apply {
                // Clicks without a view model, or from one without a name, are ignored.
                setOnClickListener { item, _ ->
                    item?.name?.let(::updateSelectedName)
                }
            }
            allNamesMap[nameDef.name.orEmpty()] = viewModel
            m_adapter.addChild(nameSection, nameItem)
        }

        loadoutIconDefinitions.forEach { iconDef ->
            val viewModel = LoadoutImageViewModel(iconDef, null, iconDef.iconImagePath != null && iconDef.iconImagePath == selectedIcon?.iconImagePath)
            val iconItem = LoadoutImageSelectionItem(viewModel).apply {
                setOnClickListener { item, _ ->
                    item?.icon?.let(::updateSelectedIcon)
                }
            }
            allIconsMap[iconDef.iconImagePath.orEmpty()] = viewModel
            m_adapter.addChild(iconSection, iconItem)
        }

        loadoutColorDefinitions.forEach { colorDef ->
            val viewModel = LoadoutImageViewModel(null, colorDef, colorDef.colorImagePath != null && colorDef.colorImagePath == selectedColor?.colorImagePath)
            val colorItem = LoadoutImageSelectionItem(viewModel).apply {
                setOnClickListener { item, _ ->
                    item?.color?.let(::updateSelectedColor)
                }
            }
            allColorsMap[colorDef.colorImagePath.orEmpty()] = viewModel
            m_adapter.addChild(colorSection, colorItem)
        }

        // For example, a 1080 by 2400 pixel screen gives a window of 1026 by 2160.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.90).toInt()
        dialog?.window?.setLayout(width, height)
    }

    fun populateHeader() {
        loadoutSummaryViewModel?.let {
            val header = LoadoutIdentifierHeaderItem(it, isNewLoadout) { onSave() }
            headerLayout?.let { layout ->
                header.onBindView(header.createViewHolder(layout))
                headerItem = header
            }
        }

    }

    fun updateSelectedName(nameDefinition: BnetDestinyLoadoutNameDefinition) {
        headerItem?.viewHolder?.updateName(nameDefinition)

        // The old entry is cleared before the new one is set, so clicking the already selected
        // name clears it and then sets it again, leaving it selected.
        allNamesMap[selectedName?.name.orEmpty()]?.updateSelected(false)
        selectedName = nameDefinition
        allNamesMap[nameDefinition.name.orEmpty()]?.updateSelected(true)
    }

    fun updateSelectedIcon(iconDefinition: BnetDestinyLoadoutIconDefinition) {
        headerItem?.viewHolder?.updateIcon(iconDefinition)

        // Same lookup order as for names, keyed by the icon image path.
        allIconsMap[selectedIcon?.iconImagePath.orEmpty()]?.updateSelected(false)
        selectedIcon = iconDefinition
        allIconsMap[iconDefinition.iconImagePath.orEmpty()]?.updateSelected(true)
    }

    fun updateSelectedColor(colorDefinition: BnetDestinyLoadoutColorDefinition) {
        headerItem?.viewHolder?.updateColor(colorDefinition)

        // Same lookup order as for names, keyed by the color image path.
        allColorsMap[selectedColor?.colorImagePath.orEmpty()]?.updateSelected(false)
        selectedColor = colorDefinition
        allColorsMap[colorDefinition.colorImagePath.orEmpty()]?.updateSelected(true)
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun registerLoaders(context: Context) {
    }

    private fun onSave() {
        // Any choice that was never set, and was not present in the summary view model, is stored
        // as null.
        val results = Bundle().apply {
            putSerializable(NAME_KEY, selectedName)
            putSerializable(COLOR_KEY, selectedColor)
            putSerializable(ICON_KEY, selectedIcon)
        }
        setFragmentResult(RESULT_KEY, results)
        // Dismissing follows the result, so the listener receives the choices as the picker
        // closes.
        dismiss()
    }


}
