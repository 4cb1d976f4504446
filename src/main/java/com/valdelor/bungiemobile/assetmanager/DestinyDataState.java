package com.valdelor.bungiemobile.assetmanager;

public enum DestinyDataState {
    /** Invalid state, we have no data and we're not currently loading. */
    NotReady(false),
    /** We are loading and don't have data. */
    Loading(false),
    /** Loading failed or data was useless. */
    Failed(false),
    /** We have some data but we are waiting to download the newest version */
    Cached(true),
    /** We have succesfully downloaded newest version of data */
    LoadSuccess(true);

    private boolean m_hasData;

    DestinyDataState(boolean hasData) {
        m_hasData = hasData;
    }

    /**
     * Compares by declaration order, so reordering constants changes results; null counts as
     * NotReady. Cached.lowestState(Loading) gives Loading.
     */
    public DestinyDataState lowestState(DestinyDataState otherDatabaseState) {
        int myValue = ordinal();
        int lowestValue = Math.min(myValue, (otherDatabaseState != null ? otherDatabaseState.ordinal() : 0));
        return values()[lowestValue];
    }

    /** Creates the proper DestinyDataState based on loading and caching completion */
    public static DestinyDataState create(boolean loading, Object cached) {
        DestinyDataState state;

        // Loading wins over a cache; Failed and LoadSuccess are never produced here.
        if (loading) {
            state = Loading;
        } else if (cached != null) {
            state = Cached;
        } else {
            state = NotReady;
        }

        return state;
    }

    public boolean hasData() {return m_hasData;}
}
