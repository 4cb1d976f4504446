/*
 * Copies the required ignore request from the fragment's arguments into m_ignoreRequest. It throws
 * IllegalStateException when the "IGNORE_REQUEST" key is missing or null; both factory methods of
 * IgnoreDialogFragment store the request under that key.
 */
package com.valdelor.bungiemobile.experiences.common.dialogs.ignore;

import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class IgnoreDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.common.dialogs.ignore.IgnoreDialogFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "IGNORE_REQUEST");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'IGNORE_REQUEST' for field 'm_ignoreRequest' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast expects a BnetIgnoreItemRequest, as the factories store. Any other type under this
    // key throws ClassCastException.
    target.m_ignoreRequest = (BnetIgnoreItemRequest) object;
  }
}
