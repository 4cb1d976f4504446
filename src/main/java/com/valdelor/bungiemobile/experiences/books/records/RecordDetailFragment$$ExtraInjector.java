/*
 * Copies the required RECORD_MODEL extra, found through a Dart finder on the given source, into
 * the fragment's m_recordModel field.
 */
package com.valdelor.bungiemobile.experiences.books.records;

import com.valdelor.bungiemobile.experiences.books.records.model.RecordModel;
import com.f2prateek.dart.Dart;

public class RecordDetailFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final RecordDetailFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "RECORD_MODEL");
    // An absent extra throws here rather than leaving the field null.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'RECORD_MODEL' for field 'm_recordModel' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the extra holds some other type.
    target.m_recordModel = (RecordModel) object;
  }
}
