/*
 * Shows the user's recent notifications in a list, read from the app cache, and asks
 * NotificationsFragmentState to fetch them when the cache has none. On success the state object
 * caches the result and calls onNotificationsLoadSuccess, which rereads the cache into the
 * adapter. Pull to refresh drops the cached list and cancels any running request before reloading,
 * and starting the screen clears the stored notification count.
 */
package com.valdelor.bungiemobile.experiences.notifications.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.data.appcache.AppCache;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.notifications.adapters.NotificationsAdapter;
import com.valdelor.bungiemobile.experiences.notifications.listeners.NotificationClickListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotification;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserCounts;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment
        extends TorrinoInjectedFragment
        implements
            NotificationsFragmentState.LoadListener {

    private static final String TAG = NotificationsFragment.class.getSimpleName();

    @InjectView (R.id.notifications_listview)           ListView m_notificationsListView;
    @InjectView (R.id.notifications_empty_textview)     View     m_noNotificationsView;

    private NotificationsAdapter    m_notificationsAdapter;
    private NotificationClickListener m_clickListener;

    @Override protected Class<? extends TorrinoFragmentState> getFragmentStateClass() { return NotificationsFragmentState.class; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // m_clickListener is already set here because Android calls onAttach before onCreate; the
        // adapter starts empty and is filled by loadFromCache.
        m_notificationsAdapter = new NotificationsAdapter(getActivity(), m_imageRequester, new ArrayList<BnetNotification>(), m_clickListener);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The click listener is optional: an activity that does not implement it leaves it null.
        if (activity instanceof NotificationClickListener) {
            m_clickListener = (NotificationClickListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to an activity that is gone.
        m_clickListener = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden until a load shows the list is empty.
        m_noNotificationsView.setVisibility(View.INVISIBLE);
        m_notificationsListView.setAdapter(m_notificationsAdapter);
        // The adapter also serves as the item click handler.
        m_notificationsListView.setOnItemClickListener(m_notificationsAdapter);

        setPullToRefreshAttacher(view);
    }


    @Override protected int getLayoutResourceId() { return R.layout.notifications_fragment; }

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }



    @Override
    public void onStart() {
        super.onStart();        //That way as soon as you get there your notification count disappears.

        final Activity activity = getActivity();
        if (activity != null) {
            // Zeroing and saving the stored count on every start clears the notification count as
            // soon as the screen is shown.
            final BnetUserCounts userCounts = UserData.getUserCounts(activity);
            if (userCounts != null) {
                userCounts.notificationCount = 0;
                UserData.setUserCounts(activity, userCounts);
            }
        }
    }

    // refresher window overrides
    @Override
    public void onRefresh() {
        // Removing the cache entry first makes the following onReload miss the cache and issue a
        // network request.
        AppCache.remove("Notifications", getActivity());
        getNotificationsFragmentState().reset();
        onReload();
    }

    // data loading
    @Override
    protected void onReload() {
        final Activity activity = getActivity();
        // A request is sent only on a cache miss; an empty cached list counts as a hit.
        if (!loadFromCache() && activity != null) {
            getNotificationsFragmentState().getNotifications(activity);
        }
    }

    private NotificationsFragmentState getNotificationsFragmentState() { return (NotificationsFragmentState)m_fragmentState; }

    @Override
    protected boolean loadFromCache() {
        boolean loaded = false;

        final List<BnetNotification> notifications = AppCache.getNotifications("Notifications", getActivity());
        // Null means nothing is cached, so the method returns false and the caller fetches.
        if (notifications != null) {

            m_notificationsAdapter.clear();
            // For example, a cached list of three notifications replaces the adapter's contents
            // with those three and hides the empty view, while an empty list shows it.
            if (notifications.size() > 0) {
                for (final BnetNotification notification : notifications) {
                    m_notificationsAdapter.add(notification);
                }

                m_noNotificationsView.setVisibility(View.INVISIBLE);
            }
            else {
                m_noNotificationsView.setVisibility(View.VISIBLE);
            }
            m_notificationsAdapter.notifyDataSetChanged();
            loaded = true;
        }

        return loaded;
    }

    // Request callback overrides
    // GetRecentNotifications
    @Override
    public void onNotificationsLoadSuccess() {
        // The callback can arrive after the fragment has been removed, when its activity and views
        // are unavailable.
        if (isAdded()) {
            loadFromCache();
        }
    }

    @Override
    public void onNotificationsLoadFailure() {
    }

}
