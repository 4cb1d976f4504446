/*
 * Static "About" screen that shows the installed app's version name and turns email addresses in
 * the support text into tappable links. It has no data to load, so its reload and refresh hooks do
 * nothing. loadFromCache reports success so the base class has nothing to fetch. It relies on the
 * base class's context field, which is filled in onAttach, and that runs before onCreateView.
 */
package com.valdelor.bungiemobile.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.TorrinoLog;
import com.valdelor.bungiemobile.R;

public class AboutFragment extends TorrinoFragment {
    @SuppressWarnings("unused")
    private static final String TAG = "AboutFragment";

    /**
     * TorrinoFragment.onResume reports this name as a page view.
     */
    public AboutFragment() {
        pageName = "/AboutFragment";
    }
    
    /**************************************************************************
     * TorrinoFragment methods
     *************************************************************************/

    @Override
    protected boolean loadFromCache() { return true; }
    @Override
    protected void onReload() {}
    @Override
    protected void onRefresh() { }

    @Override
    public String getTitle() {
        return "About";
    }

    /**************************************************************************
     * Fragment methods
     *************************************************************************/
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TorrinoLog.debug(TAG, "onCreateView");
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        view = inflater.inflate(R.layout.about_fragment_layout, container, false);

        // Stays null when the package lookup throws, and the version line is then left at its
        // layout default.
        String versionName = null;
        try {
            // Flags 0 asks only for the basic package info, which already includes versionName.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            TorrinoLog.exception(e);
        }
        
        if(versionName != null) {
            TextView versionNameTextView = (TextView)view.findViewById(R.id.about_fragment_version_textview);
            // For example, versionName "2.1" is shown as "Version 2.1".
            versionNameTextView.setText("Version " + versionName);
        }

        TextView supportTextView = (TextView)view.findViewById(R.id.about_fragment_support_textview);
        // Rewrites the support text in place so any email address in it becomes a link that opens
        // a mail app.
        Linkify.addLinks(supportTextView, Linkify.EMAIL_ADDRESSES);

        return view;
    }
}
