/*
 * Shows the avatars fetched by a single automatic loader in a grid, moves the grid to the
 * signed-in user's current avatar, and reports a tapped avatar to the host activity. The loader
 * fills the model, and updateViews for the avatar loader index hands the map to setAvatars, which
 * fills the adapter only once. A tap writes the new id into m_userDetail.user.profilePicture and
 * then calls the listener. The listener is taken from the activity in onAttach and cleared in
 * onDetach.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

import java.util.EnumSet;
import java.util.Map;

public class AvatarPickerFragment extends TorrinoLoaderFragment<AvatarPickerFragmentModel> implements AdapterView.OnItemClickListener {

    private static final int LOADER_AVATARS = 0;

    @Bind(R.id.avatar_grid) GridView m_avatarGrid;
    private AvatarPickerAdapter m_adapter;
    /**
     * Stays null when the host activity doesn't implement AvatarPickerListener, and becomes null
     * after detach, so onItemClick checks it before use.
     */
    private AvatarPickerListener m_listener;

    public static AvatarPickerFragment newInstance() {
        return new AvatarPickerFragment();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if(activity instanceof AvatarPickerListener) {
            m_listener = (AvatarPickerListener)activity;
        }
    }

    /**
     * The adapter is built here in onCreate, before onViewCreated attaches it to the grid.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create our adapter
        m_adapter = new AvatarPickerAdapter(getActivity(), m_imageRequester);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_avatarGrid.setAdapter(m_adapter);
        // The fragment itself handles grid taps through onItemClick.
        m_avatarGrid.setOnItemClickListener(this);
    }


    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    @Override
    protected void onCurrentUserStateChanged(final CurrentUserStateChangedEvent event) {
        // A change in user state calls forceUpdateViews. setAvatars does nothing while
        // m_userDetail is null.
        forceUpdateViews();
    }

    @Override
    protected void updateViews(final Context context, final AvatarPickerFragmentModel model, final int loaderIndex) {
        // ackLoader checks that this update belongs to the avatar loader before the model's map is
        // read.
        if(ackLoader(LOADER_AVATARS, loaderIndex)) {
            Map<Integer, String> avatars = model.getAvailableAvatars();
            setAvatars(avatars);
        }
    }

    @Override
    protected TorrinoLoader<AvatarPickerFragmentModel> getLoader(final Context context, final int loaderIndex, final boolean forceRefresh) {
        // Only index 0 is valid, which matches getNumAutomaticLoaders returning 1. Any other index
        // throws.
        switch(loaderIndex) {
            case LOADER_AVATARS: {
                return new AvatarPickerFragmentGetAvatarsLoader(context);
            }
            default:
                throw new IllegalArgumentException("Invalid loader index: " + loaderIndex);
        }
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    protected AvatarPickerFragmentModel createModel() {
        return new AvatarPickerFragmentModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.avatar_picker_fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        m_listener = null;
    }

    private void setAvatars(Map<Integer, String> avatars) {
        // The adapter is filled only when user details exist and the adapter is still empty. Once
        // filled, later model updates leave the grid unchanged.
        if(m_userDetail != null && m_adapter.getCount() <= 0) {
            m_adapter.clear();


            // Stays -1 when the user's profilePicture matches no key, and in that case no
            // selection is made.
            int currentAvatarIndex = -1;
            int i=0;
            // add all the avatars
            for(Map.Entry<Integer, String> pair: avatars.entrySet()) {

                // add avatar to adapter
                m_adapter.add(pair);

                // find the index of the current avatar
                if(m_userDetail.user.profilePicture.equals(pair.getKey())) {
                    // The index follows the map's iteration order. For example, a match on the
                    // third entry visited gives index 2, the grid position of that avatar.
                    currentAvatarIndex = i;
                }

                i++;
            }

            // alert the GridView that data has changed
            m_adapter.notifyDataSetChanged();

            // set GridView to current avatar
            if(currentAvatarIndex != -1) {
                m_avatarGrid.setSelection(currentAvatarIndex);
            }
        }
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions line up with the adapter because the grid's items come from this adapter.
        Map.Entry<Integer, String> avatar = m_adapter.getItem(position);

        // set changed avatar to member variable
        if(avatar != null && m_userDetail != null && m_userDetail.user != null) {
            // The in-memory user detail is changed in place, before the listener is told.
            m_userDetail.user.profilePicture = avatar.getKey();
        }

        if (m_listener != null) {
            m_listener.onAvatarPicked(avatar);
        }
    }

    public interface AvatarPickerListener {
        void onAvatarPicked(Map.Entry<Integer, String> avatar);
    }

}
