/*
 * Generated binding for SeparatorViewHolder: inject finds the required separator text view in the
 * source and stores it in m_textView, and reset sets the field back to null.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class SeparatorViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SeparatorViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.separator_textview, "field 'm_textView'");
    target.m_textView = (TextView) view;
  }

  public static void reset(SeparatorViewHolder target) {
    target.m_textView = null;
  }
}
