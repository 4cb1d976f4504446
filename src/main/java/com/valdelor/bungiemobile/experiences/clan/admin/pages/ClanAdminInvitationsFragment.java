/*
 * Shows a clan's outstanding invitations as a paged list section and lets an admin cancel an
 * invite or go invite more players. onCreate builds an adapter with one section and registers a
 * paging component that fetches pages through GetInvitedIndividuals, pulls the result list out of
 * each response and appends it through updateInvites. It also registers a pull-to-refresh
 * component. onCreateView needs m_listView and m_inviteButton to be assigned by getViewFromBinding
 * before super.onCreateView returns. Tapping a row opens a confirm dialog whose action cancels
 * that invite, and updateGroup shows the invite button only when the group response allows
 * inviting.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanAdminInvitationsFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanBaseFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.ConfirmDialogFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.listitems.ClanAdminInvitePlayerListItem;
import com.valdelor.bungiemobile.experiences.clan.invite.ClanInvitePlayerActivity;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupResponseUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMemberApplication;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.core.imageloader.ImageRequester;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Objects;

public class ClanAdminInvitationsFragment extends ClanBaseFragment<ClanAdminInvitationsFragmentModel> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Prefixed with the class name so the dialog's fragment-manager tag stays distinct from other
     * fragments' tags.
     */
    private static final String CONFIRM_DIALOG_TAG = ClanAdminInvitationsFragment.class.getName() + ".ConfirmDialogFragment";
    /**
     * Both view fields are assigned in getViewFromBinding, not in onCreate.
     */
    RecyclerView  m_listView;
    FloatingActionButton m_inviteButton;

    /**
     * Index returned by addSection; the paging component and updateInvites both use it, so rows
     * land under the invites header.
     */
    private int                       m_section;
    /**
     * Created in onCreate only when an activity is attached; otherwise it stays null.
     */
    private HeterogeneousAdapter m_adapter;

    /**
     * The clan id goes into the arguments under "CLAN_ID"; the loader and click handlers read it
     * through the base-class field m_clanId.
     */
    public static ClanAdminInvitationsFragment newInstance(String clanId) {
        Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);

        ClanAdminInvitationsFragment fragment = new ClanAdminInvitationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rtn = super.onCreateView(inflater, container, savedInstanceState);
        // Attaches the adapter that onCreate built, so the list shows pages already loaded into
        // it.
        m_listView.setAdapter(m_adapter);
        m_inviteButton.setOnClickListener((v) -> onSelectInvitePlayers());

        return rtn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an activity, no adapter or components are created, and the fragment has no
        // loader or refresh behavior.
        Activity activity = getActivity();
        if (activity != null) {
            m_adapter = new HeterogeneousAdapter(activity);
            m_section = m_adapter.addSection(new DefaultSectionHeaderItem(activity, R.string.CLAN_admin_invites_section));
            m_adapter.setSectionEmptyText(m_section, R.string.CLAN_admin_invites_section_empty);

            final RxPagingLoaderComponent.Builder pagingComponentBuilder = new RxPagingLoaderComponent.Builder();
            pagingComponentBuilder.setAdapter(m_adapter);
            pagingComponentBuilder.setSectionIndex(m_section);
            // Pages are numbered from one, so the first request asks GetInvitedIndividuals for
            // page 1, then 2, and so on.
            pagingComponentBuilder.setStartIndex(RxPagingLoaderComponent.StartIndex.One);
            pagingComponentBuilder.setFragment(this);
            pagingComponentBuilder.setStartLoader((model, page) -> RxBnetServiceGroupv2.GetInvitedIndividuals(activity, m_clanId, page));
            // A null response yields null instead of throwing; otherwise the search result's list
            // of applications is the page data.
            pagingComponentBuilder.setDataExtractor(input -> input == null ? null : ((BnetSearchResultGroupMemberApplication) input).getResults());
            // The page data is cast back to the element type that the extractor above produced.
            pagingComponentBuilder.setAddPage(invites -> updateInvites((List<BnetGroupMemberApplication>) invites));
            pagingComponentBuilder.setTag("invitations");
            pagingComponentBuilder.setObservableGroup(getObservableGroup());
            pagingComponentBuilder.setUniqueSaveId(1);
            addComponent(pagingComponentBuilder.build());

            // Registers this fragment as the refresh listener for the swipe layout with id
            // ptr_layout.
            addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));
        }
    }

    /**
     * Does nothing when the fragment has no context, for example while detached.
     */
    private void onSelectInvitePlayers() {
        Context context = getContext();
        if (context != null) {
            ClanInvitePlayerActivity.start(context, m_clanId);
        }
    }

    /**
     * One image requester and one click listener are shared by every row in the page. Rows are
     * appended to the end of the section in the order the server returned them, and an empty list
     * adds nothing.
     */
    private void updateInvites(List<BnetGroupMemberApplication> applications) {
        final ImageRequester imageRequester = imageRequester();
        final InviteClickListener onClickListener = new InviteClickListener();

        for (BnetGroupMemberApplication application : applications) {
            AdapterChildItem child = new ClanAdminInvitePlayerListItem(application, imageRequester);
            child.setOnClickListener(onClickListener);

            m_adapter.addChild(m_section, child);
        }
    }

    /**
     * Handles row taps: asks the admin to confirm, then cancels that player's invitation.
     */
    private class InviteClickListener implements AdapterChildItem.OnClickListener {
        public void onListViewItemClick(BnetGroupMemberApplication application, View view) {
            // Taps are ignored until the fragment reports ready, and also when the group id or any
            // part of the player's membership info is missing, because the cancel call needs all
            // of them.
            if (isReady()) {
                if (application.getGroupId() != null && application.getDestinyUserInfo() != null && application.getDestinyUserInfo().getMembershipType() != null && application.getDestinyUserInfo().getMembershipId() != null) {
                    // The 0 passed here is the same request code that onActivityResult checks. The
                    // lambda defers the cancel request until the dialog invokes it with a context.
                    ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(
                            ClanAdminInvitationsFragment.this,
                            0,
                            R.string.CLANS_confirm_invitation_sent_title,
                            R.string.CLANS_confirm_invitation_sent_description,
                            R.string.CLANS_confirm_invitation_sent_positive,
                            R.string.CLANS_confirm_invitation_sent_negative,
                            null,
                            (context) -> RxBnetServiceGroupv2.IndividualGroupInviteCancel(context, application.getGroupId(), application.getDestinyUserInfo().getMembershipType(), application.getDestinyUserInfo().getMembershipId()),
                            Objects::nonNull
                    );
                    fragment.show(getParentFragmentManager(), CONFIRM_DIALOG_TAG);
                }
            }
        }

        @Override
        public void onListViewItemClick(Object listElement, View view) {
            onListViewItemClick((BnetGroupMemberApplication)listElement, view);
        }
    }

    /**
     * Return a new instance of the model used by this fragment
     * @return a new instance of the model
     */
    @Override
    public ClanAdminInvitationsFragmentModel createModel() {
        return new ClanAdminInvitationsFragmentModel();
    }

    @Override
    public View getViewFromBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflates without attaching to the parent, as the fragment framework expects, and keeps
        // the two views the fragment drives.
        ClanAdminInvitationsFragmentBinding binding = ClanAdminInvitationsFragmentBinding.inflate(inflater, parent, false);
        m_inviteButton = binding.CLANADMININVITATIONSInviteButton;
        m_listView = binding.COMMONLISTFRAGMENTListView;
        return binding.getRoot();
    }

    /**
     * The clan group was updated; the invite button is shown only
     * when the user is allowed to invite players
     */
    @Override
    public void updateGroup(@NonNull ClanAdminInvitationsFragmentModel model) {
        // The button starts hidden, so it stays gone unless the group response grants invite
        // permission.
        int visibility = View.GONE;
        if (BnetGroupResponseUtilities.canInvitePlayers(model.getGroupResponse())) {
            visibility = View.VISIBLE;
        }
        m_inviteButton.setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the list only for request code 0 with RESULT_OK; other results and cancellations
        // leave it unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
