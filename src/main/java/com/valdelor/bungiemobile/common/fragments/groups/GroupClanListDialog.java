/*
 * Lists a group's members page by page and opens a member's profile when a row is tapped. onCreate
 * builds a paging loader component that fetches each page with the injected group id. It pulls the
 * member list out of the search result and hands it to updateViews. updateViews appends two-line
 * rows to the one section that initializeAdapter creates. Taps arrive through onItemClick because
 * the fragment registers itself as each row's click listener.
 */
package com.valdelor.bungiemobile.common.fragments.groups;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetRuntimeGroupMemberType;
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMember;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceGroupv2;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel;
import com.valdelor.core.DestinyMembershipId;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class GroupClanListDialog extends ListDBFragment<GroupClanListDialogModel> implements UiAdapterChildItem.UiClickListener<BnetUserInfoCard> {

    /**
     * Filled by the extra injector from the GROUP_ID extra and used as the group whose members are
     * requested.
     */
    @SuppressWarnings("WeakerAccess")
    @InjectExtra("GROUP_ID")
    String m_groupId;

    @SuppressWarnings("WeakerAccess")
    @InjectExtra("MEMBERSHIP_TYPE")
    BnetTorrinoMembershipType m_membershipType;

    /**
     * Index of the only adapter section, set in initializeAdapter; it is 0 until then.
     */
    private int m_sectionIndex;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getActivity();

        // Create the loader for members
        final RxPagingLoaderComponent.Builder builder = new RxPagingLoaderComponent.Builder();
        builder.setObservableGroup(this.getObservableGroup());
        builder.setFragment(this);
        builder.setAdapter(getM_adapter());
        builder.setUniqueSaveId(1);
        builder.setTag("members");
        // The context is the activity captured at onCreate time; the lambda runs once per page
        // with the loader's page number.
        builder.setStartLoader((model, page) -> RxBnetServiceGroupv2.GetMembersOfGroup(context, m_groupId, page, BnetRuntimeGroupMemberType.None, ""));
        // The cast means the start loader's result must be a BnetSearchResultGroupMember, or
        // extraction throws.
        builder.setDataExtractor(searchResult -> ((BnetSearchResultGroupMember) searchResult).getResults());
        // Raw List cast: the page's elements are treated as BnetGroupMember, and any other element
        // type fails inside updateViews.
        builder.setAddPage(pagingData -> updateViews((List) pagingData));
        // The builder receives m_sectionIndex's value at this moment, whereas updateViews reads
        // the field each time it runs.
        builder.setSectionIndex(m_sectionIndex);
        addComponent(builder.build());
    }

    /**
     * Left empty because member loading goes through the paging component added in onCreate.
     */
    @Override
    protected void registerLoaders(Context context) {

    }

    @Override
    protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
        // The empty header creates a single section; its empty text is shown when no member rows
        // are added.
        m_sectionIndex = getM_adapter().addSection(new EmptySectionHeaderItem());
        getM_adapter().setSectionEmptyText(m_sectionIndex, R.string.GROUP_members_empty_clan);
    }

    protected void updateViews(final List<BnetGroupMember> pagingData) {
        for (final BnetGroupMember member : pagingData) {
            // Create the item view model
            final BnetUserInfoCard userInfoCard = member.getTorrinoNetUserInfo();

            // Members without a Torrino.net card are skipped, so a page can add fewer rows than it
            // returned.
            if (userInfoCard != null) {
                final ImageTitleSubtitleViewModel model = new ImageTitleSubtitleViewModel(
                        userInfoCard,
                        userInfoCard.getDisplayName(),
                        userInfoCard.getSupplementalDisplayName(),
                        userInfoCard.getIconPath()
                );

                // Create the adapter item, and add it
                final UiTwoLineItem item = new UiTwoLineItem(model);
                item.setItemClickListener(this);
                getM_adapter().addChild(m_sectionIndex, item);
            }
        }
    }

    @Override
    public GroupClanListDialogModel createModel() {
        return new GroupClanListDialogModel();
    }

    /**
     * The profile is opened for a DestinyMembershipId built from the tapped row's user card.
     */
    @Override
    public void onItemClick(final BnetUserInfoCard userInfoCard, final View view) {
        // Trigger the view profile
        ProfileActivity.start(view.getContext(), new DestinyMembershipId(userInfoCard));
    }
}
