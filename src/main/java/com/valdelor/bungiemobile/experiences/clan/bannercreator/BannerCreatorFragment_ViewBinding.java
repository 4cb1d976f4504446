/*
 * Links the banner creator fragment to its layout: a tab host, the banner preview image,
 * RecyclerView selectors for gonfalon, gonfalon detail, decal and standard, and four
 * LineColorPicker views. Two buttons use debouncing listeners, with save going to onSaveClick and
 * random going to onRandomClick. Both button views are held here because unbind must remove their
 * listeners, which capture the fragment. One unbind call nulls all ten view fields and both button
 * references, and a second call throws.
 */
package com.valdelor.bungiemobile.experiences.clan.bannercreator;

import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

import uz.shift.colorpicker.LineColorPicker;

public class BannerCreatorFragment_ViewBinding implements Unbinder {
  private BannerCreatorFragment target;

  /**
   * These buttons are not assigned to the fragment, so only this object can detach their
   * listeners.
   */
  private View m_saveClickView;
  private View m_randomClickView;

  public BannerCreatorFragment_ViewBinding(final BannerCreatorFragment target, View source) {
    this.target = target;

    // One local variable is reused for both buttons. Each button is copied into its own field
    // before the variable is reassigned, otherwise the first button's listener could not be
    // removed later.
    View view;
    target.m_tabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'm_tabHost'", TabHost.class);
    target.m_bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'm_bannerView'", ImageView.class);
    target.m_gonfalonSelectorView = Utils.findRequiredViewAsType(source, R.id.gonfalon_selector, "field 'm_gonfalonSelectorView'", RecyclerView.class);
    target.m_gonfalonColorPicker = Utils.findRequiredViewAsType(source, R.id.gonfalon_color_picker, "field 'm_gonfalonColorPicker'", LineColorPicker.class);
    target.m_gonfalonDetailSelectorView = Utils.findRequiredViewAsType(source, R.id.gonfalon_detail_selector, "field 'm_gonfalonDetailSelectorView'", RecyclerView.class);
    target.m_gonfalonDetailColorPicker = Utils.findRequiredViewAsType(source, R.id.gonfalon_detail_color_picker, "field 'm_gonfalonDetailColorPicker'", LineColorPicker.class);
    target.m_decalSelectorView = Utils.findRequiredViewAsType(source, R.id.decal_selector, "field 'm_decalSelectorView'", RecyclerView.class);
    target.m_decalForegroundColorPicker = Utils.findRequiredViewAsType(source, R.id.decal_foreground_color_picker, "field 'm_decalForegroundColorPicker'", LineColorPicker.class);
    target.m_decalBackgroundColorPicker = Utils.findRequiredViewAsType(source, R.id.decal_background_color_picker, "field 'm_decalBackgroundColorPicker'", LineColorPicker.class);
    target.m_standardSelectorView = Utils.findRequiredViewAsType(source, R.id.standard_selector, "field 'm_standardSelectorView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.banner_creator_save_button, "method 'onSaveClick'");
    m_saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.banner_creator_random_button, "method 'onRandomClick'");
    m_randomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRandomClick();
      }
    });
  }

  @Override
  public void unbind() {
    BannerCreatorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_tabHost = null;
    target.m_bannerView = null;
    target.m_gonfalonSelectorView = null;
    target.m_gonfalonColorPicker = null;
    target.m_gonfalonDetailSelectorView = null;
    target.m_gonfalonDetailColorPicker = null;
    target.m_decalSelectorView = null;
    target.m_decalForegroundColorPicker = null;
    target.m_decalBackgroundColorPicker = null;
    target.m_standardSelectorView = null;

    // Listeners are removed before the references are dropped, because nulling first would lose
    // the only handle to the buttons and leave the fragment captured by them.
    m_saveClickView.setOnClickListener(null);
    m_saveClickView = null;
    m_randomClickView.setOnClickListener(null);
    m_randomClickView = null;
  }
}
