/*
 * Binds the single text-area view of a TextAreaViewHolder by id, and nulls it in reset. A missing
 * id makes findRequiredView fail.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class TextAreaViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TextAreaViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ACCOUNTSETTINGS_textarea_field, "field 'm_textAreaView'");
    target.m_textAreaView = (TextView) view;
  }

  /**
   * Clears the one bound field; the holder is unusable until it is bound again.
   */
  public static void reset(TextAreaViewHolder target) {
    target.m_textAreaView = null;
  }
}
