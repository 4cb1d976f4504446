/*
 * Builds a medium-size detailed row for a consolidated item response. Obscured items get localized
 * placeholder name and description, the obscured icon path and a hidden progress slot. For other
 * items, init sums up the visible objectives into one progress coin, and createDetailSlot returns
 * that same instance on each call. The context is only used during construction, and when it is
 * null every localized text is null.
 */
package com.valdelor.bungiemobile.common.viewmodels

import android.content.Context
import android.view.View

import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.coins.ItemIconCoin
import com.valdelor.bungiemobile.experiences.gear.currency.DetailObjectivesCurrenciesCoin
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective
import com.valdelor.bungiemobile.experiences.records.coins.CompletableProgressDetailCoin
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.coresettings.CoreSettings
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.imageloader.ImageRequester

class ItemDetailItemViewModel(data: BnetDestinyConsolidatedItemResponseDefined, context: Context?, private val imageRequester: ImageRequester) :
    UiDetailedItem.ViewModel(data, ItemIconCoin::class.java, FlairTextCoin::class.java, DetailObjectivesCurrenciesCoin::class.java) {
    private val m_title: String?
    private val m_subtitle: String?
    private val m_detailSlot: CompletableProgressDetailCoin

    /**
     * All row content is worked out here, once, and m_data is cast to the response type it was
     * built from.
     */
    init {
        m_title = if ((m_data as BnetDestinyConsolidatedItemResponseDefined).isObscured) {
            context?.getString(R.string.COLLECTIBLE_obscured_name)
        } else {
            m_data.m_itemDefinition.displayProperties?.name
        }
        m_subtitle = if (m_data.isObscured) {
            context?.getString(R.string.COLLECTIBLE_obscured_description)
        } else {
            m_data.m_itemDefinition.itemTypeDisplayName
        }
        // Hidden by default until visible objectives are found
        var detailSlot = CompletableProgressDetailCoin(visibility = View.GONE)
        if (!m_data.isObscured) {
            // Only entries whose visible flag is true are counted, so null entries are dropped as
            // well.
            val progress = m_data.objectivesComponent?.objectives?.filter { it?.visible == true }
            val progressCount = progress?.count() ?: 0
            // A single visible objective shows its own description, status, percent and bar choice
            // through D2Objective.
            if (progressCount == 1) {
                val objectiveProgress = progress?.firstOrNull()
                // A missing hash is looked up as 0L, and when no definition is found the slot
                // stays hidden.
                val objectiveDefinitionHash = objectiveProgress?.objectiveHash ?: 0L
                val objectiveDefinition = m_data.m_objectiveDefinitions.get(objectiveDefinitionHash)
                if (objectiveProgress != null && objectiveDefinition != null) {
                    val objective = D2Objective(
                        objectiveProgress,
                        objectiveDefinition,
                        m_data.m_profileStringVariables,
                        context,
                    )
                    detailSlot = CompletableProgressDetailCoin(
                        progressDescription = objective.progressDescription,
                        progressStatus = objective.progressStatus,
                        progressPercent = objective.progressPercent,
                        isComplete = objective.isComplete,
                        showProgressBar = objective.showProgressBar,
                        visibility = View.VISIBLE
                    )
                }
            } else if (progressCount > 1) {
                // Several objectives are summed up as a count: 2 complete out of 5 gives a percent
                // of 0.4 and isComplete false. progressCount is at least 2 here, so the division
                // is safe.
                val completeCount = progress?.filter { it?.complete == true }?.count() ?: 0
                detailSlot = CompletableProgressDetailCoin(
                    progressDescription = context?.getString(R.string.RECORDS_progress_objectives),
                    progressStatus = if (context != null) {
                        context.getString(
                            R.string.TRIUMPHS_record_progress,
                            completeCount,
                            progressCount
                        )
                    } else {
                        null
                    },
                    progressPercent = completeCount.toFloat() / progressCount,
                    isComplete = completeCount == progressCount,
                    showProgressBar = true,
                    visibility = View.VISIBLE
                )
            }
        }
        // With no visible objectives, or with an obscured item, the hidden coin from the start is
        // kept.
        m_detailSlot = detailSlot
    }

    override fun getSize(): ItemSize {
        return ItemSize.Medium
    }

    override fun getTitle(): String? {
        return m_title
    }

    override fun getSubtitle(): String? {
        return m_subtitle
    }

    /**
     * An obscured item uses the obscured icon path with 0 and false, while any other item builds
     * its icon from the whole response.
     */
    override fun createIconSlot(): ItemIconCoin {
        return if ((m_data as BnetDestinyConsolidatedItemResponseDefined).isObscured) {
            ItemIconCoin(CoreSettings.getObscuredIconPath(), 0, false)
        } else {
            ItemIconCoin(m_data)
        }
    }

    override fun createFlairSlot(): FlairTextCoin {
        return FlairTextCoin("")
    }

    /**
     * The coin built in init is returned, so every call gets the same instance.
     */
    override fun createDetailSlot(): CompletableProgressDetailCoin {
        return m_detailSlot
    }
}
