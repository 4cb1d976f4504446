/*
 * Binds the portrait image view and name text view of VendorIdentityListItem.ViewHolder by id
 * through ButterKnife's Finder, casting each required view to its field type. reset sets both
 * fields back to null.
 */
package com.valdelor.bungiemobile.experiences.towermap.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class VendorIdentityListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VendorIdentityListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.VENDOR_IDENTITY_ITEM_image_view, "field 'm_loaderImageView'");
    target.m_loaderImageView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.VENDOR_IDENTITY_ITEM_text_view, "field 'm_textView'");
    target.m_textView = (TextView) view;
  }

  public static void reset(VendorIdentityListItem.ViewHolder target) {
    target.m_loaderImageView = null;
    target.m_textView = null;
  }
}
