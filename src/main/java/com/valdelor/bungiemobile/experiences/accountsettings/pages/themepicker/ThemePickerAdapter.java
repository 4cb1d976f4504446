/*
 * Supplies list rows for themes. Each row inflates theme_picker_list_item once, caches a
 * ThemeViewHolder in the view's tag, and on every bind loads the image whose path is derived from
 * the theme's name.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.core.imageloader.ImageRequester;

/**
 * This is the adapter responsible for providing views of themes.
 */
public class ThemePickerAdapter extends ArrayAdapter<BnetUserTheme> {

    private final LayoutInflater m_inflater;
    private final ImageRequester m_imageRequester;

    public ThemePickerAdapter(Context context, ImageRequester imageRequester) {
        // Resource 0 is passed because getView inflates its own layout.
        super(context, 0);
        m_inflater = LayoutInflater.from(context);
        m_imageRequester = imageRequester;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;

        // A recycled convertView already has its holder in the tag, so inflation and binding
        // lookups happen only for new rows.
        if (ret == null) {
            ret = m_inflater.inflate(R.layout.theme_picker_list_item, parent, false);
            ret.setTag(new ThemeViewHolder(ret));
        }

        final BnetUserTheme userTheme = getItem(position);
        final ThemeViewHolder holder = (ThemeViewHolder)ret.getTag();
        String themePath = Utilities.getProfileThemePath(userTheme.getUserThemeName());

        // The image is reloaded on every bind because a recycled view may still show an earlier
        // theme.
        holder.m_themeView.loadImage(m_imageRequester, themePath);

        return ret;
    }
}
