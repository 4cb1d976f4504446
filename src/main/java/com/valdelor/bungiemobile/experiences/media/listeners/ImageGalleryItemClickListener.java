/*
 * Callback contract for a media gallery, reporting taps and long presses on items.
 */
package com.valdelor.bungiemobile.experiences.media.listeners;

import com.valdelor.bungiemobile.data.datamodel.MediaItem;

public interface ImageGalleryItemClickListener {
    void onImageGalleryClicked(MediaItem item);
    void onImageGalleryItemLongPressed(MediaItem item);
}
