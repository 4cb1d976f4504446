/*
 * Wraps one video path as a child row of the sectioned adapter. Unlike the image item it takes no
 * requester, since the video view turns the path into a URL and plays it itself. Binding hands the
 * stored path to the holder's video view.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.eververse.item.view.VendorsEververseVideoView;

/**
 * An item to display a video in a sectioned adapter.
 */
public class VendorsEververseItemVideoListItem extends AdapterChildItem<String, VendorsEververseItemVideoListItem.ViewHolder> {
    public VendorsEververseItemVideoListItem(String videoPath) {
        super(videoPath);
    }

    // AdapterChildItem
    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    // AdapterChildItem
    @Override
    public ViewHolder createViewHolder(View view) { return new ViewHolder(view); }

    // AdapterChildItem
    @Override
    public void onBindView(ViewHolder viewHolder) {
        final String videoPath = getData();

        // loadVideo returns early for the same non-null path, ignoring case, so rebinding an
        // unchanged row keeps its player state.
        viewHolder.populate(videoPath);
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_videoItemVideoView) VendorsEververseVideoView m_videoView;

        public ViewHolder(View view) { super(view); }

        public void populate(String videoPath) {
            m_videoView.loadVideo(videoPath);
        }

        /**
         * This layout must contain the video view id, because the binding requires it.
         */
        public static int getDefaultLayoutResId() { return R.layout.view_holder_vendors_eververse_item_video; }
    }
}
