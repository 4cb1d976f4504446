/*
 * Shows a member's like, share and forum activity as a paged list. onCreate builds a paging
 * component that loads pages from page one by membership id; each response's users go into the
 * model, and its results go to onUpdateProfile, which appends one row per message to the single
 * section made in initializeAdapter. A separate "profile" loader fetches membership data into the
 * model. m_destinyMembershipId must be set by the extra injector before either loader runs.
 */
package com.valdelor.bungiemobile.experiences.profile.bungieactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valdelor.app.rx.components.paging.RxPagingLoaderComponent;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityOutputFormat;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceActivity;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem;
import com.valdelor.core.DestinyMembershipId;

import java.util.ArrayList;
import java.util.List;

public class ProfileTorrinoActivityFragment extends ListDBFragment<ProfileTorrinoActivityModel> {
    private RxPagingLoaderComponent m_pagingComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final RxPagingLoaderComponent.Builder builder = new RxPagingLoaderComponent.Builder();
        builder.setAdapter(getM_adapter());
        builder.setStartIndex(RxPagingLoaderComponent.StartIndex.One);
        builder.setFragment(this);
        // The loader ignores the model and uses only the page number; the membership id is read
        // each time the lambda runs, not when it is built.
        builder.setStartLoader(((model, page) -> RxBnetServiceActivity.GetLikeShareAndForumActivityForUser(getContext(), m_destinyMembershipId.m_membershipId, page, BnetActivityOutputFormat.Plain)));
        final ProfileTorrinoActivityModel torrinoActivityModel = getModel();
        // The model is captured once here, and both casts assume each page response is a
        // BnetActivityMessageSearchResponse.
        builder.setUpdateModel(model -> torrinoActivityModel.onActivityUpdate((BnetActivityMessageSearchResponse)model));
        builder.setDataExtractor(model -> ((BnetActivityMessageSearchResponse)model).getResults());
        // Receives the list produced by the data extractor and appends its rows to the section.
        builder.setAddPage(model -> onUpdateProfile((List) model));
        builder.setTag("activities");
        builder.setObservableGroup(getObservableGroup());
        // The section index is read when the builder is configured, so initializeAdapter must
        // already have assigned m_section.
        builder.setSectionIndex(m_section);
        builder.setUniqueSaveId(1);

        m_pagingComponent = builder.build();
        m_pagingComponent.setShouldAutoLoad(true);

        addComponent(m_pagingComponent);
    }

    /**
     * Index returned by addSection; it stays 0 until initializeAdapter runs.
     */
    private int m_section;

    @Override
    protected void initializeAdapter(final UiHeterogeneousAdapter adapter, final Context context) {
        // A single section with an empty header holds every row, and its empty text shows when no
        // activity has been added.
        m_section = getM_adapter().addSection(new EmptySectionHeaderItem());
        getM_adapter().setSectionEmptyText(m_section, R.string.PROFILE_BUNGIEACTIVITY_no_activity);
    }

    /*package*/ DestinyMembershipId m_destinyMembershipId;

    @Override
    protected void registerLoaders(final Context context) {
        final ProfileTorrinoActivityModel torrinoActivityModel = getModel();
        // The display step passes an empty list, so this loader adds no rows and only records
        // membership data in the model.
        register((model, force) -> RxBnetServiceUser.GetMembershipDataById(
                        context,
                        m_destinyMembershipId.m_membershipId,
                        m_destinyMembershipId.m_membershipType),
                null,
                userMembershipData -> torrinoActivityModel.onProfileUpdate((BnetUserMembershipData) userMembershipData),
                model -> onUpdateProfile(new ArrayList<BnetActivityMessage>()),
                "profile");
    }

    public void onUpdateProfile(List activities) {
        // One listener is shared by every row added in this call.
        final ActivityClickListener clickListener = new ActivityClickListener();

        // Unchecked view of the raw list: a non-message element throws ClassCastException in the
        // loop, and an empty list adds nothing.
        final List<BnetActivityMessage> itemActivities = activities;
        for (final BnetActivityMessage activity : itemActivities) {
            final ActivityViewModel viewModel = ActivityViewModel.newInstance(activity, getContext());
            final UiAdapterChildItem adapterItem = new UiTwoLineItem(viewModel);
            adapterItem.setItemClickListener(clickListener);
            // Rows are appended after those already in the section, so successive pages build one
            // continuous list.
            getM_adapter().addChild(m_section, adapterItem);
        }
    }

    @Override
    public ProfileTorrinoActivityModel createModel() {
        return new ProfileTorrinoActivityModel();
    }

    /**
     * Hands the clicked row's message to ActivityActions, which picks and opens the matching
     * screen.
     */
    private class ActivityClickListener implements UiAdapterChildItem.UiClickListener<ActivityViewModel.Data> {
        public void onItemClick(ActivityViewModel.Data data, View view) {
            ActivityActions.goToActivityMessage(getContext(), data.m_activityItem);
        }
    }
}
