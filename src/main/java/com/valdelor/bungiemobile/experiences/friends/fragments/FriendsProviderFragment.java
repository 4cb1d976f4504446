/*
 * Shows a list of friend account providers and reports taps to the hosting activity. onCreate
 * builds a map from three credential types to name strings and hands that same map to the adapter.
 * onAttach keeps the activity as the listener when it implements ProviderClickListener, and
 * onViewCreated connects the list to the adapter. Rows only appear once a user state change event
 * arrives, which refills the adapter from the map's keys. A tap looks up the type at that row and
 * passes it to the listener.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.friends.fragments.adapters.FriendsProviderAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

import java.util.EnumSet;

public class FriendsProviderFragment extends TorrinoInjectedFragment implements AdapterView.OnItemClickListener {

    FriendsProviderAdapter m_providerAdapter;
    @InjectView(R.id.FRIENDS_provider_listview) ListView m_providerListView;
    ProviderClickListener m_providerClickListener;
    /**
     * The adapter reads name string ids from this same instance, so every type added to the
     * adapter needs an entry here.
     */
    private SimpleArrayMap<BnetTorrinoCredentialType, Integer> m_credentialsToStringId;

    public static FriendsProviderFragment newInstance() {
        return new FriendsProviderFragment();
    }

    public interface ProviderClickListener {
        void onProviderClick(BnetTorrinoCredentialType type);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_credentialsToStringId = new SimpleArrayMap<>();
        m_credentialsToStringId.put(BnetTorrinoCredentialType.Wlid, R.string.FRIENDS_friends_title_microsoft);
        m_credentialsToStringId.put(BnetTorrinoCredentialType.Psnid, R.string.FRIENDS_friends_title_sony);
        m_credentialsToStringId.put(BnetTorrinoCredentialType.Facebook, R.string.FRIENDS_friends_title_facebook);

        // The adapter starts empty; getActivity is usable here because onAttach runs before
        // onCreate.
        m_providerAdapter = new FriendsProviderAdapter(this.getActivity(), m_credentialsToStringId);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An activity that does not implement the interface leaves the listener null, and taps are
        // then ignored.
        if (activity instanceof ProviderClickListener) {
            m_providerClickListener = (ProviderClickListener) activity;
        }
    }

    @Override public void onDetach() {
        super.onDetach();

        // Cleared so a tap cannot reach an activity the fragment has left.
        m_providerClickListener = null;
    }

    @Override protected int getLayoutResourceId() { return R.layout.friends_provider_fragment;}

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreate has already run at this point, so the adapter is not null.
        m_providerListView.setAdapter(m_providerAdapter);
        m_providerListView.setOnItemClickListener(this);
    }

    @Override public void onRefresh() {}

    @Override protected void onReload() {}

    /**
     * With a listener set, tapping row 1 sends whichever type the refill loop placed at index 1.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (m_providerClickListener != null) {
            BnetTorrinoCredentialType type = m_providerAdapter.getItem(position);
            m_providerClickListener.onProviderClick(type);
        }
    }

    /**
     * Only user state events reach this fragment, so onCurrentUserStateChanged is the only path
     * that fills the list.
     */
    @Override protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    /**
     * All three providers are re-added on each event whatever the user is; the new user detail
     * only changes how each row is labelled. Row order follows the map's index order through
     * keyAt, which SimpleArrayMap does not tie to the order of the put calls.
     */
    @Override protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
        m_providerAdapter.setUserDetail(event.m_user);
        m_providerAdapter.clear();

        for (int i = 0; i < m_credentialsToStringId.size(); ++i) {
            BnetTorrinoCredentialType key = m_credentialsToStringId.keyAt(i);
            m_providerAdapter.add(key);
        }
        m_providerAdapter.notifyDataSetChanged();
    }
}
