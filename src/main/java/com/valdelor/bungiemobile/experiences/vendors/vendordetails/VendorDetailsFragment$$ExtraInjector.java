/*
 * Copies the two required values from a Dart finder source into VendorDetailsFragment's
 * package-private fields. If either is missing, it throws IllegalStateException naming the key.
 * The keys are the same strings as the fragment's argument keys.
 */
package com.valdelor.bungiemobile.experiences.vendors.vendordetails;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class VendorDetailsFragment$$ExtraInjector {

  public static void inject(Dart.Finder finder, VendorDetailsFragment target, Object source) {
    Object temp;
	temp = finder.getExtra(source, "DESTINY_CHARACTER_ID");
    if (null == temp) {
      throw new IllegalStateException("Required extra with key 'DESTINY_CHARACTER_ID' for field 'm_destinyCharacterId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyCharacterId = (DestinyCharacterId) temp;
	temp = finder.getExtra(source, "VENDOR_HASH");
    if (null == temp) {
      throw new IllegalStateException("Required extra with key 'VENDOR_HASH' for field 'm_vendorHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The stored value is cast to Long and unboxed into the primitive field, so a value of another
    // type fails with ClassCastException.
    target.m_vendorHash = (Long) temp;
	
  }

}
