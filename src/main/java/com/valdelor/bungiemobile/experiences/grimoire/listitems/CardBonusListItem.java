/*
 * Wraps one GrimoireCard as a child row of the sectioned adapter, shown with the legend advisors
 * bonus layout and view holder. The adapter asks it for a layout id and builds a holder from the
 * inflated view. On each bind it passes the card and the shared ImageRequester to the holder's
 * populate.
 */
package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.legend.viewholders.LegendAdvisorsBonusListItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class CardBonusListItem extends AdapterChildItem<GrimoireCard, LegendAdvisorsBonusListItemViewHolder> {
    /**
     * Kept from construction so that every bind hands the same requester to the holder for loading
     * the card's images.
     */
    private final ImageRequester m_imageRequester;

    public CardBonusListItem(GrimoireCard data, ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return LegendAdvisorsBonusListItemViewHolder.getDefaultLayoutResId();
    }

    @Override
    public LegendAdvisorsBonusListItemViewHolder createViewHolder(View v) {
        return new LegendAdvisorsBonusListItemViewHolder(v);
    }

    @Override
    public void onBindView(LegendAdvisorsBonusListItemViewHolder holder) {
        holder.populate(m_data, m_imageRequester);
    }
}
