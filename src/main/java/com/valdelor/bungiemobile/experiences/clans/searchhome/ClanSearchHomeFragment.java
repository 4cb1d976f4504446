/*
 * Builds the clan search home screen as a sectioned list. It shows an action section with a browse
 * button, plus a create button when the user can join at least one membership type, then sections
 * for pending invitations and applications, then a fixed clan-benefits section. Login-session
 * subjects feed it through registered loaders. Joinable types and potential memberships are stored
 * in fields, and each update calls updateContent, which clears the adapter and rebuilds it from
 * those fields. Tapping an invitation or application sends the clan's group ID to the clans action
 * handler taken from the host activity on attach.
 */
package com.valdelor.bungiemobile.experiences.clans.searchhome;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment;
import com.valdelor.bungiemobile.databinding.ClanSearchHomeFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.ClanCreateActivity;
import com.valdelor.bungiemobile.experiences.clans.ClansActionHandler;
import com.valdelor.bungiemobile.experiences.clans.browse.ClanBrowseActivity;
import com.valdelor.bungiemobile.experiences.clans.listitem.ClanPotentialMembershipListItem;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActionProvider;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMemberStatus;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembershipSearchResponse;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.CommonButtonListItem;
import com.valdelor.bungieui.listitems.CommonColoredButtonListItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.onelineitem.UiOneLineItem;
import com.valdelor.bungieui.listitems.items.onelineitem.defaultviewmodels.TitleViewModel;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.AbstractCollection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClanSearchHomeFragment extends RxDefaultAutoDBFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ClanSearchHomeFragment() {}

    public static ClanSearchHomeFragment newInstance() {
        return new ClanSearchHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();

        // The adapter is created once per fragment instance, before any view exists; onViewCreated
        // attaches it to each new list view.
        m_adapter = new UiHeterogeneousAdapter(context, R.dimen.default_section_spacing);

        // Binds the swipe layout with ID ptr_layout to this fragment as its refresh listener.
        addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // m_listView is set in getViewFromBinding, which has to run before this point for the list
        // to receive the adapter.
        m_listView.setAdapter(m_adapter);
    }

    @Override
    protected void registerLoaders(Context context) {
        // Each of the three subjects below comes from the clans component of the current login
        // session.
        BnetApp app = BnetApp.get(context);
        // a subject that triggers all clan membership types you can join
        registerAutoRefreshable(
                app.loginSession().getClansComponent().joinableClanMembershipTypesSubject,
                o -> o,
                (StatefulData<EnumSet> statefulData) -> {
                    // A null emission clears the joinable types, which hides the create button on
                    // the next rebuild.
                    m_joinableMembershipTypes = statefulData != null ? statefulData.data : null;
                    // Any change of joinable types rebuilds the whole list, not only the action
                    // section.
                    updateContent();
                },
                "GetJoinableClanMembershipTypes"
        );

        // a subject that triggers when potential clan memberships have loaded
        registerAutoRefreshable(app.loginSession().getClansComponent().potentialClans, null, (StatefulData<BnetGroupPotentialMembershipSearchResponse> statefulData) -> processPotentialClans(statefulData), "GetPotentialClans");

        // a subject that triggers when you're already in clans
        registerRefreshable(app.loginSession().getClansComponent().clansSubject, null, null, null, "MyClans");
    }

    // updates the content
    private void updateContent() {
        // Clearing comes before the context check, so a fragment that is not attached ends with an
        // empty list rather than stale rows.
        m_adapter.clear();

        Context context = getContext();
        if(context == null) {
            return;
        }

        // The action section is always added, because the browse button does not depend on any
        // loaded data.
        int actionSection = m_adapter.addSection(new EmptySectionHeaderItem());

        // Action items

        AdapterChildItem item = CommonColoredButtonListItem.newInstance(context, R.string.CLANS_browse_clans);
        item.setOnClickListener((data, view) -> ClanBrowseActivity.start(context));
        m_adapter.addChild(actionSection, item);

        // A null or empty set means there is no membership type the user can join, so the create
        // button is left out.
        AbstractCollection types = m_joinableMembershipTypes;
        if (types != null && types.size() > 0) {
            AdapterChildItem createItem = CommonButtonListItem.newInstance(context, R.string.CLANS_create_clan);
            // Unlike the browse button, this listener reads getContext() when the tap happens
            // instead of using the captured context.
            createItem.setOnClickListener((data, view) -> ClanCreateActivity.start(getContext()));
            m_adapter.addChild(actionSection, createItem);
        }

        ImageRequester imageRequester = imageRequester();
        // One listener serves both invitation and application rows; a row whose membership has no
        // group is ignored, and selectClan applies further checks.
        AdapterChildItem.OnClickListener onClickListener = (data, view) -> {
            BnetGroupPotentialMembership potentialMembership = (BnetGroupPotentialMembership)data;
            if(potentialMembership.getGroup() != null) {
                selectClan(potentialMembership.getGroup().getGroupId());
            }
        };

        // Invitations
        if(m_invitedToClans != null && m_invitedToClans.size() > 0) {
            // A section is added only when its map has entries, so no header appears without rows
            // beneath it.
            int invitationsSection = m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLANS_confirm_invitation_title));

            // The values come from a HashMap, so rows appear in hash order rather than the order
            // of the server results.
            for (Object o : m_invitedToClans.values()) {
                BnetGroupPotentialMembership potentialMembership = (BnetGroupPotentialMembership)o;
                AdapterChildItem<BnetGroupPotentialMembership, ?> invitationItem = new ClanPotentialMembershipListItem(potentialMembership, imageRequester);
                invitationItem.setOnClickListener(onClickListener);
                m_adapter.addChild(invitationsSection, invitationItem);
            }
        }

        // Applications
        if (m_appliedToClans != null && m_appliedToClans.size() > 0) {
            int applicationsSection = m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLANS_confirm_applications_title));
            // Same ordering rule as invitations: HashMap iteration order decides the row order.
            for (Object o : m_appliedToClans.values()) {
                BnetGroupPotentialMembership potentialMembership = (BnetGroupPotentialMembership)o;
                AdapterChildItem<BnetGroupPotentialMembership, ?> applicationItem = new ClanPotentialMembershipListItem(potentialMembership, imageRequester);
                applicationItem.setOnClickListener(onClickListener);
                m_adapter.addChild(applicationsSection, applicationItem);
            }
        }

        // Clan benefits section
        appendClanBenefits();
    }

    /**
     * Adds one untitled section holding a one-line heading and four image rows (banner, rewards,
     * guided games, chat). It is called only after updateContent's null-context check, and the
     * getString calls need an attached fragment.
     */
    private void appendClanBenefits() {
        TitleViewModel clanBenefitTitle = new TitleViewModel(new Object(), getString(R.string.CLAN_benefitDescription));
        ImageTitleSubtitleViewModel clanBannerBenefit = new ImageTitleSubtitleViewModel(new Object(),
                getString(R.string.CLAN_clanBannerTitle),
                getString(R.string.Clan_clanBannerDescription),
                R.drawable.clanbanner);
        ImageTitleSubtitleViewModel rewardsBenefit = new ImageTitleSubtitleViewModel(new Object(),
                getString(R.string.CLAN_rewardsTitle),
                getString(R.string.CLAN_rewardsDescription),
                R.drawable.clanengram);
        ImageTitleSubtitleViewModel guidedgamesBenefit = new ImageTitleSubtitleViewModel(new Object(),
                getString(R.string.CLAN_guidedgamesTitle),
                getString(R.string.CLAN_guidedgamesDescription),
                R.drawable.guidedgame);
        ImageTitleSubtitleViewModel chatBenefit = new ImageTitleSubtitleViewModel(new Object(),
                getString(R.string.CLAN_chatTitle),
                getString(R.string.CLAN_chatDescription),
                R.drawable.chat);

        UiOneLineItem clanBenefitTitleItem = new UiOneLineItem(clanBenefitTitle);
        UiTwoLineItem clanBannerBenefitItem = new UiTwoLineItem(clanBannerBenefit);
        UiTwoLineItem rewardsBenefitItem = new UiTwoLineItem(rewardsBenefit);
        UiTwoLineItem guidedgamesBenefitItem = new UiTwoLineItem(guidedgamesBenefit);
        UiTwoLineItem chatBenefitItem = new UiTwoLineItem(chatBenefit);

        // Added after every other section, so the benefits always sit at the bottom of the list.
        int adapterSection = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.addChild(adapterSection, clanBenefitTitleItem);
        m_adapter.addChild(adapterSection, clanBannerBenefitItem);
        m_adapter.addChild(adapterSection, rewardsBenefitItem);
        m_adapter.addChild(adapterSection, guidedgamesBenefitItem);
        m_adapter.addChild(adapterSection, chatBenefitItem);
    }

    /**
     * Splits the search results into applications and invitations, keyed by group ID. If the
     * response, its data or its result list is null, both maps are cleared and the list is rebuilt
     * without those sections.
     */
    private void processPotentialClans(StatefulData<BnetGroupPotentialMembershipSearchResponse> statefulDataResult) {
        if(statefulDataResult != null && statefulDataResult.data != null && statefulDataResult.data.getResults() != null) {
            List<BnetGroupPotentialMembership> potentialGroups = statefulDataResult.data.getResults();
            Map<String, BnetGroupPotentialMembership> invites = new HashMap<>();
            Map<String, BnetGroupPotentialMembership> applications = new HashMap<>();

            // Sort all the invites and applications into their own lists
            for (BnetGroupPotentialMembership item : potentialGroups) {
                // Entries without a member or a potential status are skipped; this also keeps the
                // switch below from receiving a null status.
                if(item == null || item.getMember() == null || item.getMember().getPotentialStatus() == null) {
                    continue;
                }
                // The group ID is the map key and the value passed on click, so entries without
                // one cannot be shown.
                if(item.getGroup() == null || item.getGroup().getGroupId() == null) {
                    continue;
                }

                String groupId = item.getGroup().getGroupId();

                BnetGroupPotentialMemberStatus status = item.getMember().getPotentialStatus();
                // Statuses other than Applicant and Invitee are dropped. Within each map a later
                // entry overwrites an earlier one with the same group, so two Invitee results for
                // group "A" produce a single row.
                switch(status) {
                    case Applicant:
                        applications.put(groupId, item);
                        break;
                    case Invitee:
                        invites.put(groupId, item);
                        break;
                }
            }
            // replace the invites and applications so we update the user
            m_appliedToClans = applications;
            // Both maps are replaced rather than merged, so an invitation that is missing from the
            // new response disappears from the list.
            m_invitedToClans = invites;

            updateContent();

        } else {
            // Nulling both maps removes the invitation and application sections on the rebuild
            // that follows.
            m_invitedToClans = null;
            m_appliedToClans = null;

            updateContent();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The handler is looked up only when the host activity implements RootActionProvider;
        // otherwise it stays null and taps on clans do nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof RootActionProvider) {
            // The handler returned for NavigationItem.Clans has to be a ClansActionHandler, or
            // this cast throws.
            m_actionHandler = (ClansActionHandler) ((RootActionProvider)activity).getRootActionHandler(NavigationItem.Clans);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the handler on detach makes taps that arrive later do nothing, and keeps no
        // reference to the activity's handler.
        m_actionHandler = null;
    }

    private void selectClan(String groupId) {
        // A tap is forwarded only when a handler is attached and the group ID is non-empty;
        // otherwise it is silently ignored.
        if(m_actionHandler != null && groupId != null && !TextUtils.isEmpty(groupId)) {
            m_actionHandler.onClanClick(groupId);
        }
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is inflated without attaching to the container, because the fragment
        // framework adds the returned root view itself.
        ClanSearchHomeFragmentBinding binding = ClanSearchHomeFragmentBinding.inflate(inflater, container, false);
        // The list view is cached here so onViewCreated can attach the adapter to it.
        m_listView = binding.CLANSEARCHHOMEListView;

        return binding.getRoot();
    }

    private UiHeterogeneousAdapter m_adapter;
    RecyclerView m_listView;

    private ClansActionHandler m_actionHandler;

    /**
     * Raw EnumSet of joinable membership types; null until the first emission or after a null one.
     */
    private EnumSet m_joinableMembershipTypes;

    // key is the clan's group ID
    private Map<String, BnetGroupPotentialMembership> m_appliedToClans;
    /**
     * Invitations keyed by the clan's group ID, like m_appliedToClans; null until potential clans
     * have been processed or after an empty response.
     */
    private Map<String, BnetGroupPotentialMembership> m_invitedToClans;
}
