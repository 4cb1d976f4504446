/*
 * Holds the progress spinner, photo view, video icon and title of one gallery page. The
 * constructor fills all four fields from the given view with a single ButterKnife.bind call, so
 * they are ready as soon as the holder exists.
 */
package com.valdelor.bungiemobile.experiences.media.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.media.views.GalleryPhotoView;

public class ImageGalleryItemViewHolder {
        @Bind(R.id.progress)
        public View progressSpinner;
        @Bind(R.id.image)
        public GalleryPhotoView imageView;
        @Bind(R.id.video_icon)
        public View videoIconView;
        @Bind(R.id.title)
        public TextView titleView;

        public ImageGalleryItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
}
