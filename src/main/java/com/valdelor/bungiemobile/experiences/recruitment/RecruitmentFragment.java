/*
 * Shows a platform spinner above a list of recruitment activities. Picking a platform saves its
 * tag in user settings and refills the list with the activities compatible with that platform.
 * Tapping an activity builds a forum category from the activity and platform tags and passes it to
 * the recruitment handler. Recruitment settings are built once from core settings and then shared
 * by onCreate, onCreateView and both listeners. Adapters are made in onCreate, and onCreateView
 * binds them to the spinner and list that getViewFromBinding stores.
 */
package com.valdelor.bungiemobile.experiences.recruitment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.rx.EmptyModel;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.SpinnerTextAdapter;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.bungiemobile.databinding.RecruitmentFragmentBinding;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.recruitment.data.DataRecruitmentActivitySetting;
import com.valdelor.bungiemobile.experiences.forums.recruitment.data.DataRecruitmentPlatformSetting;
import com.valdelor.bungiemobile.experiences.forums.recruitment.data.DataRecruitmentSettings;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActionProvider;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.TitleSubtitleViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecruitmentFragment extends TorrinoMobileFragment<EmptyModel> {

    /**
     * Read only through getRecruitmentSettings, which fills it on first use.
     */
    private DataRecruitmentSettings m_recruitmentSettings;

    RecyclerView m_activityList;

    Spinner m_platformSpinner;

    /**
     * Stays null when the host activity is not a RootActionProvider, and activity clicks are then
     * ignored.
     */
    private RecruitmentHandler m_actionHandler;

    private HeterogeneousAdapter m_activityAdapter;
    /**
     * Id returned by addSection; every activity row is added under it so the header stays above
     * them.
     */
    private int m_activitySection;

    private SpinnerTextAdapter m_platformsAdapter;

    public static RecruitmentFragment newInstance() {
        return new RecruitmentFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity activity = getActivity();
        if (activity instanceof RootActionProvider) {
            // The cast assumes the root handler for the Recruitment item is a RecruitmentHandler
            // and throws ClassCastException otherwise.
            m_actionHandler = (RecruitmentHandler) ((RootActionProvider)activity).getRootActionHandler(NavigationItem.Recruitment);
        }
    }

    /**
     * Builds the settings from core settings on the first call and returns the same object after
     * that.
     */
    private DataRecruitmentSettings getRecruitmentSettings() {
        if (m_recruitmentSettings == null) {
            BnetCoreSettingsConfiguration coreSettings = CoreSettings.settings();

            m_recruitmentSettings = new DataRecruitmentSettings(coreSettings);
        }
        return m_recruitmentSettings;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        m_activityAdapter = new HeterogeneousAdapter(activity);
        m_activitySection = m_activityAdapter.addSection(new DefaultSectionHeaderItem(activity, R.string.RECRUITMENT_activities_header));

        // The label function casts each spinner item to a platform setting, so only platform
        // settings may be added to this adapter.
        m_platformsAdapter = new SpinnerTextAdapter(activity,
                item -> ((DataRecruitmentPlatformSetting)item).displayName);

        DataRecruitmentSettings recruitmentSettings = getRecruitmentSettings();
        m_platformsAdapter.addAll(recruitmentSettings.platformSettings);
    }

    @Override
    public View getViewFromBinding(LayoutInflater layoutInflater, ViewGroup container) {
        RecruitmentFragmentBinding binding = RecruitmentFragmentBinding.inflate(layoutInflater, container, false);
        m_activityList = binding.RECRUITMENTActivitiesList;
        m_platformSpinner = binding.recruitmentFilterPlatform;
        return binding.getRoot();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        m_platformSpinner.setAdapter(m_platformsAdapter);
        // The listener is attached before the saved selection is restored, so that selection also
        // fills the activity list.
        m_platformSpinner.setOnItemSelectedListener(new PlatformSelectedListener());

        // Restore the last platform the user picked
        String selectedTag = UserData.getSettings(getActivity()).getString("RecruitmentSelectedPlatform", null);
        // A missing or empty saved tag leaves the spinner on its default item.
        if (!TextUtils.isEmpty(selectedTag)) {
            DataRecruitmentSettings settings = getRecruitmentSettings();
            DataRecruitmentPlatformSetting selectedSetting = settings.getPlatform(selectedTag);
            m_platformsAdapter.selectItem(selectedSetting, m_platformSpinner);
        }

        m_activityList.setAdapter(m_activityAdapter);

        return view;
    }

    /**
     * A null platform hides the list. Otherwise all rows are cleared before matching ones are
     * added, so switching platforms replaces the rows instead of appending to them. For example,
     * if two of five activities are compatible, the list ends with exactly two rows.
     */
    private void populateActivities(@Nullable DataRecruitmentPlatformSetting selectedPlatform) {
        if (selectedPlatform == null) {
            m_activityList.setVisibility(View.GONE);
            return;
        }
        else {
            m_activityList.setVisibility(View.VISIBLE);
        }

        m_activityAdapter.clearAllChildren();
        ActivityClickListener clickListener = new ActivityClickListener();
        DataRecruitmentSettings recruitmentSettings = getRecruitmentSettings();
        for (DataRecruitmentActivitySetting activitySetting : (List<DataRecruitmentActivitySetting>) recruitmentSettings.activitySettings) {
            if (!activitySetting.isCompatible(selectedPlatform)) {
                continue;
            }

            String title = activitySetting.displayName;
            // The subtitle is the player-count string filled in with the activity's player slots
            // text.
            String subtitle = getString(R.string.RECRUITMENT_activity_player_count, activitySetting.playerSlotsText);
            // The activity setting is passed as the row's item, and ActivityClickListener gets it
            // back on a tap.
            TitleSubtitleViewModel viewModel = new TitleSubtitleViewModel(activitySetting, title, subtitle);
            UiTwoLineItem uiItem = new UiTwoLineItem(viewModel);
            uiItem.setItemClickListener(clickListener);
            m_activityAdapter.addChild(m_activitySection, uiItem);
        }
    }

    /**
     * The fragment needs no loaded data, because everything it shows comes from core settings, so
     * it uses an empty model and registers no loaders.
     */
    @Override
    public EmptyModel createModel() {
        return new EmptyModel();
    }

    @Override
    protected void registerLoaders(Context context) {
    }

    private class PlatformSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            // Reads the selection from the adapter and spinner rather than using the position
            // argument.
            DataRecruitmentPlatformSetting selectedPlatform = (DataRecruitmentPlatformSetting) m_platformsAdapter.getSelectedItem(m_platformSpinner);

            if (selectedPlatform != null) {
                // The tag is saved only for a non-null platform; apply writes it without blocking.
                UserData.getSettingsEditor(getActivity()).putString("RecruitmentSelectedPlatform", selectedPlatform.tag).apply();
            }

            populateActivities(selectedPlatform);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * The Object overload casts the tapped item and passes it to the typed overload.
     */
    private class ActivityClickListener implements UiAdapterChildItem.UiClickListener {

        @Override
        public void onItemClick(Object item, View view) {
            onItemClick((DataRecruitmentActivitySetting) item, view);
        }

        public void onItemClick(final DataRecruitmentActivitySetting activitySetting, final View view) {
            // Does nothing without a handler, while the fragment is not ready, or when no platform
            // is selected.
            if (m_actionHandler != null && isReady()) {
                DataRecruitmentPlatformSetting selectedPlatform = (DataRecruitmentPlatformSetting) m_platformsAdapter.getSelectedItem(m_platformSpinner);
                if (selectedPlatform != null) {
                    String platformTag = selectedPlatform.tag;
                    String activityTag = activitySetting.tag;
                    // With platform tag "p" and activity tag "a", the category is named "p a" and
                    // its tag list is [a, p], activity first.
                    ForumCategory forumCategory = ForumCategory.createForumCategory(
                            "recruitment",
                            platformTag + " " + activityTag,
                            new ArrayList<>(Arrays.asList(activityTag, platformTag)),
                            CoreSettings.settings());
                    m_actionHandler.searchForFireteams(forumCategory);
                }
            }
        }
    }

}
