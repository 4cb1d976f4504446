/*
 * Shows advisor activities as titled sections in a RecyclerView. A single automatic loader fills
 * an AdvisorActivitiesModel: the character loader when a character id was injected, otherwise the
 * public loader. updateViews groups activities by category hash and adds one section per category
 * in the model's sorted order, with one clickable item per activity. A click opens the detail
 * activity with the chosen activity, the character id and the model's advisor data. The adapter is
 * created once in onCreate and reattached whenever the view is rebuilt.
 */
package com.valdelor.bungiemobile.experiences.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.activities.detail.AdvisorActivityDetailActivity;
import com.valdelor.bungiemobile.experiences.activities.home.loaders.AdvisorCharacterActivitiesLoader;
import com.valdelor.bungiemobile.experiences.activities.home.loaders.AdvisorPublicActivitiesLoader;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivitiesModel;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityCategoryModel;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityData;
import com.valdelor.bungiemobile.experiences.activities.home.views.AdvisorActivityItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyAdvisorDataV2;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvisorActivitiesFragment extends ComponentFragment<AdvisorActivitiesModel> {
    private final static String FRAGMENT_TAG_ADVISOR_ACTIVITY = "ADVISOR_ACTIVITY";
    private static final String TAG = AdvisorActivitiesFragment.class.getSimpleName();

    //region - Lifecycle
    @Override
    public int getDialogTitle() {
        return R.string.ACTIVITIES;
    }

    private static final String ARG_CHARACTER_ID = "ARG_CHARACTER_ID";

    /**
     * Filled from the ARG_CHARACTER_ID argument by the extra injector; when it is null the
     * fragment loads public advisors instead of a character's.
     */
    @InjectExtra(ARG_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;

    /**
     * Stores the id under the same key the injector reads. A null id is stored as null, which
     * later selects the public loader.
     */
    public static AdvisorActivitiesFragment newInstance(DestinyCharacterId characterId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_CHARACTER_ID, characterId);

        AdvisorActivitiesFragment fragment = new AdvisorActivitiesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //endregion

    //region - UI

    @BindView(R.id.fragment_advisor_activities_recyclerview) RecyclerView m_recyclerView;

    /**
     * Created in onCreate; updateViews clears and refills it on every complete model.
     */
    private HeterogeneousAdapter m_adapter;

    //endregion

    //region - Lifecycle
    private final AdvisorActivityListener m_advisorActivityListener = new AdvisorActivityListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create our adapter
        m_adapter = new HeterogeneousAdapter(getActivity(),
                R.dimen.default_padding_small,
                3);
    }

    /**
     * The base view creation is called first because it inflates the layout that holds the
     * recycler view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        // Set our adapter on the recycler view
        if (m_recyclerView != null) {
            m_recyclerView.setAdapter(m_adapter);
        }

        // Pull-to-refresh is hooked to the inflated view, matching the refresh the hosting
        // activity reports as available.
        setPullToRefresh(v);

        return v;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_advisor_activities;
    }
    //endregion

    //region - Model

    @Override
    public AdvisorActivitiesModel createModel() {
        return new AdvisorActivitiesModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Only one loader runs; which one is decided in getLocalLoader.
        return 1;
    }

    @Override
    protected TorrinoLoader<AdvisorActivitiesModel> getLocalLoader(
            final Context context,
            final int loaderIndex,
            final boolean forceLoaderUpdate) {

        final TorrinoLoader<AdvisorActivitiesModel> loader;
        // The character loader passes forceLoaderUpdate through. The public loader ignores it and
        // always passes false as its definitions flag.
        if (m_destinyCharacterId != null) {
            loader = new AdvisorCharacterActivitiesLoader(context, m_destinyCharacterId, forceLoaderUpdate);
        } else {
            loader = new AdvisorPublicActivitiesLoader(context, false);
        }

        return loader;
    }

    //endregion

    //region - TorrinoFragment

    @Override
    public void onResume() {
        super.onResume();

        setActionBarTitle();

        final ActionbarHandler handler = getActionbarHandler();
        // The handler can be null, in which case the opaque colour mode is not set.
        if (handler != null) {
            handler.setColorMode(ActionbarHandler.ColorMode.Opaque);
        }
    }

    //endregion

    //region - Utility
    @Override
    protected void updateViews(Context context, AdvisorActivitiesModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        List<AdvisorActivityData> advisorActivityDataList = model.activities;
        Map<Long, AdvisorActivityCategoryModel> categoriesByHash = model.categoriesByHash;
        List<AdvisorActivityCategoryModel> categoryModelList = model.sortedCategories;

        // The loaders leave these fields null when a response has no activities. In that case the
        // adapter is not cleared and keeps what it last showed.
        if (advisorActivityDataList != null && categoriesByHash != null && categoryModelList != null) {
            m_adapter.clear();
            // Put all of the activities Data's in their given category list
            final Map<Long, List<AdvisorActivityData>> activitiesByCategory = new HashMap<>();
            for (AdvisorActivityData activity : advisorActivityDataList) {
                final Long categoryHash = activity.m_categoryHash;
                if (categoryHash != null) {
                    List<AdvisorActivityData> children = activitiesByCategory.get(categoryHash);
                    if (children == null) {
                        children = new ArrayList<>();
                        activitiesByCategory.put(categoryHash, children);
                    }
                    children.add(activity);
                }
            }

            // Walking the sorted category list, rather than the bucket map, fixes the section
            // order. A category with no bucket or an empty bucket gets no header.
            for (AdvisorActivityCategoryModel category : categoryModelList) {
                final Long categoryHash = category.m_categoryHash;
                List<AdvisorActivityData> activityDataInCategory = activitiesByCategory.get(categoryHash);
                if (activityDataInCategory != null && activityDataInCategory.size() > 0) {
                    // The section header shows the category definition's title.
                    AdapterSectionItem<Pair<String, String>, DefaultSectionHeaderItem.ViewHolder> section = new DefaultSectionHeaderItem(category.m_categoryDefinition.title);
                    // addSection returns the index that the children below must be attached to.
                    int adapterSectionIndex = m_adapter.addSection(section);
                    for (AdvisorActivityData activity : activityDataInCategory) {
                        // Each item shares the fragment's image requester and the single click
                        // listener.
                        AdvisorActivityItem item = new AdvisorActivityItem(activity, m_imageRequester);
                        item.setOnClickListener(m_advisorActivityListener);
                        m_adapter.addChild(adapterSectionIndex, item);
                    }
                }
            }
        }
    }

    //endregion

    private class AdvisorActivityListener implements AdapterChildItem.Listener<AdvisorActivityData> {
        /**
         * Returns false, so long presses are reported as not handled.
         */
        @Override
        public boolean onListViewItemLongClick(AdvisorActivityData activityData) {
            // Do nothing
            return false;
        }

        @Override
        public void onListViewItemClick(final AdvisorActivityData advisorActivityData) {
            // Clicks are dropped unless the fragment reports itself ready. The public loader never
            // sets model.advisorData, so on public lists the detail screen can receive a null
            // character id and null advisor data.
            if (isReady()) {
                final BnetDestinyAdvisorActivity selectedActivity = advisorActivityData.m_activity;
                final DestinyCharacterId characterId = m_destinyCharacterId;
                BnetDestinyAdvisorDataV2 advisorDataV2 = null;
                final AdvisorActivitiesModel model = getModel();
                if (model != null) {
                    advisorDataV2 = model.advisorData;
                }
                final Context context = getContext();
                // getContext() can return null, and then nothing is started.
                if (context != null) {
                    Intent intent = AdvisorActivityDetailActivity.getIntent(context, selectedActivity, characterId, advisorDataV2);
                    context.startActivity(intent);
                }
            }
        }
    }
}
