/*
 * A list row for one item objective, drawn by ObjectiveViewHolder. onBindView passes the
 * objective's description, completion flag, current progress and completion value from the
 * DataObjective.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.ObjectiveViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;

public class InventoryItemObjectiveListItem extends AdapterChildItem<DataObjective, ObjectiveViewHolder> {
    public InventoryItemObjectiveListItem(DataObjective data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return ObjectiveViewHolder.getDefaultLayoutId();
    }

    @Override
    public ObjectiveViewHolder createViewHolder(View v) {
        return new ObjectiveViewHolder(v);
    }

    @Override
    public void onBindView(ObjectiveViewHolder viewHolder) {
        // Both m_definition and m_progress are dereferenced here, so neither may be null when the
        // row is bound.
        viewHolder.populate(m_data.m_definition.displayDescription, this.m_data.m_progress.isComplete, this.m_data.m_progress.progress, this.m_data.m_definition.completionValue);
    }
}
