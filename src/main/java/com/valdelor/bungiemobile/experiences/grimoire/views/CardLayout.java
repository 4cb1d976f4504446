/*
 * Lays out a card whose size is set by a background image view, with a content view inset by
 * border widths that scale with that image. The borders come from XML attributes as dimensions.
 * onMeasure compares the measured background with the intrinsic size of the attribute drawable to
 * get width and height ratios, and onLayout reuses those ratios to place children. The child with
 * id card_container fills the scaled border area, and a progress bar covers the middle while an
 * image load runs. Any other child is placed by its FrameLayout gravity and margins.
 */
package com.valdelor.bungiemobile.experiences.grimoire.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GravityCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.images.ResizableImageView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.displayers.spritesheet.SharingSpriteDisplayer;
import com.valdelor.bungiemobile.imageloader.receivers.DrawableReceiver;
import com.valdelor.bungiemobile.imageloader.receivers.LoaderImageViewReceiver;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.bitmap.BitmapTransform;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

/*
 * Single card layout.
 * Has a background and our contents. Contents will be padded by
 * the m_<direction>Border variables.
 *
 * The call to setClipToPadding(false) is important here since it
 * allows the drawing of the children to expand into the padding area.
 *
 * @See #setClipToPadding(boolean)
 */
public class CardLayout extends ViewGroup implements ImageViewLoadListener {
    //region static variables
    private static final String TAG = CardLayout.class.getSimpleName();
    //endregion static variables

    //region member variables
    private final Resources m_resources;

    /**
     * Created in setup as the first child; its measurement sets the size of the whole card, and it
     * reports load events to this layout.
     */
    private ResizableImageView m_cardBackground;
    /**
     * Second child, hidden until imageLoadBegan and hidden again when a load succeeds or fails.
     */
    private ProgressBar m_imageProgressBar;
    private int m_backgroundResourceId;

    /**
     * Border sizes read from attributes as pixel dimensions (0 when absent), before any scaling;
     * they are multiplied by the width or height ratio at measure and layout time.
     */
    private float m_leftBorder;
    private float m_rightBorder;

    private float m_topBorder;
    private float m_bottomBorder;

    /**
     * Drawable from the cardBackground attribute, whose intrinsic size is the base of the ratios.
     * When it is null, onMeasure computes no ratios and measures no child other than the
     * background. setCardBackground and loadCardBackground change the image shown but not this
     * field.
     */
    private Drawable m_background;

    /**
     * Measured background size divided by the intrinsic drawable size, set in onMeasure. They stay
     * 0 until a measure pass with a background drawable runs, and scaled borders are 0 until then.
     */
    private float m_widthRatio;
    private float m_heightRatio;

    /**
     * Reused on every layout pass for gravity placement, so no Rect is allocated per pass.
     */
    private final Rect m_parentContainer = new Rect();
    private final Rect m_marginCorrectedContainer = new Rect();
    private final Rect m_childRect = new Rect();
    //endregion member variables

