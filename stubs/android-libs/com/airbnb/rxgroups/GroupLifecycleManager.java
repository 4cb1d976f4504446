// Stand-in for RxGroups 1.0.x's GroupLifecycleManager (com.airbnb:rxgroups), which the registry does not serve.
// Written from the calls in com/valdelor/app/rx (RxLoaderFragment, RxLoaderBottomSheetFragment).
package com.airbnb.rxgroups;

import android.app.Activity;
import android.os.Bundle;

/**
 * Ties one screen's ObservableGroup to its lifecycle: the group's id is kept in the saved state so that a recreated
 * screen gets the same group; the group is locked while paused and destroyed when the screen goes for good.
 */
public class GroupLifecycleManager {
    private static final String KEY_GROUP_ID = "com.airbnb.rxgroups.GroupLifecycleManager.groupId";

    private final ObservableManager m_manager;
    private final ObservableGroup m_group;

    private GroupLifecycleManager(ObservableManager manager, ObservableGroup group) {
        m_manager = manager;
        m_group = group;
    }

    public static GroupLifecycleManager onCreate(ObservableManager manager, Bundle savedState, Object target) {
        ObservableGroup group = savedState != null && savedState.containsKey(KEY_GROUP_ID)
                ? manager.getGroup(savedState.getLong(KEY_GROUP_ID))
                : manager.newGroup();
        return new GroupLifecycleManager(manager, group);
    }

    public ObservableGroup group() {
        return m_group;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(KEY_GROUP_ID, m_group.id());
    }

    public void onResume() {
        m_group.unlock();
    }

    public void onPause() {
        m_group.lock();
    }

    /** Destroys the group unless the activity is only being recreated (a configuration change). */
    public void onDestroy(Activity activity) {
        if (activity == null || !activity.isChangingConfigurations()) {
            m_manager.destroy(m_group);
        }
    }
}
