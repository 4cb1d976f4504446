/*
 * Adapter child item that shows one avatar image from a map entry whose value is an image path.
 * The item is built with the entry and an ImageRequester. createViewHolder wraps the inflated
 * avatar_picker_item layout. onBindView passes the entry's value and the stored requester to the
 * holder, which loads the image into its LoaderImageView. The entry's key is not read here.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.listitem;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.AvatarPickerItemBinding;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

import java.util.Map;

public class AvatarPickerAvatarListItem extends AdapterChildItem<Map.Entry<Integer, String>, AvatarPickerAvatarListItem.ViewHolder> {

    public static class ViewHolder extends ItemViewHolder {
        public LoaderImageView m_avatarView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once through view binding, so each later bind reuses it
            // instead of searching the layout again.
            m_avatarView = AvatarPickerItemBinding.bind(itemView).AVATARPICKERItemAvatar;
        }

        public void populateAvatarIconPath(String pathName, ImageRequester imageRequester) {
             m_avatarView.loadImage(imageRequester, pathName);
        }
        public static int getDefaultLayoutResId() { return R.layout.avatar_picker_item; }

    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // The raw entry's value is cast to String, so an entry whose value is not a String throws
        // ClassCastException here.
        holder.populateAvatarIconPath((String) ((Map.Entry) getData()).getValue(), m_imageRequester);
    }

    private final ImageRequester m_imageRequester;
    /**
     * The requester is kept for the item's lifetime and reused on every bind of this item.
     */
    public AvatarPickerAvatarListItem(Map.Entry data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }
}
