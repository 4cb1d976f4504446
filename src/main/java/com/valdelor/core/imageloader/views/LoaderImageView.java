/*
 * Image view that loads URLs through the shared Picasso instance from GlobalConnectionManager.
 * Every load method first cancels any Picasso request still aimed at this view and clears the
 * current drawable. Then, for a non-empty URL, it rewrites the URL with
 * TorrinoNetSettings.getFinalUrl and starts a new request into the view. Variants add a blur
 * transform or a resize box. The ImageLoadListener callbacks have empty bodies, so no load state
 * is tracked here.
 */
package com.valdelor.core.imageloader.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;

import androidx.appcompat.widget.AppCompatImageView;

import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.bungienet.platform.GlobalConnectionManager;
import com.valdelor.core.imageloader.ImageLoadListener;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.displayers.Displayer;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class LoaderImageView extends AppCompatImageView implements ImageLoadListener {

    @SuppressWarnings("unused")
    public LoaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unused")
    public LoaderImageView(Context context, AttributeSet attrs) {
        // A defStyle of 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public LoaderImageView(Context context) {
        this(context, null);
    }

    public void setImageLoadListener(ImageViewLoadListener listener) {
    }

    public void loadImage(String url) {
        loadImage(null, url, null);
    }

    public void loadImage(ImageRequester requester, String url) {
        loadImage(requester, url, null);
    }

    public void loadBlurredImage(String url, BlurTransformation blurTransform) {
        // Cancelling first stops an earlier, slower request for this view from overwriting the new
        // image when it finishes.
        GlobalConnectionManager.getPicasso().cancelRequest(this);
        setImageDrawable(null);
        // A null or empty URL leaves the view blank after the clear above.
        if (url != null && !TextUtils.isEmpty(url)) {
            url = TorrinoNetSettings.getFinalUrl(url, true, getContext());
            GlobalConnectionManager.getPicasso().load(url).transform(blurTransform).into(this);
        }
    }

    public void loadImage(String url, Size size) {
        Picasso picasso = GlobalConnectionManager.getPicasso();
        picasso.cancelRequest(this);
        setImageDrawable(null);
        if (url != null && !TextUtils.isEmpty(url)) {
            url = TorrinoNetSettings.getFinalUrl(url, true, getContext());
            if (size != null) {
                int x = size.getWidth();
                int y = size.getHeight();
                // onlyScaleDown with centerInside fits the image inside x by y, keeps its aspect
                // ratio and never enlarges it, so a 1000 x 500 image in a 200 x 200 box becomes
                // 200 x 100.
                picasso.load(url).resize(x, y).onlyScaleDown().centerInside().into(this);
            } else {
                picasso.load(url).into(this);
            }
        }
    }

    /**
     * Loads an image for the given URL using the Picasso image loading system.
     * @param url Image URL
     */
    public synchronized void loadImage(final ImageRequester requester, final String url, final Displayer no_longer_used) {
        Picasso picasso = GlobalConnectionManager.getPicasso();
        picasso.cancelRequest(this);
        setImageDrawable(null);
        if (url != null && !TextUtils.isEmpty(url)) {
            String finalUrl = TorrinoNetSettings.getFinalUrl(url, true, getContext());
            // Only the URL shapes this request; the requester and displayer do not affect it.
            picasso.load(finalUrl).into(this);
        }
    }

    @Override
    public void imageLoadBegan() {

    }

    @Override
    public void imageLoadSuccessful() {

    }

    @Override
    public void imageLoadFailed() {

    }

    @Override
    public void onBitmap(Bitmap bitmap) {

    }
}
