/*
 * Lists the avatars the server offers and reports a tapped one to the host. onCreate builds the
 * adapter and its avatar section and ties the "GetAvailableAvatars" loader to that section for
 * loading display. getViewFromBinding stores the RecyclerView, and onViewCreated attaches the
 * adapter to it. When the loader returns the index-to-icon-path map, populateAvatars adds one
 * clickable item per entry. Clicks go through AvatarOnClickListener to the host, which is captured
 * in onAttach if it implements AvatarPickerListener.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdelor.app.rx.components.RxDefaultAutoFragment;
import com.valdelor.app.rx.components.pulltorefresh.PullToRefreshComponent;
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.AvatarPickerFragmentBinding;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.listitem.AvatarPickerAvatarListItem;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungieui.layouts.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.core.assetmanager.AssetManager;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.Map;

public class AvatarPickerFragment extends RxDefaultAutoFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Implemented by the host to receive the picked avatar's index and icon path.
     */
    public interface AvatarPickerListener {
        void onAvatarPicked(Map.Entry<Integer, String> avatarIndexToIconPathMapping);
    }

    @Override
    protected AssetManager getAssetManager() {
        return BnetApp.get(getContext()).getAssetManager();
    }

    public static AvatarPickerFragment newInstance() {
        return new AvatarPickerFragment();
    }

    //region Populating
    private void populateAvatars(Map<Integer, String> avatarIndexToIconPathMap) {
        // Clears only the avatar section's children, so a refresh replaces the items while the
        // header stays. Items are added in the map's iteration order.
        m_adapter.clearChildren(m_sectionAvatars);

        if (avatarIndexToIconPathMap != null) {
            ImageRequester imageRequester = imageRequester();
            for (Map.Entry<Integer, String> avatarIndexToIconPathMapping : avatarIndexToIconPathMap.entrySet()) {
                AvatarPickerAvatarListItem item = new AvatarPickerAvatarListItem(avatarIndexToIconPathMapping, imageRequester);
                item.setOnClickListener(m_avatarOnClickListener);
                m_adapter.addChild(m_sectionAvatars, item);
            }
        }
    }
    //endregion

    @Override
    protected void registerLoaders(final Context context) {
        // The tag must match the one passed to registerLoaderToSection in onCreate, or the
        // section's loading state is not tied to this loader.
        registerAuto(() -> RxBnetServiceUser.GetAvailableAvatars(context), null, avatarIndexToIconPathMap -> populateAvatars(avatarIndexToIconPathMap), "GetAvailableAvatars");
    }

    //region Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        // With no context, no components, adapter or section are created.
        if (context == null) {
            return;
        }

        addComponent(new PullToRefreshComponent(R.id.ptr_layout, this));

        m_avatarOnClickListener = new AvatarOnClickListener();

        m_adapter = new HeterogeneousAdapter(context);
        SectionLoadingComponent sectionLoadingComponent = new SectionLoadingComponent(m_adapter);
        addComponent(sectionLoadingComponent);

        // Stores the section index for populateAvatars to add children to.
        m_sectionAvatars = m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.AVATARPICKER_avatars_header));
        sectionLoadingComponent.registerLoaderToSection("GetAvailableAvatars", m_sectionAvatars);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface is ignored, and clicks then do nothing.
        if (context instanceof AvatarPickerListener) {
            m_avatarPickerListener = (AvatarPickerListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host on detach stops clicks from reaching a host that is no longer
        // attached.
        m_avatarPickerListener = null;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // m_recyclerView was set in getViewFromBinding, which runs before this method.
        m_recyclerView.setAdapter(m_adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        m_avatarOnClickListener = null;
        m_avatarPickerListener = null;
    }
    //endregion

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        AvatarPickerFragmentBinding binding = AvatarPickerFragmentBinding.inflate(inflater, container, false);

        m_recyclerView = binding.COMMONLISTFRAGMENTListView;

        return binding.getRoot();
    }

    //region Post Creation Data
    private HeterogeneousAdapter    m_adapter;
    RecyclerView            m_recyclerView;
    private AvatarPickerListener        m_avatarPickerListener;
    private AvatarOnClickListener       m_avatarOnClickListener;

    private int    m_sectionAvatars;
    //endregion

    //region Listeners
    private class AvatarOnClickListener implements AdapterChildItem.OnClickListener<Map.Entry<Integer, String>> {
        @Override
        public void onListViewItemClick(Map.Entry<Integer, String> avatarIndexToIconPathMapping, View view) {
            // A null check covers clicks after detach or destroy.
            if (m_avatarPickerListener != null) {
                m_avatarPickerListener.onAvatarPicked(avatarIndexToIconPathMapping);
            }
        }
    }
    //endregion
}
