/*
 * Shows one gear slot: the equipped item's icon beside an optional capacity grid that counts the
 * slot's other items. The constructor reads the styled attributes, adds the grid only when a
 * boolean resource enables it, then inflates the icon layout; populate picks the equipped item out
 * of a bucket and feeds both children. Measuring and layout are done by hand, giving the grid the
 * icon's height and placing the two side by side with a small gap, the grid first when
 * alignIconLeft is true.
 */
package com.valdelor.bungiemobile.experiences.legend.tablet.gear.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryBucket;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIconViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

import java.util.List;

public class LegendSlotView extends FrameLayout {
    /**
     * Read from alignIconLeft (default true); when true the grid sits on the left with the icon to
     * its right, and the grid fills from its right edge.
     */
    private boolean m_alignLeft;
    private LegendSlotCapacityView m_capacityView;
    private final int m_padding;
    private InventoryItemIconViewHolder m_iconViewHolder;
    private View m_iconContainerView;

    private int m_iconSize;

    public LegendSlotView(Context context) {
        this(context, null, 0);
    }

    public LegendSlotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendSlotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LegendSlotView, defStyle, 0);

        // Stays -1 when the attribute is absent, which the capacity view turns into its default of
        // three columns.
        int numberColumns = -1;
        if (a != null) {
            m_alignLeft = a.getBoolean(R.styleable.LegendSlotView_alignIconLeft, true);
            m_iconSize = a.getDimensionPixelSize(R.styleable.LegendSlotView_iconSize, 0);
            numberColumns = a.getInteger(R.styleable.LegendSlotView_numberColumns, -1);
            a.recycle();
        }

        boolean showCapacityView = context.getResources().getBoolean(R.bool.legend_show_inventory_slot_capacity);
        if (showCapacityView) {
            // The true passed here is replaced by m_alignLeft on every populate call.
            addCapacityView(context, true, numberColumns);
        }

        addIconView(context, m_iconSize);

        if (isInEditMode()) {
            // Fixed gap used in the layout editor; at runtime it is the spacing_1px dimension
            // rounded up to whole pixels.
            m_padding = 7;
        } else {
            m_padding = (int) Math.ceil(getResources().getDimension(R.dimen.spacing_1px));
        }
    }

    private void addCapacityView(Context context, boolean startFromRight, int numberColumns) {
        LegendSlotCapacityView capacityView = new LegendSlotCapacityView(context);
        capacityView.setNumberOfColumns(numberColumns);
        capacityView.setStartFromRight(startFromRight);
        addView(capacityView);
        m_capacityView = capacityView;
    }

    private void addIconView(Context context, int iconSize) {
        // Inflating into this view returns this FrameLayout itself, so the lookups below search
        // the newly added children.
        final View layout = inflate(context, R.layout.layout_legend_slot_icon, this);

        // Only a positive iconSize overrides the size from the inflated layout; the default 0
        // leaves it as inflated.
        if (iconSize > 0) {
            final View icon = layout.findViewById(R.id.Icon);
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            } else {
                layoutParams.width = iconSize;
                layoutParams.height = iconSize;
            }

            icon.setLayoutParams(layoutParams);
        }

        m_iconViewHolder = new InventoryItemIconViewHolder(layout);
        m_iconContainerView = layout.findViewById(R.id.Container);
    }

    public void populate(InventoryBucket bucket, ImageRequester imageRequester) {
        List<InventoryItem> inventoryItems = bucket.getInventoryItems();

        InventoryItem equippedItem = null;
        for (InventoryItem item : inventoryItems) {
            if (item.m_item != null) {
                // Boolean.TRUE.equals treats a null isEquipped as not equipped, and only the first
                // equipped item is used.
                if (Boolean.TRUE.equals(item.m_item.isEquipped)) {
                    equippedItem = item;
                    break;
                }
            }
        }

        if (m_capacityView != null) {
            // The equipped item is shown as the icon, so the grid counts the rest: a bucket of 10
            // with one equipped draws 9 squares.
            int numItems = equippedItem == null ? inventoryItems.size() : inventoryItems.size() - 1;
            // Passing m_alignLeft as startFromRight makes the grid fill from the side that faces
            // the icon.
            m_capacityView.setNumberOfItems(numItems, m_alignLeft);
        }

        // With no equipped item or no requester the icon holder is not repopulated and keeps
        // whatever it last showed.
        if (equippedItem != null && imageRequester != null) {
            BnetDestinyInventoryItem item = equippedItem.m_item;
            BnetDestinyInventoryItemDefinition itemDefinition = equippedItem.m_definition;

            m_iconViewHolder.populate(item, itemDefinition, imageRequester);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;

        // Measure icon view
        m_iconContainerView.measure(widthMeasureSpec, heightMeasureSpec);

        int heightContainerSpec = m_iconContainerView.getMeasuredHeight(); // Match the capacity view to the size of the icon

        // Measure capacity view
        if (m_capacityView != null) {
            // The icon's measured height becomes an exact height, so the grid's three rows match
            // the icon: a 60px icon with 2px spacing gives squares of 56 / 3 ≈ 18.7px.
            heightContainerSpec = MeasureSpec.makeMeasureSpec(heightContainerSpec, MeasureSpec.EXACTLY);
            m_capacityView.measure(widthMeasureSpec, heightContainerSpec);

            maxWidth += m_capacityView.getMeasuredWidth();
            maxHeight = m_capacityView.getMeasuredHeight();
        }

        // Use measured values to assign new measure spec
        maxWidth += m_iconContainerView.getMeasuredWidth();
        // The gap is added even when there is no grid, so the width is then the icon plus the
        // padding.
        maxWidth += m_padding;
        maxHeight = Math.max(maxHeight, m_iconContainerView.getMeasuredHeight());

        setMeasuredDimension(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (m_alignLeft) {
            int capacityWidth = 0;

            if (m_capacityView != null) {
                // align left capacity view
                capacityWidth = m_capacityView.getMeasuredWidth();
                m_capacityView.layout(0, 0, capacityWidth, m_capacityView.getMeasuredHeight());
            }

            // align right icon
            int iconOffset = capacityWidth + m_padding;
            m_iconContainerView.layout(iconOffset, 0, m_iconContainerView.getMeasuredWidth() + iconOffset, m_iconContainerView.getMeasuredHeight());
        } else {
            int iconWidth = m_iconContainerView.getMeasuredWidth();

            // align left icon
            m_iconContainerView.layout(0, 0, iconWidth, m_iconContainerView.getMeasuredHeight());

            if (m_capacityView != null) {
                // align right capacity view
                int capacityOffset = iconWidth + m_padding;
                m_capacityView.layout(capacityOffset, 0, m_capacityView.getMeasuredWidth() + capacityOffset, m_capacityView.getMeasuredHeight());
            }
        }
    }
}
