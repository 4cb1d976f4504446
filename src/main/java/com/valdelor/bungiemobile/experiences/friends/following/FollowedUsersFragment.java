/*
 * Lists the users the current user follows in one sectioned list. registerLoaders fetches them
 * through the Bnet service, sorts the results with FollowerComparitor and passes them to
 * updateViews, which rebuilds the section with one clickable FollowedUserItem per follower. The
 * section index is stored by initializeAdapter and read by onCreate and updateViews. The
 * "followed_users" loader key ties the request to that section's loading view. Tapping a row opens
 * that user's profile.
 */
package com.valdelor.bungiemobile.experiences.friends.following;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungienet.platform.codegen.contracts.followers.BnetFollowerResponse;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultFollowerResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceActivity;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.DestinyMembershipId;

import java.util.Collections;

public class FollowedUsersFragment extends ListDBFragment<RxDefaultAutoModel> implements AdapterChildItem.OnClickListener<BnetGeneralUser> {
    /**
     * Index returned by addSection in initializeAdapter; it is 0 until that runs.
     */
    private int m_followedUsersSectionIndex;

    public static FollowedUsersFragment newInstance() {
        return new FollowedUsersFragment();
    }

    @Override
    protected boolean forceSingleColumn() {
        return true;
    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    @Override
    protected void registerLoaders(final Context context) {
        // Sorting happens inside map, before the data reaches updateViews. The "followed_users"
        // key must match the one given to the section loading component in onCreate, or no loading
        // view appears.
        registerAuto(() ->
            RxBnetServiceActivity.GetUsersFollowedByCurrentUser(context)
                .map(results -> {
                    // Collections.sort reorders the response's own list in place and returns the
                    // same response object.
                    Collections.sort(results.getResults(), new FollowerComparitor());
                    return results;
                }),
            null,
            data -> {
                updateViews(data);
            },
            "followed_users"
            );
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // We need to register the section loading component so we can show the loading view
        final SectionLoadingComponent sectionLoadingComponent = new SectionLoadingComponent(getM_adapter());
        sectionLoadingComponent.registerLoaderToSection("followed_users", m_followedUsersSectionIndex);

        addComponent(sectionLoadingComponent);
    }

    @Override
    protected void initializeAdapter(final UiHeterogeneousAdapter adapter, final Context context) {
        // The fragment uses one section with an empty header. FRIENDS_follow_empty is set as that
        // section's empty text.
        m_followedUsersSectionIndex = adapter.addSection(new EmptySectionHeaderItem());
        adapter.setSectionEmptyText(m_followedUsersSectionIndex, R.string.FRIENDS_follow_empty);
    }

    private void updateViews(final BnetSearchResultFollowerResponse results) {
        // A null response or result list returns early and leaves the current rows in place rather
        // than clearing them.
        if (results == null || results.getResults() == null) return;

        // Clearing first makes each delivery replace the section instead of adding duplicate rows.
        getM_adapter().clearChildren(m_followedUsersSectionIndex);

        for  (final BnetFollowerResponse user : results.getResults()) {
            // The follower's user record may be null; FollowedUserItem then binds blank fields.
            // The fragment is each item's click listener.
            final FollowedUserItem item = new FollowedUserItem(user.getUser(), imageRequester());
            item.setOnClickListener(this);

            getM_adapter().addChild(m_followedUsersSectionIndex, item);
        }
    }

    @Override
    public void onListViewItemClick(final BnetGeneralUser data, final View view) {
        final FragmentActivity activity = getActivity();
        if (data == null || activity == null) {
            return;
        }

        ProfileActivity.start(activity, new DestinyMembershipId(data));
    }
}
