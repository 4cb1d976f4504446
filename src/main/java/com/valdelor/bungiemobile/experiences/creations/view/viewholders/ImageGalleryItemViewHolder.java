/*
 * Plain holder for the four views of one gallery item; the matching binding class fills the public
 * fields, and every id must be present in the source view.
 */
package com.valdelor.bungiemobile.experiences.creations.view.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.media.views.GalleryPhotoView;

public class ImageGalleryItemViewHolder {
    @BindView(R.id.creation_image_view) public GalleryPhotoView imageView;
    @BindView(R.id.creation_progress) public View progressSpinner;
    @BindView(R.id.creation_video_icon) public View videoIconView;
    @BindView(R.id.creation_title) public TextView titleView;
}
