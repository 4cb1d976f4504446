/*
 * Builds and shows an alert dialog asking why a forum post is being reported, then passes the
 * chosen reason id back through ReportDialogListener.startReportLoader. The reasons come from the
 * ignoreReasons list in the core settings. When that list is missing or empty, a yes/no prompt is
 * shown instead, but only if a post id was given; a cancel button is always added.
 */
package com.valdelor.bungiemobile.experiences.forums;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.CoreSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ReportPostUtil {
    public interface ReportDialogListener {
        void startReportLoader(int reason);
    }

    public static void presentReportSelection(Activity activity, final ReportDialogListener dialogListener, String postId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.forums_report_selection);
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        // create an array to show as reasons in an alert dialog
        String [] ignoreReasonsArray = null;
        List<BnetCoreSetting> ignoreReasons = null;
        List<String> ignoreReasonsStrings = null;

        BnetCoreSettingsConfiguration coreSettings = CoreSettings.settings();
        if(null != coreSettings) {
            ignoreReasons = coreSettings.ignoreReasons;
            // An empty list leaves ignoreReasonsStrings null, so the check below handles it the
            // same way as a missing list.
            if (null != ignoreReasons && ignoreReasons.size() > 0) {
                ignoreReasonsStrings = new ArrayList<>(ignoreReasons.size());
                for (BnetCoreSetting reason : ignoreReasons) {
                    ignoreReasonsStrings.add(reason.displayName);
                }
            }
        }

        // if we have reasons to show?
        if (null != ignoreReasons && null != ignoreReasonsStrings) {
            final List<BnetCoreSetting> innerIgnoreReasons = ignoreReasons;
            ignoreReasonsArray = ignoreReasonsStrings.toArray(new String[ignoreReasonsStrings.size()]);
            builder.setItems(ignoreReasonsArray, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The value of which is a position in the displayed array, which was built in
                    // the same order as innerIgnoreReasons, so tapping the third entry reports the
                    // identifier of the third setting.
                    if (which >= 0 && which < innerIgnoreReasons.size()) {
                        BnetCoreSetting choice = innerIgnoreReasons.get(which);
                        // The identifier string is parsed as a decimal integer; a non-numeric
                        // identifier makes parseInt throw NumberFormatException.
                        Integer reasonId = Integer.parseInt(choice.identifier);

                        dialogListener.startReportLoader(reasonId);
                    }
                }
            });
        } else if (null != postId) {
            // if we don't have reasons to show and are trying to report a post, just have a positive/negative prompt
            builder.setPositiveButton(R.string.forums_report_yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Without a reason list, the fixed reason id 1 is sent.
                    dialogListener.startReportLoader(1);
                }
            });
        }

        // display the cancel button too.
        builder.setNegativeButton(R.string.forums_report_no, null);

        builder.show();
    }
}
