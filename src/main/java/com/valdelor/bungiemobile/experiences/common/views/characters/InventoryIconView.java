/*
 * Shows one inventory item as a fixed-size square: the item icon inset by padding, with a
 * stack-count badge pinned to the bottom-right corner. populate loads the icon, shows the badge
 * only for stacks above one, and swaps the background drawable to mark grid completion. onMeasure
 * forces the square size and measures only the badge, and onLayout places both children from those
 * numbers.
 */
package com.valdelor.bungiemobile.experiences.common.views.characters;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

public class InventoryIconView extends ViewGroup {

    private final LoaderImageView m_imageView;
    private final TextView m_textView;

    protected final int m_dimension;
    protected final int m_padding;

    public InventoryIconView(Context context) {
        this(context, null, 0);
    }

    public InventoryIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InventoryIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundResource(R.drawable.selector_emboss_square);

        final Resources resources = getResources();

        int padding = resources.getDimensionPixelSize(R.dimen.small_padding);

        int imageViewDimension = resources.getDimensionPixelSize(R.dimen.inventory_icon_size);

        // m_dimension already includes one padding, and onMeasure adds two more. For example, a 48
        // px icon with 4 px padding gives m_dimension 52 and a 60 px square view.
        m_dimension = imageViewDimension + padding;
        m_padding = padding;

        final LoaderImageView imageView = new LoaderImageView(context);
        addView(imageView);
        m_imageView = imageView;

        final TextView textView = new TextView(context);
        textView.setTextAppearance(context, android.support.design.R.style.TextAppearance_AppCompat_Small_Inverse);
        textView.setBackgroundResource(R.drawable.selector_emboss_square);
        // Left padding only, so the count text does not touch the badge's left edge.
        textView.setPadding(m_padding, 0, 0, 0);
        textView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        m_textView = textView;

        if (isInEditMode()) {
            // Load initial, nonsensical values
            m_textView.setText("1234");

            m_imageView.setBackgroundResource(R.drawable.window_default);
        }

    }

    public void populate(final BnetDestinyInventoryItem item, final BnetDestinyInventoryItemDefinition itemDefinition, final ImageRequester imageRequester) {
        // A null item or definition is accepted: it means no icon path, stack size 0 and not
        // grid-complete.
        final String iconPath = (itemDefinition != null) ? itemDefinition.icon : null;
        final int stackSize = (item != null && item.stackSize != null) ? item.stackSize : 0;
        // Boolean.TRUE.equals treats a null isGridComplete as false.
        final boolean isGridComplete = item != null && Boolean.TRUE.equals(item.isGridComplete);

        populate(iconPath, stackSize, isGridComplete, imageRequester);
    }

    public void populate(final String iconPath, final int stackSize, final boolean isGridComplete, final ImageRequester imageRequester) {

        m_imageView.loadImage(imageRequester, iconPath);

        // Stacks of 0 or 1 hide the badge, and GONE keeps it from taking up space.
        if (stackSize > 1) {
            m_textView.setText("" + stackSize);
            m_textView.setVisibility(View.VISIBLE);
        } else {
            m_textView.setVisibility(View.GONE);
        }

        final Context context = getContext();
        if (context != null) {
            // This replaces the plain background set in the constructor with a positive or
            // highlighted variant.
            setBackgroundResource(isGridComplete ? R.drawable.selector_emboss_square_positive : R.drawable.selector_emboss_square_highlighted);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width = right - left;
        final int height = bottom - top;

        // whole thing is image
        m_imageView.layout(m_padding, m_padding, width - m_padding, height - m_padding);

        final int textWidth = m_textView.getMeasuredWidth();
        final int textHeight = m_textView.getMeasuredHeight();

        // Bottom right corner
        m_textView.layout(
                width - textWidth - m_padding, height - textHeight - m_padding,
                width - m_padding, height - m_padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored and the view is always an exact square of m_dimension
        // plus two paddings.
        int targetDimension = MeasureSpec.makeMeasureSpec(m_dimension + m_padding + m_padding, MeasureSpec.EXACTLY);
        // The inherited View measurement only records this view's own size and does not measure
        // the children, so the badge is measured explicitly below.
        super.onMeasure(targetDimension, targetDimension);

        // We should measure the textview, to figure out how tall it is
        int textDimension = MeasureSpec.makeMeasureSpec(m_dimension, MeasureSpec.AT_MOST);

        // The badge may grow up to m_dimension in each direction and wraps its text within that.
        m_textView.measure(textDimension, textDimension);
    }
}
