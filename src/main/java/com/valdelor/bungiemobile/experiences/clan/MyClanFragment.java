/*
 * Hosts the clan screen: a content frame whose child fragment comes from a MyClanPageSelection,
 * plus an optional end-side drawer listing the user's clans and the actions and chats of the
 * selected one. Clan memberships arrive through a refreshable loader; while no clan is selected,
 * one is picked and selectGroup starts loaders for the group detail, its optional conversations
 * and, for admins, pending membership requests. Each loader's views callback rebuilds part of the
 * drawer and the menu badge, and updateGroup opens a default page if none was chosen. The model,
 * m_selectedGroupId and m_pageSelection are state that most methods read and write.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentConversations;
import com.valdelor.bungiemobile.data.login.components.SessionConversationType;
import com.valdelor.bungiemobile.data.login.data.DataLoginSessionClans;
import com.valdelor.bungiemobile.databinding.ClanFragmentBinding;
import com.valdelor.bungiemobile.experiences.clan.admin.ClanAdminActivity;
import com.valdelor.bungiemobile.experiences.clan.forums.ClanForumsActivity;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanActionListItem;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanNavChatListItem;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanSearchListItem;
import com.valdelor.bungiemobile.experiences.clan.listitems.ClanSelectListItem;
import com.valdelor.bungiemobile.experiences.clan.season.ClanSeasonActivity;
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetChatSecuritySetting;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipBase;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversation;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMemberApplication;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultMinorSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.views.badges.BadgedView;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.dependency.ExternalDependency;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Clan Fragment.
 */
public class MyClanFragment extends TorrinoMobileFragment<ClanFragmentModel> {

