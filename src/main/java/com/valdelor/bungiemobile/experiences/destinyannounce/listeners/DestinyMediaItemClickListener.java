/*
 * Single callback for a tapped MediaItem; DestinyActionHandler either opens the item's path
 * directly or hands the item to the image gallery.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.listeners;

import com.valdelor.bungiemobile.data.datamodel.MediaItem;

public interface DestinyMediaItemClickListener {
    void onDestinyMediaItemClicked(MediaItem mediaItem);
}
