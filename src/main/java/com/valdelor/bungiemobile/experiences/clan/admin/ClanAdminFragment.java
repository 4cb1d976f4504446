/*
 * Builds the clan admin menu as a sectioned list whose entries depend on the signed-in user's
 * standing in the clan. registerLoaders feeds three sources into the shared ClanFragmentModel: the
 * clan's group response, the pending memberships request and the session's clan list. Each update
 * rebuilds the whole menu through populateMenuItems. Clicking an entry passes its
 * ClanAdminPageItem to the host activity, which is captured as the navigation handler in onStart
 * and dropped in onStop.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valdelor.app.rx.RefreshableData;
import com.valdelor.app.rx.StartRxLoader;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.experiences.clan.ClanFragmentModel;
import com.valdelor.bungiemobile.experiences.clan.admin.listitems.ClanAdminNavigationListItem;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetGroupResponseUtilities;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMemberApplication;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;

/**
 * Displays the admin navigation options for a clan.
 */
public class ClanAdminFragment extends ListDBFragment<ClanFragmentModel> {
    /**
     * Null when the host does not implement ClanAdminNavigationHandler or while the fragment is
     * stopped; clicks are then ignored.
     */
    private ClanAdminNavigationHandler m_navigationHandler;

    /**
     * Package-private so the extra injector in this package can assign it from the "CLAN_ID"
     * argument. registerLoaders uses it for both the clan cache and the pending-members request.
     */
    String m_clanId;

    public static ClanAdminFragment newInstance(String clanId) {
        ClanAdminFragment fragment = new ClanAdminFragment();

        Bundle args = new Bundle();
        // The key must match the one the injector reads, because that extra is required and
        // injection throws when it is absent.
        args.putString("CLAN_ID", clanId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public ClanFragmentModel createModel() {
        return new ClanFragmentModel();
    }

    @Override
    public void onStart() {
        super.onStart();

        //The host activity handles navigation if it implements the interface.
        FragmentActivity hostActivity = getActivity();
        // ClanAdminActivity passes this check; under any other host the menu still shows, but
        // clicks do nothing.
        if (hostActivity instanceof ClanAdminNavigationHandler) {
            m_navigationHandler = (ClanAdminNavigationHandler)hostActivity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // LinearLayoutManager lays items out vertically by default, giving one menu entry per row.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        populateMenuItems(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clearing the handler here drops any click that arrives after stop and keeps no reference
        // to the activity while stopped.
        m_navigationHandler = null;
    }

    /**
     * Rebuilds every section from the current model state, so it is safe to call after each data
     * update.
     */
    private void populateMenuItems(HeterogeneousAdapter adapter) {
        Context context = getContext();
        ClanAdminFragment.NavListener navListener = new ClanAdminFragment.NavListener();

        ClanFragmentModel clanFragmentModel = getModel();

        int numPending = clanFragmentModel.getNumPendingMembers();
        String pendingStr = null;
        // Only a positive count becomes label text: 3 pending gives "3", while 0 leaves pendingStr
        // null for the Pending entry.
        if (numPending > 0) {
            pendingStr = numPending + "";
        }

        // Clearing first is required because this runs on every loader update; without it, each
        // refresh would append a duplicate set of sections.
        adapter.clear();

        BnetGroupResponse clanGroup = clanFragmentModel.m_groupResponse;

        //general
        if (BnetGroupResponseUtilities.userIsAtleast(clanGroup, BnetRuntimeGroupMemberType.ActingFounder)) {
            // The General section appears only when the user ranks at least ActingFounder in
            // clanGroup.
            int sectionGeneral = adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLAN_admin_section_general));

            ClanAdminNavigationListItem.Data generalData = new ClanAdminNavigationListItem.Data(ClanAdminPageItem.General, null);
            AdapterChildItem generalChild = new ClanAdminNavigationListItem(generalData);
            generalChild.setOnClickListener(navListener);

            adapter.addChild(sectionGeneral, generalChild);
        }

        //identity
        boolean canEditCulture = BnetGroupResponseUtilities.canEditCulture(clanGroup);
        boolean canEditBanner = BnetGroupResponseUtilities.canEditBanner(clanGroup);
        // The identity header is added only when at least one of its entries will follow, so it
        // never shows empty.
        if (canEditCulture || canEditBanner) {
            final int sectionIdentity = adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLAN_admin_section_identity));

            // Banner is added before Details, so it is listed first within the identity section.
            if (canEditBanner) {
                ClanAdminNavigationListItem.Data detailsData = new ClanAdminNavigationListItem.Data(ClanAdminPageItem.Banner, null);
                AdapterChildItem detailsChild = new ClanAdminNavigationListItem(detailsData);
                detailsChild.setOnClickListener(navListener);

                adapter.addChild(sectionIdentity, detailsChild);
            }

            if (canEditCulture) {
                ClanAdminNavigationListItem.Data detailsData = new ClanAdminNavigationListItem.Data(ClanAdminPageItem.Details, null);
                AdapterChildItem detailsChild = new ClanAdminNavigationListItem(detailsData);
                detailsChild.setOnClickListener(navListener);

                adapter.addChild(sectionIdentity, detailsChild);
            }
        }

