/*
 * Feeds theme entries to a list, drawing each row as the theme's image. The fragment fills it with
 * themes. Each getView call reuses or inflates a row, keeps its ThemeViewHolder in the view's tag,
 * and loads the image through the shared ImageRequester, using a path built from the theme name.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.viewholders.ThemeViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

public class ThemePickerAdapter extends ArrayAdapter<BnetUserTheme> {

    private final LayoutInflater m_inflater;
    private final ImageRequester m_imageRequester;

    public ThemePickerAdapter(Context context, ImageRequester imageRequester) {
        // Resource id 0 is passed because getView inflates its own row layout and never falls back
        // to the base adapter's.
        super(context, 0);
        m_inflater = LayoutInflater.from(context);
        m_imageRequester = imageRequester;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = convertView;
        // A holder is created and tagged only for newly inflated rows. Recycled rows already carry
        // one, which the cast below relies on.
        if (itemView == null) {
            itemView = m_inflater.inflate(R.layout.listitem_theme_picker_theme, parent, false);

            ThemeViewHolder holder = new ThemeViewHolder(itemView);
            itemView.setTag(holder);
        }

        final BnetUserTheme userTheme = getItem(position);

        final ThemeViewHolder holder = (ThemeViewHolder) itemView.getTag();

        final String imgUrl = Utilities.getProfileThemePath(userTheme.userThemeName);
        holder.m_themeView.loadImage(m_imageRequester, imgUrl);

        return itemView;
    }
}
