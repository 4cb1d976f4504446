/*
 * Shows a linked image content item as a banner image with a title beneath it. The ImageRequester
 * passed to the constructor is kept and handed to the banner view on every bind, and it performs
 * the image load. createViewHolder looks up both views once through the layout binding, and
 * onBindView fills them from the item's path and title.
 */
package com.valdelor.bungiemobile.experiences.help.listitems;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.HelpCalloutListItemBinding;
import com.valdelor.bungienet.platform.codegen.contracts.contentitems.BnetLinkedImageContentItem;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class HelpCallOutListItem extends AdapterChildItem<BnetLinkedImageContentItem, HelpCallOutListItem.HelpCallOutViewHolder> {
    private final ImageRequester m_imageRequester;

    public HelpCallOutListItem(BnetLinkedImageContentItem contentItem, ImageRequester imageRequester) {
        super(contentItem);
        m_imageRequester = imageRequester;
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to the item that created it.
     */
    class HelpCallOutViewHolder extends ItemViewHolder {

        LoaderImageView m_bannerImageView;
        TextView m_titleTextView;

        HelpCallOutViewHolder(View view) {
            super(view);

            HelpCalloutListItemBinding binding = HelpCalloutListItemBinding.bind(view);
            m_bannerImageView = binding.HELPCALLOUTBannerImageView;
            m_titleTextView = binding.HELPCALLOUTTitleTextView;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.help_callout_list_item;
    }

    @Override
    public HelpCallOutViewHolder createViewHolder(View v) {
        return new HelpCallOutViewHolder(v);
    }

    @Override
    public void onBindView(HelpCallOutViewHolder holder) {
        // Loads the image at the content item's path through the shared requester rather than
        // setting a bitmap directly.
        holder.m_bannerImageView.loadImage(this.m_imageRequester, m_data.getPath());
        holder.m_titleTextView.setText(m_data.getTitle());
    }
}
