/*
 * Shows a profile's social tab as a list with a clan section and a friends section, each with a
 * header and empty text. A loader tagged clan fetches the clans for m_destinyMembershipId, stores
 * the response in the model and rebuilds the clan rows. The id comes from extras first, then
 * follows the parent ProfileFragment's selected account: a change re-registers and starts the
 * loader, and a refresh copies the parent's current selection before reloading. Tapping a clan row
 * opens that clan.
 */
package com.valdelor.bungiemobile.experiences.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.experiences.clan.ClanActivity;
import com.valdelor.bungiemobile.experiences.clans.viewmodel.ClanViewModel;
import com.valdelor.bungiemobile.experiences.profile.about.ProfileAboutFragmentModel;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembership;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMembershipSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupsForMemberFilter;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMembership;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.core.DestinyMembershipId;

public class ProfileSocialFragment extends ListDBFragment<ProfileAboutFragmentModel> {


    // set by ProfileSocialFragment$$ExtraInjector
    DestinyMembershipId m_torrinoNetMembershipId;
    /**
     * May be null; while it is, no clan loader is registered here and the clan section gets no
     * rows.
     */
    DestinyMembershipId m_destinyMembershipId;

    /**
     * These are section indices returned by addSection in initializeAdapter, and they must be set
     * before a clan update adds rows.
     */
    private int m_clanSection;
    private int m_friendsSection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProfileFragment parent = (ProfileFragment) getParentFragment();
        Context context = getContext();
        if(parent != null && context != null) {
            // The onChange filter drops an emission equal to the one before it, so selecting the
            // same account again does not reload clans. The subscription is made only when there
            // is a parent and a context.
            this.addSubscription(parent.getSelectedAccountObservable()
                    .filter(RxUtils.<DestinyMembershipId>onChange())
                    .subscribe(
                            pair -> { updateDestinyMembership(pair); },
                            RxUtils.defaultErrorHandler(context, false)));
        }
    }

    /**
     * Loaders are re-registered so the clan loader uses the new id; with a null id, nothing is
     * started.
     */
    private void updateDestinyMembership(DestinyMembershipId membershipId) {
        m_destinyMembershipId = membershipId;
        Context context = getContext();
        if(context != null) {
            registerLoaders(context);
        }
        if(m_destinyMembershipId != null) {
            this.startLoaderByTag("clan");
        }
    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        m_clanSection = getM_adapter().addSection(new DefaultSectionHeaderItem(context.getString(R.string.PROFILE_ABOUT_clan_header)));
        m_friendsSection = getM_adapter().addSection(new DefaultSectionHeaderItem(context.getString(R.string.PROFILE_SOCIAL_friends_header)));

        getM_adapter().setSectionEmptyText(m_clanSection, R.string.PROFILE_ABOUT_clan_empty);
        getM_adapter().setSectionEmptyText(m_friendsSection, R.string.PROFILE_SOCIAL_friends_empty);

        SectionLoadingComponent sectionComponent = new SectionLoadingComponent(getM_adapter());
        sectionComponent.registerLoaderToSection("clan", m_clanSection);
        addComponent(sectionComponent);
    }

    @Override
    protected void registerLoaders(final Context context) {
        // The clan tag is unregistered before any new registration, so a null id leaves no clan
        // loader from an earlier call.
        unregister("clan");

        if (m_destinyMembershipId != null) {
            // The fetch lambda reads m_destinyMembershipId each time it runs, not when it is
            // registered, and asks for all of the member's groups of the Clan type. A response
            // equal to the previous one is filtered out; otherwise onClanUpdate stores it in the
            // model and onUpdateClans redraws the rows.
            register(
                    (loaderModel, torrinoNetCredentialsV2) -> RxBnetServiceGroupv2.GetGroupsForMember(
                            context,
                            m_destinyMembershipId.m_membershipType,
                            m_destinyMembershipId.m_membershipId,
                            BnetGroupsForMemberFilter.All,
                            BnetGroupType.Clan
                    ),
                    (filter) -> filter.filter(RxUtils.<BnetGroupMembershipSearchResponse>onChange()),
                    getModel()::onClanUpdate,
                    ((loadedModel) -> onUpdateClans(loadedModel)),
                    "clan");
        }
    }

    @Override
    public void onRefresh() {
        ProfileFragment parent = (ProfileFragment) getParentFragment();
        if(parent != null) {
            // Takes the parent's current selection so the refresh loads that account; without a
            // parent, the existing id is kept.
            m_destinyMembershipId = parent.getSelectedDestinyMembershipId();
        }
        super.onRefresh();
    }

    @Override
    public ProfileAboutFragmentModel createModel() {
        return new ProfileAboutFragmentModel();
    }

    private void onUpdateClans(ProfileAboutFragmentModel model){
        // Clearing first makes each update replace the rows rather than append to them; a null or
        // empty result leaves the section with no rows.
        getM_adapter().clearChildren(m_clanSection);

        BnetSearchResultGroupMembership groupData = model.getGroupData();
        final GroupClickListener clickListener = new GroupClickListener();

        if (groupData != null && groupData.getResults() != null && groupData.getResults().size() > 0) {
            for (BnetGroupMembership member : groupData.getResults()) {
                // Memberships without a group are skipped; each remaining one becomes a two-line
                // row, and all rows share one click listener.
                if (member.getGroup() != null) {
                    ClanViewModel groupViewModel = ClanViewModel.newInstance(member.getGroup(), imageRequester());
                    UiAdapterChildItem child = new UiTwoLineItem(groupViewModel);
                    child.setItemClickListener(clickListener);
                    getM_adapter().addChild(m_clanSection, child);
                }
            }
        }
    }

    private class GroupClickListener implements UiAdapterChildItem.UiClickListener {
        @Override
        public void onItemClick(Object o, View view) {
            // The tapped item arrives as an Object and is cast to ClanViewModel.Data, so any other
            // type throws a ClassCastException.
            onItemClick((ClanViewModel.Data) o, view);
        }

        public void onItemClick(ClanViewModel.Data item, View view) {
            final Context context = getContext();
            // The clan screen opens only with a context, an item with a group id, and isReady
            // true; otherwise the tap is ignored.
            if (context != null && item != null && item.groupId != null && isReady()) {
                startActivity(ClanActivity.getStartIntent(item.groupId, context));
            }
        }
    }
}
