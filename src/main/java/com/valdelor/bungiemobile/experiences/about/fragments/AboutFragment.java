/*
 * Shows the About screen. When the view is created it reads the installed package's version name
 * and code and writes them into the version text view. On resume it sets the action bar title and
 * switches the action bar to opaque. Taps on the three rows are bound by annotations and forwarded
 * to an AboutHandler taken from the host activity in onAttach, so the handler must be set before
 * any click arrives. Refresh and reload do nothing, and cache loading is declined.
 */
package com.valdelor.bungiemobile.experiences.about.fragments;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.InjectedFragment;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.TorrinoLog;

public class AboutFragment extends InjectedFragment {
    private static final String TAG = AboutFragment.class.getSimpleName();

    ///////////////////////////////////////////////////////////////////////////
    // Activity Lifecycle methods
    ///////////////////////////////////////////////////////////////////////////

    // Private handler variable
    private AboutHandler m_actionHandler;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Only a host that implements RootActionProvider supplies a handler; with any other host
        // m_actionHandler stays null.
        if (activity instanceof RootActionProvider) {
            final RootActionProvider actionProvider = (RootActionProvider)activity;
            // The provider is asked for the handler registered under NavigationItem.About, and the
            // cast requires that object to implement AboutHandler.
            m_actionHandler = (AboutHandler)actionProvider.getRootActionHandler(NavigationItem.About);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String versionName;
        try {
            final PackageManager pm = getActivity().getPackageManager();
            final PackageInfo info = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
            // Name and code are joined with a dash, so version name 1.2 with version code 34 gives
            // "1.2 - 34".
            versionName += " - " + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            TorrinoLog.exception(e);
            // When the package lookup fails, the screen shows X in place of the version.
            versionName = "X";
        }

        final TextView versionNameTextView = (TextView) view.findViewById(R.id.VERSION_NAME_TEXTVIEW);
        // The version text is passed as the argument of the about_version_string format resource.
        versionNameTextView.setText(getString(R.string.about_version_string, versionName));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Title and color mode are applied on every resume, so returning to this fragment applies
        // them again.
        setActionBarTitle();
        getActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Opaque);
    }

    @Override
    public int getDialogTitle() {
        return R.string.experience_about;
    }


    ///////////////////////////////////////////////////////////////////////////
    // Page Controls
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh() {
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void onReload() {
    }

    @Override
    protected boolean loadFromCache() {
        return false;
    }


    ///////////////////////////////////////////////////////////////////////////
    // UI Controls
    ///////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.BRAVE_NEW_WORLD_LAYOUT)
    public void onBraveNewWorldClicked(View v) {
        m_actionHandler.braveNewWorldClicked();

    }

    @OnClick(R.id.PRIVACY_LAYOUT)
    public void onPrivacyClicked(View v) {
        m_actionHandler.privacyButtonClicked();
    }

    @OnClick(R.id.TERMS_LAYOUT)
    public void onTermsClicked(View v) {
        m_actionHandler.termsButtonClicked();
    }

}
