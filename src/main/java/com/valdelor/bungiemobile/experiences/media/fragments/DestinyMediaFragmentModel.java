/*
 * Holds the one media item that DestinyMediaFragment's updateViews reads. While it is null, the
 * fragment leaves the list as it is.
 */
package com.valdelor.bungiemobile.experiences.media.fragments;

import com.valdelor.bungiemobile.data.datamodel.MediaItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

public class DestinyMediaFragmentModel extends TorrinoLoaderModel {
    private MediaItem m_mediaItem;

    public void setMediaItem(MediaItem mediaItem) {
        m_mediaItem = mediaItem;
    }

    public MediaItem getMediaItem() {
        return m_mediaItem;
    }
}
