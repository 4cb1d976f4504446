/*
 * Separate tap and long-press callbacks for a gallery MediaItem, so an implementer can react
 * differently to each gesture on the same item.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.listeners;

import com.valdelor.bungiemobile.data.datamodel.MediaItem;

public interface ImageGalleryItemClickListener {
    void onImageGalleryClicked(MediaItem item);
    void onImageGalleryItemLongPressed(MediaItem item);
}
