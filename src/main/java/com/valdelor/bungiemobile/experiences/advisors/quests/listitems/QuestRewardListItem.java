/*
 * Shows one quest reward in a sectioned list by reusing RewardViewHolder and its default layout
 * from the missions arena dialog. Binding just hands the wrapped DataQuestReward and the image
 * requester to the holder's populate.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.viewholders.RewardViewHolder;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestReward;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class QuestRewardListItem extends AdapterChildItem<DataQuestReward, RewardViewHolder> {

    /**
     * Supplied by the creator rather than taken from BnetApp, and passed on every bind for the
     * holder's image loading.
     */
    final ImageRequester m_imageRequester;

    public QuestRewardListItem(DataQuestReward questRewardData, ImageRequester imageRequester){
        super(questRewardData);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() { return RewardViewHolder.getDefaultLayoutResId(); }

    @Override
    public RewardViewHolder createViewHolder(View view) {return new RewardViewHolder(view);}

    @Override
    public void onBindView(RewardViewHolder holder) {
        holder.populate(m_data, m_imageRequester);
    }
}
