/*
 * Copies the ARG_DESTINY_CHARACTER_ID extra from source into the fragment's m_destinyCharacterId.
 * When the extra is absent, the field keeps its current value instead of becoming null.
 */
package com.valdelor.bungiemobile.experiences.books.test;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class BooksTestFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.books.test.BooksTestFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_DESTINY_CHARACTER_ID");
    if (null != object) {
      target.m_destinyCharacterId = (DestinyCharacterId) object;
    }
  }
}
