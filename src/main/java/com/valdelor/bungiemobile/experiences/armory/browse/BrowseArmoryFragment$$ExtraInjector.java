/*
 * Copies the SOURCE_HASH and ITEM_URI extras from the source into the fragment's fields, and
 * leaves a field unchanged when its extra is absent.
 */
package com.valdelor.bungiemobile.experiences.armory.browse;

import android.net.Uri;

import com.f2prateek.dart.Dart;

public class BrowseArmoryFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, BrowseArmoryFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "SOURCE_HASH");
    if (value != null) {
      target.m_initialSourceHash = (Long) value;
    }

    value = finder.getExtra(source, "ITEM_URI");
    if (value != null) {
      target.m_itemUrl = (Uri) value;
    }
  }
}
