/*
 * List row for the quest's current step, built from a DataQuestStep. The adapter gets the layout
 * id and a new ViewHolder from this item, then calls onBindView to copy the step definition's
 * name, source text, description and icon into the bound views. The step number, current-step flag
 * and rewards are not shown by this row.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestStep;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class QuestDetailCurrentStepListItem extends AdapterChildItem<DataQuestStep, QuestDetailCurrentStepListItem.ViewHolder> {

    public QuestDetailCurrentStepListItem(DataQuestStep questStepDef) {
        super(questStepDef);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_detail_current_step;
    }

    @Override
    public QuestDetailCurrentStepListItem.ViewHolder createViewHolder(View v) {
        return new QuestDetailCurrentStepListItem.ViewHolder(v);
    }

    /**
     * m_data comes from the constructor argument through AdapterChildItem; its definition must be
     * non-null, because every line here dereferences it.
     */
    @Override
    public void onBindView(QuestDetailCurrentStepListItem.ViewHolder viewHolder) {
        viewHolder.m_titleView.setText(m_data.m_definition.itemName);
        viewHolder.m_flavorTextView.setText(m_data.m_definition.displaySource);
        // The source text doubles as flavor text; its view is hidden when that text is null or
        // empty, so an empty step collapses the gap instead of showing a blank line.
        viewHolder.m_flavorTextView.setVisibility(TextUtils.isEmpty(m_data.m_definition.displaySource) ? View.GONE: View.VISIBLE);
        viewHolder.m_descriptionView.setText(m_data.m_definition.itemDescription);
        // The icon is loaded through the app-wide image requester into the banner view.
        viewHolder.m_bannerView.loadImage(BnetApp.imageRequester(), m_data.m_definition.icon);
    }

    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.simple_banner) LoaderImageView m_bannerView;
        @BindView(R.id.title) TextView m_titleView;
        @BindView(R.id.description) TextView m_descriptionView;
        @BindView(R.id.quest_step_flavor_text) TextView m_flavorTextView;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
