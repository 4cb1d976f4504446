/*
 * Holds the theme image view from the given view, bound by ButterKnife so callers can load an
 * image into it.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ThemeViewHolder {
    @BindView(R.id.THEME) public LoaderImageView m_themeView;

    public ThemeViewHolder(View view) {
        // m_themeView is filled before the constructor returns.
        ButterKnife.bind(this, view);
    }
}
