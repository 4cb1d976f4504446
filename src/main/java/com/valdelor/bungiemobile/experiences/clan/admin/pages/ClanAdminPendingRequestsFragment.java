/*
 * Shows a clan's pending membership applications as a paged list and lets an admin approve, deny
 * or ban each applicant. A paging loader component fetches pages and appends them to one adapter
 * section, while pull-to-refresh clears that section and loads it again. Tapping a row opens a
 * three-button dialog, and each choice opens a second confirmation dialog before it calls the
 * group service and shows a toast on success. The dialogs assume the hosting context is a
 * ClanRosterLandingActivity.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.databinding.CommonListFragmentBinding;
import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.clan.ClanBaseFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.listitems.ClanPendingMemberListItem;
import com.valdelor.bungiemobile.experiences.clan.roster.landing.ClanRosterLandingActivity;
import com.valdelor.bungiemobile.experiences.clan.roster.landing.ClanRosterLandingFragment;
import com.valdelor.bungiemobile.experiences.profile.TorrinoNameHelperUtil;
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupApplicationListRequest;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupBanRequest;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMemberApplication;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMemberApplication;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership;
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceGroupv2;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class ClanAdminPendingRequestsFragment extends ClanBaseFragment<ClanAdminPendingRequestsFragmentModel> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared by the paging loader, the section loading component and the list view; it is created
     * in onCreate and attached in getViewFromBinding, so onCreate must run first.
     */
    private HeterogeneousAdapter m_adapter;

    /**
     * Section index returned by addSection; every pending row and the empty text live in this one
     * section.
     */
    private int m_section;
    RecyclerView m_listView;


    /**
     * Row click handler that carries the clan id, so each action from the dialog targets that
     * clan.
     */
    private class PendingMemberClickListener implements AdapterChildItem.OnClickListener {

        private String clanId;

        @Override
        public void onListViewItemClick(Object data, View view) {
            // The adapter hands back the row data untyped; rows are built from
            // BnetGroupMemberApplication in updatePendingMembers, so this cast matches them.
            BnetGroupMemberApplication gma = (BnetGroupMemberApplication) data;
            onListViewItemClick(gma, view);
        }

        PendingMemberClickListener(String clanId){
            this.clanId = clanId;
        }

        public void onListViewItemClick(BnetGroupMemberApplication gma, View view) {
            final Context context = getContext();
            if (context == null) return;

            // Applications without Destiny user info get no dialog, so tapping such a row does
            // nothing.
            if (gma.getDestinyUserInfo() != null) {
                // Approve and deny take a list request; here it holds exactly one membership,
                // built from the applicant's type, id and display names.
                List<BnetUserMembership> userMemberships = new ArrayList<>();
                userMemberships.add(new BnetUserMembership(gma.getDestinyUserInfo().getMembershipType(), gma.getDestinyUserInfo().getMembershipId(),
                        gma.getDestinyUserInfo().getSupplementalDisplayName(), gma.getDestinyUserInfo().getTorrinoGlobalDisplayName(), gma.getDestinyUserInfo().getTorrinoGlobalDisplayNameCode()));

                final BnetGroupApplicationListRequest request = new BnetGroupApplicationListRequest();
                request.setMemberships(userMemberships);

                final AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // The dialog message is the applicant's global display name with its name code,
                // formatted as rich text.
                builder.setMessage(TorrinoNameHelperUtil.INSTANCE.formatTorrinoNameToRichText(
                        context,
                        gma.getDestinyUserInfo().getTorrinoGlobalDisplayName(),
                        gma.getDestinyUserInfo().getTorrinoGlobalDisplayNameCode()
                ));

                builder.setPositiveButton(R.string.CLAN_admin_pending_positive, (dialog, which) -> {
                    // The fragment is looked up through the hosting activity when the button is
                    // pressed; if the activity or its content fragment is not the expected type,
                    // the action is only logged.
                    ClanAdminPendingRequestsFragment fragment = getFragmentFromContext(context);
                    if (fragment != null) {
                        fragment.requestApprove(gma.getTorrinoNetUserInfo(), request, this.clanId, context);
                    } else {
                        Log.e("ClanRoster", "Missing Pending Requests Fragment");
                    }
                });

                builder.setNegativeButton(R.string.CLAN_admin_pending_negative, (dialog, which) -> {
                    ClanAdminPendingRequestsFragment fragment = getFragmentFromContext(context);
                    if (fragment != null) {
                        fragment.requestDeny(gma.getTorrinoNetUserInfo(), request, this.clanId, context);
                    } else {
                        Log.e("ClanRoster", "Missing Pending Requests Fragment");
                    }
                });

                // Ban passes the whole application because requestBan needs the membership type
                // and id, not the list request.
                builder.setNeutralButton(R.string.CLAN_admin_pending_ban_action, (dialog, which) -> {
                    ClanAdminPendingRequestsFragment fragment = getFragmentFromContext(context);
                    if (fragment != null) {
                        fragment.requestBan(gma, this.clanId, context);
                    } else {
                        Log.e("ClanRoster", "Missing Pending Requests Fragment");
                    }
                });

                builder.setCancelable(true);
                builder.create().show();
            }
        }
    }

    /**
     * The clan id is passed in the arguments bundle under CLAN_ID, which Android restores when it
     * recreates the fragment.
     */
    public static ClanAdminPendingRequestsFragment newInstance(String clanId) {
        ClanAdminPendingRequestsFragment ret = new ClanAdminPendingRequestsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CLAN_ID", clanId);
        ret.setArguments(bundle);
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();
        if(activity == null){
            return;
        }

        // Setup the adapter
        m_adapter = new HeterogeneousAdapter(activity);
        m_section = m_adapter.addSection(new DefaultSectionHeaderItem(activity, R.string.CLAN_admin_pending_section));
        m_adapter.setSectionEmptyText(m_section, R.string.CLAN_admin_pending_section_empty);

        final RxPagingLoaderComponent.Builder pagingLoaderBuilder = new RxPagingLoaderComponent.Builder();
        pagingLoaderBuilder.setAdapter(m_adapter);
        pagingLoaderBuilder.setSectionIndex(m_section);
        // Page numbers start at 1, so the first call to the start loader asks for page 1 of the
        // pending memberships.
        pagingLoaderBuilder.setStartIndex(RxPagingLoaderComponent.StartIndex.One);
        pagingLoaderBuilder.setFragment(this);
        // Each page is fetched for the clan id held by the base fragment; the model argument is
        // not used.
        pagingLoaderBuilder.setStartLoader((model, page) -> RxBnetServiceGroupv2.GetPendingMemberships(activity, m_clanId, page));
        // Pulls the result list out of the search response; a null response gives null instead of
        // throwing.
        pagingLoaderBuilder.setDataExtractor(data -> {
            final BnetSearchResultGroupMemberApplication pendingMembers = (BnetSearchResultGroupMemberApplication) data;
            return pendingMembers != null ? pendingMembers.getResults() : null;
        });
        // Each extracted page is appended to the section after earlier pages rather than replacing
        // them.
        pagingLoaderBuilder.setAddPage(results -> updatePendingMembers((List<BnetGroupMemberApplication>)results));
        // The same string is registered with the section loading component below to link this
        // loader to the section; changing one requires changing the other.
        pagingLoaderBuilder.setTag("pending_members");
        pagingLoaderBuilder.setObservableGroup(getObservableGroup());
        pagingLoaderBuilder.setUniqueSaveId(1);
        addComponent(pagingLoaderBuilder.build());
        addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));

        final SectionLoadingComponent sectionLoadingComponent = new SectionLoadingComponent(m_adapter);
        sectionLoadingComponent.registerLoaderToSection("pending_members", m_section);
        addComponent(sectionLoadingComponent);
    }

    @Override
    public void onRefresh() {
        // Rows are cleared before the base refresh reloads pages, because pages are only ever
        // appended and the old rows would otherwise stay in front of the reloaded ones.
        m_adapter.clearAllChildren();
        super.onRefresh();
    }

    @Override
    public ClanAdminPendingRequestsFragmentModel createModel() {
        return new ClanAdminPendingRequestsFragmentModel();
    }

    private void updatePendingMembers(List<BnetGroupMemberApplication> pendingMemberResponses) {
        // One listener instance serves every row added from this page.
        PendingMemberClickListener clickListener = new PendingMemberClickListener(m_clanId);
        for (BnetGroupMemberApplication gma : pendingMemberResponses) {
            // Null entries in a page are skipped rather than shown as rows.
            if (gma != null) {
                final AdapterChildItem child = new ClanPendingMemberListItem(gma);
                child.setOnClickListener(clickListener);

                m_adapter.addChild(m_section, child);
            }
        }
    }

    @Override
    public View getViewFromBinding(LayoutInflater layoutInflater, ViewGroup group) {
        final CommonListFragmentBinding binding = CommonListFragmentBinding.inflate(layoutInflater);

        m_listView = binding.COMMONLISTFRAGMENTListView;
        // The adapter belongs to the fragment and is created once in onCreate, while the binding
        // and list view are created again each time the view is built.
        m_listView.setAdapter(m_adapter);

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 coming back with RESULT_OK triggers the same full reload as
        // pull-to-refresh.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void updateGroup(ClanAdminPendingRequestsFragmentModel model) {

    }

    /**
     * Shows a confirmation dialog; only after confirmation does it log the accept event and call
     * the approve service with the one-membership request.
     */
    private void requestApprove(BnetUserInfoCard userInfo, BnetGroupApplicationListRequest req, String clanId, Context context){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.CLAN_admin_pending_confirm_title);
        builder.setMessage(R.string.CLAN_admin_pending_confirm_description);

        builder.setPositiveButton(R.string.CLAN_admin_pending_positive, (dialog, which) -> {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.AcceptClanMember);
            LiveDataBnetServiceGroupv2.ApprovePendingForList(context, req, clanId)
                    .observe(((ClanRosterLandingActivity)context).getContentFragment().getViewLifecycleOwner(), (response) -> {
                // Success needs non-null, non-empty data and no error; any other response shows
                // nothing at all.
                if (response.getData() != null && !((List) response.getData()).isEmpty() && response.getError() == null) {
                    Toast.makeText(context, R.string.CLAN_admin_pending_positive_success, Toast.LENGTH_SHORT).show();
                }
            });
        });
        builder.setNeutralButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Works like requestApprove, with the deny service, the reject analytics event and the deny
     * texts.
     */
    private void requestDeny(BnetUserInfoCard userInfo, BnetGroupApplicationListRequest req, String clanId, Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.CLAN_admin_pending_deny_title);
        builder.setMessage(R.string.CLAN_admin_pending_deny_description);

        builder.setPositiveButton(R.string.CLAN_admin_pending_negative, (dialog, which) -> {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.RejectClanMember);
            LiveDataBnetServiceGroupv2.DenyPendingForList(context, req, clanId)
                    .observe(((ClanRosterLandingActivity)context).getContentFragment().getViewLifecycleOwner(), (response) -> {
                if (response.getData() != null && !((List) response.getData()).isEmpty() && response.getError() == null) {
                    Toast.makeText(context, R.string.CLAN_admin_pending_negative_success, Toast.LENGTH_SHORT).show();
                }
            });
        });
        builder.setNeutralButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Bans by membership type and id instead of using the list request that approve and deny use.
     */
    private void requestBan(BnetGroupMemberApplication gma, String clanId, Context context) {
        BnetUserMembership memberInfo = gma.getDestinyUserInfo();
        // Without a membership type or id there is nothing to ban, so it returns before any dialog
        // is shown.
        if (memberInfo == null || memberInfo.getMembershipType() == null || memberInfo.getMembershipId() == null) {
            return;
        }

        final BnetTorrinoMembershipType memberType = memberInfo.getMembershipType();
        final String memberId = memberInfo.getMembershipId();
        // The ban request is sent with its default field values, since nothing is set on it here.
        final BnetGroupBanRequest req = new BnetGroupBanRequest();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.CLAN_admin_pending_ban_title);
        builder.setMessage(R.string.CLAN_admin_pending_ban_description);

        builder.setPositiveButton(R.string.CLAN_admin_pending_ban_action, (dialog, which) -> {
            BnetApp.get(context).analytics().logEvent(AnalyticsEvent.BanClanMember);
            LiveDataBnetServiceGroupv2.BanMember(context, req, clanId, memberType, memberId)
                    .observe(((ClanRosterLandingActivity)context).getContentFragment().getViewLifecycleOwner(), (response) -> {
                // Unlike approve and deny, any non-null data with no error counts as success here.
                if (response.getData() != null && response.getError() == null) {
                    Toast.makeText(context, R.string.CLAN_admin_pending_ban_success, Toast.LENGTH_SHORT).show();
                }
            });
        });
        builder.setNeutralButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Goes from the context to the landing activity's content fragment and asks it for its pending
     * requests page; any type mismatch gives null.
     */
    private static ClanAdminPendingRequestsFragment getFragmentFromContext(Context context) {
        if (context instanceof ClanRosterLandingActivity) {
            TorrinoActivity landingActivity = (ClanRosterLandingActivity) context;
            if (landingActivity.getContentFragment() instanceof ClanRosterLandingFragment) {
                return ((ClanRosterLandingFragment) landingActivity.getContentFragment()).getPendingRequestFragment();
            }
        }
        return null;
    }
}