    /**
     * Creates a new instance of the fragment class
     * @param clanId The clan id to show
     * @param conversationId the clan conversation to immediately open
     * @return a new fragment
     */
    public static MyClanFragment newInstance(@Nullable String clanId, @Nullable String conversationId) {
        // Each id is stored only when non-null, so onCreate reads a missing key back as null; the
        // keys must match those read and removed in onCreate.
        final Bundle args = new Bundle();

        if (clanId != null) {
            args.putString("CLAN_ID", clanId);
        }
        if (conversationId != null) {
            args.putString("CONVERSATION_ID", conversationId);
        }

        final MyClanFragment f = new MyClanFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * The page shown in the content frame; it stays null until the arguments or the first group
     * load pick one, and updateToolbar and updateGroup read it.
     */
    MyClanPageSelection m_pageSelection;

    /**
     * Holds the clan rows added to m_clansAdapter, in the same order, so selectGroup can flip each
     * row's selected flag without rebuilding the list; cleared and refilled on every drawer
     * rebuild.
     */
    private List<ClanSelectListItem> m_clanSelectListItems = new ArrayList<>();
    /**
     * The group whose detail, chats and pending requests are loaded; only selectGroup sets it, and
     * the admin checks and every drawer action use it as their key.
     */
    @Nullable String m_selectedGroupId;

    RecyclerView m_clanNavigationDrawerClanList;
    private UiHeterogeneousAdapter m_clansAdapter;
    /**
     * Section ids returned by addSection in onCreate; the action adapter has two sections, fixed
     * actions and optional chats, so each can be cleared on its own.
     */
    private int m_clansSection;
    RecyclerView m_clanNavigationDrawerActionList;
    private UiHeterogeneousAdapter m_actionAdapter;
    private int m_actionSection;
    private int m_chatSection;

    // This can be null
    DrawerLayout m_drawerLayout;

    /**
     * Set only in onCreateOptionsMenu when a drawer layout exists; otherwise both stay null and
     * updateBadgeCount and updateNavBarClanBanner do nothing.
     */
    private BadgedView m_clanNavBadge;
    private ClanBannerView m_clanBannerView;

    // ------------------------------------------------------------------------
    // Class overrides
    // ------------------------------------------------------------------------

    @Override
    protected void registerLoaders(final Context context) {
        // Subscribes to the session's clans subject. The last lambda stores the memberships in the
        // model and, while no clan is selected, picks one before rebuilding the drawer.
        registerRefreshable(
                BnetApp.get(context).loginSession().getClansComponent().clansSubject,
                o -> o,
                (StatefulData<DataLoginSessionClans> stateData) -> getModel().updateClans(stateData.data),
                model -> {
                    // Null data skips both the auto-selection and the drawer rebuild, so the
                    // drawer keeps its previous rows.
                    final DataLoginSessionClans data = model.getDataLoginSessionClansData();
                    if (data != null) {
                        getModel().m_clans = data;

                        // if we don't have a selected clan then auto-select one
                        if (m_selectedGroupId == null) {
                            String groupToSelect = null;
                            List<BnetGroupMembership> clanMemberships = getModel().m_clans.getClanMemberships();

                            // Try to find one that corresponds to the membership they are showing up as
                            final DestinyMembershipId activeMembership = BnetApp.get(context).loginSession().getDestiny2Component().getPreferredAccountId();
                            // The first membership whose group id is set and whose member's
                            // Destiny membership type equals the preferred account's type wins.
                            // Example: memberships [A via type X, B via type Y] with preferred
                            // type Y select B; with no preferred account or no match, the fallback
                            // below takes A, the first with a group id.
                            if (activeMembership != null) {
                                BnetTorrinoMembershipType membershipType = activeMembership.m_membershipType;
                                for (BnetGroupMembership clanMembership : clanMemberships) {
                                    BnetGroupV2 groupV2 = clanMembership.getGroup();
                                    // Each link of the chain is null-checked because group,
                                    // member, user info and type may be absent; a membership that
                                    // fails any check is skipped instead of throwing.
                                    if (groupV2 != null && groupV2.getGroupId() != null &&
                                        clanMembership.getMember() != null && clanMembership.getMember().getDestinyUserInfo() != null && clanMembership.getMember().getDestinyUserInfo().getMembershipType() != null &&
                                        clanMembership.getMember().getDestinyUserInfo().getMembershipType() == membershipType
                                       ) {
                                        groupToSelect = clanMembership.getGroup().getGroupId();
                                        break;
                                    }
                                }
                            }

                            // if we didn't find one then just use the first they have
                            if (groupToSelect == null) {
                                for (BnetGroupMembershipBase clanMembership : clanMemberships) {
                                    if (clanMembership.getGroup() != null && clanMembership.getGroup().getGroupId() != null) {
                                        groupToSelect = clanMembership.getGroup().getGroupId();
                                        break;
                                    }
                                }
                            }

                            // If no membership has a group id, nothing is selected; the drawer is
                            // still rebuilt and shows only the search row.
                            if (groupToSelect != null) {
                                selectGroup(groupToSelect);
                            }
                        }
                        updateClanNavDrawer();
                    }
                },
                "Clans"
        );

        // Two loaders share the conversations component: one streams the set of unread
        // conversation ids into the model, and the other asks for a refresh of clan group
        // conversations, stores no data and only redraws the chats when it completes.
        final LoginSessionComponentConversations componentConversations = BnetApp.get(context).loginSession().getConversationsComponent();
        register(
                (viewModel, keepOldData) -> componentConversations.getUnreadConversationObservable(context, SessionConversationType.Clan),
                o -> o,
                (Set<String> unread) -> getModel().updateUnreadConversations(unread),
                model -> updateChats(getModel()),
                "UpdateChats"
        );
        register(
                (viewModel, keepOldData) -> componentConversations.updateGroupConversations(context, BnetGroupType.Clan),
                o -> o,
                null,
                model -> updateChats(getModel()),
                "UpdateUnreadCount"
        );
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        final Bundle args = getArguments();
        // get the clan ID and conversation name from the arguments if we're not coming back from
        // a config change that retained the fragment
        if (savedInstanceState == null && args != null) {
            final String argumentsClanId = args.getString("CLAN_ID");
            final String argumentConversationId = args.getString("CONVERSATION_ID");

            // clear extras so that they aren't recreated everytime the fragment is created
            args.remove("CLAN_ID");
            args.remove("CONVERSATION_ID");

            // A clan id with a conversation id opens that chat, and a clan id alone opens the clan
            // home. A conversation id without a clan id is dropped; m_pageSelection then stays
            // null and updateGroup picks a page later.
            if (argumentsClanId != null) {
                if (argumentConversationId != null) {
                    m_pageSelection = MyClanPageSelection.Chat(argumentsClanId, argumentConversationId, false);
                } else {
                    m_pageSelection = MyClanPageSelection.Home(argumentsClanId);
                }
            }
        }

        final Context context = getContext();

        // Both adapters are built here, before any view exists, so they outlive view recreation
        // and are reattached in onCreateView.
        m_clansAdapter = new UiHeterogeneousAdapter(context, R.dimen.default_section_spacing, 1);
        m_actionAdapter = new UiHeterogeneousAdapter(context, R.dimen.default_section_spacing, 1);
        // The clan list uses a section with an empty header; the action adapter gets headed
        // sections for actions and then chats, added in that order.
        m_clansSection = m_clansAdapter.addSection(new EmptySectionHeaderItem());
        m_actionSection = m_actionAdapter.addSection(new DefaultMinorSectionHeaderItem(context, R.string.CLAN_actions_header));
        m_chatSection = m_actionAdapter.addSection(new DefaultMinorSectionHeaderItem(context, R.string.CLAN_chats_header));
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Both RecyclerView fields are assigned in getViewFromBinding; they must be set by the
        // time super returns, or setAdapter throws a NullPointerException.
        m_clanNavigationDrawerClanList.setAdapter(m_clansAdapter);
        m_clanNavigationDrawerActionList.setAdapter(m_actionAdapter);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState == null) {
        // start the correct fragment if this is a fresh start
            if (getChildFragmentManager().findFragmentById(R.id.clan_content_frame) == null && m_pageSelection != null) {
                changePageContent(m_pageSelection);
            } else if (m_pageSelection != null){ // Otherwise, make sure that we apply the appropriate action bar color
                updateActionBarColor(m_pageSelection.clanId);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opaque mode and the toolbar tint are applied on every start; onStop clears the override,
        // so the clan color applies only while this fragment is started.
        getActionbarHandler().setColorMode(ActionbarHandler.ColorMode.Opaque);
        updateToolbar();
    }

    @Override
    public void onStop() {
        super.onStop();
        getActionbarHandler().clearBackgroundColorOverride();
    }

    @Override
    public View getViewFromBinding(final LayoutInflater inflater, final ViewGroup container) {
        // Captures views from the binding; m_drawerLayout may be null, and that disables the nav
        // menu item, drawer toggling and back-press handling.
        final ClanFragmentBinding binding = ClanFragmentBinding.inflate(inflater, container, false);

        m_drawerLayout = binding.clanNavDrawerContainer;
        m_clanNavigationDrawerClanList = binding.clanNavDrawerClanList;
        m_clanNavigationDrawerActionList = binding.clanNavDrawerActionList;

        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final MenuItem dropDown = menu.findItem(R.id.clan_menu_nav);
        // The drawer toggle is shown only when a drawer layout exists.
        dropDown.setVisible(m_drawerLayout != null);

        updateBadgeCount();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.clan, menu);

        final MenuItem dropDown = menu.findItem(R.id.clan_menu_nav);
        if (m_drawerLayout != null) {
            // The item's action view is cast to a BadgedView that holds the clan banner; a click
            // toggles the drawer. Badge and toolbar are refreshed at once because the model may
            // already hold data.
            m_clanNavBadge = (BadgedView) dropDown.getActionView();
            m_clanNavBadge.setOnClickListener(new DrawerMenuListener());
            m_clanBannerView = m_clanNavBadge.findViewById(R.id.CLAN_MENU_badge);
            updateBadgeCount();
            updateToolbar();
        }
    }

    // ------------------------------------------------------------------------
    // properties
    // ------------------------------------------------------------------------

    private void updateBadgeCount() {
        if (m_clanNavBadge != null && m_clanBannerView != null) {
            // Any pending member request or any unread conversation shows a yellow dot, a single
            // space as text with fixed padding and margin; otherwise null text hides the badge.
            if (getModel().getNumPendingMembers() > 0 || getModel().hasUnreadConversations()) {
                m_clanNavBadge.setBadgeColor(Color.YELLOW);
                m_clanNavBadge.setBadgeText(" ");
                m_clanNavBadge.setBadgePaddingDp(6);
                m_clanNavBadge.setBadgeMarginDp(8);

            } else {
                m_clanNavBadge.setBadgeText(null);
            }
        }
    }

    // ------------------------------------------------------------------------
    // model accessors
    // ------------------------------------------------------------------------

    @Override
    public ClanFragmentModel createModel() {
        return new ClanFragmentModel();
    }

    // ------------------------------------------------------------------------
    // Model Handlers
    // ------------------------------------------------------------------------

    void updatePendingMembers(final ClanFragmentModel model) {
        // Only the drawer is rebuilt; the rebuild also refreshes the badge, which lights up when
        // any request is pending.
        updateClanNavDrawer();
    }

    void updateUnread(final ClanFragmentModel model) {
        updateChats(model);
    }

    /**
     * Runs when the group detail load finishes. Chats and drawer are redrawn because both depend
     * on m_groupResponse, and then a default page opens if none was chosen.
     */
    void updateGroup(final ClanFragmentModel model) {
        updateChats(model);

        updateClanNavDrawer();

        if (m_pageSelection == null) {
            if (model.m_groupResponse != null && model.m_groupResponse.getDetail() != null) {
                final BnetGroupV2 group = model.m_groupResponse.getDetail();
                // Example: a group with a conversation id and allowChat TRUE opens its chat; if
                // allowChat is null or false, the clan home opens; if the group id is missing too,
                // the page stays unchanged.
                if (group.getConversationId() != null && Boolean.TRUE.equals(group.getAllowChat())) {
                    changePageContent(MyClanPageSelection.Chat(group));
                } else if (group.getGroupId() != null) {
                    changePageContent(MyClanPageSelection.Home(group.getGroupId()));
                }
            }
        }
    }

    /**
     * Rebuilds only the chat section from model.m_clanChats. The section is cleared and the badge
     * updated first, so stale rows are removed even when clans or the context are missing.
     */
    void updateChats(final ClanFragmentModel model) {
        m_actionAdapter.clearChildren(m_chatSection);
        updateBadgeCount();

        final Context context = getContext();
        if (getModel().m_clans == null || context == null) {
            return;
        }

        final LoginSessionComponentConversations conversationsComponent = BnetApp.get(getContext()).loginSession().getConversationsComponent();
        final BnetGroupResponse currentGroupResponse = model.m_groupResponse;

        for (final BnetGroupOptionalConversation conversation : model.m_clanChats) {
            // Conversations whose chatEnabled is null or false are skipped.
            if (!Boolean.TRUE.equals(conversation.getChatEnabled())) {
                continue;
            }

            // A conversation is listed only if its security is Group, or if it is Admins and the
            // user ranks at least admin in the selected group. Example: an Admins chat for a plain
            // member is skipped, and any other security value is always skipped.
            if (conversation.getChatSecurity() == BnetChatSecuritySetting.Admins &&
                    !getModel().m_clans.isMemberAtLeast(m_selectedGroupId, BnetRuntimeGroupMemberType.Admin) ||
                    (conversation.getChatSecurity() != BnetChatSecuritySetting.Group &&
                            conversation.getChatSecurity() != BnetChatSecuritySetting.Admins)) {
                continue;     // No way to view it
            }

            final boolean hasUnread = conversationsComponent.isConversationUnread(conversation.getConversationId());
            final ClanNavChatListItem.Data data = new ClanNavChatListItem.Data(conversation.getChatName(), conversation.getChatSecurity(), m_selectedGroupId, conversation.getConversationId(), false, hasUnread);
            final ClanNavChatListItem item = new ClanNavChatListItem(data);
            // A click clears the conversation's unread mark in the model and redraws the chats so
            // its dot disappears, then opens that chat.
            item.setOnClickListener((clickData, listItem) -> {
                getModel().clearUnread(clickData.m_conversationId);
                updateUnread(getModel());
                changePageContent(MyClanPageSelection.Chat(conversation));
            });
            m_actionAdapter.addChild(m_chatSection, item);
        }
    }

    /**
     * Rebuilds the clan list and the action section from the model: one row per distinct group id,
     * the search row last, then the actions for the selected clan. The chat section is left to
     * updateChats.
     */
    private void updateClanNavDrawer() {
        m_clansAdapter.clearAllChildren();
        m_clanSelectListItems.clear();
        m_actionAdapter.clearChildren(m_actionSection);
        updateBadgeCount();

        if (getModel().m_clans != null) {
            final List<BnetGroupMembership> clanMemberships = getModel().m_clans.getClanMemberships();

            // Duplicate memberships of the same group add a single row; memberships for groups [A,
            // A, B] give rows A, B, then search.
            final List<String> addedGroups = new ArrayList<>();
            final ClanSelectListener selectListener = new ClanSelectListener();
            for (final BnetGroupMembership clanMembership : clanMemberships) {
                if (clanMembership.getGroup() == null || clanMembership.getGroup().getGroupId() == null) {
                    continue;
                }

                if (addedGroups.contains(clanMembership.getGroup().getGroupId())) {
                    continue;
                }

                addedGroups.add(clanMembership.getGroup().getGroupId());

                // A null m_selectedGroupId marks no row, since equals with null is false.
                final boolean isSelected = clanMembership.getGroup().getGroupId().equals(m_selectedGroupId);

                final ClanSelectListItem clanSelectListItem = new ClanSelectListItem(clanMembership.getGroup(), imageRequester());
                clanSelectListItem.setOnClickListener(selectListener);
                clanSelectListItem.selected = isSelected;
                m_clansAdapter.addChild(m_clansSection, clanSelectListItem);
                m_clanSelectListItems.add(clanSelectListItem);
            }
        }

        final ClanSearchListItem searchListItem = new ClanSearchListItem();
        searchListItem.setOnClickListener((data, item) -> changePageContent(MyClanPageSelection.SEARCH));
        m_clansAdapter.addChild(m_clansSection, searchListItem);

        final Context context = getContext();
        // Actions appear only when clans are loaded, a group is selected and a context is
        // attached; otherwise the action section stays empty.
        if (getModel().m_clans != null && m_selectedGroupId != null && context != null) {
            final LoginSessionComponentConversations conversationsComponent = BnetApp.get(context).loginSession().getConversationsComponent();
            final BnetGroupResponse currentGroupResponse = getModel().m_groupResponse;

            // The default clan chat row needs a loaded group detail that allows chat. selectGroup
            // clears m_groupResponse, so this row is missing right after a switch until
            // updateGroup rebuilds the drawer.
            if (currentGroupResponse != null && currentGroupResponse.getDetail() != null &&
                    Boolean.TRUE.equals(currentGroupResponse.getDetail().getAllowChat())) {
                final boolean hasUnread = conversationsComponent.isConversationUnread(currentGroupResponse.getDetail().getConversationId());
                final ClanNavChatListItem.Data data = new ClanNavChatListItem.Data(getString(R.string.CLAN_chats_default), BnetChatSecuritySetting.Group, m_selectedGroupId, currentGroupResponse.getDetail().getConversationId(), true, hasUnread);
                final ClanNavChatListItem item = new ClanNavChatListItem(data);
                item.setOnClickListener((clickData, listItem) -> {
                    getModel().clearUnread(clickData.m_conversationId);
                    updateUnread(getModel());
                    changePageContent(MyClanPageSelection.Chat(currentGroupResponse.getDetail()));
                });
                m_actionAdapter.addChild(m_actionSection, item);
            }

            // Progression needs a loaded group response that isProbationalClan rejects, plus the
            // WorldClanProgression external dependency.
            if (currentGroupResponse != null && !BnetGroupUtilities.isProbationalClan(currentGroupResponse.getDetail()) &&
                    BnetApp.get(context).dependencies().isDependencyMet(ExternalDependency.WorldClanProgression)) {
                addClanAction(ClanAction.Progression, (data, listItem) -> {
                    ClanSeasonActivity.start(context, m_selectedGroupId);
                    closeDrawer();
                }, null);
            }

            // Roster and Home swap the content frame, and changePageContent closes the drawer.
            // Progression, Forums and Admin start activities, so they close the drawer themselves.
            addClanAction(ClanAction.Roster, (data, listItem) -> {
                changePageContent(MyClanPageSelection.Roster(m_selectedGroupId));
            }, null);

            addClanAction(ClanAction.Forums, (data, listItem) -> {
                ClanForumsActivity.start(context, m_selectedGroupId);
                closeDrawer();
            }, null);

            addClanAction(ClanAction.Home, (data, listItem) -> {
                    changePageContent(MyClanPageSelection.Home(m_selectedGroupId));
            }, null);

            // The admin row appears when the user ranks at least admin in the selected group;
            // requestNum is null for zero requests and otherwise the count as text, so 3 gives
            // "3".
            if (getModel().m_clans.isMemberAtLeast(m_selectedGroupId, BnetRuntimeGroupMemberType.Admin)) {
                // Add admin link
                final int requestCount = getModel().getNumPendingMembers();
                final String requestNum = requestCount > 0 ? Integer.toString(requestCount) : null;
                addClanAction(ClanAction.Admin, (data, listItem) -> {
                    ClanAdminActivity.start(m_selectedGroupId, null, context);
                    closeDrawer();
                }, requestNum);
            }
        }

        // Full data-set notifications follow because rows were cleared and re-added in bulk.
        m_clansAdapter.notifyDataSetChanged();
        m_actionAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when the layout has no drawer.
     */
    private void closeDrawer() {
        if (m_drawerLayout != null) {
            m_drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Appends one row to the action section; rows appear in call order, so the order of calls in
     * updateClanNavDrawer fixes the menu order.
     */
    private void addClanAction(final ClanAction action, final AdapterChildItem.OnClickListener listener, final String detail) {
        final Context context = getContext();
        final ClanActionListItem.Data data = new ClanActionListItem.Data(action, context, m_selectedGroupId, null);
        final ClanActionListItem item = new ClanActionListItem(data);
        item.setOnClickListener(listener);
        m_actionAdapter.addChild(m_actionSection, item);
    }

    /**
     * Tints the action bar with the clan banner's gonfalon color darkened by 70 per RGB channel,
     * floored at 0, with alpha kept; ARGB (255,200,50,120) becomes (255,130,0,50). Without banner
     * color data the override is cleared, and without an action bar handler or a context nothing
     * happens.
     */
    private void updateActionBarColor(String clanId) {
        final ActionbarHandler actionBar = getActionbarHandler();
        final Context context = getContext();
        if (actionBar != null && context != null) {
            final BnetGroupV2 group = getModel().getClan(clanId);
            if (group != null && group.getClanInfo() != null && group.getClanInfo().getClanBannerData() != null && group.getClanInfo().getClanBannerData().getGonfalonColorId() != null) {
                final int color = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(BnetApp.get(context).assetManager().clanBannerDatabase().getGonfalonColors(group.getClanInfo().getClanBannerData().getGonfalonColorId()));
                final int alpha = Color.alpha(color);
                final int r = Color.red(color);
                final int g = Color.green(color);
                final int b = Color.blue(color);
                actionBar.setBackgroundColorOverride(Color.argb(alpha, Math.max(r - 70, 0), Math.max(g - 70, 0), Math.max(b - 70, 0)));
            } else {
                actionBar.clearBackgroundColorOverride();
            }
        }
    }

    /**
     * The title comes from the explicit page title first, then the clan name, then the default
     * title.
     */
    private void updateTitle(final String pageTitle, final String clanId) {
        if (pageTitle != null) {
            setActionBarTitle(pageTitle);
        } else {
            final BnetGroupV2 group = getModel().getClan(clanId);
            if (group != null && group.getName() != null) {
                setActionBarTitle(group.getName());
            } else {
                setActionBarTitle();
            }
        }
    }

    /**
     * Shows the clan's banner in the menu badge, or passes null when the clan or its banner data
     * is unknown; skipped when the badge view was never created.
     */
    private void updateNavBarClanBanner(final String clanId) {
        if (m_clanBannerView == null) {
            return;
        }

        final BnetGroupV2 group = getModel().getClan(clanId);
        if (group != null && group.getClanInfo() != null && group.getClanInfo().getClanBannerData() != null) {
            final ImageRequester imageRequester = imageRequester();
            m_clanBannerView.setBanner(group.getClanInfo().getClanBannerData(), imageRequester);
        } else {
            m_clanBannerView.setBanner(null, imageRequester());
        }
    }

    /**
     * Switches the selected clan. The old group response is dropped first, so views built before
     * the new load completes do not pair it with the new id; then up to three loaders start for
     * the new id.
     */
    private void selectGroup(final String groupId) {
        getModel().m_groupResponse = null;
        m_selectedGroupId = groupId;
        if (m_selectedGroupId != null) {
            final Context context = getContext();

            // Load the group
            {
                // The group loader stores the response in the model, runs updateGroup and hands
                // failures to the model's handleGetGroupFailure; the chats and pending-request
                // loaders get no failure handler.
                final StartRxLoader startHandler = (viewModel, refresh) -> RxBnetServiceGroupv2.GetGroup(context, groupId);
                final IRxLoader.ModelUpdate<BnetGroupResponse> modelUpdate = data -> getModel().m_groupResponse = data;
                final IRxLoader.ViewsUpdate<ClanFragmentModel> viewsUpdate = MyClanFragment.this::updateGroup;
                startLoader(startHandler, o -> o, modelUpdate, viewsUpdate, getModel()::handleGetGroupFailure, "group");
            }
            // Load the chats
            {
                final StartRxLoader startHandler = (viewModel, refresh) -> RxBnetServiceGroupv2.GetGroupOptionalConversations(context, groupId);
                final IRxLoader.ModelUpdate<List<BnetGroupOptionalConversation>> modelUpdate = getModel()::updateOptionalConversations;
                final IRxLoader.ViewsUpdate<ClanFragmentModel> viewsUpdate = MyClanFragment.this::updateChats;
                startLoader(startHandler, o -> o, modelUpdate, viewsUpdate, "chats");
            }

            // If we're an admin then load the pending requests as well
            if (getModel().m_clans != null && getModel().m_clans.isMemberAtLeast(m_selectedGroupId, BnetRuntimeGroupMemberType.Admin)) {
                // Only the first page of pending requests is fetched.
                final int pageToGet = 1;
                final StartRxLoader startHandler = (viewModel, refresh) -> RxBnetServiceGroupv2.GetPendingMemberships(context, groupId, pageToGet);
                final IRxLoader.ModelUpdate<BnetSearchResultGroupMemberApplication> modelUpdate = getModel()::updatePendingMemberships;
                final IRxLoader.ViewsUpdate<ClanFragmentModel> viewsUpdate = MyClanFragment.this::updatePendingMembers;
                startLoader(startHandler, o -> o, modelUpdate, viewsUpdate, "pending_members");
            }

            // Flips the selected flag on each existing clan row and notifies its index, without
            // rebuilding the list.
            for (int i = 0; i < m_clanSelectListItems.size(); ++i) {
                final ClanSelectListItem item = m_clanSelectListItems.get(i);
                item.selected = m_selectedGroupId.equals(((BnetGroupV2) item.getData()).getGroupId());
                m_clansAdapter.notifyItemChanged(i);
            }

        }
    }

    // ------------------------------------------------------------------------
    // Class overrides
    // ------------------------------------------------------------------------

    @Override
    public int getTitle() {
        return R.string.CLAN_title;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only to close an open drawer; false leaves it to the host.
        if (m_drawerLayout != null && m_drawerLayout.isDrawerOpen(Gravity.END)) {
            m_drawerLayout.closeDrawer(Gravity.END);
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------------
    // Class implementation
    // ------------------------------------------------------------------------

    private void changePageContent(final MyClanPageSelection pageSelection) {
        // The selection is stored even when null; a null selection skips the toolbar and content
        // changes.
        m_pageSelection = pageSelection;

        if (m_pageSelection != null) {
            updateToolbar();

            final Fragment frag = pageSelection.createFragment();
            if (frag != null) {
                // commitAllowingStateLoss lets the replace run even after the state has been
                // saved, since loader callbacks may fire then; a null fragment leaves the current
                // content in place.
                getChildFragmentManager().beginTransaction().replace(R.id.clan_content_frame, frag).commitAllowingStateLoss();
            }
            if (m_drawerLayout != null) {
                m_drawerLayout.closeDrawer(Gravity.END);
            }
        }
    }

    /**
     * Updates the toolbar title and color based on the current page selection
     */
    private void updateToolbar() {
        // Nothing changes until a page is selected.
        if (m_pageSelection != null) {
            final Context context = getContext();
            final String clanId = m_pageSelection.clanId;
            String text = m_pageSelection.getTitleText(context);
            // A page without its own title falls back to the fragment's title resource.
            if (text == null) {
                text = context.getString(getTitle());
            }

            updateTitle(text, clanId);
            updateActionBarColor(clanId);
            updateNavBarClanBanner(clanId);
        }
    }

    /**
     * Toggles the end-side drawer on each click; does nothing without a drawer layout.
     */
    private class DrawerMenuListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            if (m_drawerLayout != null) {
                if (m_drawerLayout.isDrawerOpen(Gravity.END)) {
                    m_drawerLayout.closeDrawer(Gravity.END);
                } else {
                    m_drawerLayout.openDrawer(Gravity.END);
                }
            }
        }
    }

    /**
     * Selecting a clan starts its loads and then rebuilds the drawer right away, so until
     * updateGroup runs, the action list holds only the actions that do not need the group
     * response.
     */
    private class ClanSelectListener implements AdapterChildItem.OnClickListener<BnetGroupV2> {

        @Override
        public void onListViewItemClick(final BnetGroupV2 data, final View view) {

            // Show the group
            selectGroup(data.getGroupId());

            // Update the nav drawer
            updateClanNavDrawer();
        }
    }
}
