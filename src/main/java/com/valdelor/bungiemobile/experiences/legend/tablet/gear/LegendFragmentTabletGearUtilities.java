/*
 * Holds two static helpers for the tablet gear tab: one sorts inventory bucket types into the left
 * or right details drawer, the other turns the gear viewer's current requirement failures into an
 * alert dialog.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.experiences.common.app.InventoryBucketType;

import java.util.List;

public class LegendFragmentTabletGearUtilities {
    /**
     * Build, the three weapon buckets, Ghost and Vehicle go to the left drawer; every other bucket
     * type goes right.
     */
    public static boolean isLeftDrawer(InventoryBucketType bucketType) {
        boolean toLeft;

        switch (bucketType) {
            case Build:
            case Weapon_Primary:
            case Weapon_Special:
            case Weapon_Heavy:
            case Ghost:
            case Vehicle:
                toLeft = true;
                break;
            default:
                toLeft = false;
                break;
        }

        return toLeft;
    }

    /**
     * Looks the failures up afresh from the context rather than taking a list, and shows nothing
     * when there are none.
     */
    public static void showGearViewFragmentRequirementFailuresDialog(Context context) {

        // get reasons
        List<GearViewFragment.RequirementFailure> failures = GearViewFragment.getRequirementFailures(context);

        // build message text
        if (failures.size() > 0) {
            // compose text
            AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(context);
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < failures.size(); i++) {

                GearViewFragment.RequirementFailure failure = failures.get(i);

                // concatenate texts
                int resourceId = failure.getReasonTextResId();
                String reason = context.getString(resourceId);
                builder.append(reason);

                // append new lines?
                if (i < failures.size() - 1) {
                    builder.append("\n\n");
                }
            }

            // alert dialog components
            String message = builder.toString();

            mAlertBuilder.setMessage(message);
            // Cancelable lets the back key dismiss the dialog as well as the Ok button.
            mAlertBuilder.setCancelable(true);

            mAlertBuilder.setNeutralButton(com.valdelor.bungiemobile.R.string.Ok, null/* default action is to dismiss the dialog */);
            mAlertBuilder.setTitle(R.string.gear_view_force_rendering_failed_dialog_title);

            AlertDialog mDialog = mAlertBuilder.create();
            mDialog.show();
        }
    }
}