        //players
        final int sectionPlayers = adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLAN_admin_section_players));

        // The players and chat sections are added for every user regardless of rank; only the
        // Pending entry carries a count label.
        ClanAdminNavigationListItem.Data pendingData = new ClanAdminNavigationListItem.Data(ClanAdminPageItem.Pending, pendingStr);
        AdapterChildItem pendingChild = new ClanAdminNavigationListItem(pendingData);
        pendingChild.setOnClickListener(navListener);
        adapter.addChild(sectionPlayers, pendingChild);

        ClanAdminNavigationListItem.Data invitationData = new ClanAdminNavigationListItem.Data(ClanAdminPageItem.Invitations, null);
        AdapterChildItem invitationChild = new ClanAdminNavigationListItem(invitationData);
        invitationChild.setOnClickListener(navListener);
        adapter.addChild(sectionPlayers, invitationChild);

        ClanAdminNavigationListItem.Data bannedData = new ClanAdminNavigationListItem.Data(ClanAdminPageItem.Banned, null);
        AdapterChildItem bannedChild = new ClanAdminNavigationListItem(bannedData);
        bannedChild.setOnClickListener(navListener);
        adapter.addChild(sectionPlayers, bannedChild);

        //chat
        final int sectionChat = adapter.addSection(new DefaultSectionHeaderItem(context, R.string.CLAN_admin_section_chat));

        ClanAdminNavigationListItem.Data chatData = new ClanAdminNavigationListItem.Data(ClanAdminPageItem.Chat, null);
        AdapterChildItem chatChild = new ClanAdminNavigationListItem(chatData);
        chatChild.setOnClickListener(navListener);
        adapter.addChild(sectionChat, chatChild);
    }

    /**
     * The model argument is unused; the menu is rebuilt from getModel(), which the data callback
     * has already updated.
     */
    private void updateViews(ClanFragmentModel model) {
        populateMenuItems(getM_adapter());
    }

    @Override
    protected void registerLoaders(final Context context) {
        final BnetApp torrinoApp = BnetApp.get(context);
        RefreshableData<BnetGroupResponse> clanDataCache = torrinoApp.loginSession().getClansComponent().getClanRefreshable(m_clanId);
        // On each clan refresh, the group response is first stored in the model and then
        // updateViews redraws; this order lets the permission checks see the new data.
        registerRefreshable(clanDataCache, null, (StatefulData<BnetGroupResponse> data) -> getModel().updateGroup(data), ClanAdminFragment.this::updateViews, "clan");

        // The loader ignores its model and refresh arguments and always requests pending
        // memberships for m_clanId; updatePendingMemberships stores the result in the model before
        // the menu is redrawn.
        StartRxLoader<ClanFragmentModel, BnetSearchResultGroupMemberApplication> loader =
                (model, refresh) -> RxBnetServiceGroupv2.GetPendingMemberships(context, m_clanId, 1);

        register(loader, null, (BnetSearchResultGroupMemberApplication data) -> getModel().updatePendingMemberships(data), ClanAdminFragment.this::updateViews, "pending_members");

        // Changes to the session's clan list bypass the model and rebuild the menu straight from
        // whatever the model already holds.
        registerAutoRefreshable(torrinoApp.loginSession().getClansComponent().clansSubject, null, data -> populateMenuItems(getM_adapter()), "LoadSessionClans");
    }

    @Override
    public int getTitle() {
        return R.string.CLAN_admin_title;
    }

    /**
     * One instance is shared by every menu entry; the clicked item's data names the page to open.
     */
    private class NavListener implements AdapterChildItem.OnClickListener {
        @Override
        public void onListViewItemClick(Object item, View view) {
            ClanAdminNavigationListItem.Data data = (ClanAdminNavigationListItem.Data) item;
            if (m_navigationHandler != null) {
                m_navigationHandler.navigateToAdminPage(data.m_pageItem);
            }
        }
    }
}
