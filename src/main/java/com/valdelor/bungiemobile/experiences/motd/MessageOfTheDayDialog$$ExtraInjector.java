/*
 * Copies the three arguments that MessageOfTheDayDialog.newInstance puts in its Bundle back into
 * the dialog's fields, looking each one up in source through Dart's Finder. Every key is required:
 * a missing or null value throws IllegalStateException before any later field is set. Each value
 * is cast to its field's type, so a value of the wrong type raises ClassCastException.
 */
package com.valdelor.bungiemobile.experiences.motd;

import android.graphics.Bitmap;

import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.f2prateek.dart.Dart;

public class MessageOfTheDayDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, MessageOfTheDayDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "CONTENT_ITEM");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CONTENT_ITEM' for field 'm_contentItem' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_contentItem = (BnetContentItemPublicContract) object;
    object = finder.getExtra(source, "CONTENT_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CONTENT_ID' for field 'm_contentId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_contentId = (java.lang.String) object;
    object = finder.getExtra(source, "IMAGE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'IMAGE' for field 'm_image' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_image = (Bitmap) object;
  }
}
