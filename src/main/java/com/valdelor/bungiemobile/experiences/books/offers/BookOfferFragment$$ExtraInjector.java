/*
 * Copies the two required arguments from a source object into a BookOfferFragment's fields through
 * Dart's Finder, using the same keys as the fragment's argument constants. The record book is read
 * first. A missing value for either key raises IllegalStateException, so if the record book is
 * missing the membership type is never read.
 */
package com.valdelor.bungiemobile.experiences.books.offers;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.f2prateek.dart.Dart;

public class BookOfferFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, BookOfferFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "RECORD_BOOK");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'RECORD_BOOK' for field 'm_recordBook' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_recordBook = (BnetDestinyRecordBook) object;
    object = finder.getExtra(source, "MEMBERSHIP_TYPE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'MEMBERSHIP_TYPE' for field 'm_membershipType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_membershipType = (BnetTorrinoMembershipType) object;
  }
}
