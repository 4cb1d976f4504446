/*
 * Shows a member's forum activity and their likes-and-shares activity as two sections of a
 * sectioned list. Two automatic loaders, at indices 0 and 1, each fetch one kind of activity for
 * m_membershipId. initializeAdapter creates the two sections and ties each loader index to its
 * section. Each time a loader reports, updateViews rebuilds that loader's section from the model,
 * looking up users in the model's related-users map. Tapping an item passes its message to the
 * host activity, but only if the host implements ProfileActivityActions.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.RecyclerViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.profile.actions.ProfileActivityActions;
import com.valdelor.bungiemobile.experiences.profile.listitems.ProfileActivityItem;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileActivityFragmentLikesAndSharesLoader;
import com.valdelor.bungiemobile.experiences.profile.loaders.ProfileFragmentForumActivityLoader;
import com.valdelor.bungiemobile.experiences.profile.models.ProfileActivityFragmentModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.Map;

public class ProfileActivityFragment extends RecyclerViewFragment<ProfileActivityFragmentModel> {

    // Host activity that handles clicks on activity messages, if it supports them
    private ProfileActivityActions m_profileActionsProvider;

    /**
     * This field has package access so that the extra injector in the same package can assign it.
     * getLocalLoader passes it to both loaders, so it must be set before any loader is created.
     */
    DestinyMembershipId m_membershipId;

    /**
     * newInstance stores the id under this key. It must match the key the extra injector reads, or
     * injection throws an IllegalStateException.
     */
    private static final String ARG_MEMBERSHIP_ID = "MEMBERSHIP_ID";

    /**
     * getLocalLoader switches on these indices and initializeAdapter binds them to sections. Any
     * other index makes getLocalLoader throw.
     */
    private static final int LOADER_INDEX_FORUM_ACTIVITY = 0;
    private static final int LOADER_INDEX_LIKES_AND_SHARES_ACTIVITY = 1;

    /**
     * These are the section ids returned by adapter.addSection. They are valid only after
     * initializeAdapter has run, and updateViews uses them to clear and refill each section.
     */
    private int m_forumActivitySection;
    private int m_likeAndShareSection;

    public static ProfileActivityFragment newInstance(DestinyMembershipId membershipId) {
        final ProfileActivityFragment f = new ProfileActivityFragment();

        final Bundle args = new Bundle();
        args.putParcelable(ARG_MEMBERSHIP_ID, membershipId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, the provider stays null and item clicks do
        // nothing.
        if(activity instanceof ProfileActivityActions) {
            m_profileActionsProvider = (ProfileActivityActions)activity;
        }
    }

    @Override
    protected void initializeAdapter(HeterogeneousAdapter adapter, Context context) {
        AdapterSectionLoadingComponent<ProfileActivityFragmentModel> loadingComp = new AdapterSectionLoadingComponent<>(adapter);
        addComponent(loadingComp);

        // Each section is added with its header, then given the shared empty-section text, then
        // bound to its loader index in the loading component.
        m_forumActivitySection = adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.destiny_profile_activity_section_forum_activity_title)));
        adapter.setSectionEmptyText(m_forumActivitySection, R.string.destiny_profile_activity_section_empty);
        loadingComp.registerLoaderToSection(LOADER_INDEX_FORUM_ACTIVITY, m_forumActivitySection);

        m_likeAndShareSection = adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.destiny_profile_activity_section_likes_and_shares_title)));
        adapter.setSectionEmptyText(m_likeAndShareSection, R.string.destiny_profile_activity_section_empty);
        loadingComp.registerLoaderToSection(LOADER_INDEX_LIKES_AND_SHARES_ACTIVITY, m_likeAndShareSection);
    }

    @Override
    protected void updateViews(Context context, ProfileActivityFragmentModel model, int whichLoader) {
        // One listener is shared by every item in both sections.
        final ActivityClickListener listener = new ActivityClickListener();
        Map<String, BnetGeneralUser> users = model.getRelatedUsers();
        // Like & Shares
        if(ackLoader(LOADER_INDEX_LIKES_AND_SHARES_ACTIVITY, whichLoader)) {
            m_adapter.clearChildren(m_likeAndShareSection);
            for(BnetActivityMessage message : model.getLikeAndShareActivities()) {
                ProfileActivityItem.Data data = ProfileActivityItem.Data.constructFrom(message, users);
                // constructFrom can return null for a message it cannot build item data from. That
                // message is skipped and the rest are still shown.
                if(null == data) {
                    continue;
                }
                ProfileActivityItem item = new ProfileActivityItem(data, m_imageRequester);
                item.setOnClickListener(listener);
                m_adapter.addChild(m_likeAndShareSection, item);
            }
        }

        // Forum activity
        if(ackLoader(LOADER_INDEX_FORUM_ACTIVITY, whichLoader)) {
            m_adapter.clearChildren(m_forumActivitySection);
            for(BnetActivityMessage message : model.getForumActivities()) {
                ProfileActivityItem.Data data = ProfileActivityItem.Data.constructFrom(message, users);
                if(null == data) {
                    continue;
                }
                ProfileActivityItem item = new ProfileActivityItem(data, m_imageRequester);
                item.setOnClickListener(listener);
                m_adapter.addChild(m_forumActivitySection, item);
            }
        }
    }

    @Override
    protected TorrinoLoader<ProfileActivityFragmentModel> getLocalLoader(Context context, int index, boolean bFresh) {
        // Index 0 gives the forum loader and index 1 the likes-and-shares loader. Any other index
        // reaches the throw below.
        switch (index) {
            case LOADER_INDEX_FORUM_ACTIVITY:
                return new ProfileFragmentForumActivityLoader(context, m_membershipId);
            case LOADER_INDEX_LIKES_AND_SHARES_ACTIVITY:
                return new ProfileActivityFragmentLikesAndSharesLoader(context, m_membershipId);
        }
        throw new IllegalArgumentException("Bad loader index: " + index);
    }
    @Override
    protected int getNumAutomaticLoaders() {
        // This count covers exactly the two loader indices, 0 and 1, that getLocalLoader accepts.
        return 2;
    }

    private class ActivityClickListener implements AdapterChildItem.Listener<ProfileActivityItem.Data> {
        @Override
        public boolean onListViewItemLongClick(ProfileActivityItem.Data data) {
            // Returns false, so long clicks are left unhandled.
            return false;
        }

        @Override
        public void onListViewItemClick(ProfileActivityItem.Data data) {
            // The provider is null when the host activity did not implement
            // ProfileActivityActions.
            if(null != m_profileActionsProvider) {
                m_profileActionsProvider.goToActivityMessage(data.m_activityMessage);
            }
        }
    }

    @Override
    public ProfileActivityFragmentModel createModel() {
        // Each call returns a new, empty model.
        return new ProfileActivityFragmentModel();
    }
}
