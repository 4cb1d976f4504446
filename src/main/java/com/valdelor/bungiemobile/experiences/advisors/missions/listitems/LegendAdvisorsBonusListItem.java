/*
 * Adapts one grimoire bonus advisor record into a sectioned-adapter child row: the adapter asks
 * for the layout, builds a LegendAdvisorsBonusListItemViewHolder from the inflated view, then
 * binds by handing the stored bonus and the image requester to the holder's populate.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.legend.viewholders.LegendAdvisorsBonusListItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyGrimoireBonusAdvisorData;

public class LegendAdvisorsBonusListItem extends AdapterChildItem<BnetDestinyGrimoireBonusAdvisorData, LegendAdvisorsBonusListItemViewHolder> {
    private final boolean m_fullWidth;
    private final ImageRequester m_imageRequester;

    /**
     * The bonus becomes the item's data and is read back through getData when binding; the image
     * requester is kept only to pass on to the holder.
     */
    public LegendAdvisorsBonusListItem(BnetDestinyGrimoireBonusAdvisorData bonus, boolean fullWidth, ImageRequester imageRequester) {
        super(bonus);
        this.m_fullWidth = fullWidth;
        this.m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return LegendAdvisorsBonusListItemViewHolder.getDefaultLayoutResId();
    }

    @Override
    public float colSpan() {
        // A full-width item spans the whole row (1.0); otherwise it keeps whatever span the base
        // item reports.
        return (this.m_fullWidth ? 1.0f : super.colSpan());
    }

    @Override
    public LegendAdvisorsBonusListItemViewHolder createViewHolder(View view) {
        return new LegendAdvisorsBonusListItemViewHolder(view);
    }

    @Override
    public void onBindView(LegendAdvisorsBonusListItemViewHolder holder) {
        BnetDestinyGrimoireBonusAdvisorData bonus = getData();
        holder.populate(bonus, this.m_imageRequester);

    }
}
