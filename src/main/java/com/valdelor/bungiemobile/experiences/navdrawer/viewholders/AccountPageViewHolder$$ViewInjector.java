/*
 * Binds an account page's character image view and class text view onto an AccountPageViewHolder.
 * inject looks each one up by ID in the source through the finder and casts it to the field's
 * type, and reset clears both references.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class AccountPageViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AccountPageViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ACCOUNTPAGE_character_image, "field 'm_characterImageView'");
    target.m_characterImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ACCOUNTPAGE_class_text, "field 'm_classTextView'");
    target.m_classTextView = (TextView) view;
  }

  public static void reset(AccountPageViewHolder target) {
    target.m_characterImageView = null;
    target.m_classTextView = null;
  }
}
