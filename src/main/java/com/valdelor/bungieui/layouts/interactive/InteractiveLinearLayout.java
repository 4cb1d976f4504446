/*
 * A LinearLayout that draws a themed interaction drawable on top of its children, inset by the
 * padding of a nine-patch background if one is present at construction. The constructor loads the
 * drawable and makes the view its callback. drawableStateChanged, drawableHotspotChanged and
 * jumpDrawablesToCurrentState forward the view's state and touch point to the drawable,
 * onSizeChanged sizes it, and dispatchDraw paints it after the children. hasOverlappingRendering
 * reports a flag the caller can change.
 */
package com.valdelor.bungieui.layouts.interactive;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.valdelor.bungieui.R;

public class InteractiveLinearLayout extends LinearLayout {

    /**
     * Insets copied from a nine-patch background in the constructor; they stay zero for any other
     * background, so the overlay then covers the whole view.
     */
    private final Rect m_rectPadding = new Rect();
    private boolean m_hasOverlappingRendering = true;
    private final Drawable m_interactionDrawable;

    public InteractiveLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final Resources.Theme theme = context.getTheme();
        final Resources res = context.getResources();
        m_interactionDrawable = ResourcesCompat.getDrawable(res, R.drawable.interaction_background, theme);

        // LinearLayout is created with the no-draw flag set; clearing it makes the view take part
        // in drawing.
        setWillNotDraw(false);
        m_interactionDrawable.setCallback(this);
        if (m_interactionDrawable.isStateful()) {
            m_interactionDrawable.setState(getDrawableState());
        }
        // Only the background present at construction is read, so a background set later does not
        // change these insets.
        final Drawable background = getBackground();
        if (background instanceof NinePatchDrawable) {
            final NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) background;
            ninePatchDrawable.getPadding(m_rectPadding);
        }
    }

    public InteractiveLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (m_interactionDrawable.isStateful())
        {
            final int[] state = getDrawableState();
            m_interactionDrawable.setState(state);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 100x50 view with 4 pixels of nine-patch padding on each side gives bounds (4,
        // 4, 96, 46).
        m_interactionDrawable.setBounds(m_rectPadding.left, m_rectPadding.top, w - m_rectPadding.right, h - m_rectPadding.bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children places the overlay above every child.
        super.dispatchDraw(canvas);
        m_interactionDrawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Without this, invalidations from the overlay, such as an animating ripple, would not
        // redraw this view.
        return super.verifyDrawable(who) || who == m_interactionDrawable;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        m_interactionDrawable.jumpToCurrentState();
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        m_interactionDrawable.setHotspot(x, y);
    }

    /**
     * A false value tells the framework it may apply alpha to this view directly instead of
     * through an offscreen layer.
     */
    public void setHasOverlappingRendering(boolean b) {
        m_hasOverlappingRendering = b;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return m_hasOverlappingRendering;
    }
}
