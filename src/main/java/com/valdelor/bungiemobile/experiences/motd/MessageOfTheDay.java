/*
 * Holds the process-wide state for the message-of-the-day popup and decides when to show it.
 * MotdService writes a single shared MotdData, and display reads it to build a
 * MessageOfTheDayDialog from the stored content item and drawable, shown under a fixed fragment
 * tag. The static s_dialog reference keeps display from opening a second dialog while one is added
 * and ready. clearStaticData wipes that reference and the cached content so a later fetch starts
 * fresh. The constants name the content-item property keys and the analytics fields used by the
 * dialog and the service.
 */
package com.valdelor.bungiemobile.experiences.motd;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetClientDeviceType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

import org.joda.time.DateTime;

public class MessageOfTheDay {
    public final static String  TAG                                         = MessageOfTheDay.class.getSimpleName();
    public static final String  CONTENT_TAG                                 = "platform-android";
    public static final String  CONTENT_PROP_BODY                           = "Message";
    public static final String  CONTENT_PROP_IMAGE                          = "Image";
    public static final String  CONTENT_PROP_TITLE                          = "Title";
    public static final String  CONTENT_PROP_URL                            = "Hyperlink";
    public static final String  CONTENT_PROP_BUTTON_TEXT                    = "LinkName";
    public static final String  CONTENT_TYPE_MOTD                           = "MessageOfTheDay";
    public static final long    ANALYTICS_MOTD_BUTTON_CLICKED_VALUE         = 1;
    public static final String  ANALYTICS_MOTD_BUTTON_CLICKED_LABEL         = "Button Clicked";
    public static final String  ANALYTICS_MOTD_BUTTON_CLICKED_ACTION        = "app_button_clicked";
    public static final long    ANALYTICS_MOTD_DISMISSED_VALUE              = 1;
    public static final String  ANALYTICS_MOTD_DISMISSED_LABEL              = "Dismissed";
    public static final String  ANALYTICS_MOTD_CATEGORY                     = "app_motd";
    public static final String  ANALYTICS_MOTD_DISMISSED_ACTION             = "app_button_clicked";
    private static final String FRAGMENT_TAG_MOTD                           = "FRAGMENT_TAG_MOTD";
    /**
     * The one shared MotdData; because it is final, every getData caller receives the same object
     * and changes it in place.
     */
    private static final MotdData s_data = new MotdData();
    private static MessageOfTheDayDialog s_dialog;

    public static class MotdData {
        /**
         * Null means no check has finished yet, or the last image load failed;
         * MotdService.shouldCheck treats null as due.
         */
        public DateTime                      m_lastChecked;
        public BnetContentItemPublicContract m_contentItem;
        public BitmapDrawable                m_motdDrawable;
        /**
         * Set true by MotdService only after the image bitmap has loaded into m_motdDrawable.
         */
        public boolean                       m_dialogReady = false;
    }

    public static MotdData getData() {
        return s_data;
    }

    /**
     * Synchronized on the class, so concurrent calls cannot both pass the showing check and create
     * two dialogs.
     */
    public static synchronized void display(Activity activity, FragmentManager fragmentManager) {

        if (!dialogIsShowing() && shouldDisplay(activity)) {
            Log.i(TAG, "Displaying MOTD!");

            // A null manager skips showing and leaves s_dialog unchanged.
            if (fragmentManager != null) {
                // Overwrites any previous s_dialog that is no longer added or ready; newInstance
                // yields null when the cached content item or its contentId is null.
                s_dialog = MessageOfTheDayDialog.newInstance(s_data.m_contentItem, s_data.m_motdDrawable);
                if (s_dialog != null) {
                    s_dialog.showAsDialog(fragmentManager, FRAGMENT_TAG_MOTD);
                }
                else {
                    Log.w(TAG, "Failed to create MOTD dialog");
                }
            }
        }
    }

    /**
     * A dialog counts as showing only when the reference exists, is added to an activity and
     * reports isReady, so a stale detached dialog does not block a new one.
     */
    private static boolean dialogIsShowing() {
        return (s_dialog != null && s_dialog.isAdded() && s_dialog.isReady());
    }

    /**
     * Returns false only for an AndroidPhone device in landscape; every other combination of
     * orientation and device type returns true.
     */
    private static synchronized boolean shouldDisplay(Activity activity) {
        boolean bReturn = true;
        //don't display motd if phone is in landscape orientation
        if (activity.getResources().getConfiguration()
                    .orientation ==
                Configuration.ORIENTATION_LANDSCAPE && Utilities.getDeviceType()
                    == BnetClientDeviceType.AndroidPhone) {
            bReturn = false;
        }
        return bReturn;
    }

    /**
     * Called from MessageOfTheDayDialog.onDetach; resetting m_dialogReady makes
     * MotdService.dialogReady report false until a new image loads, while m_lastChecked is kept so
     * shouldCheck still waits out its interval.
     */
    public static synchronized void clearStaticData() {
        s_dialog = null;
        s_data.m_contentItem = null;
        s_data.m_motdDrawable = null;
        s_data.m_dialogReady = false;
    }

}
