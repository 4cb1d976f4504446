/*
 * Lists the members banned from one clan and lets an admin unban them. onCreate builds a
 * single-section adapter and a paging component. That component loads banned members page by page,
 * starting at one, and feeds each page to updateBannedMembers. updateBannedMembers turns each ban
 * into a clickable row. A tap on a row opens a ConfirmDialogFragment with request code 1 that runs
 * the unban call. A successful result returns through onActivityResult and triggers onRefresh, the
 * same path that pull to refresh uses. The adapter is created in onCreate and attached to the list
 * in onCreateView, so onCreate must run first.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.databinding.CommonListFragmentBinding;
import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.ClanBaseFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.ConfirmDialogFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.listitems.ClanBannedMemberListItem;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupBan;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupBan;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;

import java.util.List;

public class ClanAdminBannedFragment extends ClanBaseFragment<ClanAdminBannedFragmentModel> implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView m_listView;

    private HeterogeneousAdapter   m_adapter;
    private int                    m_section;

    /**
     * The clan id travels in the arguments bundle under "CLAN_ID", so the fragment can be
     * recreated after process death without losing which clan it shows.
     */
    public static ClanAdminBannedFragment newInstance(String clanId) {
        Bundle args = new Bundle();
        args.putString("CLAN_ID", clanId);
        ClanAdminBannedFragment fragment = new ClanAdminBannedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // When the fragment is not attached, setup is skipped entirely: no adapter, no paging
        // component and no pull to refresh.
        if (activity == null) {
            return;
        }

        m_adapter = new HeterogeneousAdapter(activity);
        m_section = m_adapter.addSection(new DefaultSectionHeaderItem(activity, R.string.CLAN_admin_banned_section));
        m_adapter.setSectionEmptyText(m_section, R.string.CLAN_admin_banned_section_empty);

        RxPagingLoaderComponent.Builder builder = new RxPagingLoaderComponent.Builder();
        builder.setAdapter(m_adapter);
        builder.setSectionIndex(m_section);
        // Pages are numbered from one, so the first request asks for page 1.
        builder.setStartIndex(RxPagingLoaderComponent.StartIndex.One);
        builder.setFragment(this);
        // m_clanId is read when each page loads, not when the builder is set up.
        builder.setStartLoader((model, pageNum) -> RxBnetServiceGroupv2.GetBannedMembersOfGroup(activity, m_clanId, pageNum));
        builder.setDataExtractor(response -> {
            BnetSearchResultGroupBan searchResult = (BnetSearchResultGroupBan)response;
            // A null response gives a null result list, not an exception.
            return searchResult != null ? searchResult.getResults() : null;
        });
        // The page is assumed to hold BnetGroupBan values, which matches the results extracted
        // from BnetSearchResultGroupBan above.
        builder.setAddPage(page -> updateBannedMembers((List<BnetGroupBan>)page));
        builder.setTag("banned_members");
        builder.setObservableGroup(getObservableGroup());
        // Identifies this loader's saved paging state so that it can be restored separately from
        // any other saved state the fragment keeps.
        builder.setUniqueSaveId(1);
        addComponent(builder.build());

        addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));
    }

    @NonNull
    @Override
    public ClanAdminBannedFragmentModel createModel() {
        return new ClanAdminBannedFragmentModel();
    }

    @Override
    public View getViewFromBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        CommonListFragmentBinding binding = CommonListFragmentBinding.inflate(inflater, container, false);

        m_listView = binding.COMMONLISTFRAGMENTListView;

        return binding.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // m_listView is assigned only in getViewFromBinding, so this step relies on
        // super.onCreateView having called it before the adapter is set.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        m_listView.setAdapter(m_adapter);

        return view;
    }

    @Override
    public void updateGroup(@NonNull ClanAdminBannedFragmentModel fragmentModel) {
    }

    /**
     * Appends to the section without clearing it, and skips null entries. All rows from one page
     * share a single click listener.
     */
    private void updateBannedMembers(List<BnetGroupBan> banners) {

        AdapterChildItem.OnClickListener clickListener = new BannedClickListener(m_clanId);

        for (BnetGroupBan bannedInfo : banners) {
            if (bannedInfo == null) {
                continue;
            }
            AdapterChildItem item = new ClanBannedMemberListItem(bannedInfo, imageRequester());
            item.setOnClickListener(clickListener);
            m_adapter.addChild(m_section, item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the one passed to ConfirmDialogFragment when unbanning. An
        // accepted unban reloads the list, while a cancelled dialog changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getModel().prepareForRefresh();
    }

    private class BannedClickListener implements AdapterChildItem.OnClickListener {

        private final String m_clanId;

        BannedClickListener(String clanId) {
            m_clanId = clanId;
        }

        @Override
        public void onListViewItemClick(Object data, View view) {
            BnetGroupBan bannedInfo = (BnetGroupBan)data;
            // Clicks are ignored until isReady returns true.
            if (isReady()) {
                // The unban call needs the Destiny card's membership type and id. If the card or
                // either value is missing, the tap does nothing.
                if (bannedInfo.getDestinyUserInfo() != null && bannedInfo.getDestinyUserInfo().getMembershipType() != null && bannedInfo.getDestinyUserInfo().getMembershipId() != null) {
                    // The factory receives a context when it is invoked. The analytics event is
                    // logged at that point, not when the row is tapped.
                    ConfirmDialogFragment.LoaderFactory unbanMember = context -> {
                        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.UnbanClanMember);
                        // Fall back to this clan when the ban carries no group id
                        String bannedGroupIdAsString = bannedInfo.getGroupId();
                        if (bannedGroupIdAsString == null) {
                            bannedGroupIdAsString = m_clanId;
                        }
                        return RxBnetServiceGroupv2.UnbanMember(
                                context,
                                bannedGroupIdAsString,
                                bannedInfo.getDestinyUserInfo().getMembershipType(),
                                bannedInfo.getDestinyUserInfo().getMembershipId()
                        );
                    };

                    // The dialog uses request code 1 and targets this fragment. The final
                    // predicate counts the response as success only when it equals Integer 0, so
                    // null or any other value counts as failure.
                    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(ClanAdminBannedFragment.this, 1,
                            R.string.CLAN_admin_unban_confirm_title,
                            R.string.CLAN_admin_unban_confirm_description,
                            R.string.CLAN_admin_banned_positive,
                            R.string.CLAN_admin_banned_negative,
                            bannedInfo.getDestinyUserInfo(),
                            unbanMember, (complete) -> Integer.valueOf(0).equals(complete));

                    dialog.show(getParentFragmentManager(), "CONFIRM_DIALOG");
                }
            }
        }
    }
}
