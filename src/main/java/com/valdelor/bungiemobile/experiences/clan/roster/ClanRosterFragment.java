/*
 * Shows a clan's roster as sections for each rank, with online members first and then offline
 * members, plus a search box, a total count and an invite button. Two auto-registered loaders feed
 * the screen. One fetches the group: the result sets the invite button's visibility and is needed
 * before a tapped member can open the actions dialog. The other fetches members into a new
 * ClanRosterMembers. After that, populateMembers rebuilds the list, and it runs again whenever the
 * search text changes. m_clanId must be set from the CLAN_ID argument before the loaders run.
 */
package com.valdelor.bungiemobile.experiences.clan.roster;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.components.RxDefaultAutoFragment;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.DelayedTextWatcher;
import com.valdelor.bungiemobile.databinding.ClanRosterFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanMembersOptionFragmentComponent;
import com.valdelor.bungiemobile.experiences.clan.invite.ClanInvitePlayerActivity;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanMemberListItem;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupResponseUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMember;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.core.assetmanager.AssetManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import rx.Observable;

public class ClanRosterFragment extends RxDefaultAutoFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected AssetManager getAssetManager() {
        return BnetApp.get(ClanRosterFragment.this.getContext()).getAssetManager();
    }

    /**
     * The clan id goes under "CLAN_ID", the key the extra injector reads into m_clanId.
     */
    public static ClanRosterFragment newInstance(String clanId) {
        ClanRosterFragment result = new ClanRosterFragment();
        Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);
        result.setArguments(args);
        return result;
    }

    /**
     * Package-visible so the injector can assign it, and read by both loaders and by the invite
     * action.
     */
    String m_clanId;

    /**
     * Stays null until the first text change; getMembers treats null or empty text as no filter.
     */
    private String m_filterText;
    private HeterogeneousAdapter m_adapter;
    /**
     * Stays null until the GetClan loader returns, so member taps do nothing until then.
     */
    private BnetGroupResponse m_groupResponse;
    private ClanMembersOptionFragmentComponent m_memberActionsComponent;

    TextView m_membersCountTextView;
    RecyclerView m_listView;
    EditText m_searchTextText;
    FloatingActionButton m_inviteButton;

    /**
     * Replaced as a whole on each member load and read again on each filter change.
     */
    ClanRosterMembers m_rosterMembers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = this.getContext();

        m_adapter = new HeterogeneousAdapter(context);

        // A reference is kept so member click handlers can open the actions dialog through it.
        addComponent(m_memberActionsComponent = new ClanMembersOptionFragmentComponent(this));
        addComponent(new PullToRefreshComponent(R.id.CLAN_ROSTER_swipe_refresh, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields used below are assigned in getViewFromBinding, so this code relies on
        // that happening during the super call.
        final View result = super.onCreateView(inflater, container, savedInstanceState);

        m_listView.setAdapter(m_adapter);
        // With no item animator, the clear-and-rebuild in populateMembers redraws without per-item
        // animations.
        m_listView.setItemAnimator(null);

        // The watcher is built with 500L and a handler that receives the query text.
        DelayedTextWatcher watcher = new DelayedTextWatcher(500L, this::handleFilterTextChanged);
        m_searchTextText.addTextChangedListener(watcher);

        m_inviteButton.setOnClickListener(v -> ClanRosterFragment.this.onPlayerInviteSelected());

        return result;
    }

    private void handleFilterTextChanged(String query){
        // Before the fragment is ready, the query is thrown away rather than kept for later.
        if(this.isReady()) {
            m_filterText = query;
            populateMembers();
        }
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        final ClanRosterFragmentBinding binding = ClanRosterFragmentBinding.inflate(inflater, container, false);

        m_membersCountTextView = binding.CLANROSTERMembersCountTextView;
        m_listView = binding.CLANROSTERListView;
        m_searchTextText = binding.CLANROSTERSearchEditText;
        m_inviteButton = binding.CLANROSTERInviteButton;

        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void registerLoaders(Context context) {
        // The group result only drives onGroupUpdated; no chainer is given for this loader.
        this.registerAuto(() -> RxBnetServiceGroupv2.GetGroup(context, m_clanId), null, (r) -> onGroupUpdated(r), "GetClan");

        this.registerAuto(() -> {
            // Each load starts from a fresh ClanRosterMembers, so a refresh replaces the earlier
            // members instead of adding to them.
            return Observable.just(new ClanRosterMembers())
                    .concatMap(clanRosterMembers -> {
                        return RxBnetServiceGroupv2.GetMembersOfGroup(context, m_clanId, 1, BnetRuntimeGroupMemberType.None, null)
                                .map(groupMembersResponse -> {
                                    clanRosterMembers.addSearchResults(groupMembersResponse);
                                    return clanRosterMembers;
                                });
                    });
                },
                new IdentityChainer(),
                (r) -> {
                    // Stores the roster, updates the count label and rebuilds the sections, in
                    // that order.
                    m_rosterMembers = r;
                    updateTotalMembersCount(m_rosterMembers);
                    populateMembers();
                }, "GetClanMembers");
    }

    private void populateMembers() {
        // With no roster loaded yet, the list stays empty after clearing.
        m_adapter.clear();

        if (m_rosterMembers != null) {
            // Four online sections come first, then four offline sections, each ordered founder,
            // admin, member, beginner. Acting founders show under the founder sections because
            // they share the founder list.
            addSection(BnetRuntimeGroupMemberType.Founder, m_rosterMembers, true, R.string.CLAN_members_section_founders_online);
            addSection(BnetRuntimeGroupMemberType.Admin, m_rosterMembers, true, R.string.CLAN_members_section_admins_online);
            addSection(BnetRuntimeGroupMemberType.Member, m_rosterMembers, true, R.string.CLAN_members_section_members_online);
            addSection(BnetRuntimeGroupMemberType.Beginner, m_rosterMembers, true, R.string.CLAN_members_section_beginners_online);

            addSection(BnetRuntimeGroupMemberType.Founder, m_rosterMembers, false, R.string.CLAN_members_section_founders);
            addSection(BnetRuntimeGroupMemberType.Admin, m_rosterMembers, false, R.string.CLAN_members_section_admins);
            addSection(BnetRuntimeGroupMemberType.Member, m_rosterMembers, false, R.string.CLAN_members_section_members);
            addSection(BnetRuntimeGroupMemberType.Beginner, m_rosterMembers, false, R.string.CLAN_members_section_beginners);
        }
    }

    private void updateTotalMembersCount(ClanRosterMembers rosterMembers) {
        final int totalMembers = rosterMembers == null ? 0 : rosterMembers.getTotalMembersCount();
        // For example, 37 members shows "37/100"; the 100 is fixed text, not computed.
        m_membersCountTextView.setText(totalMembers + "/100");
    }

    private void addSection(final BnetRuntimeGroupMemberType memberType, final ClanRosterMembers rosterMembers, final boolean isOnline, final int sectionStringId) {
        // A null result (a rank with no list) and an empty result both add no section, so empty
        // ranks get no header.
        final List members = rosterMembers.getMembers(memberType, isOnline, m_filterText);
        if (members != null) {
            if (members.size() != 0) {
                final String headerText = getString(sectionStringId).toUpperCase();
                // The subheader shows the count after filtering, for example "3".
                final String subHeaderText = "" + members.size();

                final int sectionItemId = m_adapter.addSection(new DefaultSectionHeaderItem(headerText, subHeaderText));

                // One listener is shared by every row in the section; d is the tapped item's data,
                // cast back to the member.
                AdapterChildItem.OnClickListener onClickListener = (d, v) -> {
                    BnetGroupMember player = (BnetGroupMember) d;
                    if(m_groupResponse != null && m_memberActionsComponent != null) {
                        m_memberActionsComponent.showDialog(player, m_groupResponse);
                    }
                };

                for (final BnetGroupMember member : (List<BnetGroupMember>) members) {
                    AdapterChildItem child = new ClanMemberListItem(member);
                    child.setOnClickListener(onClickListener);

                    m_adapter.addChild(sectionItemId, child);
                }
            }
        }
    }

    private void onGroupUpdated(final BnetGroupResponse r) {
        m_groupResponse = r;
        // Re-evaluated on every GetClan result, so the button hides again if invite rights are
        // lost on refresh.
        m_inviteButton.setVisibility(BnetGroupResponseUtilities.canInvitePlayers(m_groupResponse) ? View.VISIBLE : View.GONE);
    }

    private void onPlayerInviteSelected() {
        // Opens the invite screen for this same clan id.
        ClanInvitePlayerActivity.start(this.getContext(), m_clanId);
    }
}
