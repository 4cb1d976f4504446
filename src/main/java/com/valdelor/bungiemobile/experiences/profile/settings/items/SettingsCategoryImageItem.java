/*
 * Shows one settings category as a list row with an image and a title. Data pairs an
 * AccountSettingsPage, which supplies the title resource, with an image path. onBindView puts the
 * title into the holder and asks the LoaderImageView to load the path through the ImageRequester
 * given to the constructor.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.profile.settings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class SettingsCategoryImageItem extends AdapterChildItem<SettingsCategoryImageItem.Data, SettingsCategoryImageItem.ViewHolder> {

    /**
     * Passed in by the item's creator and used on every bind to fetch the image at m_path.
     */
    private final ImageRequester m_imageRequester;

    public SettingsCategoryImageItem(Data data, ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
    }

    /**
     * Held by the base item as m_data; m_page gives the title and m_path the image location.
     */
    public static class Data {
        public final AccountSettingsPage m_page;
        public final String m_path;

        public Data(AccountSettingsPage page, String path) {
            m_page = page;
            m_path = path;
        }
    }

    public static class ViewHolder extends ItemViewHolder {

        @Bind(R.id.SETTINGS_CATEGORY_IMAGE_IMAGE_VIEW) public LoaderImageView m_imageView;
        @Bind(R.id.SETTINGS_CATEGORY_IMAGE_TITLE_TEXT_VIEW) public TextView m_titleView;

        public ViewHolder(View view) { super(view); }
    }

    @Override public int getLayoutId() {
        return R.layout.listitem_settings_category_image;
    }

    @Override public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override public void onBindView(ViewHolder holder) {
        holder.m_titleView.setText(m_data.m_page.getTitleResId());
        // The image is requested again on each bind, so a reused holder shows this item's image.
        holder.m_imageView.loadImage(m_imageRequester, m_data.m_path);
    }
}
