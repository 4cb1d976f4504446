/*
 * Custom ViewGroup that shows a currency icon followed by an amount text, left to right and
 * centered vertically. The constructors pick a small or medium size, which fixes the icon's square
 * pixel size and the text appearance, and initialize creates both children. populate and
 * populateWithPlayerCost set the icon through updateIcon, then the text, and clear the text for
 * null input. onMeasure sizes the view exactly to padding, icon, margin and text, and onLayout
 * places the children from those measurements.
 */
package com.valdelor.bungiemobile.experiences.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.DataPlayerCost;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class CurrencyView extends ViewGroup {
    /**
     * Values of the sizeType XML attribute; any other value is treated as medium.
     */
    public static final int SIZE_TYPE_MEDIUM = 0;
    public static final int SIZE_TYPE_SMALL = 1;

    private int m_iconDimension;
    private int m_margin;

    private LoaderImageView m_iconImageView;
    private TextView m_textView;

    public CurrencyView(Context context) {
        this(context, null);
    }

    public CurrencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int sizeTypeInt = getSizeType(context, attrs);

        initialize(context, sizeTypeInt, attrs, defStyleAttr);
    }

    /**
     * Programmatic constructor: no XML attributes are read, and the size type goes straight to
     * initialize, whose switch treats unknown values as medium.
     */
    public CurrencyView(Context context, int sizeTypeInt) {
        super(context, null, 0);

        initialize(context, sizeTypeInt, null, 0);
    }

    private int getSizeType(Context context, AttributeSet attrs) {
        int sizeTypeInt = SIZE_TYPE_MEDIUM;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CurrencyView);
            if (typedArray != null) {
                sizeTypeInt = typedArray.getInt(R.styleable.CurrencyView_sizeType, SIZE_TYPE_MEDIUM);
                typedArray.recycle();
            }
        }

        // Normalizes the attribute, e.g. a value of 7 yields SIZE_TYPE_MEDIUM, so initialize only
        // ever sees the two constants from this path.
        return sizeTypeInt == SIZE_TYPE_SMALL ? SIZE_TYPE_SMALL : SIZE_TYPE_MEDIUM;
    }

    private void initialize(Context context, int sizeTypeInt, AttributeSet attrs, int defStyleAttr) {
        int iconSizeId;
        int textStyleId;
        switch (sizeTypeInt) {
            case SIZE_TYPE_SMALL:
                iconSizeId = R.dimen.CurrencyView_SmallIconDimen;
                textStyleId = android.support.design.R.style.TextAppearance_AppCompat_Small;
                break;
            // default falls through into the medium case, so any unrecognised size type is
            // rendered as medium.
            default:
            case SIZE_TYPE_MEDIUM:
                iconSizeId = R.dimen.CurrencyView_MediumIconDimen;
                textStyleId = android.support.design.R.style.TextAppearance_AppCompat_Medium;
                break;
        }

        Resources resources = getResources();
        m_iconDimension = resources.getDimensionPixelSize(iconSizeId);
        m_margin = resources.getDimensionPixelSize(R.dimen.Margin);

        LoaderImageView iconImageView = new LoaderImageView(context, null, 0);
        iconImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(iconImageView);
        m_iconImageView = iconImageView;

        TextView textView = new TextView(context);
        textView.setTextAppearance(context, textStyleId);
        addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_textView = textView;

        if (isInEditMode()) {
            m_iconImageView.setImageResource(R.drawable.DEBUG_vendormaster);

            String valueString = "9,999";
            m_textView.setText(valueString);
        }
    }

    /**
     * The cost is passed to updateIcon as a Currency, so its icon follows the same
     * override-or-load rule; the text comes from the cost's own formatting, or is cleared for
     * null.
     */
    public void populateWithPlayerCost(DataPlayerCost cost, ImageRequester imageRequester) {
        updateIcon(cost, imageRequester);

        if (cost == null) {
            m_textView.setText(null);
        } else {
            String resultText = cost.createFormattedText();
            m_textView.setText(resultText);
        }
    }

    public void populate(Currency currency, ImageRequester imageRequester) {
        updateIcon(currency, imageRequester);

        if (currency == null) {
            m_textView.setText(null);
        } else {
            // A missing quantity is shown as "0" rather than left blank; 1500 becomes "1500",
            // since Integer.toString adds no grouping separators.
            int quantity = 0;
            if (currency.m_quantity.value != null) {
                quantity = currency.m_quantity.value;
            }
            String quantityString = Integer.toString(quantity);
            m_textView.setText(quantityString);
        }
    }

    /**
     * A non-zero override resource id wins over loading the definition's icon through
     * imageRequester; a null currency calls loadImage with null.
     */
    private void updateIcon(Currency currency, ImageRequester imageRequester) {
        if (currency == null) {
            m_iconImageView.loadImage(imageRequester, null);
        } else {
            int overrideIconResId = currency.getOverrideIconResId();
            if (overrideIconResId != 0) {
                m_iconImageView.setImageResource(overrideIconResId);
            } else {
                m_iconImageView.loadImage(imageRequester, currency.m_definition.icon);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int totalHeight = b - t;
        int totalContentHeight = totalHeight - getPaddingTop() - getPaddingBottom();

        // Layout Icon ImageView
        int iconLeft = getPaddingLeft();
        // Both children are centered in the content height, not the full height; e.g. height 40,
        // padding 4 top and bottom, icon 24 gives content 32 and iconTop (32-24)/2+4 = 8.
        int iconTop = (totalContentHeight - m_iconDimension) / 2 + getPaddingTop();
        int iconRight = iconLeft + m_iconDimension;
        int iconBottom = iconTop + m_iconDimension;
        m_iconImageView.layout(iconLeft, iconTop, iconRight, iconBottom);

        // Layout TextView
        int textViewWidth = m_textView.getMeasuredWidth();
        int textViewHeight = m_textView.getMeasuredHeight();

        // The text starts m_margin after the icon and uses its measured size, so onLayout relies
        // on onMeasure having run first.
        int textViewLeft = iconRight + m_margin;
        int textViewTop = (totalContentHeight - textViewHeight) / 2 + getPaddingTop();
        int textViewRight = textViewLeft + textViewWidth;
        int textViewBottom = textViewTop + textViewHeight;
        m_textView.layout(textViewLeft, textViewTop, textViewRight, textViewBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The heightMeasureSpec and widthMeasureSpec parameters are MeasureSpecs of how much space the parent view has allocated us

        // Measure the ImageView
        int imageSpec = MeasureSpec.makeMeasureSpec(m_iconDimension, MeasureSpec.EXACTLY);
        m_iconImageView.measure(imageSpec, imageSpec);

        // Measure TextView
        m_textView.measure(widthMeasureSpec, heightMeasureSpec);
        int textViewWidth = m_textView.getMeasuredWidth();
        int textViewHeight = m_textView.getMeasuredHeight();

        // E.g. icon 24, margin 8, text 50 wide and padding 2 on each side give 24+8+50+4 = 86.
        int resultingWidth = m_iconDimension + m_margin + textViewWidth + getPaddingLeft() + getPaddingRight();
        int resultingHeight = Math.max(textViewHeight, m_iconDimension) + getPaddingTop() + getPaddingBottom();

        // The measured size is always this content size, whatever limits the parent's specs set.
        int layoutSpecW = MeasureSpec.makeMeasureSpec(resultingWidth, MeasureSpec.EXACTLY);
        int layoutSpecH = MeasureSpec.makeMeasureSpec(resultingHeight, MeasureSpec.EXACTLY);
        this.setMeasuredDimension(layoutSpecW, layoutSpecH);
    }
}
