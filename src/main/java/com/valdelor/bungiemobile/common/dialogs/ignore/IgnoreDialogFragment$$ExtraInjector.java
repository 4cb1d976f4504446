/*
 * Copies four required values from a source through Dart's Finder into an IgnoreDialogFragment:
 * the request, the report type, the title resource and the confirm resource, in that order. A
 * missing key throws IllegalStateException at once, so any fields after it stay unset. The keys
 * must match the ones that IgnoreDialogFragment.newInstance writes into its argument bundle.
 */
package com.valdelor.bungiemobile.common.dialogs.ignore;

import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.f2prateek.dart.Dart;

public class IgnoreDialogFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, IgnoreDialogFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "IGNORE_REQUEST");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'IGNORE_REQUEST' for field 'm_ignoreRequest' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_ignoreRequest = (BnetIgnoreItemRequest) object;
    object = finder.getExtra(source, "REPORT_TYPE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'REPORT_TYPE' for field 'm_reportType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_reportType = (IgnoreDialogFragment.ReportType) object;
    object = finder.getExtra(source, "DIALOG_TITLE");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DIALOG_TITLE' for field 'm_dialogTitleRes' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The value is unboxed into an int field, so it must be stored as an Integer; newInstance does
    // this with putInt.
    target.m_dialogTitleRes = (Integer) object;
    object = finder.getExtra(source, "DIALOG_CONFIRM");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'DIALOG_CONFIRM' for field 'm_dialogConfirmRes' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_dialogConfirmRes = (Integer) object;
  }
}
