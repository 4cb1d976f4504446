/*
 * Reads the two extras EmblemDialog needs from source and writes them into its fields, throwing
 * IllegalStateException if either key is absent. The keys must match the ones
 * EmblemDialog.newInstance writes, and the emblem hash is unboxed from a Long into the long field.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.emblem;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class EmblemDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, EmblemDialog target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ARG_DESTINY_CHARACTER_ID");
    if (null == value) {
    throw new IllegalStateException("Required extra with key 'ARG_DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) value;    value = finder.getExtra(source, "ARG_EMBLEM_HASH");
    if (null == value) {
    throw new IllegalStateException("Required extra with key 'ARG_EMBLEM_HASH' for field 'm_emblemHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_emblemHash = (Long) value;  }
}
