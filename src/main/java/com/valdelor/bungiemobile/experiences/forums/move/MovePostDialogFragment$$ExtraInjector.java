/*
 * Reads the "POST" extra through the Dart finder and stores it in the fragment's m_postResponse
 * field. A missing extra throws IllegalStateException, so the field is not left null.
 */
package com.valdelor.bungiemobile.experiences.forums.move;

import com.f2prateek.dart.Dart;

public class MovePostDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.valdelor.bungiemobile.experiences.forums.move.MovePostDialogFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "POST");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'POST' for field 'm_postResponse' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_postResponse = (com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse) temp;
  }
}
