package com.valdelor.bungiemobile.platform.bungieloader;

import com.valdelor.bungiemobile.platform.DestinyDataState;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.Instant;

/**
 * The TorrinoLoaderModel is used to store the state of a loader. To be used with classes inherited from TorrinoLoader.
 */

public class TorrinoLoaderModel {
    /**
     * Hashmap containing infos for the state of a loader
     */
    private Map<Integer, LoaderInfo>  m_loaderInfos = new HashMap<Integer, LoaderInfo>();

    public void updateLoaderState(int loaderId, DestinyDataState state) {
        // Unknown ids get a new entry here, so every state change is stored under that id.
        LoaderInfo loaderInfo = getLoaderInfo(loaderId);
        loaderInfo.state = state;
        // Every state change, Loading included, refreshes the timestamp.
        loaderInfo.updateTime();
    }

    public boolean isLoaderLoading(int loaderId) {
        DestinyDataState state = getLoaderState(loaderId);
        return state == DestinyDataState.Loading;
    }

    /**
     * A null id counts as not loading.
     */
    public boolean isLoaderLoading(Integer loaderId) {
        return loaderId != null && isLoaderLoading(loaderId.intValue());
    }

    public boolean didLoaderSucceed(int loaderId) {
        return (getLoaderState(loaderId) == DestinyDataState.LoadSuccess);
    }

    /**
     * An id never updated reads as NotReady, and reading it also adds an entry to the map.
     */
    public DestinyDataState getLoaderState(int loaderId) {
        LoaderInfo loaderInfo = getLoaderInfo(loaderId);
        return loaderInfo.state;
    }

    public boolean isLoaderUpdatedAfterInstant(int loaderId, Instant instant) {
        LoaderInfo loaderInfo = getLoaderInfo(loaderId);
        return loaderInfo.isUpdatedAfterInstant(instant);
    }

    /**
     * Never returns null. A missing id is created with NotReady state and no timestamp.
     */
    private LoaderInfo getLoaderInfo(int loaderId) {
        LoaderInfo loaderInfo = m_loaderInfos.get(loaderId);
        if (loaderInfo == null) {
            loaderInfo = new LoaderInfo();
            m_loaderInfos.put(loaderId, loaderInfo);
        }
        return loaderInfo;
    }

    /**
     * Called before a refresh restarts the loaders: drops the data that they load again.
     */
    public void prepareForRefresh() {
    }

    public void resetLoaderState(int loaderId) {
        if (m_loaderInfos.containsKey(loaderId)) {
            m_loaderInfos.remove(loaderId);
        }
    }

    /**
     * The LoaderInfos contains the requestState and the last update time for a loader.
     */
    private static class LoaderInfo {
        public DestinyDataState state = DestinyDataState.NotReady;

        private Instant m_instant;

        public void updateTime() {
            m_instant = Instant.now();
        }

        /**
         * Returns true when the info was never updated. Otherwise it is true only if the last
         * update is strictly after the given instant, so equal instants give false.
         */
        public boolean isUpdatedAfterInstant(Instant instant) {
            // if is not initialized, we will consider it fine
            boolean outdated = true;

            if (m_instant != null) {
                // if is not after the instant, we will consider it outdated
                outdated = m_instant.isAfter(instant);
            }
            return outdated;
        }
    }
}
