package com.valdelor.bungiemobile.experiences.accountsettings.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.AccountSettingsListItemImageEditBinding;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * An item that shows the title and image of an account settings page. See
 * {@link AccountSettingsPage} for more details
 */
public class SettingsCategoryImageItem extends AdapterChildItem<SettingsCategoryImageItem.Data, SettingsCategoryImageItem.ViewHolder> {
    /**
     * The page and image path this item displays
     */
    public static class Data {
        /**
         * Both fields are final, so an item always shows the page and image it was built with.
         */
        public final AccountSettingsPage m_page;
        public final String m_path;

        /**
         * The basics of the Data that is necessary to display an item
         * @param page The page this item represents
         * @param path The path to the image
         */
        public Data(@NonNull AccountSettingsPage page
                , @NonNull String path) {
            m_page = page;
            m_path = path;
        }
    }

    /**
     * Kept for the image load on every bind.
     */
    private final ImageRequester m_imageRequester;

    public SettingsCategoryImageItem(@NonNull Data data, @NonNull ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @NonNull
    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder) {
        // This uses the page's getTitleResId, not the getPageTitleResId used for the activity
        // title.
        final int titleId = m_data.m_page.getTitleResId();
        holder.m_titleView.setText(titleId);
        // The image is requested on every bind, so a recycled holder gets this item's image.
        holder.m_imageView.loadImage(m_imageRequester, m_data.m_path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_settings_list_item_image_edit;
    }

    /**
     * Simple holder
     */
    public static class ViewHolder extends ItemViewHolder {
        public LoaderImageView m_imageView;
        public TextView m_titleView;

        public ViewHolder(View view) {
            super(view);
            // The layout must contain both bound views, or binding fails.
            final AccountSettingsListItemImageEditBinding b = AccountSettingsListItemImageEditBinding.bind(view);
            m_imageView = b.ACCOUNTSETTINGSEditimageImage;
            m_titleView = b.ACCOUNTSETTINGSEditimageTitle;
        }
    }
}