    //region constructors
    public CardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        m_resources = context.getResources();
        setup(attrs);
    }

    public CardLayout(Context context) {
        this(context, null);
    }

    public CardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    //endregion constructors

    //region public methods

    public ResizableImageView getCardBackgroundView() { return m_cardBackground; }

    //endregion public methods

    //region private methods

    private void parseAttributes(AttributeSet attrs){
        Context context = getContext();
        // With no attributes, as in the one-argument constructor, the fields keep their defaults:
        // no background drawable and zero borders.
        if(attrs != null && context != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardLayout);
            if(typedArray != null){
                m_background = typedArray.getDrawable(R.styleable.CardLayout_cardBackground);

                m_leftBorder = typedArray.getDimension(R.styleable.CardLayout_cardBorderLeft, 0.0f);
                m_rightBorder = typedArray.getDimension(R.styleable.CardLayout_cardBorderRight, 0.0f);

                m_topBorder = typedArray.getDimension(R.styleable.CardLayout_cardBorderTop, 0.0f);
                m_bottomBorder = typedArray.getDimension(R.styleable.CardLayout_cardBorderBottom, 0.0f);

                typedArray.recycle();
            }
        }
    }

    private void setup(AttributeSet attrs){
        // Attributes are parsed first because the background view created next is given
        // m_background.
        parseAttributes(attrs);

        Context context = getContext();

        m_cardBackground = new ResizableImageView(context);
        // FrameLayout params are used so that the cast to FrameLayout.LayoutParams in onLayout
        // holds for these two internal children as well.
        ViewGroup.LayoutParams backgroundLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_cardBackground.setLayoutParams(backgroundLayoutParams);
        m_cardBackground.setImageDrawable(m_background);
        // Registering this layout as the load listener lets the progress bar follow loads into the
        // background view.
        m_cardBackground.setImageLoadListener(this);
        addView(m_cardBackground);

        m_imageProgressBar = new ProgressBar(context);
        ViewGroup.LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        m_imageProgressBar.setLayoutParams(progressBarLayoutParams);
        m_imageProgressBar.setVisibility(View.GONE);
        addView(m_imageProgressBar);

        setClipToPadding(false);
    }

    /**
     * Shows a local resource in the background view; the border ratios still come from
     * m_background.
     */
    public void setCardBackground(int backgroundId){
        m_backgroundResourceId = backgroundId;
        m_cardBackground.setImageResource(m_backgroundResourceId);
    }

    public void loadCardBackground(ImageRequester imageRequester, String resourcePath, Rect iconSpriteRect, Rect iconSpriteSheetRect){
        Transform transform = new BitmapTransform();
        // The displayer receives both sprite rects passed in, and the receiver wraps the
        // background view, which is also passed as the last argument of the request.
        Displayer displayer = new SharingSpriteDisplayer(iconSpriteRect, iconSpriteSheetRect, getContext());
        DrawableReceiver receiver = new LoaderImageViewReceiver(m_cardBackground);

        // The resource path is turned into a full URL by TorrinoNetSettings before the request is
        // made.
        String urlString = TorrinoNetSettings.getFinalUrl(resourcePath, getContext());
        imageRequester.loadImage(urlString, receiver, transform, displayer, m_cardBackground);
    }

    @Override
    public boolean hasOverlappingRendering(){
        // Returning false tells the framework it may apply alpha to each drawn item directly,
        // without an offscreen buffer.
        return false;
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get FrameLayout params, which carry the margins and gravity that
        // onMeasure and onLayout read.
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The background is measured with the parent's own specs, and its result becomes this
        // layout's size.
        m_cardBackground.measure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = m_cardBackground.getMeasuredWidth();
        int heightSize = m_cardBackground.getMeasuredHeight();

        setMeasuredDimension(widthSize, heightSize);

        if(m_cardBackground != null && m_background != null){
            // Ratio between the measured background and its intrinsic size
            m_widthRatio = (float)m_cardBackground.getMeasuredWidth() / (float)m_background.getIntrinsicWidth();
            m_heightRatio = (float)m_cardBackground.getMeasuredHeight() / (float)m_background.getIntrinsicHeight();

            //Now we take care of our measurement
            final int widthSpec = getMeasuredWidth();
            final int heightSpec = getMeasuredHeight();

            // Example: an intrinsic width of 200 measured at 400 gives a ratio of 2, so left and
            // right borders of 10 and 15 consume ceil(50) = 50 and the container gets 400 - 50 =
            // 350 before padding and margins.
            int xConsume = (int)Math.ceil(m_leftBorder * m_widthRatio + m_rightBorder * m_widthRatio);
            int yConsume = (int)Math.ceil(m_topBorder * m_heightRatio + m_bottomBorder * m_heightRatio);

            // Other children get UNSPECIFIED specs with the card's size only as a hint, so they
            // may measure larger than the card.
            final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.UNSPECIFIED);
            final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.UNSPECIFIED);

            // The card container is measured exactly inside the scaled borders; other children are unconstrained
            final int count = getChildCount();
            for(int ii = 0; ii < count; ++ii){
                View child = getChildAt(ii);
                if(child != null){
                    if(child.getId() == R.id.card_container){
                        // measureChildWithMargins also subtracts this layout's padding and the
                        // child's margins from these exact sizes.
                        int dynamicSpecSize = MeasureSpec.makeMeasureSpec(widthSpec - xConsume, MeasureSpec.EXACTLY);
                        int dynamicHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpec - yConsume, MeasureSpec.EXACTLY);
                        measureChildWithMargins(child, dynamicSpecSize, 0, dynamicHeightMeasureSpec, 0);
                    }
                    else {
                        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                    }
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        // The gravity area is the full card, ignoring padding; only the card container is offset
        // by padding.
        m_parentContainer.set(0, 0, width, height);

        final int count = getChildCount();
        for(int ii = 0; ii < count; ++ii){
            final View child = getChildAt(ii);
            if(child == null) continue;

            // Same ceil-rounded scaled borders as in onMeasure, so the container's position
            // matches the space it was measured in.
            int leftBorder = (int)Math.ceil(m_leftBorder * m_widthRatio);
            int topBorder = (int)Math.ceil(m_topBorder * m_heightRatio);
            int rightBorder = (int)Math.ceil(m_rightBorder * m_widthRatio);
            int bottomBorder = (int)Math.ceil(m_bottomBorder * m_heightRatio);

            final FrameLayout.LayoutParams childLp = (FrameLayout.LayoutParams)child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if(child == m_cardBackground){
                // The background always fills the whole card, whatever its own measured size.
                child.layout(0, 0, width, height);
            }else if(child == m_imageProgressBar){
                // Example: a 400 by 300 card gives insets of 80 and 60, so the progress bar spans
                // 80 to 320 horizontally and 60 to 240 vertically.
                int xBorder = width / 5;
                int yBorder = height / 5;
                child.layout(xBorder, yBorder, width - xBorder, height - yBorder);
            }
            else if(child.getId() == R.id.card_container){

                // The container starts after margin, padding and scaled border; its size is the
                // measured one, which already excludes the far-side border.
                int l1 = childLp.leftMargin + paddingLeft + leftBorder;
                int t1 = childLp.topMargin + paddingTop + topBorder;
                int r1 = l1 + childWidth;
                int b1 = t1 + childHeight;

                child.layout(l1, t1, r1, b1);
            }
            else {
                // The child's margins shrink the full card rect before gravity is applied.
                m_marginCorrectedContainer.set(m_parentContainer);
                m_marginCorrectedContainer.left += childLp.leftMargin;
                m_marginCorrectedContainer.top += childLp.topMargin;
                m_marginCorrectedContainer.right -= childLp.rightMargin;
                m_marginCorrectedContainer.bottom -= childLp.bottomMargin;

                // GravityCompat.apply with layout direction 0 resolves start and end as left and
                // right, and writes the child's bounds into m_childRect.
                GravityCompat.apply(childLp.gravity, childWidth, childHeight, m_marginCorrectedContainer, m_childRect, 0);

                child.layout(m_childRect.left, m_childRect.top, m_childRect.right, m_childRect.bottom);
            }
        }
    }
    //endregion private methods

    //region ImageViewLoadListener overrides
    @Override
    public void imageLoadBegan(LoaderImageView loaderImageView) {
        m_imageProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void imageLoadSuccessful(LoaderImageView loaderImageView) {
        m_imageProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void imageLoadFailed(LoaderImageView loaderImageView) {
        m_imageProgressBar.setVisibility(View.GONE);
    }
    //endregion ImageViewLoadListener overrides
}
