/*
 * Shows the themes available to the user as a list and reports a tapped theme to the hosting
 * activity. One automatic loader fetches the themes into the model. updateViews hands them to
 * setThemes, which fills the adapter once and selects the row matching the user's current profile
 * theme. Taps go through onItemClick to the listener captured in onAttach, and a change in the
 * current user's state requests another view update.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.themepicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;

import java.util.EnumSet;
import java.util.List;

public class ThemePickerFragment extends TorrinoLoaderFragment<ThemePickerFragmentModel> implements AdapterView.OnItemClickListener {

    public interface ThemePickerListener {
        void onThemePicked(BnetUserTheme theme);
    }

    /**
     * Index of the only loader. getNumAutomaticLoaders returns 1, so getLoader is expected to see
     * just this index; any other index throws.
     */
    private static final int LOADER_THEMES                  = 0;

    @Bind(R.id.theme_picker_list) ListView m_themeList;

    private ThemePickerAdapter m_adapter;
    private ThemePickerListener m_listener;

    public static ThemePickerFragment newInstance() {
        return new ThemePickerFragment();
    }

    @Override
    protected int getNumAutomaticLoaders() { return 1; }

    @Override
    protected ThemePickerFragmentModel createModel() { return new ThemePickerFragmentModel(); }

    @Override
    protected int getLayoutResourceId() { return R.layout.fragment_theme_picker; }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The listener is set only when the host implements ThemePickerListener; otherwise taps
        // are ignored.
        if (activity instanceof ThemePickerListener) {
            m_listener = (ThemePickerListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a tap after detaching does not reach the old activity.
        m_listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_adapter = new ThemePickerAdapter(this.getActivity(), m_imageRequester);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_themeList.setAdapter(m_adapter);
        m_themeList.setOnItemClickListener(this);
    }

    @Override
    protected void updateViews(Context context, ThemePickerFragmentModel model, int index) {

        // Only an update for the themes loader touches the list.
        if (ackLoader(LOADER_THEMES, index)) {
            final List<BnetUserTheme> themes = model.availableThemes;
            setThemes(themes);
        }
    }

    @Override
    protected TorrinoLoader<ThemePickerFragmentModel> getLoader(Context context, int index, boolean alwaysReload) {
        switch (index) {
            case LOADER_THEMES :
                return new ThemePickerFragmentLoader(context);
            default : throw new IllegalArgumentException("Invalid loader: " + index);
        }
    }

    private void setThemes(List<BnetUserTheme> themes) {
        // Does nothing while the user detail is unknown, because it is needed to find the selected
        // theme. It also does nothing once the adapter holds items, so the list is filled only
        // once and later loads leave it unchanged.
        if (m_userDetail == null || m_adapter.getCount() > 0) { return; }
        int selectedPosition = -1;

        m_adapter.clear();
        int i = 0;
        if (themes != null) {
            for (final BnetUserTheme theme : themes) {
                m_adapter.add(theme);

                // For themes with ids 3, 7 and 9 and a profile theme of 7, selectedPosition ends
                // at 1. With no match it stays -1 and no row is selected.
                if (m_userDetail.user.profileTheme.equals(theme.userThemeId)) {
                    selectedPosition = i;
                }

                i++;
            }
        }

        m_adapter.notifyDataSetChanged();

        if (selectedPosition != -1) {
            m_themeList.setSelection(selectedPosition);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (m_listener != null) {
            BnetUserTheme theme = m_adapter.getItem(position);
            m_listener.onThemePicked(theme);
        }
    }

    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    @Override
    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
        // Requests a fresh view update when the user's state changes. setThemes still skips a list
        // that already has items.
        forceUpdateViews();
    }
}
