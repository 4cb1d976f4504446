/*
 * Shows a grid of available avatars and reports the one the user taps. The avatar map lives in
 * AvatarPickerFragmentState: onReload shows it if it is already loaded, otherwise it asks the
 * state to fetch it, and the state's success callback calls onReload again so the fetched map
 * reaches setAvatars. A change in the current user's state also runs onReload. Taps go to an
 * AvatarPickerListener, which is taken from the hosting activity on attach or passed to
 * setListener, and which is cleared on detach.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.profile.adapters.AvatarPickerAdapter;

import java.util.EnumSet;
import java.util.Map;

public class AvatarPickerFragment extends TorrinoInjectedFragment implements AvatarPickerFragmentState.LoadListener, AdapterView.OnItemClickListener {

    /**
     * Receives the same map entry the adapter holds for the tapped cell; its key is what
     * setAvatars compares with the user's profilePicture.
     */
    public interface AvatarPickerListener {
        void onAvatarPicked(Map.Entry<Integer, String> avatar);
    }

    @InjectView(R.id.AVATARPICKER_avatar_grid)
    GridView                m_avatarGrid;

    /**
     * Null while detached, or when neither the activity nor setListener supplied one; taps are
     * then ignored.
     */
    private AvatarPickerListener m_listener;

    private AvatarPickerAdapter m_adapter;

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return AvatarPickerFragmentState.class;
    }

    public static AvatarPickerFragment newInstance() {
        final AvatarPickerFragment fragment = new AvatarPickerFragment();

        // We don't have any needed arguments so we do not need to create a Bundle here.

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only an activity that implements the listener replaces the current one, so a listener
        // passed to setListener survives attach to an activity that does not implement it.
        if (activity instanceof AvatarPickerListener) {
            AvatarPickerListener listener = (AvatarPickerListener)activity;
            m_listener = listener;
        }
    }

    /**
     * A listener set here is dropped by onDetach, so it has to be set again after every reattach.
     */
    public void setListener(AvatarPickerListener listener) {
        m_listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate so it already exists when onViewCreated hands it to the grid, and so
        // it outlives view recreation.
        m_adapter = new AvatarPickerAdapter(this.getActivity(), m_imageRequester);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_avatarGrid.setAdapter(m_adapter);
        m_avatarGrid.setOnItemClickListener(this);
    }

    private AvatarPickerFragmentState getAvatarPickerFragmentState() {
        return (AvatarPickerFragmentState)m_fragmentState;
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

    @Override
    public void onRefresh() {

    }

    /**
     * Any call with the map loaded goes to setAvatars; otherwise a fetch is started, and
     * requestAvatars starts nothing while one is still active, so repeated reloads do not stack
     * requests.
     */
    @Override
    protected void onReload() {
        Map<Integer, String> avatars = getAvatarPickerFragmentState().getAvatars();
        if (avatars != null) {
            setAvatars(avatars);
        } else {
            getAvatarPickerFragmentState().requestAvatars(getActivity());
        }
    }

    /**
     * Does nothing until m_userDetail is known; the user-state change that provides it runs
     * onReload and retries. A non-empty adapter is never refilled.
     */
    private void setAvatars(Map<Integer, String> avatars) {
        // Only populate once; select the user's current avatar if present
        if (m_userDetail != null && m_adapter.getCount() <= 0) {
            m_adapter.clear();

            // Stays -1 when no key equals the user's profilePicture, and then the grid selection
            // is left alone. Example: keys iterated as 3, 7, 9 with profilePicture 7 give currPos
            // 1.
            int currPos = -1;
            int i = 0;
            for (Map.Entry<Integer, String> pair : avatars.entrySet()) {
                m_adapter.add(pair);
                if (m_userDetail.user.profilePicture.equals(pair.getKey())) {
                    currPos = i;
                }
                ++i;
            }
            // Notified once after the whole batch so the grid redraws a single time.
            m_adapter.notifyDataSetChanged();

            if (currPos != -1) {
                // Runs after the notify so the selected position already exists in the adapter.
                m_avatarGrid.setSelection(currPos);
            }
        }
    }

    /**
     * The state stores the map before calling this, so onReload now finds it and fills the grid.
     */
    @Override
    public void onGetAvailableAvatarsSuccess() {
        onReload();
    }

    @Override
    public void onGetAvailableAvatarsFailure() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (m_listener != null) {
            Map.Entry<Integer, String> avatar = m_adapter.getItem(position);
            m_listener.onAvatarPicked(avatar);
        }
    }

    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        // Only user-state changes are subscribed; they arrive in onCurrentUserStateChanged.
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    @Override
    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
        // The user detail may have arrived, which setAvatars needs before it will populate.
        onReload();
    }

}
