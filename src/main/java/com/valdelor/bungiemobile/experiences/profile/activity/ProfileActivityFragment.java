/*
 * Shows a profile's forum activity and its likes and shares as two sections of one list, plus the
 * account's about text. onCreate builds the adapter and its two sections, and getLoader creates
 * one loader for each index from 0 to 2, each given the membership id extra. For each loader index
 * that ackLoader accepts, updateViews reads the ProfileActivityFragmentModel, rebuilds the
 * matching section or about text, and marks a section as loading while its loader state is
 * Loading. onViewCreated attaches the adapter built in onCreate to the list.
 */
package com.valdelor.bungiemobile.experiences.profile.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.HeterogeneousListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.profile.actions.ProfileActivityActions;
import com.valdelor.bungiemobile.experiences.profile.activity.listviewitems.ProfileActivityListViewItem;
import com.valdelor.bungiemobile.experiences.profile.activity.loaders.ProfileActivityFragmentTorrinoAccountLoader;
import com.valdelor.bungiemobile.experiences.profile.activity.loaders.ProfileActivityFragmentForumActivityLoader;
import com.valdelor.bungiemobile.experiences.profile.activity.loaders.ProfileActivityFragmentLikesAndSharesLoader;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Displays a user's forum activity, likes and shares, and about text
 */
public class ProfileActivityFragment extends TorrinoLoaderFragment<ProfileActivityFragmentModel> {

    /**
     * Key under which the adapter is registered with the base fragment in onCreate.
     */
    private static final int ADAPTER_ID = 1;
    /**
     * Loader indexes run from 0 to 2; getLoader maps each index to its loader, and updateViews
     * uses the same index to choose which part of the screen to refresh.
     */
    private static final int LOADER_INDEX_FORUM_ACTIVITY = 0;
    private static final int LOADER_INDEX_LIKES_AND_SHARES_ACTIVITY = 1;
    private static final int LOADER_INDEX_TORRINO_ACCOUNT = 2;

    // Intent Arguments
    static final String ARG_MEMBERSHIP_ID = "ARG_MEMBERSHIP_ID";

    // Listener
    private ProfileActivityActions m_activityActions;

    // Adapter
    private HeterogeneousListViewAdapter m_adapter;

    /**
     * Section positions returned by addSection in onCreate; every later child, empty-text and
     * loading call on the adapter addresses a section through these.
     */
    private int m_forumActivitySectionIndex;
    private int m_likesAndSharedActivitySectionIndex;

    // Views
    @InjectView(R.id.PROFILE_ACTIVITY_about_text_view) TextView m_aboutTextView;

    // Extras
    @InjectExtra(ARG_MEMBERSHIP_ID) DestinyMembershipId m_destinyMembershipId;

    @InjectView(R.id.PROFILE_activity_fragment_view_pager) ListView m_listView;

