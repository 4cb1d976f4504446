// Stand-in for RxGroups 1.0.x's ObservableGroup (com.airbnb:rxgroups), which the registry does not serve. The tree
// only stores and passes groups along (no method of it is called), so this holds the group's id and state.
package com.airbnb.rxgroups;

/** One screen's group of requests: locked while the screen is paused, destroyed with the screen. */
public class ObservableGroup {
    private final long m_id;
    private boolean m_locked;
    private boolean m_destroyed;

    ObservableGroup(long id) {
        m_id = id;
    }

    long id() {
        return m_id;
    }

    void lock() {
        m_locked = true;
    }

    void unlock() {
        m_locked = false;
    }

    void destroy() {
        m_destroyed = true;
    }

    @Override
    public String toString() {
        return "ObservableGroup(" + m_id + (m_destroyed ? ", destroyed" : m_locked ? ", locked" : "") + ")";
    }
}
