/*
 * Wraps one image path as a child row of the sectioned adapter. The adapter asks for the layout
 * id, builds a ViewHolder from the inflated view, then calls onBindView. That method passes the
 * stored path and the requester to the holder, whose LoaderImageView does the loading.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse.item.listitem;

import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

/**
 * An item to display an image in a sectioned adapter.
 */
public class VendorsEververseItemImageListItem extends AdapterChildItem<String, VendorsEververseItemImageListItem.ViewHolder> {
    /**
     * Kept from construction and handed to every bind, so a recycled holder is always refilled
     * through the same requester.
     */
    private final ImageRequester            m_imageRequester;

    /**
     * @param imagePath The path to the image that this {@link AdapterChildItem} represents.
     * @param imageRequester An {@link ImageRequester} so we can load the image.
     */
    public VendorsEververseItemImageListItem(String imagePath, ImageRequester imageRequester) {
        super(imagePath);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        // Takes the holder's own layout id, so the inflated layout holds the image view id that
        // the binding requires.
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View view) { return new ViewHolder(view); }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        // getData returns the path given to the constructor.
        final String imagePath = getData();
        viewHolder.populate(imagePath, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.VENDORS_EVERVERSE_ITEM_imageItemImageView) LoaderImageView m_imageView;

        public ViewHolder(View view) { super(view); }

        public void populate(String imagePath, ImageRequester imageRequester) {
            // Called on every bind, so a recycled holder's view is pointed at the new path.
            m_imageView.loadImage(imageRequester, imagePath);
        }

        public static int getDefaultLayoutResId() { return R.layout.view_holder_vendors_eververse_item_image; }
    }
}
