/*
 * Copies the "ARG_PLATFORM" extra from the source into FriendsFragment.m_credentialType. It throws
 * IllegalStateException when the extra is absent, so the fragment never starts without a
 * credential type.
 */
package com.valdelor.bungiemobile.experiences.friends.friends;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.f2prateek.dart.Dart;

//CHECKSTYLE:OFF
public class FriendsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, FriendsFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "ARG_PLATFORM");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'ARG_PLATFORM' for field 'm_credentialType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the stored value is not a BnetTorrinoCredentialType.
    target.m_credentialType = (BnetTorrinoCredentialType) object;
  }
}
