/*
 * Binds and unbinds the two text views of the activity row holder by resource id, matching its
 * @InjectView fields. inject looks up each required view in the source and casts it to TextView.
 * reset sets both fields back to null.
 */
package com.valdelor.bungiemobile.experiences.profile.activity.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProfileActivityViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.activity.viewholders.ProfileActivityViewHolder target, Object source) {
    View view;
    // The field description is passed to the finder for its report when the view is not found.
    view = finder.findRequiredView(source, R.id.PROFILE_activity_activity_description_text_view, "field 'm_descriptionTextView'");
    target.m_descriptionTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_activity_activity_date_text_view, "field 'm_dateTextView'");
    target.m_dateTextView = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.profile.activity.viewholders.ProfileActivityViewHolder target) {
    target.m_descriptionTextView = null;
    target.m_dateTextView = null;
  }
}
