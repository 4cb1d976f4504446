/*
 * Shows a platform's abbreviated name in small white text over a rounded rectangle filled with
 * that platform's color. The constructor builds and attaches the child TextView. populate() looks
 * up the string and color, stores the color in the shared paint, and dims the whole view for
 * inactive platforms. onDraw() paints the background before the children draw, so the text sits on
 * top of it.
 */
package com.valdelor.bungiemobile.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoMembershipTypeUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

public class PlatformNameView extends FrameLayout {

    private Paint       m_paint     = new Paint();  // background paint
    private final TextView m_textView;

    @SuppressWarnings("WeakerAccess")
    public PlatformNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PlatformNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setAlpha(1.0f);
        // FrameLayout skips onDraw by default; clearing this flag is what lets the rounded
        // background be painted at all.
        setWillNotDraw(false);
        // These are raw pixels, not density-scaled units: 8 px on each side of the text and none
        // above or below.
        setPadding(8, 0, 8, 0);

        final TextView textView = new TextView(context);
        TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_AppCompat_Small);
        textView.setTextSize(12.0f);
        textView.setTextColor(Color.WHITE);

        m_textView = textView;
        addView(m_textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Layout previews get a sample active platform, so the label renders in the editor without
        // real data.
        if (this.isInEditMode()) {
            populate(
                BnetTorrinoMembershipType.TigerXbox,
                true
            );
        }
    }

    public void populate(BnetTorrinoMembershipType platform, boolean isActive) {
        final Context context = getContext();
        final int stringId = BnetTorrinoMembershipTypeUtilities.getAbbreviatedNameResId(platform);
        final int textColor = BnetTorrinoMembershipTypeUtilities.getColor(context, platform);

        m_paint.setColor(textColor);
        m_textView.setText(stringId);

        // Alpha applies to the background and the text together, so an inactive platform draws at
        // half opacity as a whole.
        this.setAlpha(isActive ? 1.0f : 0.5f);

        // Changing the paint color does not trigger a redraw by itself, so invalidate() makes
        // onDraw repaint with the new color.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle covers the full view bounds, padding included, with 3 px corner radii; the
        // paint color is whatever populate() last set.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), 3.0f, 3.0f, m_paint);
    }
}
