/*
 * Load states ordered from least to most complete, each flagged with whether data is available;
 * lowestState picks the less advanced of two states and treats null as NotReady.
 */
package com.valdelor.bungiemobile.platform;

public enum DestinyDataState {
    NotReady(false),
    Loading(false),
    Failed(false),
    Cached(true),
    LoadSuccess(true);

    private boolean m_hasData;

    DestinyDataState(boolean hasData){
        m_hasData = hasData;
    }

    /**
     * Get the lowest state between myself and another state.
     */
    public DestinyDataState lowestState(DestinyDataState otherState) {
        int lowestOrdinal = Math.min(ordinal(), (otherState != null) ? otherState.ordinal() : 0);
        return DestinyDataState.values()[lowestOrdinal];
    }

    public boolean hasData() {
        return m_hasData;
    }
}
