/*
 * Binds ProfileQuoteViewHolder's single quote text view by id under source, failing if the layout
 * lacks it. reset clears the field so the holder no longer references that view.
 */
package com.valdelor.bungiemobile.experiences.profile.about.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProfileQuoteViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileQuoteViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_quote_text_view, "field 'm_quoteTextView'");
    target.m_quoteTextView = (TextView) view;
  }

  public static void reset(ProfileQuoteViewHolder target) {
    target.m_quoteTextView = null;
  }
}
