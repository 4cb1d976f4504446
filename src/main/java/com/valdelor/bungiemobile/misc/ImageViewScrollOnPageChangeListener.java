package com.valdelor.bungiemobile.misc;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/**
 * This class is used to handle scrolling of a backdrop image as the pager
 * moves between pages.
 *
 */
public class ImageViewScrollOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener implements
                                                      ViewTreeObserver.OnGlobalLayoutListener {

    private final ImageView m_imageView;
    private final int       m_pageCount;
    private int             m_currentPosition;

    private float           m_currentPositionOffset;
    private int             m_currentPositionOffsetPixels;
    private int             m_pageWithoutColorOverlay;
    private int             m_initialPage;
    private int             m_backgroundColor;
    private View            m_overlayView;

    // Contains the image scale and offsets we're using, so we scale
    // the right way and keep the image centered vertically
    // when an image is animating from one page to another
    private Matrix m_drawableMatrix      = new Matrix();
    private float  m_drawableOffsetX;
    private float  m_drawableOffsetXPerPage;
    private float  m_singlePageDrawableOffsetX;
    private float  m_drawableOffsetY;
    private float  m_drawableScale;

    private float m_drawableTrimLeft;
    private float m_drawableTrimRight;

    public ImageViewScrollOnPageChangeListener(ImageView imageView, int pageCount) {
        super();

        m_imageView = imageView;
        m_imageView.setScaleType(ImageView.ScaleType.MATRIX);        // doing this so that we know what our image coords look like

        m_pageCount = pageCount;
        // Measured sizes are zero until the first layout pass, so the scale and offsets are first
        // computed from onGlobalLayout.
        m_imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    // Allows us to set the initial page when the pager knows it.
    public void setInitialPage(int initialPage) {
        m_initialPage = initialPage;
    }

    public void onImageChanged() {
        updateCachedValues();

        // Replays the last cached scroll state so a new drawable is placed at once, without
        // waiting for the pager to move.
        onPageScrolled(
            m_currentPosition,
            m_currentPositionOffset,
            m_currentPositionOffsetPixels
        );
    }

    /**
     * The drawable is scaled to at least this many view widths so there is always horizontal room
     * to pan.
     */
    private float m_minImageViewWidthMultiples = 2.0f;

    @Override
    public void onGlobalLayout() {
        // Removed first so this runs only once; after that, image swaps must call onImageChanged
        // themselves.
        m_imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // setInitialPage must be called before the first layout, or the image starts at page 0.
        m_currentPosition = m_initialPage;
        onImageChanged();
    }

    private void updateCachedValues() {
        if (m_imageView.getDrawable() == null) {
            return;
        }

        float width = m_imageView.getMeasuredWidth();
        float height = m_imageView.getMeasuredHeight();

        float backgroundWidth = m_imageView.getDrawable().getIntrinsicWidth();
        float backgroundHeight = m_imageView.getDrawable().getIntrinsicHeight();

        // At the beginning set this to a neutral scale, we only want to
        // scale the background if it's really small.
        m_drawableScale = 1.0f;
        // Example: a 400px wide view and a 600x300 image give a target width of 800, a factor of
        // about 1.33 and a 400px height.
        if (backgroundWidth < (m_minImageViewWidthMultiples * width)) {
            // if the drawable width is less than twice the view width,
            // scale it up to that as a minimum.
            float scaleWidth      = m_minImageViewWidthMultiples * width;
            float scaleMultiplier = scaleWidth / backgroundWidth;
            m_drawableScale  *= scaleMultiplier;
            backgroundWidth   = scaleWidth;
            backgroundHeight *= scaleMultiplier;
        }

        // Applied after the width pass, so the scales multiply and the image ends up both wide
        // enough and covering the full height.
        if (backgroundHeight < height) {
            float scaleMultiplier = height / backgroundHeight;
            m_drawableScale  *= scaleMultiplier;
            backgroundWidth  *= scaleMultiplier;
            backgroundHeight *= scaleMultiplier;
        }

        // Figure out how much we should shift the image around per page
        // if there's any trimming (i.e. drawables with trimming don't want
        // to have whitespace included.)
        float totalTrim = m_drawableTrimLeft + m_drawableTrimRight;
        // The totalTrim check avoids dividing by zero; with no trim, offsetMultiplier is 1 and the
        // whole extra width scrolls.
        float leftMultiplier = (totalTrim > 0) ? m_drawableTrimLeft / totalTrim : 0.0f;
        leftMultiplier *= m_drawableTrimLeft;
        float rightMultiplier = (totalTrim > 0) ? m_drawableTrimRight / totalTrim : 0.0f;
        rightMultiplier *= m_drawableTrimRight;
        float offsetMultiplier = 1.0f - (leftMultiplier + rightMultiplier);

        // We scroll across a distance of W = (w - vw), where w is the scaled image width,
        // vw is the view width, and W is how far we need to scroll across.
        float centeredExtraSpace = (backgroundWidth - width);
        // Example: an 800px scaled image in a 400px view over 3 pages gives a range of 400, so
        // 200px per page.
        float scrollRange = centeredExtraSpace * offsetMultiplier;
        m_drawableOffsetX = centeredExtraSpace * leftMultiplier;

        if (m_pageCount > 1) {
            m_drawableOffsetXPerPage = scrollRange / (float)(m_pageCount - 1);
        } else {
            // With one page there is nothing to divide by, so the image is centred horizontally
            // instead.
            m_singlePageDrawableOffsetX = scrollRange / 2.0f;
        }

        // If the image is taller than the view, center it vertically.
        m_drawableOffsetY = 0;
        if (backgroundHeight > height) {
            m_drawableOffsetY = (backgroundHeight - height) / 2.0f;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Cache these so the image can be repositioned when it changes.
        m_currentPosition = position;
        m_currentPositionOffset = positionOffset;
        m_currentPositionOffsetPixels = positionOffsetPixels;

        // The position is cached before this check so onImageChanged can replay it once a drawable
        // arrives.
        if (m_imageView.getDrawable() == null) {
            // nothing to do here
            return;
        }

        float position_full = position + positionOffset;

        // do scrolling of the drawable.
        float xoffset = m_drawableOffsetX;
        if (m_pageCount > 1) {
            xoffset += position_full * m_drawableOffsetXPerPage;
        } else {
            xoffset += m_singlePageDrawableOffsetX;
        }

        // setScale resets the matrix, so offsets never build up across calls, and the translation
        // is applied in scaled pixels.
        m_drawableMatrix.setScale(m_drawableScale, m_drawableScale);
        m_drawableMatrix.postTranslate(-xoffset, -m_drawableOffsetY);

        m_imageView.setImageMatrix(m_drawableMatrix);

        // Next we fade the overlay's color based on the distance from the page
        // without an overlay, clamped between 0 and 1.
        if (m_overlayView != null) {
            float posRaw    = position_full - m_pageWithoutColorOverlay;
            // Example: with overlay page 0, position 0.5 gives half the colour's alpha, and one
            // page or more away gives the full alpha.
            float overlayAlpha = Math.max(0.0f, Math.min(Math.abs(posRaw), 1.0f));
            int mAlpha     = (int)(overlayAlpha * Color.alpha(m_backgroundColor));
            int mRed       = Color.red(m_backgroundColor);
            int mGreen     = Color.green(m_backgroundColor);
            int mBlue      = Color.blue(m_backgroundColor);

            int mColor = Color.argb(mAlpha, mRed, mGreen, mBlue);
            m_overlayView.setBackgroundColor(mColor);
        }
    }
}
