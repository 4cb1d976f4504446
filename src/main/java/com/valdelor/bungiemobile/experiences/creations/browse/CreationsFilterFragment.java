/*
 * The top level of the creations browser, with three tabs driven through a spinner-style fragment
 * picker. Each tab is a CreationsFragment sorted as Trending, Latest or Highest Rated. The pager
 * adapter is built in onCreate, and onCreateView hands it to the picker view that
 * getViewFromBinding stored. An options menu adds a submit action: signed-in users go to the
 * submit screen, and others are asked to log in.
 */
package com.valdelor.bungiemobile.experiences.creations.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.common.views.spinnerfragment.AdapterSpinnerFragmentPicker;
import com.valdelor.bungiemobile.databinding.CommonSpinnerFragmentBinding;
import com.valdelor.bungiemobile.experiences.creations.submit.CreationsSubmitActivity;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetCommunityContentSortMode;

public class CreationsFilterFragment extends TorrinoMobileFragment<RxDefaultAutoModel> {

    /**
     * Assigned only in getViewFromBinding; it stays null until the view has been inflated through
     * that method.
     */
    AdapterSpinnerFragmentPicker m_fragmentPickerView;
    private CreationsAdapter m_adapter;

    public static CreationsFilterFragment newInstance() {
        return new CreationsFilterFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without this the fragment's onCreateOptionsMenu is not called, and the submit item never
        // appears.
        setHasOptionsMenu(true);

        // Tab pages are nested fragments, so they are managed by the child fragment manager. The
        // adapter is built here so it already exists when onCreateView needs it.
        m_adapter = new CreationsAdapter(getChildFragmentManager(), getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The picker field is used right after this call, so the base onCreateView must have
        // inflated through getViewFromBinding by then.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Position 0 makes the Trending tab the initial selection.
        m_fragmentPickerView.setAdapter(m_adapter, 0, this);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.community_creations, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.submit_menu_item) {
            // A signed-out user gets the login prompt instead of the submit screen. If the host is
            // not a TorrinoActivity, nothing is shown, but the tap is still consumed.
            if (BnetApp.get(getContext()).loginSession().isSignedIn()){
                final Intent intent = new Intent(getActivity(), CreationsSubmitActivity.class);
                startActivity(intent);
            } else {
                FragmentActivity activity = getActivity();
                if (activity instanceof TorrinoActivity) {
                    ((TorrinoActivity)activity).displayLogin(R.string.CREATIONS_login_message);
                }
            }
            // The submit item is always reported as handled, whichever branch ran.
            return true;
        }

        // Any other menu item is left to the base class.
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public View getViewFromBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container) {
        // The layout is not attached here; the returned root is attached by the caller.
        CommonSpinnerFragmentBinding b = CommonSpinnerFragmentBinding.inflate(layoutInflater, container, false);
        m_fragmentPickerView = b.COMMONSPINNERFRAGMENTSpinner;
        return b.getRoot();
    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    @Override
    protected void registerLoaders(Context context) {

    }

    /**
     * Maps positions 0 to 2 to tab titles and to pages, each page a CreationsFragment for one sort
     * mode. getPageTitle, getItem and getCount must stay in step: adding a tab means a new case in
     * both switches and a higher count.
     */
    private static class CreationsAdapter extends FragmentPagerAdapter {

        private final Context m_context;
        CreationsAdapter(FragmentManager fm, Context context) {
            super(fm);
            m_context = context;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch(position) {
                case 0: return m_context.getString(R.string.CREATIONS_page_title_trending);
                case 1: return m_context.getString(R.string.CREATIONS_page_title_latest);
                case 2: return m_context.getString(R.string.CREATIONS_page_title_highest_rated);
                // Positions outside 0 to 2 throw, since getCount reports exactly three pages.
                default: throw new IllegalArgumentException("Bad position: " + position);
            }
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: return CreationsFragment.newInstance(BnetCommunityContentSortMode.Trending);
                case 1: return CreationsFragment.newInstance(BnetCommunityContentSortMode.Latest);
                case 2: return CreationsFragment.newInstance(BnetCommunityContentSortMode.HighestRated);
                default: throw new IllegalArgumentException("Bad position: " + position);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
