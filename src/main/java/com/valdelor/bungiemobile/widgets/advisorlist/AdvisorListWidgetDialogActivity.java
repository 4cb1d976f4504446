/*
 * Opens the advisor activity details dialog from a widget card tap, without showing an activity
 * screen of its own. onCreate initializes the app, injects the four card extras with Dart, clears
 * the window background and passes the values to AdvisorsActivityInfoDialog.
 */
package com.valdelor.bungiemobile.widgets.advisorlist;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.AdvisorsActivityInfoDialog;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.experiences.common.base.ModelBasedActivity;
import com.f2prateek.dart.Dart;

import org.joda.time.DateTime;

public class AdvisorListWidgetDialogActivity extends ModelBasedActivity {

    private final static String FRAGMENT_TAG = "AdvisorDialog";
    private final static String MASK = "com_valdelor_bungiemobile_widgets_advisorlist_";
    public final static String EXTRA_ACTIVITY_HASH = MASK + "ACTIVITY_HASH";
    public final static String EXTRA_EXPIRATION_DATE = MASK + "EXPIRATION_DATE";
    public final static String EXTRA_ICON_PATH = MASK + "ICON_PATH";
    public final static String EXTRA_IS_COMPLETED = MASK + "IS_COMPLETED";

    // Filled in by Dart.inject
    long m_activityHash;
    long m_expirationMs;
    String m_iconPath;
    boolean m_isCompleted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The model manager that the dialog's loaders take from their activity lives in BnetApp.
        BnetApp.initialize(this);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        bundle.containsKey(EXTRA_ACTIVITY_HASH);
        bundle.containsKey(EXTRA_EXPIRATION_DATE);
        bundle.containsKey(EXTRA_ICON_PATH);
        bundle.containsKey(EXTRA_IS_COMPLETED);

        Dart.inject(this);
        // A fully transparent background (color 0) leaves only the dialog visible over whatever is
        // behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // The expiration arrives as epoch milliseconds and is turned back into a DateTime. The
        // fields must be injected first, or the dialog would get zeros, false and a null icon
        // path.
        AdvisorsActivityInfoDialog dialog = AdvisorsActivityInfoDialog.newInstance(m_activityHash, new DateTime(m_expirationMs), m_iconPath, m_isCompleted);
        dialog.showAsDialog(getSupportFragmentManager(), FRAGMENT_TAG);
    }
}
