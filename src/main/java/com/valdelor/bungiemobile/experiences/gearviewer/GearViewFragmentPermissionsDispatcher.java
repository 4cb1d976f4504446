/*
 * Routes Android permission results for the write-storage request back to GearViewFragment. A
 * grant resumes the stored pending request, and a denial calls the fragment's never-ask or denied
 * callback, depending on whether a rationale would still be shown. The pending request is static
 * state shared across calls.
 */
package com.valdelor.bungiemobile.experiences.gearviewer;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class GearViewFragmentPermissionsDispatcher {
    private static final int REQUEST_SHARESCREENSHOTOLD = 0;

    private static final String[] PERMISSION_SHARESCREENSHOTOLD = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Nulled after a result on API 23+ targets, so a later callback cannot run it again.
     */
    private static GrantableRequest PENDING_SHARESCREENSHOTOLD;

    static void onRequestPermissionsResult(GearViewFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHARESCREENSHOTOLD:
                // Apps targeting below API 23 get no runtime result, so check the granted state directly
                if ((target.getActivity().getApplicationInfo().targetSdkVersion < 23)
                        && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHARESCREENSHOTOLD)) {
                    target.showDeniedForWrite();
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        if (PENDING_SHARESCREENSHOTOLD != null) {
                            PENDING_SHARESCREENSHOTOLD.grant();
                        }
                    } else {
                        // After a denial, no rationale means the user chose not to be asked again.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHARESCREENSHOTOLD)) {
                            target.showNeverAskForWrite();
                        } else {
                            target.showDeniedForWrite();
                        }
                    }
                    PENDING_SHARESCREENSHOTOLD = null;
                }
                break;
            default:
                break;
        }
    }
}
