/*
 * Supplies list rows that each show a preview image for a user theme held in the adapter. getView
 * reuses a recycled row when one is given, and otherwise inflates a new row and attaches a
 * ThemeViewHolder as its tag. Either way, the holder's theme view loads the image at the path
 * built from the item's theme name, through the shared ImageRequester.
 */
package com.valdelor.bungiemobile.experiences.profile.adapters;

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
        // The resource id 0 is not used for rows, because getView inflates its own layout and
        // never calls the superclass view.
        super(context, 0);
        m_inflater = LayoutInflater.from(context);
        m_imageRequester = imageRequester;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = m_inflater.inflate(R.layout.listitem_theme_picker_theme, parent, false);
            ThemeViewHolder holder = new ThemeViewHolder(view);
            view.setTag(holder);
        }

        // Load theme
        BnetUserTheme userTheme = getItem(position);
        // For rows this method inflated, the tag is a ThemeViewHolder, since each one gets a
        // holder before it is first returned.
        ThemeViewHolder holder = (ThemeViewHolder)view.getTag();
        String themePath = Utilities.getProfileThemePath(userTheme.userThemeName);
        holder.m_themeView.loadImage(m_imageRequester, themePath);

        return view;
    }

}
