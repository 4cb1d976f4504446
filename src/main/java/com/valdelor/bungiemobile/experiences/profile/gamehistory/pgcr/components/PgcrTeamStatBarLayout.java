/*
 * Draws a horizontal bar split between two teams in proportion to their values, with team one
 * filling from the left and team two after a fixed gap. setValues turns the pair of values into
 * team one's share, which onDraw multiplies by the available width. Both paints start with the
 * white fill color and are replaced by the team color attributes, or their built-in defaults,
 * whenever attributes are supplied.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.R;

/**
 * Class for visualizing int as a fraction between two ints
 * for player vs player in group pgcr
 */
public class PgcrTeamStatBarLayout extends View {
    /**
     * A 4-density-independent-pixel gap converted to pixels, e.g. 8 px at density 2.
     */
    private final int m_separatorWidth =  (int) (4 * getResources().getDisplayMetrics().density);
    private Paint m_team1paint = new Paint();
    private Paint m_team2paint;
    protected float  m_team1fraction;

    public PgcrTeamStatBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PgcrTeamStatBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        m_team1paint.setColor(ContextCompat.getColor(context, R.color.progress_bar_fill_white));
        m_team1paint.setStyle(Paint.Style.FILL);
        m_team2paint = new Paint();
        m_team2paint.setColor(ContextCompat.getColor(context, R.color.progress_bar_fill_white));
        m_team2paint.setStyle(Paint.Style.FILL);
        parseAttributes(context, attrs);
        // Keeps drawing enabled so onDraw runs for this view.
        setWillNotDraw(false);

        // Layout editor previews show an even split.
        if (isInEditMode()) {
            m_team1fraction = 0.5f;
        }
    }

    /**
     * A missing value on either side gives team one a share of zero, so only team two's part is
     * drawn.
     */
    public void setValues(Integer team1Value, Integer team2Value) {
            if (team1Value != null && team2Value != null) {
                setFractions(team1Value, team2Value);
            } else {
                setFractions(0, 0);
            }
    }

    private void setFractions(int team1Value, int team2Value) {
        int sum = team1Value + team2Value;
        // For example, 3 and 1 give 0.75. When both values are zero the division is skipped and
        // team one's share is set to zero.
        if (sum != 0) {
            m_team1fraction = (float) team1Value / (float) sum;
        } else {
            m_team1fraction = 0;
        }
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray temp = context.obtainStyledAttributes(attrs, com.valdelor.bungieui.R.styleable.PgcrTeamStatBarLayout);
            if (temp != null) {
                // When an attribute is absent, getColor returns the fixed default color ints given
                // here.
                int team1color  = temp.getColor(com.valdelor.bungieui.R.styleable.PgcrTeamStatBarLayout_team1Color, -15032600);
                int team2color  = temp.getColor(com.valdelor.bungieui.R.styleable.PgcrTeamStatBarLayout_team2Color, -3587264);
                m_team1paint.setColor(team1color);
                m_team2paint.setColor(team2color);
                // The TypedArray is recycled once both colors have been read.
                temp.recycle();
            }
        }
    }

    /**
     * Subclasses can override this to draw against a width other than the view's own.
     */
    protected int maxProgressbarWidth() {
        return getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float progressWidth = maxProgressbarWidth() * m_team1fraction;
        // Team two starts one separator width after team one ends, so the two rectangles together
        // span maxProgressbarWidth plus the separator. With width 200, a share of 0.75 and an 8 px
        // separator, team one spans 0 to 150 and team two 158 to 208.
        float overflow = progressWidth + m_separatorWidth;

        float progress2Width = maxProgressbarWidth() * (1 - m_team1fraction);

        canvas.drawRect(0, 0, progressWidth, getHeight(), m_team1paint);
        canvas.drawRect(overflow,0,overflow + progress2Width,getHeight(), m_team2paint);
    }
}
