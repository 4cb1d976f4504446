/*
 * Shows clans recommended to the user as a tappable list, where a tap opens that clan's home
 * screen. The adapter is built in onCreate and attached in onViewCreated to the list view that
 * getViewFromBinding inflates. The auto loader registered in registerLoaders fetches recommended
 * clan groups and hands the list to processRecommendedClans, which rebuilds the adapter's single
 * section. Each row's click goes to selectClanCard, which starts ClanHomeActivity with the card's
 * group id.
 */
package com.valdelor.bungiemobile.experiences.clans.suggested;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.databinding.CommonListFragmentBinding;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment;
import com.valdelor.bungiemobile.common.listitems.ClanIdentityCardListItem;
import com.valdelor.bungiemobile.experiences.clan.ClanHomeActivity;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupDateRange;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2Card;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.List;

public class ClanSuggestedFragment extends RxDefaultAutoDBFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned by getViewFromBinding; onViewCreated needs it set before it can attach the adapter.
     */
    RecyclerView m_listView;

    private UiHeterogeneousAdapter          m_adapter;

    // LIFECYCLE

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = this.getContext();

        // Built once per fragment instance rather than once per view, so the same adapter and its
        // rows are attached again if the view is rebuilt.
        m_adapter = new UiHeterogeneousAdapter(context, R.dimen.default_section_spacing);

        addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_listView.setAdapter(m_adapter);
    }

    /**
     * Instantiate a new instance of {@link ClanSuggestedFragment}
     */
    public static ClanSuggestedFragment newInstance() {
        return new ClanSuggestedFragment();
    }

    // RX

    @Override
    protected void registerLoaders(final Context context) {
        // The request ignores its input and asks for clan-type groups over all date ranges. Each
        // list it returns goes to processRecommendedClans, and the loader is tagged
        // "GetRecommendedClans".
        registerAuto(
                unused -> RxBnetServiceGroupv2.GetRecommendedGroups(context, BnetGroupType.Clan, BnetGroupDateRange.All),
                null,
                groupRecommendations -> processRecommendedClans(groupRecommendations),
                "GetRecommendedClans");
    }

    // UI

    private void processRecommendedClans(final List<BnetGroupV2Card> clanCards) {
        // Clearing first makes each new result replace the previous rows instead of adding to
        // them.
        m_adapter.clear();

        final int sectionIndex = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionEmptyText(sectionIndex, R.string.CLANS_no_clans);

        // A null or empty list leaves the section with no children, which is the case its no-clans
        // empty text is set for. Three cards, for example, give three rows in list order.
        if (clanCards != null && clanCards.size() != 0) {
            final ImageRequester imageRequester = this.imageRequester();
            for (BnetGroupV2Card clanCard : clanCards) {
                final ClanIdentityCardListItem listItem = new ClanIdentityCardListItem(clanCard, imageRequester);
                listItem.setOnClickListener((object, view) -> selectClanCard(object));
                m_adapter.addChild(sectionIndex, listItem);
            }
        }
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        CommonListFragmentBinding layoutBinding = CommonListFragmentBinding.inflate(inflater, container, false);
        m_listView = layoutBinding.COMMONLISTFRAGMENTListView;
        return layoutBinding.getRoot();
    }

    /**
     * Navigates only when both a context and a group id exist. The context is null once the
     * fragment is detached, and a card without an id has no clan to open.
     */
    private void selectClanCard(final BnetGroupV2Card clanCard){
        Context context = getContext();
        String groupId = clanCard.getGroupId();
        if (groupId != null && context != null) {
            ClanHomeActivity.start(context, groupId);
        }
    }

}
