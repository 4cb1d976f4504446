/*
 * Copies the fragment arguments into LoginWebViewFragment's fields. The parent injector fills the
 * inherited fields first, then the credential type that newInstance stores under "CREDENTIAL_TYPE"
 * is read, and it must be present.
 */
package com.valdelor.bungiemobile.experiences.login.fragments;

import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragment$$ExtraInjector;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.f2prateek.dart.Dart;

public class LoginWebViewFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, LoginWebViewFragment target, Object source) {
    DeprecatedWebViewFragment$$ExtraInjector.inject(finder, target, source);
    Object temp = null;
    temp = finder.getExtra(source, "CREDENTIAL_TYPE");
    // Without this check a missing extra would leave m_credentialType null, and both the sign-in
    // URL lookup and signInComplete's name() call use it.
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'CREDENTIAL_TYPE' for field 'm_credentialType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_credentialType = (BnetTorrinoCredentialType) temp;
  }
}
