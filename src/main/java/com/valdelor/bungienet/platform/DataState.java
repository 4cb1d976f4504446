package com.valdelor.bungienet.platform;

/**
 * Declaration order is significant: lowestState compares ordinals, so NotReady ranks lowest and
 * LoadSuccess highest.
 */
public enum DataState {
    NotReady(false),
    Loading(false),
    Downloading(false),
    Processing(false),
    Failed(false),
    Cached(true),
    LoadSuccess(true);

    private boolean m_hasData;
    DataState(boolean hasData) {
        m_hasData = hasData;
    }

    /**
     * Returns the lowest of the two provided DataStates; a null state counts as the lowest one.
     * @param left The first DataState
     * @param right The second DataState
     * @return The lowest data state between the two provided DataStates.
     */
    public static DataState lowestState(DataState left, DataState right) {
        int fragmentState = 0;
        int dataManagerState = 0;
        if (left != null) {
            fragmentState = left.ordinal();
        }
        if (right != null) {
            dataManagerState = right.ordinal();
        }
        // A null argument counts as ordinal 0 (NotReady). For example, lowestState(Cached,
        // Loading) is Loading, and lowestState(null, LoadSuccess) is NotReady.
        return DataState.values()[Math.min(fragmentState, dataManagerState)];
    }

    /**
     * True only for Cached and LoadSuccess.
     */
    public boolean hasData() {
        return m_hasData;
    }
}
