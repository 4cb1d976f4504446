/*
 * Binds the four views of a vendor reputation row to the fields of its view holder, and clears
 * them again. inject looks up each view by resource ID in the given source through the ButterKnife
 * finder and casts it to the field's type. reset sets those same four fields back to null.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.reputation.view.AdvisorsDiamondProgressBar;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsVendorReputationListItem$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, and the string passed names the target field for
   * the finder to report if that view cannot be found. A view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final AdvisorsVendorReputationListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ADVISORS_VENDOR_REPUTATION_ITEM_title_text_view, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.ADVISORS_VENDOR_REPUTATION_ITEM_subtitle_text_view, "field 'm_subtitleTextView'");
    target.m_subtitleTextView = (TextView)view;
    view = finder.findRequiredView(source, R.id.ADVISORS_VENDOR_REPUTATION_ITEM_image_view, "field 'm_imageView'");
    target.m_imageView = (LoaderImageView)view;
    view = finder.findRequiredView(source, R.id.ADVISORS_VENDOR_REPUTATION_ITEM_circle_graph, "field 'm_diamondProgressBar'");
    target.m_diamondProgressBar = (AdvisorsDiamondProgressBar)view;
  }

  /**
   * Drops the holder's references to its views; populate must not run on the holder after this,
   * since it writes to these fields.
   */
  public static void reset(AdvisorsVendorReputationListItem.ViewHolder target) {
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_imageView = null;
    target.m_diamondProgressBar = null;
  }
}
