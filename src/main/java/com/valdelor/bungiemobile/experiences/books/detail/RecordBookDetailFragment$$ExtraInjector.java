/*
 * Copies the fragment's two arguments into its package-private fields, using the same key strings
 * that newInstance writes. An absent or null value leaves its field unchanged, and a value of
 * another type fails the cast.
 */
package com.valdelor.bungiemobile.experiences.books.detail;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.f2prateek.dart.Dart;

public class RecordBookDetailFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, RecordBookDetailFragment target, Object source) {
    Object obj;

    obj = finder.getExtra(source, "ARG_DESTINY_MEMBERSHIP_ID");
    if (obj != null) {
      target.m_destinyMembershipId = (DestinyMembershipId) obj;
    }
    obj = finder.getExtra(source, "ARG_RECORD_BOOK");
    if (obj != null) {
      target.m_recordBook = (BnetDestinyRecordBook) obj;
    }
  }
}
