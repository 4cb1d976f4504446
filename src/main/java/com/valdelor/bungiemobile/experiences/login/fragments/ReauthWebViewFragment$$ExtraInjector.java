/*
 * Copies ReauthWebViewFragment's arguments into its fields after the parent injector runs. The
 * credential type is optional: when it is absent, m_credentialType stays null and initWebView
 * loads nothing. The clear-cookies flag is required.
 */
package com.valdelor.bungiemobile.experiences.login.fragments;

import com.valdelor.bungiemobile.common.base.fragments.webview.DeprecatedWebViewFragment$$ExtraInjector;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.f2prateek.dart.Dart;

public class ReauthWebViewFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ReauthWebViewFragment target, Object source) {
    DeprecatedWebViewFragment$$ExtraInjector.inject(finder, target, source);
    Object temp = null;
    temp = finder.getExtra(source, "CREDENTIAL_TYPE");
    if (temp != null) {
      target.m_credentialType = (BnetTorrinoCredentialType) temp;
    }
    temp = finder.getExtra(source, "CLEAR_PLATFORM_COOKIES");
    // A missing flag throws instead of defaulting to false. newInstance always writes this key.
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'CLEAR_PLATFORM_COOKIES' for field 'm_clearPlatformCookies' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The boxed value is unboxed into the primitive field, and the null check above rules out a
    // null here.
    target.m_clearPlatformCookies = (Boolean) temp;
  }
}
