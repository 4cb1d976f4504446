/*
 * Shows the available user themes in a list and reports the one the user taps to a
 * ThemePickerListener. Theme data lives in ThemePickerFragmentState. onReload uses cached themes
 * when present; otherwise it asks the state to fetch them, and the state's success callback calls
 * onReload again to fill the list. The listener comes from the hosting activity on attach or from
 * setListener, and is cleared on detach. A change in current user state also triggers onReload.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.profile.adapters.ThemePickerAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;

import java.util.EnumSet;
import java.util.List;

/**
 * This fragments just picks a theme from the list of all themes available and returns it via the ThemePickerListener
 */
public class ThemePickerFragment extends TorrinoInjectedFragment
                                 implements ThemePickerFragmentState.LoadListener,
                                 AdapterView.OnItemClickListener {
    
    public static ThemePickerFragment newInstance() {
        return new ThemePickerFragment();
    }

    /**
     * Receives the picked theme; while it is null, clicks on the list do nothing.
     */
    private ThemePickerListener m_listener;

    @InjectView(R.id.THEMEPICKER_theme_list) ListView m_themeList;
    
    private ThemePickerAdapter m_adapter;

    public interface ThemePickerListener {
        void onThemePicked(BnetUserTheme theme);
    }
    
    @Override
    protected int getLayoutResourceId() {
        return R.layout.theme_picker_fragment;
    }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return ThemePickerFragmentState.class;
    }

    private ThemePickerFragmentState getThemePickerFragmentState() {
        return (ThemePickerFragmentState) m_fragmentState;
    }

    /**
     * A null list means no themes have arrived yet, so a fetch is started and
     * onGetAvailableThemesSuccess calls back here once it completes.
     */
    @Override
    protected void onReload() {
        List<BnetUserTheme> themes = getThemePickerFragmentState().getThemes();
        if (themes != null) {
            setThemes(themes);
        } else {
            getThemePickerFragmentState().requestThemes(getActivity());
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only an activity implementing ThemePickerListener replaces the listener; otherwise any
        // listener given earlier through setListener stays.
        if (activity instanceof ThemePickerListener) {
            m_listener = (ThemePickerListener) activity;
        }
    }

    public void setListener(ThemePickerListener listener) {
        m_listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The adapter is created here so it already exists when onViewCreated attaches it to the
        // list.
        m_adapter = new ThemePickerAdapter(getActivity(), m_imageRequester);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        m_themeList.setAdapter(m_adapter);
        m_themeList.setOnItemClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        m_listener = null;
    }

    private void setThemes(List<BnetUserTheme> themes) {
        // Fills the list at most once: nothing happens while user detail is null, and a non-empty
        // adapter is left as it is, so repeated reloads neither duplicate entries nor move the
        // selection.
        if ((m_userDetail != null) && (m_adapter.getCount() <= 0)) {
            int selectionIndex = -1;
            int index = 0;
            m_adapter.clear();
            for (BnetUserTheme theme : themes) {
                m_adapter.add(theme);
                // Marks the theme whose id matches the user's profile theme, and if several match
                // the last one wins; for example, a match on the third entry gives selectionIndex
                // 2.
                if (m_userDetail.user.profileTheme.equals(theme.userThemeId)) {
                    selectionIndex = index;
                }
                index++;
            }

            m_adapter.notifyDataSetChanged();

            // -1 means no theme matched, so the list keeps its default position.
            if (selectionIndex != -1) {
                m_themeList.setSelection(selectionIndex);
            }
        }
    }

    @Override
    public void onGetAvailableThemesSuccess() {
        onReload();
    }

    @Override
    public void onGetAvailableThemesFailure() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (m_listener != null) {
            // Position indexes straight into m_adapter because that adapter backs the list.
            BnetUserTheme theme = m_adapter.getItem(position);
            m_listener.onThemePicked(theme);
        }
    }

    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        // Subscribes only to user state changes, which arrive in onCurrentUserStateChanged.
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    @Override
    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
        // Reloading lets setThemes fill the list once m_userDetail is set, since it skips filling
        // while that is null.
        this.onReload();
    }
}
