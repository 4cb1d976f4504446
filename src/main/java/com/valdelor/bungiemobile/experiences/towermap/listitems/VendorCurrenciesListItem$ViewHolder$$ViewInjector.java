/*
 * Binds the six currency views of VendorCurrenciesListItem.ViewHolder from a source view. inject
 * looks up each id through ButterKnife's Finder and casts the result to the field's type. reset
 * nulls the same six fields. The views come in icon and quantity pairs for the glimmer, crucible
 * and vanguard slots.
 */
package com.valdelor.bungiemobile.experiences.towermap.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class VendorCurrenciesListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VendorCurrenciesListItem.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails if the id is not found in the source. The quoted field name is there
    // only to make that failure's message readable.
    view = finder.findRequiredView(source, R.id.VENDOR_currency_glimmer_icon, "field 'm_glimmerIconView'");
    target.m_glimmerIconView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.VENDOR_currency_glimmer_quantity, "field 'm_glimmerQuantityView'");
    target.m_glimmerQuantityView = (TextView) view;
    view = finder.findRequiredView(source, R.id.VENDOR_currency_crucible_icon, "field 'm_crucibleIconView'");
    target.m_crucibleIconView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.VENDOR_currency_crucible_quantity, "field 'm_crucibleQuantityView'");
    target.m_crucibleQuantityView = (TextView) view;
    view = finder.findRequiredView(source, R.id.VENDOR_currency_vanguard_icon, "field 'm_vanguardIconView'");
    target.m_vanguardIconView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.VENDOR_currency_vanguard_quantity, "field 'm_vanguardQuantityView'");
    target.m_vanguardQuantityView = (TextView) view;
  }

  /**
   * Clears every reference that inject set, so the holder no longer keeps the layout's views.
   */
  public static void reset(VendorCurrenciesListItem.ViewHolder target) {
    target.m_glimmerIconView = null;
    target.m_glimmerQuantityView = null;
    target.m_crucibleIconView = null;
    target.m_crucibleQuantityView = null;
    target.m_vanguardIconView = null;
    target.m_vanguardQuantityView = null;
  }
}
