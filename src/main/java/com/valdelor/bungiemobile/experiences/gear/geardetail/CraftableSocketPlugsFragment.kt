package com.valdelor.bungiemobile.experiences.gear.geardetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.viewmodels.CraftablePlugDetailItemViewModel
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem

/**
 * Displays the plugs available for the selected socket.
 *
 * This is just a list view.
 */
class CraftableSocketPlugsFragment : ListDBFragment<RxDefaultAutoModel>() {

    var m_plugs: List<BnetDestinyInventoryItemDefinition> by Argument()

    // this map takes the connectable item plug's hash as it's key, and gives you
    // a list of reasons why that plug cannot be selected (save those with an empty list)
    var m_failuresMap: Map<Long, List<String>> by Argument()

    // this map takes the connectable item plug's hash as its key, and gives you
    // a boolean representing whether the plug is enhanced
    var m_enhancedMap: Map<Long, Boolean> by Argument()

    var m_profileStringVars: Map<Long, Int> by Argument()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is created, so it is done in onCreate rather than
        // later.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Torrino_Dark)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = super.onCreateView(inflater, container, savedInstanceState)

        // The frameless style supplies no window background, so the list root gets the dark color
        // here.
        result.setBackgroundColor(resources.getColor(R.color.background_dark))

        return result
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    /**
     * No loaders are needed, because every value this list shows arrives through the arguments.
     */
    override fun registerLoaders(context: Context) {
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        val section = adapter.addSection(EmptySectionHeaderItem())
        // One row per plug, in m_plugs order, all under a single section with an empty header.
        for (plug in m_plugs) {
            // A plug whose hash is absent, or maps to null, counts as not enhanced.
            val enhanced = m_enhancedMap[plug.hash] ?: false
            val data = CraftablePlugDetailItemViewModel.Data(
                plug,
                enhanced,
                m_failuresMap[plug.hash] as List<*>?,
                true,
                m_profileStringVars,
            )

            val detailedItemViewModel = CraftablePlugDetailItemViewModel(data, 0f, ItemSize.Medium)
            val socketItem = UiDetailedItem(detailedItemViewModel)
            adapter.addChild(section, socketItem)
        }
    }

    companion object {
        fun newInstance(
            plugs: List<BnetDestinyInventoryItemDefinition>,
            plugMap: Map<Long, List<String>>,
            enhancedMap: Map<Long, Boolean>,
            profileStringVars: Map<Long, Int>?,
        ): CraftableSocketPlugsFragment {
            return CraftableSocketPlugsFragment().apply {
                m_plugs = plugs
                // The map passed as plugMap is stored as the failures map.
                m_failuresMap = plugMap
                m_enhancedMap = enhancedMap
                // A null profileStringVars is stored as an empty map, so m_profileStringVars is
                // never null.
                m_profileStringVars = profileStringVars.orEmpty()
            }
        }
    }
}
