/*
 * Builds a clan's home list in one HeterogeneousAdapter. The sections, in display order, are
 * identity, actions, about, founders and admins, and their indices are captured once in onCreate.
 * Two loaders feed the shared ClanHomeFragmentModel. One fetches every page of the clan's members
 * and hands them to the model before updateMembers redraws the member sections. The other zips
 * three login-session subjects into the model, and updateGroup then clears and refills all
 * sections, builds join/apply-style actions per membership type and toggles the forums menu item.
 * Row listeners open dialogs or other activities, and a RESULT_OK from the clan-set dialog
 * (request code 1) triggers a refresh.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.app.Activity;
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.dialogs.ignore.IgnoreDialogFragment;
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentClans;
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentUser;
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClans;
import com.valdelor.bungiemobile.databinding.ClanHomeFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.admin.ClanAdminActivity;
import com.valdelor.bungiemobile.experiences.clan.forums.ClanForumsActivity;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanHomeActionListItem;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanHomeDescriptionListItem;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanHomeIdentityListItem;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanMemberListItem;
import com.valdelor.bungiemobile.experiences.clans.ClansSearchActivity;
import com.valdelor.bungiemobile.experiences.clans.clanset.ClanSetDialogFragment;
import com.valdelor.bungiemobile.utilities.CrossSaveUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupResponseUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.GroupPotentialAction;
import com.valdelor.bungiemobile.utilities.rx.RxBnetSearchResult;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMember;
import com.valdelor.core.data.ZipData3;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipBase;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetMembershipOption;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.ZipRefreshable;
import com.valdelor.core.utilities.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;

public class ClanHomeFragment extends ClanBaseFragment<ClanHomeFragmentModel> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fragment-manager tag for the join/leave-style dialog shown by showClanSetDialog.
     */
    private static final String TAG_CLAN_SET_DIALOG = ClanHomeFragment.class.getName() + ".TAG_CLAN_SET_DIALOG";
    /**
     * Fragment-manager tag for the report dialog opened from the Report action row.
     */
    private static final String TAG_REPORT_FRAGMENT = ClanHomeFragment.class.getSimpleName() + ".REPORT_FRAGMENT";

    // Members
    private int m_sectionFounders;
    /**
     * Both member-section indices are assigned in setupMembersSections, which runs after the three
     * upper sections are added, so founders and admins render at the bottom of the list.
     */
    private int m_sectionAdmins;
    // Identity
    private int m_identitySection;
    // Some actions like "We're invite only" or "Please contact your admin to ban you"
    private int m_actionsSection;
    /**
     * Every section index is set only in onCreate, and only when a context is available; before
     * that each one is 0.
     */
    private int m_descriptionSection;

    /**
     * Created in onCreate only when getContext() is non-null; every update method writes through
     * this adapter.
     */
    private HeterogeneousAdapter m_adapter;
    /**
     * Kept from onCreateOptionsMenu so updateActionsMenu can toggle the forums item later. While
     * it is null, that toggle is skipped.
     */
    private Menu m_actionsMenu;

    /**
     * Assigned in getViewFromBinding, which has to run before onViewCreated attaches the adapter.
     */
    RecyclerView m_listView;
    /**
     * Shows the per-member options dialog when an admin taps a member row (see MemberListener).
     */
    private ClanMembersOptionFragmentComponent m_clanMembersOptionComponent;

    public ClanHomeFragment() {
        super();
    }

    /**
     * The clan id is stored under "CLAN_ID" in the fragment arguments, which Android keeps when
     * the fragment is recreated.
     */
    public static ClanHomeFragment newInstance(String clanId) {
        Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);
        ClanHomeFragment retval = new ClanHomeFragment();
        retval.setArguments(args);
        return retval;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        if (context != null) {
            m_adapter = new HeterogeneousAdapter(context, R.dimen.default_section_spacing, 1);

            // Stable ids are off. Each update clears a section and adds new child items instead of
            // reusing the old ones.
            m_adapter.setHasStableIds(false);
            // These are mostly empty and unimportant sections

            m_identitySection = m_adapter.addSection(new EmptySectionHeaderItem());
            // The order of addSection calls is the display order, so the actions section sits
            // between identity and about.
            m_actionsSection = m_adapter.addSection(new EmptySectionHeaderItem());
            // This empty text appears whenever updateGroup adds no action rows, for example for a
            // signed-out viewer of an open clan.
            m_adapter.setSectionEmptyText(m_actionsSection, R.string.CLAN_home_section_actions_empty, true);
            m_descriptionSection = m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLAN_home_about_header, true));

            SectionLoadingComponent sectionLoadingComponent = new SectionLoadingComponent(m_adapter);
            // While the loader keyed "clan_base_get_group" runs, the identity section shows its
            // loading state.
            sectionLoadingComponent.registerLoaderToSection("clan_base_get_group", m_identitySection);
            addComponent(sectionLoadingComponent);

            // Called after the three upper sections so the member sections get the later indices.
            setupMembersSections(m_adapter, context);

            m_clanMembersOptionComponent = new ClanMembersOptionFragmentComponent(this);
            addComponent(m_clanMembersOptionComponent);

            // Pull-to-refresh on the R.id.ptr_layout view calls this fragment's onRefresh.
            addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));
            // Without this flag, onCreateOptionsMenu and onOptionsItemSelected would not be called
            // for this fragment.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Doc says we shouldn't be protected by isReady in onCreateOptionsMenu ... but we can't call getContext unless we're attached?
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.clan_secondary_actions, menu);
        // Stored so that group updates arriving after the menu exists can hide or show the forums
        // item.
        m_actionsMenu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Context context = getContext();
        // Clicks are handled only when the fragment is ready and attached; otherwise they fall
        // through to the superclass.
        if (isReady() && context != null) {
            switch (item.getItemId()) {
                case R.id.menu_clan_action_forums:
                    ClanForumsActivity.start(context, m_clanId);
                    return true;
                case R.id.menu_clan_action_share:
                    String title = context.getString(R.string.CLAN_action_share);
                    // Wraps the clan share intent in a system chooser titled with the share
                    // string.
                    startActivity(Intent.createChooser(ClanUtilities.createShareIntent(context, m_clanId), title));
                    return true;
                case R.id.menu_clan_action_search:
                    ClansSearchActivity.Companion.start(context);
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void registerLoaders(Context context) {
        super.registerLoaders(context);

        // observeAllPages maps each page number to a GetMembersOfGroup request for this clan,
        // starting from page 1 (the trailing argument). Its result is a single List of members
        // rather than one emission per page.
        Observable<List<BnetSearchResultGroupMember>> membersObservable = RxBnetSearchResult.observeAllPages((Integer pageNumber) ->
                RxBnetServiceGroupv2.GetMembersOfGroup(context, m_clanId, pageNumber, BnetRuntimeGroupMemberType.None, null), 1);


        // The page model and reload flag are ignored, so every start returns the same observable
        // instance built above.
        StartRxLoader<ClanHomeFragmentModel, List<BnetSearchResultGroupMember>> startMembersObservable = (pageModel, reload) -> membersObservable;
        // The member list goes into the model first, and then updateMembers redraws the founders
        // and admins sections from it.
        register(startMembersObservable, null, (List<BnetSearchResultGroupMember> members) -> getModel().updateMembers(members), this::updateMembers, "UpdateMembers");

        LoginSessionComponentClans loginSessionClans = BnetApp.get(context).loginSession().getClansComponent();
        LoginSessionComponentUser loginSessionUser = BnetApp.get(context).loginSession().getUserComponent();

        // We need group information as well as the sessionClans in one observable...
        // Theoretically all of this should be in ClanBaseFragmentModel, but that is (intentionally) somewhat hard to update correctly
        // with RefreshableData. For now we'll make a combined RefreshableData...
        ZipRefreshable clanData = ZipRefreshable.zip3(loginSessionClans.clansSubject, loginSessionUser.allMembershipTypesSubject, loginSessionClans.joinableClanMembershipTypesSubject);
        // The identity mapper passes the zipped data through unchanged. model.update stores it and
        // updateGroup renders it.
        registerRefreshable(clanData, x -> x, (ZipData3 data) -> getModel().update(data), this::updateGroup, "ClanData");
    }

    /**
     * Adds the founders section before the admins section, and gives each its own empty-state
     * text.
     */
    private void setupMembersSections(final HeterogeneousAdapter adapter, final Context context) {
        m_sectionFounders = adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLAN_members_section_founders, true));
        m_sectionAdmins = adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLAN_members_section_admins, true));

        adapter.setSectionEmptyText(m_sectionFounders, R.string.CLAN_members_section_founders_empty);
        adapter.setSectionEmptyText(m_sectionAdmins, R.string.CLAN_members_section_admins_empty);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on m_listView having been set by getViewFromBinding during view creation.
        m_listView.setAdapter(m_adapter);

        // With no item animator, the clear-and-refill updates redraw without add/remove
        // animations.
        m_listView.setItemAnimator(null);
    }

    @Override
    public void updateGroup(ClanHomeFragmentModel model) {
        // Member rows are redrawn on every group update because their click listener depends on
        // the session's admin status, which arrives through this ClanData loader rather than the
        // members loader.
        updateMembers(model);

        Context context = getContext();
        if (context == null) {
            // If the fragment is detached, only the member sections are updated; the upper
            // sections keep their old rows.
            return;
        }

        final HeterogeneousAdapter adapter = this.m_adapter;

        // Each section is cleared before it is refilled so that repeated updates do not duplicate
        // rows.
        adapter.clearChildren(m_identitySection);

        ClanHomeActionListener clanHomeActionListener = new ClanHomeActionListener();


        BnetGroupResponse groupResponse = model.getGroupResponse();

        DataLoginSessionClans sessionData = model.getSessionClans();

        // The identity row needs both the group detail and the session data, because its
        // membership flag comes from sessionData.isMemberOfClan.
        if (groupResponse != null && groupResponse.getDetail() != null && sessionData != null) {
            ClanHomeIdentityListItem.Data identityData = new ClanHomeIdentityListItem.Data(groupResponse.getDetail(),
                                                                                    sessionData.isMemberOfClan(m_clanId));

            AdapterChildItem identityListItem = new ClanHomeIdentityListItem(identityData, imageRequester());
            adapter.addChild(m_identitySection, identityListItem);
        }

        adapter.clearChildren(m_descriptionSection);

        if (groupResponse != null && groupResponse.getDetail() != null) {
            BnetGroupV2 clanFullInfo = groupResponse.getDetail();

            AdapterChildItem descriptionItem = new ClanHomeDescriptionListItem(clanFullInfo);
            adapter.addChild(m_descriptionSection, descriptionItem);
            // The action bar shows the clan name whenever the detail is present.
            setActionBarTitle(clanFullInfo.getName());
        }

        adapter.clearChildren(m_actionsSection);

        // The invite-only notice appears only when the clan's membership option is Closed and the
        // user has at least one joinable membership type. An open clan, or an empty or null
        // joinable list, shows nothing.
        if (groupResponse != null && groupResponse.getDetail() != null && BnetMembershipOption.Closed.equals(groupResponse.getDetail().getMembershipOption())) {
            if (model.joinableMembershipTypes != null && model.joinableMembershipTypes.size() > 0) {
                addClanActionListItem(context, m_actionsSection, ClanAction.InviteOnlyNotification, clanHomeActionListener);
            }
        }

        // This list fixes the display order of action rows. For example, if getPotentialActions
        // returns {Leave, Join}, the Join row is still added before the Leave row.
        List<GroupPotentialAction> potentialActions = new ArrayList<>();
        potentialActions.add(GroupPotentialAction.Join);
        potentialActions.add(GroupPotentialAction.Apply);
        potentialActions.add(GroupPotentialAction.Leave);
        potentialActions.add(GroupPotentialAction.Close);
        potentialActions.add(GroupPotentialAction.AcceptInvitation);
        potentialActions.add(GroupPotentialAction.DeclineInvitation);
        potentialActions.add(GroupPotentialAction.RescindApplication);


        Collection<BnetTorrinoMembershipType> credentialTypes = model.getCredentialTypes();

        DataLoginSessionClans sessionClans = model.getSessionClans();
        if (sessionClans != null && sessionClans.getDestinyMemberships() != null) {
            // Each credential type is handled on its own. A type without a matching Destiny
            // membership card, or with no potential actions, is skipped. Each remaining type gets
            // a listener bound to that type.
            for (BnetTorrinoMembershipType type : credentialTypes) {
                BnetGroupUserInfoCard userInfoCard = CrossSaveUtilities.membershipForType(sessionClans.getDestinyMemberships(), type);
                if (userInfoCard == null) {
                    continue;
                }
                Collection<GroupPotentialAction> actions = BnetGroupResponseUtilities.getPotentialActions(groupResponse, type, userInfoCard);
                if (actions.size() == 0) {
                    continue;
                }
                PotentialActionListener listener = new PotentialActionListener(type);

                for (GroupPotentialAction potentialAction : potentialActions) {
                    if (actions.contains(potentialAction)) {
                        addPotentialActionListItem(context, m_actionsSection, potentialAction, type, userInfoCard, listener);
                    }
                }
            }
        }

        // Users at Admin level or above get an entry into clan administration.
        if (BnetGroupResponseUtilities.userIsAtleast(groupResponse, BnetRuntimeGroupMemberType.Admin)) {
            addClanActionListItem(context, m_actionsSection, ClanAction.Admin, clanHomeActionListener);
        }

        // Users below Beginner, meaning non-members, get the Report row; members never see it.
        if (!BnetGroupResponseUtilities.userIsAtleast(groupResponse, BnetRuntimeGroupMemberType.Beginner)) {
            addClanActionListItem(context, m_actionsSection, ClanAction.Report, clanHomeActionListener);
        }

        updateActionsMenu(groupResponse);
    }

    private void updateActionsMenu(BnetGroupResponse groupResponse) {
        if (m_actionsMenu != null) {
            // The forums item is visible only to users of at least Beginner rank in this clan. A
            // null menu item is left alone.
            final boolean isMemberOfClan = BnetGroupResponseUtilities.userIsAtleast(groupResponse, BnetRuntimeGroupMemberType.Beginner);
            MenuItem item = m_actionsMenu.findItem(R.id.menu_clan_action_forums);
            if (item != null) {
                item.setVisible(isMemberOfClan);
            }
        }
    }

    private void addPotentialActionListItem(Context context, int sectionIndex, GroupPotentialAction potential, BnetTorrinoMembershipType membershipType, BnetGroupUserInfoCard userInfo, AdapterChildItem.OnClickListener listener) {
        // The row carries the membership type and user card, so its label and its later dialog
        // refer to one specific membership.
        ClanPotentialActionListItem.Data data = new ClanPotentialActionListItem.Data(context, potential, membershipType, userInfo);
        AdapterChildItem actionItem = new ClanPotentialActionListItem(data);
        actionItem.setOnClickListener(listener);
        m_adapter.addChild(sectionIndex, actionItem);
    }

    private void addClanActionListItem(Context context, int sectionIndex, ClanAction clanAction, AdapterChildItem.OnClickListener listener) {
        // The row is built with this clan's id and the given ClanAction, which
        // ClanHomeActionListener switches on.
        ClanHomeActionListItem.Data data = new ClanHomeActionListItem.Data(context, m_clanId, clanAction);
        AdapterChildItem actionItem = new ClanHomeActionListItem(data);
        actionItem.setOnClickListener(listener);
        m_adapter.addChild(sectionIndex, actionItem);
    }

    private void updateMembers(ClanHomeFragmentModel model) {
        // Stays null unless the session user is at least Admin of this clan. Non-admins therefore
        // get member rows with a null click listener.
        MemberListener listener = null;
        DataLoginSessionClans sessionClans = model.getSessionClans();
        if (sessionClans != null) {
            if (sessionClans.isMemberAtLeast(m_clanId, BnetRuntimeGroupMemberType.Admin)) {
                listener = new MemberListener();
            }
        }

        // Founders and admins come from the model's m_founders and m_admins lists, filled by its
        // member and data updates.
        updateMembersSection(m_sectionFounders, model.m_founders, listener);
        updateMembersSection(m_sectionAdmins, model.m_admins, listener);
    }

    private void updateMembersSection(int section, @NonNull List<BnetGroupMember> members, @Nullable MemberListener memberListener) {
        HeterogeneousAdapter adapter = m_adapter;
        adapter.clearChildren(section);
        for (BnetGroupMember member : members) {
            final AdapterChildItem item = new ClanMemberListItem(member);
            // Rows without Destiny user info, and the current user's own row, never get a
            // listener, so an admin cannot open the options dialog on themselves.
            if (member.getDestinyUserInfo() != null && !BnetApp.get(getContext()).loginSession().isCurrentUser(new DestinyMembershipId(member.getDestinyUserInfo()))) {
                item.setOnClickListener(memberListener);
            }
            adapter.addChild(section, item);
        }
    }

    //
    // ClanFragment overrides
    //

    @Override
    public ClanHomeFragmentModel createModel() {
        return new ClanHomeFragmentModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, because the fragment returns the root view
        // itself.
        ClanHomeFragmentBinding binding = ClanHomeFragmentBinding.inflate(inflater, container, false);
        m_listView = binding.COMMONLISTFRAGMENTListView;
        return binding.getRoot();
    }

    /**
     * Bound to a single membership type, so the dialog it opens and its existing-clan check apply
     * to that type only.
     */
    private class PotentialActionListener implements AdapterChildItem.OnClickListener<ClanPotentialActionListItem.Data> {
        private final BnetTorrinoMembershipType m_membershipType;

        PotentialActionListener(BnetTorrinoMembershipType membershipType) {
            m_membershipType = membershipType;
        }

        @Override
        public void onListViewItemClick(ClanPotentialActionListItem.Data data, View v) {
            final GroupPotentialAction action = data.getPotentialAction();

            // For Join or Apply, the listener first checks whether this membership type already
            // belongs to a clan. If it does, it shows a dialog offering to open that clan, and the
            // return skips the clan-set dialog.
            if (action == GroupPotentialAction.Join || action == GroupPotentialAction.Apply) {
                final Context context = getContext();
                DataLoginSessionClans sessionClans = getModel().getSessionClans();

                if (context != null && sessionClans != null) {
                    BnetGroupMembershipBase groupMembership = sessionClans.getClanMembershipForMembershipType(m_membershipType);

                    if (groupMembership != null && groupMembership.getGroup() != null && groupMembership.getGroup().getGroupId() != null) {
                        final String alreadyInClanId = groupMembership.getGroup().getGroupId();
                        // we're already a member of a clan and trying to join/apply.
                        // the attempt will fail with an error, so let's save the user some time by not even letting them try.
                        AlertDialog.Builder b = new AlertDialog.Builder(context);
                        b.setMessage(R.string.CLAN_ALREADY_IN_CLAN_title);
                        b.setNegativeButton(R.string.cancel, null);
                        // The positive button opens the clan the user already belongs to, using
                        // its group id.
                        b.setPositiveButton(R.string.CLAN_ALREADY_IN_CLAN_action, (dialog, which) -> ClanHomeActivity.start(context, alreadyInClanId));
                        b.setCancelable(true);
                        AlertDialog dialog = b.create();
                        dialog.show();
                        return;
                    }
                }
            }

            // Reached for Leave, Close and the invitation or application actions. It is also
            // reached for Join or Apply when there is no context, no session data or no existing
            // clan membership for that type.
            showClanSetDialog(action, m_membershipType);
        }
    }

    private class MemberListener implements AdapterChildItem.OnClickListener<BnetGroupMember> {


        @Override
        public void onListViewItemClick(BnetGroupMember member, View view) {
            // The options dialog needs the group response, so taps do nothing until the group has
            // loaded.
            final BnetGroupResponse groupResponse = getModel().getGroupResponse();

            if (groupResponse != null) {
                m_clanMembersOptionComponent.showDialog(member, groupResponse);
            }
        }
    }

    private class ClanHomeActionListener implements AdapterChildItem.OnClickListener<ClanHomeActionListItem.Data> {

        @Override
        public void onListViewItemClick(ClanHomeActionListItem.Data data, View view) {
            ClanAction action = data.m_clanAction;

            if (action == ClanAction.InviteOnlyNotification) {
                // The invite-only row only shows a toast; it matches neither branch below.
                showClosedNotification();
            }

            if (action == ClanAction.Report) {
                BnetGroupResponse groupResponse = getModel().getGroupResponse();

                if (groupResponse != null && groupResponse.getDetail() != null) {
                    // Opens the report dialog for the clan's group detail, but only once that
                    // detail has loaded.
                    IgnoreDialogFragment.newInstanceGroup(groupResponse.getDetail()).show(getParentFragmentManager(), TAG_REPORT_FRAGMENT);
                }
            } else if (action == ClanAction.Admin) {
                Context context = getContext();
                if(context != null) {
                    // Admin rows exist only for users at Admin level or above, as added in
                    // updateGroup.
                    ClanAdminActivity.start(m_clanId, null, context);
                }
            }
        }
    }

    private void showClanSetDialog(GroupPotentialAction potentialAction, @Nullable BnetTorrinoMembershipType type) {
        // Not shown unless the fragment is ready, so taps during loading or detachment are
        // dropped.
        if (isReady()) {
            ClanSetDialogFragment fragment = ClanSetDialogFragment.newInstance(m_clanId, potentialAction, type);
            // Request code 1 routes the dialog's result back to onActivityResult below.
            fragment.setTargetFragment(this, 1);
            fragment.show(getParentFragmentManager(), TAG_CLAN_SET_DIALOG);
        }
    }

    private void showClosedNotification() {
        Context context = getContext();
        if (context != null) {
            // Short toast telling the user the clan is invite only.
            ToastUtils.show(context, R.string.CLAN_closed_notification_title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // We might have had a state change at this point. Refresh.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK carrying request code 1 from the clan-set dialog triggers
            // onRefresh; any other result changes nothing.
            onRefresh();
        }
    }
}
