/*
 * Shows one special event as a banner with a title and subtitle. Unlike the other advisor items
 * here, the holder has no populate method: onBindView reads the event definition from the item's
 * data and writes straight into the holder's public fields.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import com.valdelor.bungiemobile.R;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.data.DataSpecialEvent;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySpecialEventDefinition;

public class AdvisorsSpecialEventListItem extends AdapterChildItem<DataSpecialEvent, AdvisorsSpecialEventListItem.ViewHolder> {
    private final ImageRequester m_imageRequester;

    public AdvisorsSpecialEventListItem(DataSpecialEvent data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        // The layout id is a constant here rather than coming from the holder.
        return R.layout.advisors_special_event_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        // m_data is read as the inherited field, not through getData().
        final BnetDestinySpecialEventDefinition eventDef = m_data.getEventDefinition();
        // backgroundImageMobile is the banner image; the title and subtitle are set from the same
        // definition on every bind.
        viewHolder.m_bannerView.loadImage(m_imageRequester, eventDef.backgroundImageMobile);
        viewHolder.m_titleView.setText(eventDef.title);
        viewHolder.m_subtitleView.setText(eventDef.subtitle);
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @BindView(R.id.AdvisorsSpecialEventListItem_bannerView)
        public LoaderImageView m_bannerView;
        @BindView(R.id.AdvisorsSpecialEventListItem_titleView)
        public TextView m_titleView;
        @BindView(R.id.AdvisorsSpecialEventListItem_subtitleView)
        public TextView m_subtitleView;
    }
}
