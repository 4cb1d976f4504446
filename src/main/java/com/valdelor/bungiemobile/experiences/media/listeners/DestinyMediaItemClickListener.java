/*
 * Callback invoked with the MediaItem that was clicked.
 */
package com.valdelor.bungiemobile.experiences.media.listeners;

import com.valdelor.bungiemobile.data.datamodel.MediaItem;

public interface DestinyMediaItemClickListener {
    void onDestinyMediaItemClicked(MediaItem mediaItem);
}
