/*
 * Caches the theme image view from the list item's binding so the adapter can set images without
 * looking the view up again.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker;

import android.view.View;

import com.valdelor.bungiemobile.databinding.ThemePickerListItemBinding;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class ThemeViewHolder {

    public LoaderImageView m_themeView;

    public ThemeViewHolder(View view) {
        final ThemePickerListItemBinding binding = ThemePickerListItemBinding.bind(view);

        m_themeView = binding.THEMEPICKERThemeImage;
    }
}
