/*
 * Holds the image view and title view of an image-edit row, both bound by ButterKnife from the
 * view passed to the constructor.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ImageEditViewHolder {
    @BindView(R.id.ImageEdit_m_imageView) public LoaderImageView m_imageView;
    @BindView(R.id.ImageEdit_m_titleView) public TextView m_titleView;

    public ImageEditViewHolder(View view) {
        // Both fields are filled before the constructor returns, so callers can set the image and
        // title right away.
        ButterKnife.bind(this, view);
    }
}
