/*
 * Draws a themed interaction drawable over its children and keeps it in step with the view's
 * drawable state, touch hotspot and size. The constructor loads the drawable and reads the padding
 * of a nine-patch background once. onSizeChanged insets the drawable's bounds by that padding, and
 * dispatchDraw paints the drawable after the children. The remaining overrides pass state, hotspot
 * and invalidation between the view and the drawable.
 */
package com.valdelor.bungiemobile.experiences.common.views.layouts.interactive;

import com.valdelor.bungiemobile.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class InteractiveLinearLayout extends LinearLayout {
    private final Rect      m_rectPadding           = new Rect();
    private boolean         m_hasOverlappingRendering = true;
    private final Drawable  m_interactionDrawable;

    public InteractiveLinearLayout(Context context) {
        this(context, null);
    }

    public InteractiveLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractiveLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources.Theme theme = context.getTheme();
        // Overlay drawable, drawn on top of the children in dispatchDraw
        m_interactionDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.interaction_background, theme);
        // Clears the will-not-draw flag so the layout goes through its draw pass even without a
        // background.
        setWillNotDraw(false);

        // Make sure we get all updates
        m_interactionDrawable.setCallback(this);

        // Make sure the drawable state is set
        if (m_interactionDrawable.isStateful()) {
            m_interactionDrawable.setState(getDrawableState());
        }

        Drawable background = getBackground();
        // The padding is captured only here, so a background set later leaves the overlay bounds
        // unchanged. Without a nine-patch background the insets stay zero and the overlay covers
        // the whole view.
        if (background instanceof NinePatchDrawable) {
            final NinePatchDrawable npd = (NinePatchDrawable)background;
            npd.getPadding(m_rectPadding);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (m_interactionDrawable.isStateful()) {
            int[] state = getDrawableState();
            m_interactionDrawable.setState(state);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        m_interactionDrawable.setBounds(m_rectPadding.left, m_rectPadding.top, w - m_rectPadding.right, h - m_rectPadding.bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super places the overlay above all children.
        super.dispatchDraw(canvas);

        m_interactionDrawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the overlay lets its invalidations and scheduled animation frames, delivered
        // through the callback set in the constructor, reach this view.
        return super.verifyDrawable(who) || who == m_interactionDrawable;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Skips any running state-transition animation on the overlay so it shows its current
        // state at once.
        m_interactionDrawable.jumpToCurrentState();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        // Passes the touch point on so effects such as ripples start where the view was touched.
        m_interactionDrawable.setHotspot(x, y);
    }

    public void setHasOverlappingRendering(boolean hasOverlappingRendering) {
        // Passing false tells the framework it may apply alpha to this view without an offscreen
        // layer.
        m_hasOverlappingRendering = hasOverlappingRendering;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return m_hasOverlappingRendering;
    }
}
