/*
 * Keeps direct references to one gallery item's photo view, progress spinner, video icon and
 * title. They are filled once when the holder is built.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.media.views.GalleryPhotoView;

public class ImageGalleryItemViewHolder {

    @InjectView(R.id.media_item_imageview)
    public GalleryPhotoView imageView;
    @InjectView(R.id.MEDIA_progressBar)
    public View progressSpinner;
    @InjectView(R.id.MEDIA_video_icon)
    public View videoIconView;
    @InjectView(R.id.MEDIA_title)
    public TextView titleView;
    /**
     * All four ids must exist under view, or ButterKnife.inject throws before the holder is
     * returned.
     */
    public ImageGalleryItemViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
