/*
 * Shows one list section of media collection cards and forwards taps on them to the media action
 * handler supplied by the hosting activity. onCreate builds the adapter with a single section,
 * ties loader index 0 to that section through a loading component and reads the banner colors.
 * onCreateView then attaches the adapter to the list. Each time the loader delivers a model,
 * updateViews passes the first child to the action handler once and calls updateMediaItem, which
 * rebuilds the section with one card per child. The m_firstPopulation flag and the banner color
 * array carry state between these steps.
 */
package com.valdelor.bungiemobile.experiences.media.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.media.listitems.MediaCollectionItem;
import com.valdelor.bungiemobile.experiences.media.loaders.DestinyMediaFragmentLoader;
import com.valdelor.bungiemobile.experiences.media.root.MediaActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

public class DestinyMediaFragment
    extends ComponentFragment<DestinyMediaFragmentModel> {
    private static final String TAG = DestinyMediaFragment.class.getSimpleName();

    /**
     * Index of the only loader. getLocalLoader accepts no other index, and the same value is the
     * key for registerLoaderToSection and setSectionLoading.
     */
    private static final int      LOADER_MEDIA_CONTENT = 0;

    @Bind(R.id.MediaListView) RecyclerView              m_listView;

    private MediaActionHandler        m_actionHandler;
    private HeterogeneousAdapter      m_adapter;
    /**
     * Set to true in onCreate and cleared once a first child has been handed to the action
     * handler, so each new fragment instance hands one over again.
     */
    private boolean                   m_firstPopulation;
    /**
     * Section index returned by addSection, used later to set the empty text and to add children.
     */
    private int                       m_mediaSection;
    private int[]                     m_bannerColors;

    public static DestinyMediaFragment newInstance() {
        DestinyMediaFragment fragment = new DestinyMediaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity is not a RootActionProvider, m_actionHandler stays null. The click
        // listener and updateViews both check for null before using it.
        if (activity instanceof RootActionProvider) {
            RootActionProvider rootActionProvider = (RootActionProvider)activity;
            m_actionHandler = (MediaActionHandler) rootActionProvider.getRootActionHandler(NavigationItem.Media);
        }
        setActionBarTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();

        m_adapter = new HeterogeneousAdapter(activity, R.dimen.default_padding);

        // The section has no visible header, and error_no_results is shown whenever it holds no
        // children.
        m_mediaSection = m_adapter.addSection(new EmptySectionHeaderItem());
        m_adapter.setSectionEmptyText(m_mediaSection, R.string.error_no_results);

        AdapterSectionLoadingComponent loadingComponent = new AdapterSectionLoadingComponent(m_adapter);
        addComponent(loadingComponent);
        // Progress of loader 0 is shown inside m_mediaSection.
        loadingComponent.registerLoaderToSection(LOADER_MEDIA_CONTENT, m_mediaSection);

        // this loads the colors used for the media collection banners
        fetchBannerColors();
        m_firstPopulation = true;
    }

    /**
     * Copies each entry of the orange color array into m_bannerColors, using Color.TRANSPARENT for
     * any entry that is not a color. recycle releases the TypedArray, so it has to come after
     * every getColor call.
     */
    private void fetchBannerColors() {
        TypedArray bannerColors = getResources().obtainTypedArray(R.array.background_colors_orange);
        int count = bannerColors.length();
        m_bannerColors = new int[count];
        for( int i = 0; i < count; i++ ) {
            m_bannerColors[i] = bannerColors.getColor(i, Color.TRANSPARENT);
        }
        bannerColors.recycle();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // onCreate runs before onCreateView, so m_adapter already exists here.
        m_listView.setAdapter(m_adapter);

        setPullToRefresh(rootView);

        return rootView;
    }

    @Override
    protected void updateViews(Context context, DestinyMediaFragmentModel model, int loaderIndex) {
        final MediaItem mediaItem = model.getMediaItem();
        if (mediaItem != null ) {
            // the first item is handed to the action handler only on the first population
            if( m_firstPopulation && m_actionHandler != null && !mediaItem.m_children.isEmpty()) {
                m_firstPopulation = false;
                m_actionHandler.onSetFirstItem(mediaItem.m_children.get(0));
            }
            // Always passes LoadSuccess, so updateMediaItem turns the section's loading indicator
            // off.
            updateMediaItem(mediaItem, DestinyDataState.LoadSuccess);
        }
    }

    private void updateMediaItem(MediaItem mediaItem, DestinyDataState dataState) {
        // Clearing first keeps repeated loads from stacking duplicate cards.
        m_adapter.clearAllChildren();
        boolean isLoading = (dataState == DestinyDataState.Loading);
        m_adapter.setSectionLoading(LOADER_MEDIA_CONTENT, isLoading);
        int count = 0;

        // A single listener instance is shared by every card.
        MediaItemClickListener itemListener = new MediaItemClickListener();
        for( MediaItem item: mediaItem.m_children ) {
            // count gives each card its zero-based position, so children A, B and C get 0, 1 and
            // 2, together with the shared banner colors.
            MediaCollectionItem mediaItem1 = new MediaCollectionItem( item, count++, m_bannerColors, m_imageRequester );
            mediaItem1.setOnClickListener(itemListener);
            m_adapter.addChild(m_mediaSection, mediaItem1);
        }
    }

    @Override
    protected TorrinoLoader<DestinyMediaFragmentModel> getLocalLoader(Context context, int index, boolean forceLoad) {
        switch (index) {
            case LOADER_MEDIA_CONTENT:
                return new DestinyMediaFragmentLoader(context);
            default:
                // Any index other than LOADER_MEDIA_CONTENT is rejected.
                throw new IllegalStateException("Invalid loader index: " + index);
        }
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Matches the single loader index, 0.
        return 1;
    }

    @Override
    public DestinyMediaFragmentModel createModel() {
        return new DestinyMediaFragmentModel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Adapter state is stored in the same bundle after the base class has saved its own.
        m_adapter.saveState(outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_media;
    }

    @Override
    public int getDialogTitle() {
        return R.string.title_media;
    }

    private class MediaItemClickListener implements AdapterChildItem.Listener<MediaItem> {
        @Override
        public void onListViewItemClick(MediaItem data) {
            if (m_actionHandler != null) {
                m_actionHandler.onDestinyMediaItemClicked(data);
            }
        }

        @Override
        public boolean onListViewItemLongClick(MediaItem data) {
            // Returning false reports that the long press was not handled.
            return false;
        }
    }
}
