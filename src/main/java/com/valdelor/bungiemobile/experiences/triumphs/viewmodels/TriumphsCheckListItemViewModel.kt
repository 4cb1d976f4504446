/*
 * Shows one checklist entry as a checkbox row titled with the entry's display name, or empty if it
 * has none. The row is checked when the entry is completed, and Data keeps that flag so binding
 * can dim completed rows.
 */
package com.valdelor.bungiemobile.experiences.triumphs.viewmodels

import android.view.View

import com.valdelor.bungienet.platform.codegen.contracts.checklists.BnetDestinyChecklistEntryDefinition
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.CheckboxTitleViewModel

class TriumphsCheckListItemViewModel(
    definition: BnetDestinyChecklistEntryDefinition,
    isCompleted: Boolean,
) : CheckboxTitleViewModel<TriumphsCheckListItemViewModel.Data>(
    Data(definition, isCompleted),
    isSelected = isCompleted,
    text = definition.displayProperties?.name ?: "",
){
    /**
     * Data keeps the definition private, and only isCompleted is read here.
     */
    data class Data(private val definition: BnetDestinyChecklistEntryDefinition, val isCompleted: Boolean)


    /**
     * Alpha is set in both branches, so a view bound again after showing a completed entry does
     * not keep its 0.4 opacity.
     */
    override fun customViewBinding(view: View) {
        if (data.isCompleted) {
            view.alpha = .4f
        }
        else {
            view.alpha = 1.0f
        }
    }
}