    /**
     * Creates a new instance of ProfileActivityFragment
     * @param destinyMembershipId The membership for which we need to display the data
     * @return The new fragment
     */
    public static ProfileActivityFragment newInstance(DestinyMembershipId destinyMembershipId) {
        // The membership id goes into the arguments under ARG_MEMBERSHIP_ID, the key the extra
        // injector looks up for m_destinyMembershipId.
        ProfileActivityFragment fragment = new ProfileActivityFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_MEMBERSHIP_ID, destinyMembershipId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The listener stays null when the host activity does not implement
        // ProfileActivityActions, and that null is passed to every list item built afterwards.
        if (activity instanceof ProfileActivityActions) {
            m_activityActions = (ProfileActivityActions) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();

        // LOGICAL / DATA
        m_adapter = new HeterogeneousListViewAdapter(activity, savedInstanceState);
        // The bundle handed in here is the one onSaveInstanceState passed to the adapter's
        // saveState, so the adapter gets back the state it wrote.
        registerLoadableAdapter(ADAPTER_ID, m_adapter);

        // Both item types are registered before any section or child of those types is added.
        m_adapter.registerSectionType(EmptySectionHeaderItem.class);
        m_adapter.registerChildType(ProfileActivityListViewItem.class);

        EmptySectionHeaderItem forumActivitySection = new EmptySectionHeaderItem();
        // Forum activity is added first, so it sits above likes and shares in the list.
        m_forumActivitySectionIndex = m_adapter.addSection(forumActivitySection);

        EmptySectionHeaderItem likesAndShareActivitySection = new EmptySectionHeaderItem();
        m_likesAndSharedActivitySectionIndex = m_adapter.addSection(likesAndShareActivitySection);

        // Each section gets its own text for the empty row, shown with the dark empty-item layout
        // until addActivityMessages clears it.
        m_adapter.setEmptyItemLayoutId(R.layout.common_empty_list_item_dark);
        m_adapter.setSectionEmptyText(m_forumActivitySectionIndex, R.string.PROFILE_forum_activity_empty);
        m_adapter.setSectionEmptyText(m_likesAndSharedActivitySectionIndex, R.string.PROFILE_activities_empty);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // m_listView is bound by this point, and m_adapter already exists from onCreate.
        m_listView.setAdapter(m_adapter);
        m_listView.setOnItemClickListener(m_adapter.getItemClickListener());
        setPullToRefresh(view);
    }

    @Override
    protected void updateViews(@NotNull Context context, @NotNull ProfileActivityFragmentModel model, int updateHint) {

        // Example: if the forum loader delivers 3 messages and its state is no longer Loading, the
        // section is cleared, refilled with 3 items that show avatars, loses its empty text, and
        // has its loading flag turned off.
        if (ackLoader(LOADER_INDEX_FORUM_ACTIVITY)) {
            List<BnetActivityMessage> forumActivityMessages = model.getForumActivityMessages();
            addActivityMessages(forumActivityMessages, m_forumActivitySectionIndex, true);

            boolean isLoading = model.getLoaderState(LOADER_INDEX_FORUM_ACTIVITY) == DestinyDataState.Loading;
            m_adapter.setSectionLoading(m_forumActivitySectionIndex, isLoading);
        }

        if (ackLoader(LOADER_INDEX_LIKES_AND_SHARES_ACTIVITY)) {
            List<BnetActivityMessage> likesAndShares = model.getLikesAndShares();
            // Likes and shares are listed without avatars, unlike forum activity.
            addActivityMessages(likesAndShares, m_likesAndSharedActivitySectionIndex, false);

            boolean isLoading = model.getLoaderState(LOADER_INDEX_LIKES_AND_SHARES_ACTIVITY) == DestinyDataState.Loading;
            m_adapter.setSectionLoading(m_likesAndSharedActivitySectionIndex, isLoading);
        }

        if (ackLoader(LOADER_INDEX_TORRINO_ACCOUNT)) {
            // about stays null unless the account, its user and its about text all exist, so a
            // missing account sets null text on the view instead of throwing.
            String about = null;

            BnetTorrinoAccount user = model.getTorrinoAccount();
            if (user != null && user.torrinoNetUser != null && user.torrinoNetUser.about != null) {
                about = user.torrinoNetUser.about;
            }

            m_aboutTextView.setText(about);
        }
    }

    @Override
    protected TorrinoLoader<ProfileActivityFragmentModel> getLoader(@NotNull Context context, int loaderIndex, boolean isLoadMore) {

        TorrinoLoader<ProfileActivityFragmentModel> loader;

        // Any index other than 0 or 1, including 2, gets the account loader, and only that loader
        // receives isLoadMore.
        switch (loaderIndex) {

            case LOADER_INDEX_FORUM_ACTIVITY:
                loader = new ProfileActivityFragmentForumActivityLoader(context, m_destinyMembershipId);
                break;
            case LOADER_INDEX_LIKES_AND_SHARES_ACTIVITY:
                loader = new ProfileActivityFragmentLikesAndSharesLoader(context, m_destinyMembershipId);
                break;
            default:
                loader = new ProfileActivityFragmentTorrinoAccountLoader(context, m_destinyMembershipId, isLoadMore);
                break;
        }

        return loader;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Three, matching the loader indexes 0, 1 and 2 handled by getLoader and updateViews.
        return 3;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the adapter's state into the bundle that onCreate later hands back to the
        // adapter's constructor.
        m_adapter.saveState(outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.profile_activity_fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Remove the reference to the activity before it is destroyed
        m_activityActions = null;
    }

    @NotNull
    @Override
    protected ProfileActivityFragmentModel createModel() {
        return new ProfileActivityFragmentModel();
    }

    /**
     * Adds the given list of items to the adapter
     * @param activityMessages The list of activity messages we need to display
     * @param viewGroupBounds The index of the adapter section to fill with this batch
     */
    private void addActivityMessages(List<BnetActivityMessage> activityMessages, int viewGroupBounds, boolean showAvatar) {
        Context context = getActivity();
        // Clearing first replaces the section's children instead of appending, so repeated updates
        // from the same loader do not duplicate items.
        m_adapter.clearChildren(viewGroupBounds);

        for (BnetActivityMessage letter : activityMessages) {
            ProfileActivityListViewItem item = new ProfileActivityListViewItem(letter, m_activityActions, showAvatar, context);
            m_adapter.addChild(viewGroupBounds, item);
        }
        // Only a nonempty list removes the empty text; an empty list leaves whatever text the
        // section already has.
        if (activityMessages.size() > 0) {
            m_adapter.setSectionEmptyText(viewGroupBounds, null);
        }

        // One notify after the loop redraws the list once for the whole batch.
        m_adapter.notifyDataSetChanged();
    }

}
