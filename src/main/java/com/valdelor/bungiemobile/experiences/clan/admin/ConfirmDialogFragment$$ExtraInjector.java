/*
 * Copies extras that the Dart finder locates in a source object into the fields of a
 * ConfirmDialogFragment. The user info card is optional. The four resource ids are required, so a
 * missing one stops injection with an IllegalStateException before any later field is set.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.f2prateek.dart.Dart;

public class ConfirmDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.clan.admin.ConfirmDialogFragment target, Object source) {
    Object value;
    value = finder.getExtra(source, "USER_INFO_CARD");
    if (value != null) {
      // When the card is absent the field keeps its current value, which is null on a newly
      // constructed fragment.
      target.m_userInfoCard = (BnetUserInfoCard) value;
    }
    value = finder.getExtra(source, "TITLE_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'TITLE_ID' for field 'm_titleResId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Casting Object to int unboxes an Integer, so an extra of any other type throws
    // ClassCastException here.
    target.m_titleResId = (int) value;
    value = finder.getExtra(source, "DESCRIPTION_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'DESCRIPTION_ID' for field 'm_descriptionResId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_descriptionResId = (int) value;
    value = finder.getExtra(source, "POSITIVE_BUTTON_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'POSITIVE_BUTTON_ID' for field 'm_positiveButtonResId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_positiveButtonResId = (int) value;
    value = finder.getExtra(source, "NEGATIVE_BUTTON_ID");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'NEGATIVE_BUTTON_ID' for field 'm_negativeButtonResId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_negativeButtonResId = (int) value;
  }
}
