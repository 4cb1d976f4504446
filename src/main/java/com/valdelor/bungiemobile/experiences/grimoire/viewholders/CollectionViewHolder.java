/*
 * Holds the image view and progress bar of one grimoire collection tile and draws its background
 * with rounded corners. The constructor injects both views through ButterKnife, reads the corner
 * radius once, and wraps whatever drawable the image view already shows in a RoundedDrawable.
 * Later background loads go through the ImageRequester with a RoundedDisplayer that uses the same
 * radius.
 */
package com.valdelor.bungiemobile.experiences.grimoire.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.displayers.rounded.RoundedDisplayer;
import com.valdelor.bungiemobile.imageloader.displayers.rounded.RoundedDrawable;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransform;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

public class CollectionViewHolder {

    @InjectView(R.id.grimoire_tile_loader_image_view)
    LoaderImageView m_loaderImageView;
    @InjectView(R.id.grimoire_tile_progress_bar)
    ProgressBar m_progressBar;

    /**
     * Null when the image view had no drawable at construction.
     */
    private RoundedDrawable m_roundedBackground;

    /**
     * Read once in the constructor and reused by every load's displayer.
     */
    private float m_cornerRadius;

    public CollectionViewHolder(View convertView) {
        // Injection must come first: roundLoaderImageViewDrawable reads m_loaderImageView, which
        // is null until then.
        ButterKnife.inject(this, convertView);
        Context context = convertView.getContext();

        Resources res = context.getResources();
        m_cornerRadius = res.getDimension(R.dimen.grimoire_tile_corner_radius);

        roundLoaderImageViewDrawable(context);
    }

    /**
     * A null or empty path loads nothing and leaves whatever drawable the view already shows. The
     * path is passed through TorrinoNetSettings.getFinalUrl before loading.
     */
    public void loadCardBackground(Context context, ImageRequester imageRequester, String imagePath, Rect displayedImageBounds) {
        if (!TextUtils.isEmpty(imagePath)) {
            // A fresh transform and displayer are built per load; the displayer rounds to
            // m_cornerRadius within the given bounds.
            Transform transform = new BitmapTransform();

            Displayer displayer = new RoundedDisplayer(context, m_cornerRadius, displayedImageBounds);

            String finalImagePath = TorrinoNetSettings.getFinalUrl(imagePath, context);

            imageRequester.loadImage(finalImagePath, m_loaderImageView, transform, displayer, m_loaderImageView);
        }
    }

    /**
     * Makes the bar visible on every call; nothing in this holder hides it again.
     */
    public void setProgressBar(int value) {
        m_progressBar.setProgress(value);
        m_progressBar.setVisibility(View.VISIBLE);
    }

    public void setCardBackground(Drawable bitmapDrawable) {
        m_loaderImageView.setImageDrawable(bitmapDrawable);
    }

    private void roundLoaderImageViewDrawable(Context context) {
        Resources res = context.getResources();

        // Round the corners of the image view's current drawable
        Drawable drawable = m_loaderImageView.getDrawable();
        // Without an initial drawable nothing is wrapped and the clear-on-load setting is left
        // unchanged.
        if (drawable != null) {
            float radius = res.getDimension(R.dimen.grimoire_tile_corner_radius);

            m_roundedBackground = (RoundedDrawable) RoundedDrawable.fromDrawable(res, drawable);
            m_roundedBackground.setCornerRadius(radius);
            m_loaderImageView.setClearOnLoad(false);

            if (m_roundedBackground != null) {
                m_loaderImageView.setImageDrawable(m_roundedBackground);
            }
        }
    }

}
