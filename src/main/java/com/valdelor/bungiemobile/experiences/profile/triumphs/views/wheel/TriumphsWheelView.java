/*
 * Lays out a square triumph wheel. A segmented progress ring, a centre image and an optional
 * completion badge are stacked in the middle, and one TriumphsWheelItemView per triumph is spaced
 * evenly around the edge, starting at the top. populate tears down the previous items, creates new
 * ones and records which triumph each item view shows, so onClick can report that triumph and its
 * list index to the Listener. Selection is handled separately: the owner calls selectIndex, which
 * keeps at most one item selected. onMeasure sizes every child as a fixed fraction of the square's
 * side, and onLayout then positions them.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.views.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumph;
import com.valdelor.bungiemobile.experiences.profile.triumphs.data.DataTriumphSet;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.utilities.MeasureSpecUtilities;
import com.valdelor.bungiemobile.utilities.ViewUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TriumphsWheelView extends ViewGroup implements View.OnClickListener {
    public interface Listener {
        /**
         * index is the item's position around the wheel, which equals the triumph's position in
         * the populated list.
         */
        void onTriumphsWheelTriumphSelected(DataTriumph triumph, int index);
    }

    private static final float CENTER_VIEW_MULTIPLIER = 0.5f;
    private static final float ITEM_SIZE_RADIO = 2.0f / 11.0f;
    private static final float CENTER_IMAGE_SIZE_MULTIPLIER = 0.80f;
    private static final float COMPLETE_IMAGE_SIZE_MULTIPLIER = 0.25f;

    private final List<TriumphsWheelItemView> m_items = new ArrayList<TriumphsWheelItemView>();
    private final Map<View, DataTriumph> m_itemToTriumph = new HashMap<View, DataTriumph>();
    private Listener m_listener;

    private final TriumphWheelProgressView m_progressView;
    private final ImageView m_centerImageView;
    private final ImageView m_completeImageView;
    /**
     * The item currently shown as selected, or null. clear resets it without animating, since that
     * item is about to be removed.
     */
    private TriumphsWheelItemView m_selectedCircle;

    // for adding new views later on
    private final AttributeSet m_attrs;
    /**
     * Kept so that items created in populate get the same attributes and default style as this
     * view.
     */
    private final int m_defStyleAttr;

    @SuppressWarnings("deprecation")
    public TriumphsWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        m_attrs = attrs;
        m_defStyleAttr = defStyle;

        setWillNotDraw(false);

        {
            final TriumphWheelProgressView progressView = new TriumphWheelProgressView(context, attrs, defStyle);
            addView(progressView);

            m_progressView = progressView;
        }

        // center image
        {
            final ImageView imageView = new ImageView(context, attrs, defStyle);
            imageView.setImageResource(R.drawable.objective_lightning);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView);

            m_centerImageView = imageView;
        }

        // complete image
        {
            final ImageView imageView = new ImageView(context, attrs, defStyle);
            imageView.setImageResource(R.drawable.objective_lightning);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setVisibility(View.GONE);
            addView(imageView);

            m_completeImageView = imageView;
        }

        if (isInEditMode()) {
            // Ten placeholder items give the layout editor something to place. They have no
            // triumph mapping and no click listener, so they never report a selection.
            for (int i = 0; i < 10; ++i) {
                final TriumphsWheelItemView itemView = new TriumphsWheelItemView(context, attrs, defStyle);
                addView(itemView);
                m_items.add(itemView);
            }
        }
    }

    public TriumphsWheelView(Context context) {
        this(context, null);
    }

    public TriumphsWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void selectIndex(int index) {
        // An out-of-range index such as -1 deselects the current item. Passing the already
        // selected index does nothing, so its fade-in is not restarted.
        if (index >= 0 && index < m_items.size()) {
            // get selected item
            final TriumphsWheelItemView selectedItem = m_items.get(index);
            if (selectedItem != m_selectedCircle) {
                if (m_selectedCircle != null) {
                    m_selectedCircle.setSelected(false);
                }
                m_selectedCircle = selectedItem;
                m_selectedCircle.setSelected(true);
            }
        } else {
            if (m_selectedCircle != null) {
                m_selectedCircle.setSelected(false);
                m_selectedCircle = null;
            }
        }
    }

    public void setListener(Listener listener) {
        m_listener = listener;
    }

    public void populate(DataTriumphSet data, boolean isComplete, ImageRequester imageRequester) {
        // Clearing first keeps repeated populate calls from stacking items; null data therefore
        // leaves the wheel empty.
        clear();

        final Context context = getContext();
        if (data == null || context == null) {
            return;
        }

        // set up the progress circle
        m_progressView.populate(data);

        // create the wheel items
        final List<DataTriumph> triumphs = data.getTriumphs();
        // Items are created in list order, so item i around the wheel lines up with arc i of the
        // progress ring. Both start at the top and advance clockwise.
        for (DataTriumph triumph : triumphs) {
            final TriumphsWheelItemView wheelItemView = new TriumphsWheelItemView(context, m_attrs, m_defStyleAttr);
            addView(wheelItemView);
            m_items.add(wheelItemView);

            wheelItemView.populate(triumph, imageRequester);
            wheelItemView.setOnClickListener(this);
            m_itemToTriumph.put(wheelItemView, triumph);
        }

        // set up the complete image
        if (isComplete) {
            m_completeImageView.setImageResource(R.drawable.triumph_completed);
            m_completeImageView.setVisibility(View.VISIBLE);
        } else {
            m_completeImageView.setVisibility(View.GONE);
        }

        // Marks this view for a fresh measure and layout, so the new items get sizes and positions
        // on the next pass.
        forceLayout();
    }

    private void clear() {
        m_progressView.clear();

        m_selectedCircle = null;

        for (TriumphsWheelItemView item : m_items) {
            removeView(item);
        }
        m_items.clear();
        // Emptying both collections makes a late click from a removed item fail the lookups in
        // onClick.
        m_itemToTriumph.clear();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;

        // center the progress circle view
        ViewUtilities.layoutInCenter(m_progressView, width, height);

        // center the big center image
        ViewUtilities.layoutInCenter(m_centerImageView, width, height);

        // center the complete image
        ViewUtilities.layoutInCenter(m_completeImageView, width, height);

        // lay out the circle views
        final int count = m_items.size();
        if (count == 0) {
            return;
        }

        final float centerX = width / 2.0f;
        final float centerY = height / 2.0f;

        // Angle step between items, in radians. Item 0 sits at -π/2, the top, and angles grow
        // clockwise because screen y points down.
        final double rectDegree = (Math.PI * 2.0d) / count;
        final double radius = width / 2.0d;

        for (int i = 0; i < count; ++i) {
            // what are the dimensions of this thing?
            final TriumphsWheelItemView circleView = m_items.get(i);

            final int myMeasuredWidth = circleView.getMeasuredWidth();
            final int myMeasuredHeight = circleView.getMeasuredHeight();

            final double degree = i * rectDegree - (Math.PI / 2.0d);

            // Pulling the centre radius in by half an item width makes each item touch the outer
            // edge. At 220 px with 4 items, items are 40 px, the radius is 110 and the centre
            // radius is 90. Item 0 is then centred at (110, 20), spanning 90..130 by 0..40, and
            // item 1 is centred at (200, 110).
            final double itemCenterRadius = radius - (myMeasuredWidth / 2.0d);

            final double x = centerX + Math.cos(degree) * itemCenterRadius;
            final double y = centerY + Math.sin(degree) * itemCenterRadius;

            final int left = (int) Math.round(x - (myMeasuredWidth / 2.0d));
            final int top = (int) Math.round(y - (myMeasuredHeight / 2.0d));
            final int right = left + myMeasuredWidth;
            final int bottom = top + myMeasuredHeight;

            circleView.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure square
        final int measuredDimension = MeasureSpecUtilities.getSquareDimension(widthMeasureSpec, heightMeasureSpec);
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredDimension, MeasureSpec.EXACTLY);

        // measure the items
        if (m_items.size() > 0) {

            // Items take 2/11 of the side; for example, round(220 * 2 / 11) = 40.
            final int itemDimension = Math.round(measuredDimension * ITEM_SIZE_RADIO);

            final int dimensionMeasureSpec = MeasureSpec.makeMeasureSpec(itemDimension, MeasureSpec.EXACTLY);

            for (TriumphsWheelItemView view : m_items) {
                view.measure(dimensionMeasureSpec, dimensionMeasureSpec);
            }
        }

        // the center view dimensions
        {
            // The progress ring gets half the side, 110 px at 220, which fits inside the items'
            // inner edge, 70 px from the centre in that example.
            final int childDimension = Math.round(measuredDimension * CENTER_VIEW_MULTIPLIER);
            final int dimensionMeasureSpec = MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);

            m_progressView.measure(dimensionMeasureSpec, dimensionMeasureSpec);
        }

        // the center image dimensions
        {
            // At 220 px the centre image is round(176) = 176 px square and the completion badge
            // below is round(55) = 55 px.
            final int childImageDimension = Math.round(measuredDimension * CENTER_IMAGE_SIZE_MULTIPLIER);
            final int dimensionMeasureSpec = MeasureSpec.makeMeasureSpec(childImageDimension, MeasureSpec.EXACTLY);

            m_centerImageView.measure(dimensionMeasureSpec, dimensionMeasureSpec);
        }

        // the complete image dimensions
        {
            final int childImageDimension = Math.round(measuredDimension * COMPLETE_IMAGE_SIZE_MULTIPLIER);
            final int dimensionMeasureSpec = MeasureSpec.makeMeasureSpec(childImageDimension, MeasureSpec.EXACTLY);

            m_completeImageView.measure(dimensionMeasureSpec, dimensionMeasureSpec);
        }

        // and set ourselves
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        // A click counts only if the view is still in both the map and the list; views from before
        // the last populate fail the null or -1 check. Selection is not changed here, so the
        // listener's owner must call selectIndex to show the ring.
        if (TriumphsWheelItemView.class.isInstance(v)) {
            final TriumphsWheelItemView itemView = TriumphsWheelItemView.class.cast(v);

            final DataTriumph item = m_itemToTriumph.get(v);
            final int index = m_items.indexOf(itemView);

            if (item != null && m_listener != null && index != -1) {
                m_listener.onTriumphsWheelTriumphSelected(item, index);
            }
        }
    }
}
