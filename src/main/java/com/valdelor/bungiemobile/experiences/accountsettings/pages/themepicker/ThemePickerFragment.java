/*
 * Shows the available profile themes and reports a tapped theme to the host activity. onAttach
 * captures the host as the listener, and onCreate builds the adapter and reads the logged-in
 * user's details. getViewFromBinding must assign m_themeList before onViewCreated attaches the
 * adapter and click handler. The registered loader fetches the themes and passes them to
 * setThemes, which fills the adapter and scrolls to the user's current theme.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.ThemePickerFragmentBinding;
import com.valdelor.bungienet.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;

import java.util.List;

/**
 * This fragment is responsible for displaying themes. It will get a list of available themes
 * from the server, and display them scrolled to the currently-selected one. Selecting a theme
 * passes it to the hosting activity.
 */
public class ThemePickerFragment extends TorrinoMobileFragment<RxDefaultAutoModel> implements AdapterView.OnItemClickListener {

    public interface ThemePickerListener {
        void onThemePicked(BnetUserTheme theme);
    }

    private ThemePickerAdapter m_adapter;

    ListView m_themeList;
    private ThemePickerListener m_listener;
    protected BnetUserDetail m_userDetail;

    public static ThemePickerFragment newInstance() {

        return new ThemePickerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final FragmentActivity activity = getActivity();
        // If the host does not implement the listener, clicks are ignored.
        if (activity instanceof ThemePickerListener) {
            m_listener = (ThemePickerListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_adapter = new ThemePickerAdapter(getActivity(), imageRequester());
        m_userDetail = BnetApp.get(getContext()).loginSession().getUserComponent().getUserDetail();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m_themeList.setAdapter(m_adapter);
        m_themeList.setOnItemClickListener(this);
    }

    @Override
    protected void registerLoaders(Context context) {
        // The loader's result is handed to setThemes under the "themes" key.
        registerAuto(() -> RxBnetServiceUser.GetAvailableThemes(context), null, t -> setThemes(t), "themes");
    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final ThemePickerFragmentBinding binding = ThemePickerFragmentBinding.inflate(inflater, container, false);
        m_themeList = binding.THEMEPICKERThemeList;
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared so that no pick is delivered to an activity that is detaching.
        m_listener = null;
    }

    /**
     * This is the function that handle setting up the adapter with themes and tracking which is
     * selected.
     *
     * @param themes the list of themes, or null to add nothing.
     */
    private void setThemes(List<BnetUserTheme> themes) {
        // The adapter is filled only while it is empty, so repeated loader deliveries do not
        // duplicate the list. A user detail is also required to find the selected theme.
        if( m_userDetail != null && m_adapter.getCount() <= 0 ) {
            m_adapter.clear();

            int selectedIndex = -1;
            if( themes != null ) {
                int themeIndex = 0;
                for( final BnetUserTheme theme : themes ) {
                    m_adapter.add(theme);
                    // Compares the user's profile theme with each theme id, and the last match
                    // wins. For example, with ids [3, 7, 9] and a profile theme of 7,
                    // selectedIndex becomes 1.
                    if( m_userDetail.getUser().getProfileTheme().equals(theme.getUserThemeId()) ) {
                        selectedIndex = themeIndex;
                    }

                    ++themeIndex;
                }
            }

            m_adapter.notifyDataSetChanged();

            // With no match, the list stays at its top.
            if( selectedIndex != -1 ) {
                m_themeList.setSelection(selectedIndex);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if( m_listener != null ) {
            final BnetUserTheme selectedTheme = m_adapter.getItem(position);
            m_listener.onThemePicked(selectedTheme);
        }
    }
}
