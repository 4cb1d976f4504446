/*
 * Binds and releases the fragment's texture view. The lookup is optional, so a layout without that
 * id leaves the field null instead of failing, and reset nulls the reference again.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.fragments;

import android.view.TextureView;
import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class GearViewFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, GearViewFragment target, Object source)
    {
        View view;
        view = finder.findOptionalView(source, R.id.GEARVIEW_texture_view);
        target.m_textureView  = ((TextureView)(view));
    }
    public static void reset(GearViewFragment target)
    {
        target.m_textureView  = null;
    }
}
