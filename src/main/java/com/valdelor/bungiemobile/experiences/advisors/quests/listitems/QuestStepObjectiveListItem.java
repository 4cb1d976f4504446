/*
 * Shows one quest step objective in a sectioned list, using ObjectiveViewHolder and its default
 * layout. Binding passes the objective's description, completion flag, current progress and target
 * value to the holder's populate.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;

public class QuestStepObjectiveListItem extends AdapterChildItem<DataObjective, ObjectiveViewHolder> {

    public QuestStepObjectiveListItem(DataObjective objective) {
        super(objective);
    }

    @Override
    public int getLayoutId() {
        return ObjectiveViewHolder.getDefaultLayoutId();
    }

    @Override
    public ObjectiveViewHolder createViewHolder(View view) {
        return new ObjectiveViewHolder(view);
    }

    @Override
    public void onBindView(ObjectiveViewHolder holder) {
        // The values come from two objects: text and target (completionValue) from the definition,
        // done flag and current count from m_progress.
        holder.populate(m_data.m_definition.displayDescription, m_data.m_progress.isComplete, m_data.m_progress.progress, m_data.m_definition.completionValue);
    }
}
