/*
 * Shows an icon with a title and a countdown subtitle stacked to its right, vertically centred
 * against the icon. The constructor builds all three children and a Joda-Time period formatter.
 * populate fills the subtitle with the time until an end date. onMeasure gives the icon a fixed
 * square size and sizes the texts in the remaining width; onLayout places the texts using those
 * measured sizes. The view is always exactly as tall as the icon plus vertical padding.
 */
package com.valdelor.bungiemobile.experiences.advisors.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class AdvisorsTimeRemainingView extends ViewGroup {
    private final ImageView m_imageView;
    private final TextView m_titleTextView;
    private final TextView m_subtitleTextView;
    private final PeriodFormatter m_periodFormatter;
    /**
     * Gap in pixels between the icon and the text column.
     */
    private final int m_margin;
    /**
     * Icon width and height in pixels; it also sets the view's content height.
     */
    private final int m_iconSize;

    public AdvisorsTimeRemainingView(Context context) {
        this(context, null, 0);
    }

    public AdvisorsTimeRemainingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsTimeRemainingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources resources = getResources();
        m_margin = resources.getDimensionPixelSize(R.dimen.common_padding);
        m_iconSize = resources.getDimensionPixelSize(R.dimen.advisors_time_remaining_icon_size);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AdvisorsTimeRemainingView, defStyle, 0);

        // A title given through the timeRemainingTitle attribute replaces the default. A missing or
        // empty value keeps the default.
        String titleStringFromStyler = context.getString(R.string.advisors_activity_epic_remaining);

        if (a != null){
            String testString = a.getString(R.styleable.AdvisorsTimeRemainingView_timeRemainingTitle);
            if (!TextUtils.isEmpty(testString)) {
                titleStringFromStyler = testString;
            }
        }

        {
            ImageView imageView = new ImageView(context, attrs, defStyle);
            imageView.setPadding(0, 0, 0, 0);
            imageView.setImageResource(R.drawable.ic_insert_invitation_white_48dp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addView(imageView);

            m_imageView = imageView;
        }

        {
            TextView textView = new TextView(context, attrs, defStyle);
            textView.setPadding(0, 0, 0, 0);
            textView.setTextAppearance(context, android.support.design.R.style.TextAppearance_AppCompat_Small);
            textView.setText(titleStringFromStyler);
            addView(textView);

            m_titleTextView = textView;
        }

        {
            TextView textView = new TextView(context, attrs, defStyle);
            textView.setPadding(0, 0, 0, 0);
            textView.setTextAppearance(context, android.support.design.R.style.TextAppearance_AppCompat_Medium);
            addView(textView);

            m_subtitleTextView = textView;
        }

        {
            // Prints months, days, hours and minutes, each followed by its localized suffix. The
            // conditional separators put a space only after a field that was printed.
            PeriodFormatterBuilder builder = new PeriodFormatterBuilder();

            builder.appendMonths();
            builder.appendSuffix(context.getString(R.string.datetime_months_short));
            builder.appendSeparatorIfFieldsBefore( " ");
            builder.appendDays();
            builder.appendSuffix(context.getString(R.string.datetime_days_short));
            builder.appendSeparatorIfFieldsBefore( " ");
            builder.appendHours();
            builder.appendSuffix(context.getString(R.string.datetime_hours_short));
            builder.appendSeparatorIfFieldsBefore( " ");
            builder.appendMinutes();
            builder.appendSuffix(context.getString(R.string.datetime_minutes_short));

            m_periodFormatter = builder.toFormatter();
        }

        if (isInEditMode()) {
            m_subtitleTextView.setText("1d 10h 32m");
        }
    }

    public void setTitle(String title){
        m_titleTextView.setText(title);
    }
    public void setTitle(int title){
        m_titleTextView.setText(title);
    }

    /**
     * endDate must not be null. A date already in the past clears the subtitle to null text.
     */
    public void populate(DateTime endDate) {
        String expiration = null;

        if (endDate.isBeforeNow() == false) {
            DateTime now = new DateTime();
            DurationFieldType[] types = new DurationFieldType[]{
                    DurationFieldType.months(),
                    DurationFieldType.days(),
                    DurationFieldType.hours(),
                    DurationFieldType.minutes(),
            };
            // Restricting the period to these four fields folds weeks into days and drops seconds.
            // An end 34 hours 32 minutes away gives 0 months, 1 day, 10 hours and 32 minutes.
            PeriodType pt = PeriodType.forFields(types);
            org.joda.time.Period period = new Period(now, endDate, pt);

            expiration = m_periodFormatter.print(period);
        }

        m_subtitleTextView.setText(expiration);

        this.forceLayout();
    }

    @Override
    protected void onLayout(boolean changed, int leftIgnore, int topIgnore, int rightIgnore, int bottomIgnore) {
        int iconViewTop = getPaddingTop();
        int iconViewLeft = getPaddingLeft();
        int iconViewWidth = m_imageView.getMeasuredWidth();
        int iconViewHeight = m_imageView.getMeasuredHeight();

        m_imageView.layout(
                iconViewLeft,
                iconViewTop,
                iconViewLeft + iconViewWidth,
                iconViewTop + iconViewHeight);

        // Both texts share a left edge, one margin right of the icon.
        int textViewLeft = iconViewLeft + iconViewWidth + m_margin;

        int titleTextViewWidth = m_titleTextView.getMeasuredWidth();
        int titleTextViewHeight = m_titleTextView.getMeasuredHeight();

        int subtitleTextViewTop = titleTextViewHeight;
        int subtitleTextViewWidth = m_subtitleTextView.getMeasuredWidth();
        int subtitleTextViewHeight = m_subtitleTextView.getMeasuredHeight();

        int contentHeight = (bottomIgnore - topIgnore) - getPaddingTop() - getPaddingBottom();

        // Centres the title and subtitle block in the content height. With a content height of 48
        // and text heights of 16 and 20, the block starts (48 − 36) / 2 = 6 px below the top
        // padding.
        int textViewTop = Math.round((contentHeight - titleTextViewHeight - subtitleTextViewHeight) / 2) + getPaddingTop();

        m_titleTextView.layout(
                textViewLeft,
                textViewTop,
                textViewLeft + titleTextViewWidth,
                textViewTop + titleTextViewHeight);

        m_subtitleTextView.layout(
                textViewLeft,
                textViewTop + subtitleTextViewTop,
                textViewLeft + subtitleTextViewWidth,
                textViewTop + subtitleTextViewTop + subtitleTextViewHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The same exact spec is used for width and height, so the icon is a square of m_iconSize.
        final int iconViewMeasuredWidthHeight = MeasureSpec.makeMeasureSpec(m_iconSize, MeasureSpec.EXACTLY);

        m_imageView.measure(iconViewMeasuredWidthHeight, iconViewMeasuredWidthHeight);

        int w = MeasureSpec.getSize(widthMeasureSpec);

        // Text gets what remains after the icon, margin and horizontal padding, floored at 0. With
        // w = 360, a 48 px icon, an 8 px margin and 16 px padding on each side, that is 272 px.
        // AT_MOST lets the text be narrower than this.
        int textViewMeasuredWidth =  w - (m_iconSize + m_margin + getPaddingLeft() + getPaddingRight());
        int textViewWidthMode = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST;
        int textViewWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, textViewMeasuredWidth), textViewWidthMode);
        m_titleTextView.measure(textViewWidthSpec, heightMeasureSpec);
        m_subtitleTextView.measure(textViewWidthSpec, heightMeasureSpec);

        int lvMode = MeasureSpec.getMode(widthMeasureSpec);

        // When the parent doesn't fix the width, the view wraps to the wider of the two texts plus
        // the icon, margin and padding.
        if (lvMode != MeasureSpec.EXACTLY){
            int titleTVWidth = m_titleTextView.getMeasuredWidth();
            int timeTVWidth = m_subtitleTextView.getMeasuredWidth();

            int totalWidth = Math.max(titleTVWidth, timeTVWidth);

            int viewWidth = m_iconSize + m_margin + getPaddingLeft() + getPaddingRight();

            int measureSpec = MeasureSpec.makeMeasureSpec(totalWidth + viewWidth, MeasureSpec.EXACTLY);

            widthMeasureSpec = measureSpec;
        }

        // Height ignores the text heights and always equals the icon size plus vertical padding.
        int viewHeight = m_iconSize + getPaddingTop() + getPaddingBottom();
        int measureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);


        heightMeasureSpec =  measureSpec;

        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
