/*
 * Pans and zooms a single child by scrolling this layout itself and, when the child implements
 * Zoomable, setting the child's zoom factor. Touch events feed a GestureDetector and a
 * ScaleGestureDetector. Drags move the scroll position within bounds taken from the child's
 * measured size. Flings and smoothScrollTo run on an OverScroller that dispatchDraw advances each
 * frame, and pinches change the zoom around the starting center. Points passed in and out are in
 * unscaled child coordinates.
 */
package com.valdelor.bungiemobile.experiences.towermap.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.OverScroller;

import org.jetbrains.annotations.NotNull;

/**
 * MUST HAVE A SINGLE CHILD!
 */
public class PanAndZoomView extends AbsoluteLayout implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    @SuppressWarnings("unused")
    private static final String TAG = PanAndZoomView.class.getSimpleName();

    public interface Listener {
        void onPanAndZoomViewDrag(int x, int y);
    }

    public interface Zoomable {
        float getZoomFactor();
        void setZoomFactor(float zoomFactor);
    }

    private OverScroller m_scroller;
    private GestureDetector m_touchDetector;
    private ScaleGestureDetector m_scaleDetector;
    private Listener m_listener;

    // SCALING / ZOOM
    private Point m_scaleStart = new Point(); // when we start scaling, we store the scroll center for scaling
    /**
     * True between onScaleBegin and onScaleEnd; while it is set, drags do not move the view and
     * the down and tap callbacks return false.
     */
    private boolean m_scaling;
    /**
     * Multiplies the child's size to give the pannable area, which leaves room around the child.
     */
    private float m_overScroll = 1.5f;
    /**
     * Scales how far each pinch step moves the zoom; see onScale.
     */
    private float m_zoomSpeed = 1.5f;
    private float m_zoomMin = 0.75f;
    private float m_zoomMax = 1.5f;

    // DRAGGING
    private boolean m_dragging;
    private View m_child;
    private Zoomable m_zoomableChild;

    private static final int SLIDE_DURATION = 5000;
    /**
     * Extra room above the child, added to the lowest vertical scroll position.
     */
    static int EXTRA_TOP_MARGIN = 200;

    public PanAndZoomView(Context context) {
        this(context, null);
    }

    public PanAndZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanAndZoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        m_scroller = new OverScroller(context);
        m_touchDetector = new GestureDetector(context, this);
        m_scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setListener(Listener pandAndZoomViewListener) {
        m_listener = pandAndZoomViewListener;
    }

    public void setOverScroll(float overScroll) {
        m_overScroll = overScroll;
    }

    public void setZoomSpeed(float zoomSpeed) {
        m_zoomSpeed = zoomSpeed;
    }

    public void setZoomMin(float zoomMin) {
        m_zoomMin = zoomMin;
    }

    public void setZoomMax(float zoomMax) {
        m_zoomMax = zoomMax;
    }

    public float getZoomFactor() {
        // Without a Zoomable child the view always stays at scale 1.
        return m_zoomableChild != null ? m_zoomableChild.getZoomFactor() : 1f;
    }

    public void setZoomFactor(float zoomFactor) {
        // Out-of-range values are ignored, not clamped: with the defaults, 2.0 clamps to 1.5, the
        // two differ, and the zoom stays unchanged. This path needs a Zoomable child.
        float newZoomFactor = clampZoom(zoomFactor);
        if (Float.compare(zoomFactor, newZoomFactor) == 0) {
            // The center in child coordinates is taken before the zoom changes and restored after
            // it, so the view zooms about its center.
            getCenter(m_scaleStart);
            m_zoomableChild.setZoomFactor(newZoomFactor);
            centerOn(m_scaleStart);
        }
    }

    /**
     * Slide from current pos to point over time.
     */
    public void smoothScrollTo(Point point) {
        // Stops any fling or slide in progress so that the new slide starts from the current
        // position.
        m_scroller.forceFinished(true);

        float zoomFactor = getZoomFactor();
        // The target puts the point at the view's center: with zoom 1.5, point (1100, 550) and a
        // 1000 by 600 view, it is (1650 - 500, 825 - 300) = (1150, 525).
        int newX = (int) (point.x * zoomFactor) - getMeasuredWidth() / 2;
        int newY = (int) (point.y * zoomFactor) - getMeasuredHeight() / 2;
        int startX = getScrollX();
        int startY = getScrollY();
        int dx = newX - startX;
        int dy = newY - startY;
        m_scroller.startScroll(startX, startY, dx, dy, SLIDE_DURATION);
        invalidate();
    }

    /**
     * Scrolls us to the desired point
     */
    public void centerOn(Point point) {
        float zoomFactor = getZoomFactor();
        // Uses the same math as smoothScrollTo but takes effect at once, and the result is not
        // limited to the drag bounds.
        scrollTo((int) (point.x * zoomFactor - getMeasuredWidth() / 2), (int) (point.y * zoomFactor - getMeasuredHeight() / 2));
    }

    /**
     * @param pt where to store the scroll position
     * @return the centerpoint on our child
     */
    public Point getCenter(Point pt) {
        float zoomFactor = getZoomFactor();
        // Reverses centerOn: scroll 1150 plus half of a 1000 width gives 1650, and dividing by
        // zoom 1.5 gives 1100.
        pt.x = (int) ((getScrollX() + getMeasuredWidth() / 2) / zoomFactor);
        pt.y = (int) ((getScrollY() + getMeasuredHeight() / 2) / zoomFactor);
        return pt;
    }

    @Override
    public void addView(@NotNull View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        m_child = child;
        if (m_child instanceof Zoomable) {
            m_zoomableChild = (Zoomable) m_child;
        }
        if (getChildCount() > 1) {
            throw new IllegalStateException(PanAndZoomView.class.getSimpleName() + " must not have more than one child!");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // So we can scroll children
        m_touchDetector.onTouchEvent(event);
        m_scaleDetector.onTouchEvent(event);
        return m_dragging;
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        super.onTouchEvent(event);
        m_touchDetector.onTouchEvent(event);
        m_scaleDetector.onTouchEvent(event);

        // stop dragging on lifting fingers off screen
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Dragging ends with the gesture, so the next touch on a child is not intercepted.
                m_dragging = false;
                break;
        }
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        m_dragging = false;
        m_scroller.forceFinished(true);
        return !m_scaling;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return !m_scaling;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        if (!m_scaling) {
            if (m_child != null) {
                invalidate();

                int deltaX = scrollDistance(getScrollX(), distanceX, getScrollableWidthMin(), getScrollableWidthMax());
                int deltaY = scrollDistance(getScrollY(), distanceY, getScrollableHeightMin(), getScrollableHeightMax());

                scrollBy(deltaX, deltaY);

                if (m_listener != null) {
                    float zoomFactor = getZoomFactor();
                    int x = (int) ((getScrollX() + getMeasuredWidth() / 2) / zoomFactor);
                    int y = (int) ((getScrollY() + getMeasuredHeight() / 2) / zoomFactor);

                    m_listener.onPanAndZoomViewDrag(x, y);
                }
            }

            m_dragging = true;
        }
        else {
            m_dragging = false;
        }

        return m_dragging;
    }

    @Override
    public void removeView(@NotNull View view) {
        super.removeView(view);
        updateBookKeeping(view);
    }

    @Override
    public void removeViewInLayout(@NotNull View view) {
        super.removeViewInLayout(view);
        updateBookKeeping(view);
    }

    @Override
    public void removeViewAt(int index) {
        // Looked up before removal, because afterwards the index no longer refers to this child.
        updateBookKeeping(getChildAt(index));
        super.removeViewAt(index);
    }

    @Override
    public void removeViews(int start, int count) {
        for (int i = start, end = start + count; i < end; i++) {
            updateBookKeeping(getChildAt(i));
        }
        super.removeViews(start, count);
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        for (int i = start, end = start + count; i < end; i++) {
            updateBookKeeping(getChildAt(i));
        }
        super.removeViewsInLayout(start, count);
    }

    private void updateBookKeeping(View view) {
        if (view == m_child) {
            m_child = null;
            m_zoomableChild = null;
        }
    }

    private int getScrollableWidth() {
        // For example, a 1900-wide child with overscroll 1.5 gives 2850.
        return m_child != null ? (int) (m_child.getMeasuredWidth() * m_overScroll) : 0;
    }

    private int getScrollableHeight() {
        return m_child != null ? (int) (m_child.getMeasuredHeight() * m_overScroll) : 0;
    }

    private int getScrollableWidthMax() {
        int x = getScrollableWidth();
        // Half of the extra width lies past the child's right edge: with 2850, a 1900 child and a
        // 1000 view, the max is 2850 - 475 - 1000 = 1375, and a negative result becomes 0.
        x = x - (x - m_child.getMeasuredWidth()) / 2 - getMeasuredWidth();
        return x >= 0 ? x : 0;
    }

    private int getScrollableHeightMax() {
        int y = getScrollableHeight();
        y = y - (getScrollableHeight() - m_child.getMeasuredHeight()) / 2 - getMeasuredHeight();
        return y >= 0 ? y : 0;
    }

    private int getScrollableWidthMin() {
        // The other half of the extra width lies left of the child: -(2850 - 1900) / 2 = -475.
        return -((getScrollableWidth() - m_child.getMeasuredWidth()) / 2);
    }

    private int getScrollableHeightMin() {
        // Unlike the width, the whole extra height plus EXTRA_TOP_MARGIN lies above the child: a
        // 1080 child gives -((1620 - 1080) + 200) = -740.
        return -((getScrollableHeight() - m_child.getMeasuredHeight()) + EXTRA_TOP_MARGIN);
    }

    /**
     * Calculate scroll distance relative to where we are inside the boundaries
     * @param cur   where we are now
     * @param d     the desired scroll distance
     * @param min   the minimum scroll position
     * @param max   the maximum scroll position
     * @return      the corrected delta
     */
    private int scrollDistance(int cur, float d, int min, int max) {
        // A step that would leave the range is dropped, but a step back toward it is allowed. From
        // inside the bounds the position never crosses them, and it may stop short of an edge by
        // less than one step. The fraction of each step is truncated.
        int p = (int) (cur + d);
        // if we exceed the min, only allow the delta to be +'ve
        if (p < min) {
            d =  d > 0 ? (int) d : 0;
        }
        // if we exceed the max, only allow the delta to be -'ve
        else if (p > max) {
            d = d < 0 ? (int) d : 0 ;
        }
        // we're inside the bounds, leave the delta as is
        else {
            d = (int) d;
        }
        return (int) d;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Velocities are negated because a finger moving right must lower the scroll position;
        // OverScroller.fling keeps the fling within the same bounds used for dragging.
        m_scroller.fling(getScrollX(), getScrollY(), -(int) velocityX, -(int) velocityY, getScrollableWidthMin(), getScrollableWidthMax(), getScrollableHeightMin(), getScrollableHeightMax());
        invalidate();
        return !m_scaling;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measuring children as UNSPECIFIED lets the child take its full natural size, which can
        // exceed this view, and the scroll bounds are built from that size.
        int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(measureSpec, measureSpec);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Each event moves the zoom by the pinch change times m_zoomSpeed: zoom 1.0, scale factor
        // 1.1 and speed 1.5 give 1.0 + 0.1 * 1.5 = 1.15.
        float scaleFactor = getZoomFactor() - (1 - detector.getScaleFactor()) * m_zoomSpeed;
        float newZoomFactor = clampZoom(scaleFactor);
        // Steps that would leave the zoom range are dropped, so the zoom can stop short of
        // m_zoomMin or m_zoomMax.
        if (Float.compare(scaleFactor, newZoomFactor) == 0) {
            m_zoomableChild.setZoomFactor(newZoomFactor);
            // Recenters on the point captured in onScaleBegin, so the view zooms about its center
            // rather than the pinch focus.
            centerOn(m_scaleStart);
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Without a Zoomable child the pinch is refused and onScale is never called.
        boolean scaling = m_zoomableChild != null;
        if (scaling) {
            getCenter(m_scaleStart);
            m_scaling = true;
        }
        return scaling;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        m_scaling = false;
    }

    private float clampZoom(float zoom) {
        float retValue = zoom;
        if (zoom < m_zoomMin) {
            retValue = m_zoomMin;
        }
        else if (zoom > m_zoomMax) {
            retValue = m_zoomMax;
        }
        return retValue;
    }

    @Override
    protected void dispatchDraw(@NotNull Canvas canvas) {
        // Advances both flings and smoothScrollTo slides; invalidate asks for another frame until
        // the scroller finishes.
        if (m_scroller.computeScrollOffset()) {
            scrollTo(m_scroller.getCurrX(), m_scroller.getCurrY());
            invalidate();
        }
        super.dispatchDraw(canvas);
    }
}
