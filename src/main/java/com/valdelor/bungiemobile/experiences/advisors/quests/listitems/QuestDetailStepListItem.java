/*
 * Compact list row for one quest step, showing its step number on a coloured badge next to the
 * step's item name. The adapter takes the layout and a new holder from this item, then calls
 * onBindView with the holder.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestStep;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

public class QuestDetailStepListItem extends AdapterChildItem<DataQuestStep, QuestDetailStepListItem.ViewHolder> {

    public QuestDetailStepListItem(DataQuestStep data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_detail_step;
    }

    @Override
    public QuestDetailStepListItem.ViewHolder createViewHolder(View v) {
        return new QuestDetailStepListItem.ViewHolder(v);
    }

    @Override
    public void onBindView(QuestDetailStepListItem.ViewHolder viewHolder) {
        Resources res = viewHolder.m_numberView.getResources();
        // The current step gets a cyan badge and every other step gets lightercrimson. The colour
        // is set on every bind, so a recycled row never keeps the previous step's colour.
        int color = m_data.m_isCurrentStep ? res.getColor(R.color.cyan) : viewHolder.m_numberView.getResources().getColor(R.color.lightercrimson);
        viewHolder.m_numberView.setBackgroundColor(color);
        // Concatenating with an empty string turns the int into text, so step 3 shows "3"; passing
        // the raw int to setText would treat it as a string resource id.
        viewHolder.m_numberView.setText("" + m_data.m_stepNumber);
        viewHolder.m_titleView.setText(m_data.m_definition.itemName);
    }

    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.title) TextView m_titleView;
        @BindView(R.id.quest_step_number) TextView m_numberView;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
