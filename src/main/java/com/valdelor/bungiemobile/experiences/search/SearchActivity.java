/*
 * Hosts the search screen: a search intent supplies the starting query, which becomes the argument
 * of the SearchAllFragment created as content. Picking a section header there calls back into
 * onSelectSearchSection, which swaps in a SearchSectionFragment on the back stack, and the back
 * button pops that stack before leaving the activity. Every finish path clears the app-wide
 * SearchSourceManager, dropping the results preloaded for both fragments.
 */
package com.valdelor.bungiemobile.experiences.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.search.fragments.SearchAllFragment;
import com.valdelor.bungiemobile.experiences.search.fragments.SearchSectionFragment;
import com.valdelor.bungiemobile.experiences.search.model.SearchSection;

public class SearchActivity extends TorrinoActivity implements SearchAllFragment.SearchListener {
    /**
     * Query from the last ACTION_SEARCH intent; it stays null when the activity was started with
     * any other action.
     */
    private String m_initialQuery;

    @Override
    protected void parseExtras(@Nullable Bundle savedInstanceState) {

    }
    // -----------------------------------------------------------------------
    // Fragment
    // -----------------------------------------------------------------------

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(@Nullable Bundle savedInstanceState) {
        // The query travels to the fragment in its arguments bundle.
        return SearchAllFragment.newInstance(m_initialQuery);
    }

    // -----------------------------------------------------------------------
    // Activity lifecycle
    // -----------------------------------------------------------------------

    @Override
    protected boolean showSearch() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // handleIntent runs before super.onCreate so that m_initialQuery is already set if the
        // base class builds the content fragment during its onCreate.
        handleIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only m_initialQuery is updated here; a content fragment that already exists is not
        // replaced by this method.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Any other action leaves the previous query untouched.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            m_initialQuery = intent.getStringExtra(SearchManager.QUERY);
        }
    }

    private void pushSearchSectionFragment(SearchSection searchSection, String initialQuery) {
        SearchSectionFragment searchSectionFragment = SearchSectionFragment.newInstance(searchSection, initialQuery);
        FragmentManager manager = getSupportFragmentManager();
        // Using replace together with addToBackStack keeps the SearchAllFragment on the stack, so
        // popping this entry brings it back instead of building a new one.
        manager.beginTransaction()
               .replace(R.id.content_frame, searchSectionFragment)
               .addToBackStack(null)
               .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
               .commit();
    }

    //
    // Implement SearchListener
    //
    @Override
    public void onSelectSearchSection(SearchSection searchSection, String initialQuery) {
        pushSearchSectionFragment(searchSection, initialQuery);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A pushed section fragment is dismissed first; back leaves the activity only when the
        // back stack is empty.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // This activity pre-loads search results to be displayed in the `SearchAllFragment`, it
        // should free up the resources being held by its `SearchSourceBase`'s
        onFinish();
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
        // Each finish variant calls super first and then releases the shared search sources, the
        // same way finish does.
        onFinish();
    }

    @Override
    public void finishActivityFromChild(@NonNull Activity child, int requestCode) {
        super.finishActivityFromChild(child, requestCode);
        onFinish();
    }

    @Override
    public void finishAffinity() {
        super.finishAffinity();
        onFinish();
    }

    @Override
    public void finishFromChild(Activity child) {
        super.finishFromChild(child);
        onFinish();
    }

    private void onFinish() {
        // The cached search sources are held by BnetApp rather than by this activity, so they have
        // to be cleared explicitly when search ends.
        BnetApp.get(this).searchSourceManager().clear();
    }
}
