/*
 * Shows media items in a sectioned list, filled from the "DestinyMedia" AppCache entry and fetched
 * through DestinyMediaFragmentState when that entry is missing. onReload first tries
 * loadFromCache; on a miss it asks the state to request the media. When the state reports success,
 * onReload runs again and now finds the cached entry. onRefresh removes the entry before
 * reloading, which forces a new request. Row clicks pass the clicked MediaItem to the
 * DestinyActionHandler obtained from the hosting activity.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.destinyannounce.adapters.MediaListAdapter;
import com.valdelor.bungiemobile.experiences.destinyannounce.root.DestinyActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;

public class DestinyMediaFragment extends TorrinoInjectedFragment implements DestinyMediaFragmentState.MediaLoadListener {

    private static final String TAG = DestinyMediaFragment.class.getSimpleName();
    /**
     * The id under which m_adapter is registered with the base class, also passed to the state's
     * request so the request is tied to this adapter.
     */
    private static final int ADAPTER_ID = 1;

    @InjectView(R.id.media_listview) ListView m_listView;

    private MediaListAdapter m_adapter;
    private DestinyActionHandler m_actionHandler;

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        // getDestinyMediaFragmentState relies on this choice when it casts m_fragmentState.
        return DestinyMediaFragmentState.class;
    }

    public static DestinyMediaFragment newInstance() {
        final DestinyMediaFragment fragment = new DestinyMediaFragment();
        final Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        if (activity instanceof RootActionProvider) {
            final RootActionProvider actionProvider = (RootActionProvider) activity;
            m_actionHandler = (DestinyActionHandler) actionProvider.getRootActionHandler(NavigationItem.Destiny);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter receives savedInstanceState so it can restore what saveState wrote in
        // onSaveInstanceState.
        m_adapter = new MediaListAdapter(getActivity(), m_imageRequester, savedInstanceState);
        this.registerLoadableAdapter(ADAPTER_ID, m_adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_listView.setAdapter(m_adapter);
        m_listView.setOnItemClickListener(new MediaItemClickListener());

        // Pull-to-refresh support
        this.setPullToRefreshAttacher(view);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        m_adapter.saveState(outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.destiny_announce_media_fragment;
    }

    @Override
    public void onRefresh() {
        // Removing the entry first makes the following loadFromCache miss, so onReload issues a
        // request instead of showing the old items again.
        AppCache.remove("DestinyMedia", getActivity());
        this.onReload();
    }

    private DestinyMediaFragmentState getDestinyMediaFragmentState() {
        return (DestinyMediaFragmentState) m_fragmentState;
    }

    @Override
    protected void onReload() {
        Log.d(TAG, "onReload");

        // loadFromCache runs first and already fills the adapter on a hit. requestMedia itself
        // sends nothing while an earlier request is still active, so repeated reloads do not stack
        // requests.
        if (this.isAdded() && !this.loadFromCache()) {
            this.getDestinyMediaFragmentState().requestMedia(this.getActivity(), ADAPTER_ID, m_adapter.getMediaSection());
        }
    }

    @Override
    protected boolean loadFromCache() {
        boolean result = false;

        // Children are cleared even on a miss, so the list stays empty until a request succeeds
        // and onReload refills it.
        m_adapter.clearAllChildren();

        if (AppCache.containsKey("DestinyMedia")) {
            final MediaItem mediaItem = (MediaItem) AppCache.get("DestinyMedia", this.getActivity());

            // The key can be present while get returns null; result then stays false and a request
            // follows.
            if (mediaItem != null) {
                // Only the children of the cached root item become rows; the root itself is not
                // listed.
                for(final MediaItem children : mediaItem.m_children) {
                    m_adapter.addChild(m_adapter.getMediaSection(), children);
                }
                result = true;
            }
        }

        // Runs on hit and miss alike, so the cleared or refilled list is redrawn either way.
        m_adapter.notifyDataSetChanged();

        return result;
    }

    @Override
    public void onMediaItemLoadSuccess() {
        if (this.isAdded()) {
            // Re-entering onReload makes loadFromCache read the item that the parser task has just
            // cached.
            this.onReload();
        }
    }

    @Override
    public void onMediaItemLoadFailure() {
        if (this.isAdded()) {

        }
    }

    private class MediaItemClickListener extends BaseSectionedListViewAdapter.OnItemClickListener {
        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter adapter, View view, int section, long id) {
            // nothing
        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter adapter, View view, int section, int position, long id) {
            // Clicks are ignored when onAttach found no handler; otherwise the row's section and
            // position are mapped to its MediaItem.
            if (m_actionHandler != null) {
                final MediaItem childObject = (MediaItem) m_adapter.getChildObject(section, position);
                m_actionHandler.onDestinyMediaItemClicked(childObject);
            }
        }
    }
}
