// Stand-in for RxGroups 1.0.x's ObservableManager (com.airbnb:rxgroups), which the registry does not serve. Written
// from the calls in the tree (com/valdelor/app/rx, BnetApp): the app keeps one manager, and each screen's
// GroupLifecycleManager gets its ObservableGroup from it. (The tree's NonResubscribableTag and RequestSubscription
// sit in this package but provide none of these classes.)
package com.airbnb.rxgroups;

import java.util.HashMap;
import java.util.Map;

/** Holds the live ObservableGroups by id, so that a recreated screen gets its group back. */
public class ObservableManager {
    private final Map<Long, ObservableGroup> m_groups = new HashMap<>();
    private long m_nextId = 1;

    public ObservableManager() {
    }

    synchronized ObservableGroup newGroup() {
        ObservableGroup group = new ObservableGroup(m_nextId++);
        m_groups.put(group.id(), group);
        return group;
    }

    /** The group with this id, or a new one if it was destroyed meanwhile (e.g. the process was restarted). */
    synchronized ObservableGroup getGroup(long id) {
        ObservableGroup group = m_groups.get(id);
        return group != null ? group : newGroup();
    }

    synchronized void destroy(ObservableGroup group) {
        group.destroy();
        m_groups.remove(group.id());
    }
}
