/*
 * Fills the three fields of a RecipientViewHolder from a source view and clears them again. inject
 * resolves the gamer picture, the gamertag and the remove-recipient views in that order. It throws
 * IllegalStateException at the first id that is missing, so fields set before the failure stay
 * assigned and later ones keep their old values.
 */
package com.valdelor.bungiemobile.experiences.messages.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class RecipientViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecipientViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.gamerpic_imageview);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362394' for field 'm_gamerpic' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_gamerpic = (com.valdelor.bungiemobile.imageloader.views.LoaderImageView) view;
    view = finder.findById(source, R.id.gamertag_textview);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362395' for field 'm_gamertag' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_gamertag = (android.widget.TextView) view;
    view = finder.findById(source, R.id.remove_recipient_imageview);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131362396' for field 'm_removeRecipient' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The remove control is stored as a plain View, so no cast is needed and any view type under
    // that id is accepted.
    target.m_removeRecipient = view;
  }

  public static void reset(RecipientViewHolder target) {
    target.m_gamerpic = null;
    target.m_gamertag = null;
    target.m_removeRecipient = null;
  }
}
