/*
 * Builds a dialog form for writing a forum recruitment post and submits it through the forum
 * service. onCreate prepares the platform, activity and open-slot adapters. onCreateView attaches
 * those adapters to spinners, preselects a platform and an activity from the forum filters it was
 * given, and decides whether the privacy checkbox and the language row are shown. The two
 * selection listeners narrow each spinner's list to entries compatible with the other spinner's
 * choice, then rebuild the slot list. The send menu item gathers the fields into a create-post
 * request; on success the model stores the new post, and loaderComplete passes it to the target
 * fragment and closes the dialog.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.SpinnerTextAdapter;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.ForumRecruitmentCreateFragmentBinding;
import com.valdelor.bungiemobile.databinding.ForumRecruitmentFiltersBinding;
import com.valdelor.bungiemobile.experiences.forums.FormatBarUtilities;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLanguageSelection;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLocModel;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLocale;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.data.CoreItem;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.data.OpenSlotItem;
import com.valdelor.bungiemobile.experiences.forums.recruitment.data.DataRecruitmentActivitySetting;
import com.valdelor.bungiemobile.experiences.forums.recruitment.data.DataRecruitmentPlatformSetting;
import com.valdelor.bungiemobile.experiences.forums.recruitment.data.DataRecruitmentSettings;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetCreatePostRequest;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums;
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceForum;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class ForumRecruitmentCreateFragment extends TorrinoMobileFragment<ForumRecruitmentCreateFragmentModel> implements ForumLanguageSelection.TopicLanguageSelectionListener {
    /**
     * Action of the Intent that loaderComplete hands to the target fragment; the new post travels
     * in it under the NEW_POST extra.
     */
    public static final String ACTION_RECRUITMENT_CREATE_SUCCESS = ForumRecruitmentCreateFragment.class.getName() + ".RECRUITMENT_CREATE_SUCCESS";
    /**
     * These argument keys must match the names the extra injector reads, because that injector is
     * what fills m_groupId and m_initialFilters.
     */
    private static final String INTENT_GROUP_ID = "GROUP_ID";
    private static final String INTENT_FILTERS = "FORUM_FILTERS";

    /**
     * Set by the extra injector from GROUP_ID. A non-empty value makes this a group post: the
     * privacy checkbox and language row are hidden, group-private is sent as null and no locale is
     * sent.
     */
    String m_groupId;
    /**
     * Filters from FORUM_FILTERS, treated as CoreItem entries in onCreateView to preselect a
     * platform and an activity unless m_savedFilters is set.
     */
    ArrayList m_initialFilters;

    /**
     * Built lazily by getRecruitmentSettings, so read it through that method rather than directly.
     */
    private DataRecruitmentSettings m_recruitmentSettings;
    private SpinnerTextAdapter m_platformAdapter;
    private SpinnerTextAdapter m_activityAdapter;
    /**
     * onCreate and updateSlots both put a default OpenSlotItem built from a Context first;
     * updateSlots then appends the numbered entries.
     */
    private ArrayAdapter m_openSlotsAdapter;

    /**
     * onCreateView uses these views right after super.onCreateView returns, so getViewFromBinding
     * must already have assigned them by then.
     */
    Toolbar m_dialogToolbar;
    Spinner m_platformSpinner;
    Spinner m_activitySpinner;
    View m_openSlotsContainer;
    Spinner m_openSlotsSpinner;
    EditText m_titleView;
    EditText m_bodyView;
    LinearLayout m_languageRow;
    Button m_languageButton;
    CheckBox m_micRequiredCheckbox;
    CheckBox m_groupPrivateCheckbox;

    /**
     * Static, so every instance shares the value read by the most recent onCreate from the
     * MAX_forum_post_length resource; the format bar receives it as its limit.
     */
    private static int s_maxPostLength;
    /**
     * When non-null, onCreateView uses these filters instead of m_initialFilters.
     */
    ArrayList<CoreItem> m_savedFilters;

    /**
     * Passes no group id, so the result is a non-group recruitment post with the privacy checkbox
     * and language row available.
     */
    public static ForumRecruitmentCreateFragment newInstance(ArrayList forumFilters) {
        return newInstance(null, forumFilters);
    }

    /**
     * A null or empty groupId and null filters are left out of the bundle, so the matching fields
     * keep their defaults.
     */
    public static ForumRecruitmentCreateFragment newInstance(String groupId, ArrayList forumFilters) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(groupId)) {
            bundle.putString(INTENT_GROUP_ID, groupId);
        }

        if (forumFilters != null) {
            bundle.putParcelableArrayList(INTENT_FILTERS, forumFilters);
        }

        ForumRecruitmentCreateFragment fragment = new ForumRecruitmentCreateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the settings from the core settings configuration on the first call and returns that
     * same instance afterwards, so every list and compatibility check works from the same data.
     */
    public DataRecruitmentSettings getRecruitmentSettings() {
        if (m_recruitmentSettings == null) {
            BnetCoreSettingsConfiguration coreSettingsConfiguration = CoreSettings.settings();
            m_recruitmentSettings = new DataRecruitmentSettings(coreSettingsConfiguration);
        }

        return m_recruitmentSettings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        s_maxPostLength = getResources().getInteger(R.integer.MAX_forum_post_length);

        final Context context = getContext();
        // Each lambda supplies the label its adapter shows; the casts mean these adapters may only
        // hold platform and activity settings respectively.
        m_platformAdapter = new SpinnerTextAdapter(context, input -> ((DataRecruitmentPlatformSetting)input).displayName);
        m_activityAdapter = new SpinnerTextAdapter(context, input -> ((DataRecruitmentActivitySetting)input).displayName);
        m_openSlotsAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item);
        // One default slot entry so the slot spinner has content before any activity is chosen.
        m_openSlotsAdapter.add(new OpenSlotItem(context));
    }

    /**
     * Splits each filter's setting identifier on spaces into tokens, then selects the first token
     * that names a known platform and, in a separate pass, the first token that names a known
     * activity. For example, identifiers "a b" and "c" give tokens a, b, c; if both b and c name
     * activities, b is selected. Null filters and items without a setting or identifier are
     * skipped.
     */
    private void parseFilters(ArrayList<CoreItem> filters) {
        if (filters == null) {
            return;
        }

        List<String> settings = new ArrayList<>();
        for (CoreItem item : filters) {
            if (item.m_setting == null || item.m_setting.getIdentifier() == null) {
                continue;
            }
            String identifier = item.m_setting.getIdentifier();
            // StringUtils.split drops empty tokens, so repeated spaces produce no blank entries.
            String[] settingSplit = StringUtils.split(identifier, " ");
            if (settingSplit.length > 0) {
                settings.addAll(Arrays.asList(settingSplit));
            }
        }

        DataRecruitmentSettings recruitSettings = getRecruitmentSettings();
        for (String s : settings) {
            DataRecruitmentPlatformSetting platformSetting = recruitSettings.getPlatform(s);
            if (platformSetting != null) {
                m_platformAdapter.selectItem(platformSetting, m_platformSpinner);
                break;
            }
        }

        for (String s : settings) {
            DataRecruitmentActivitySetting activitySetting = recruitSettings.getActivity(s);
            if (activitySetting != null) {
                m_activityAdapter.selectItem(activitySetting, m_activitySpinner);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        m_dialogToolbar.setTitle(R.string.FORUMS_recruitment_title);
        m_dialogToolbar.inflateMenu(R.menu.forum_create);
        m_dialogToolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

        m_openSlotsContainer.setVisibility(View.VISIBLE);
        m_openSlotsSpinner.setAdapter(m_openSlotsAdapter);

        // Filters kept in m_savedFilters take priority over the ones passed when the fragment was
        // created.
        ArrayList<CoreItem> filters = m_savedFilters != null ? m_savedFilters : m_initialFilters;

        m_platformSpinner.setAdapter(m_platformAdapter);
        m_activitySpinner.setAdapter(m_activityAdapter);

        DataRecruitmentSettings recruitmentSettings = getRecruitmentSettings();

        // The adapters are filled before parseFilters runs, because it can only select items that
        // are already in them.
        m_platformAdapter.addAll(recruitmentSettings.platformSettings);
        m_activityAdapter.addAll(recruitmentSettings.activitySettings);

        // Each listener rebuilds the other spinner's list and calls updateSlots, so the two
        // choices stay consistent with each other.
        m_platformSpinner.setOnItemSelectedListener(new PlatformSelectListener());
        m_activitySpinner.setOnItemSelectedListener(new ActivitySelectListener());

        parseFilters(filters);

        // set slots here.
        if (m_activityAdapter.getSelectedItem(m_activitySpinner) == null) {
            m_openSlotsSpinner.setEnabled(false);
        } else {
            updateSlots();
        }

        FormatBarUtilities.setupFormatBar(rootView, m_bodyView, s_maxPostLength);

        // For a group post the privacy checkbox is hidden, and startCreateLoader sends
        // group-private as null instead of reading it.
        boolean isGroupPost = !TextUtils.isEmpty(m_groupId);
        if (isGroupPost) {
            m_groupPrivateCheckbox.setVisibility(View.GONE);
        }

        int languageVisibility = View.GONE;
        // The language row shows only for non-group posts when forum locales are enabled; the
        // button gets a label and a click handler only if a topic locale exists.
        if (!isGroupPost && ForumLocModel.showForumLocales()) {
            languageVisibility = View.VISIBLE;
            ForumLocale forumLocale = ForumLocModel.getTopicForumLocale(getContext());
            if (forumLocale != null) {
                m_languageButton.setText(forumLocale.m_displayName);
                m_languageButton.setOnClickListener(view -> showTopicLanguageSelection());
            }
        }
        m_languageRow.setVisibility(languageVisibility);

        return rootView;
    }

    /**
     * Reads the form into a create-post request and starts a loader named "create" that calls the
     * forum service. Does nothing if the fragment has no Context.
     */
    private void startCreateLoader() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        final BnetCreatePostRequest req = new BnetCreatePostRequest();

        req.setSubject(m_titleView.getText().toString());
        req.setBody(m_bodyView.getText().toString());
        req.setCategory(EnumSet.of(BnetForumPostCategoryEnums.Recruitment));
        // Fixed values sent with every recruitment post; the Recruitment category pairs with the
        // "recruitment" tag category set below.
        req.setPlayerSupportFlags(0);
        req.setGroupId(m_groupId);

        boolean isGroupPost = !TextUtils.isEmpty(m_groupId);
        // Group posts send null here rather than the state of the hidden checkbox.
        if (isGroupPost) {
            req.setGroupPrivate(null);
        } else {
            req.setGroupPrivate(m_groupPrivateCheckbox.isChecked());
        }

        boolean showForumLocales = ForumLocModel.showForumLocales();
        // The locale is sent under the same condition that shows the language row, so the posted
        // locale is the one the user saw on the button.
        if (showForumLocales && !isGroupPost) {
            ForumLocale forumLocale = ForumLocModel.getTopicForumLocale(context);
            if (forumLocale != null) {
                req.setLocale(forumLocale.m_localeIdentifier);
            }
        }

        // The m_slot of the selected slot entry becomes the slot count; the cast depends on the
        // slot adapter holding only OpenSlotItem entries.
        req.setRecruitSlots(((OpenSlotItem)m_openSlotsSpinner.getSelectedItem()).m_slot);
        req.setRecruitMicrophoneRequired(m_micRequiredCheckbox.isChecked());
        req.setSubTopicOverride(Boolean.FALSE);
        req.setTagCategory("recruitment");
        req.setTagInput(getTags());

        // The loader reuses the request built above, and the form text has already been read into
        // it, so edits made after sending are not included.
        StartRxLoader runner = (args, forceReload) -> RxBnetServiceForum.CreatePost(context, req);

        ForumRecruitmentCreateFragmentModel model = getModel();
        Objects.requireNonNull(model);
        // The result callback stores the post in the model, and the completion callback passes the
        // model to loaderComplete; a failure shows its error message as a long toast.
        startLoader(
                runner,
                null,
                result -> model.handleCreatePostSuccess((BnetPostResponse)result),
                model2 -> this.loaderComplete(model2),
                failure -> Toast.makeText(context, failure.m_errorMsg, Toast.LENGTH_LONG).show(),"create");
    }

    @Override
    protected void registerLoaders(Context context) {
    }

    /**
     * Acts only when the model holds a post. It delivers RESULT_OK, with the post under NEW_POST,
     * straight to the target fragment's onActivityResult using the target request code, then
     * dismisses allowing state loss so the dialog can close even after state has been saved.
     */
    protected void loaderComplete(ForumRecruitmentCreateFragmentModel loaderModel) {
        BnetPostResponse newPost = loaderModel.getNewPost();
        if (newPost != null) {
            Fragment fragment = getTargetFragment();
            Intent intent = new Intent(ACTION_RECRUITMENT_CREATE_SUCCESS);
            intent.putExtra("NEW_POST", newPost);
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Joins the selected platform's tag and the selected activity's tag with a comma, platform
     * first. Tags A and B give "A,B", a single selection gives just its tag, and no selection
     * gives an empty string.
     */
    private String getTags() {
        List<String> tags = new ArrayList<>();

        DataRecruitmentPlatformSetting platform = (DataRecruitmentPlatformSetting) m_platformAdapter.getSelectedItem(m_platformSpinner);
        if (platform != null) {
            tags.add(platform.tag);
        }

        DataRecruitmentActivitySetting activity = (DataRecruitmentActivitySetting) m_activityAdapter.getSelectedItem(m_activitySpinner);
        if (activity != null) {
            tags.add(activity.tag);
        }

        return TextUtils.join(",", tags);
    }

    @Override
    public ForumRecruitmentCreateFragmentModel createModel() {
        return new ForumRecruitmentCreateFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        ForumRecruitmentCreateFragmentBinding binding = ForumRecruitmentCreateFragmentBinding.inflate(inflater, container, false);
        m_dialogToolbar = binding.RECRUITMENTToolbar;

        // The filter layout is bound from the same root view, so its spinners are found inside
        // this fragment's own layout.
        ForumRecruitmentFiltersBinding filters = ForumRecruitmentFiltersBinding.bind(binding.getRoot());
        m_platformSpinner = filters.recruitmentFilterPlatform;
        m_activitySpinner = filters.recruitmentFilterActivity;
        m_openSlotsContainer = filters.recruitmentFilterOpenSlotsContainer;
        m_openSlotsSpinner = filters.recruitmentFilterOpenSlots;

        m_titleView = binding.titleEdittext;
        m_bodyView = binding.bodyEdittext;
        m_languageRow = binding.recruitmentLanguageRow;
        m_languageButton = binding.recruitmentLanguageButton;
        m_micRequiredCheckbox = binding.recruitmentFilterMicRequired;
        m_groupPrivateCheckbox = binding.recruitmentGroupPrivate;

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the send item is handled here; every other item goes to the superclass.
        switch (itemId) {
            case R.id.menu_forum_send_post:
                startCreateLoader();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the slot list from the selected activity's player count: the default entry, then 1
     * to slots minus 1. For example, playerSlotsText "6" gives the default plus entries 1 to 5.
     * playerSlotsText must be a decimal integer string, otherwise parseInt throws. With no
     * activity, the spinner is disabled and its list is left unchanged.
     */
    private void updateSlots() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        DataRecruitmentActivitySetting activitySetting = (DataRecruitmentActivitySetting) m_activityAdapter.getSelectedItem(m_activitySpinner);
        if (activitySetting == null) {
            m_openSlotsSpinner.setEnabled(false);
            return;
        }

        int slots = Integer.parseInt(activitySetting.playerSlotsText);
        m_openSlotsAdapter.clear();
        m_openSlotsAdapter.add(new OpenSlotItem(context));
        for (int i = 1; i <= slots - 1; ++i) {
            m_openSlotsAdapter.add(new OpenSlotItem(i));
        }
        m_openSlotsAdapter.notifyDataSetChanged();
        m_openSlotsSpinner.setEnabled(true);

        // The title is replaced only when it is empty or still equals some activity's name, so a
        // title the user typed survives a change of activity while an auto-filled one follows it.
        String fragmentTitle = m_titleView.getText().toString();
        if (TextUtils.isEmpty(fragmentTitle) || isActivityName(fragmentTitle)) {
            m_titleView.setText(activitySetting.displayName);
        }
    }

    /**
     * Exact, case-sensitive comparison against every activity in the settings, not only those
     * currently shown in the filtered adapter.
     */
    private boolean isActivityName(String fragmentTitle) {
        for (DataRecruitmentActivitySetting activitySetting : (List<DataRecruitmentActivitySetting>) getRecruitmentSettings().activitySettings) {
            if (activitySetting.displayName.equals(fragmentTitle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When a platform is chosen, refills the activity list with activities compatible with it, or
     * with all activities when no platform is selected. The previous activity is kept if it is
     * still compatible and cleared otherwise, then the slots are rebuilt.
     */
    private class PlatformSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            DataRecruitmentPlatformSetting selectedPlatform = (DataRecruitmentPlatformSetting) m_platformAdapter.getSelectedItem(m_platformSpinner);
            DataRecruitmentActivitySetting selectedActivity = (DataRecruitmentActivitySetting) m_activityAdapter.getSelectedItem(m_activitySpinner);
            DataRecruitmentSettings recruitmentSettings = getRecruitmentSettings();

            // Filtering starts from the full settings list rather than the adapter's current
            // contents, so entries hidden by an earlier choice come back.
            List<DataRecruitmentActivitySetting> activitiesToAdapt = new ArrayList<>();
            for (DataRecruitmentActivitySetting activitySetting : (List<DataRecruitmentActivitySetting>) recruitmentSettings.activitySettings) {
                if (selectedPlatform == null || activitySetting.isCompatible(selectedPlatform)) {
                    activitiesToAdapt.add(activitySetting);
                }
            }

            m_activityAdapter.clear();
            m_activityAdapter.addAll(activitiesToAdapt);

            if (selectedActivity != null && selectedActivity.isCompatible(selectedPlatform)) {
                m_activityAdapter.selectItem(selectedActivity, m_activitySpinner);
            } else {
                m_activityAdapter.selectItem(null, m_activitySpinner);
            }

            updateSlots();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }

    /**
     * The mirror of PlatformSelectListener: an activity choice refills the platform list with
     * compatible platforms, or with all of them when no activity is selected, then rebuilds the
     * slots.
     */
    private class ActivitySelectListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            DataRecruitmentActivitySetting selectedActivity = (DataRecruitmentActivitySetting) m_activityAdapter.getSelectedItem(m_activitySpinner);
            DataRecruitmentPlatformSetting selectedPlatform = (DataRecruitmentPlatformSetting) m_platformAdapter.getSelectedItem(m_platformSpinner);
            DataRecruitmentSettings recruitmentSettings = getRecruitmentSettings();

            List<DataRecruitmentPlatformSetting> platformsToAdapt = new ArrayList<>();
            for (DataRecruitmentPlatformSetting platformSetting : (List<DataRecruitmentPlatformSetting>) recruitmentSettings.platformSettings) {
                if (selectedActivity == null || selectedActivity.isCompatible(platformSetting)) {
                    platformsToAdapt.add(platformSetting);
                }
            }

            m_platformAdapter.clear();
            m_platformAdapter.addAll(platformsToAdapt);
            // The previous platform is kept when no activity is selected or the activity accepts
            // it; otherwise the platform selection is cleared.
            if (selectedActivity == null || selectedActivity.isCompatible(selectedPlatform)) {
                m_platformAdapter.selectItem(selectedPlatform, m_platformSpinner);
            } else {
                m_platformAdapter.selectItem(null, m_platformSpinner);
            }

            updateSlots();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }

    /**
     * Passes this fragment as the listener, so onTopicLanguageSelection runs once the user picks a
     * language.
     */
    private void showTopicLanguageSelection() {
        ForumLanguageSelection.showTopicLanguageSelection(getContext(), this);
    }

    @Override
    public void onTopicLanguageSelection() {
        ForumLocale forumLocale = ForumLocModel.getTopicForumLocale(getContext());
        if (forumLocale != null) {
            m_languageButton.setText(forumLocale.m_displayName);
        }
    }
}
