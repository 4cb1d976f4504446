// Stand-in for ShiftColorPicker's LineColorPicker (uz.shift:colorpicker, once on bintray only; not served by the
// registry here). Written from its use in BannerCreatorFragment and its bindings: a View made in a layout that shows a
// palette (setColors), marks the selected colour (setSelectedColor) and reports a colour the user taps.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A row of equal colour cells; the selected one is drawn taller than the rest. */
public class LineColorPicker extends View {
    private final Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] m_colors = new int[0];
    private int m_selected = -1;
    private OnColorChangedListener m_listener;

    public LineColorPicker(Context context) {
        this(context, null);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        m_colors = colors.clone();
        m_selected = -1;
        invalidate();
    }

    /** Selects the first cell of this colour (none if the palette lacks it); tells no listener. */
    public void setSelectedColor(int color) {
        m_selected = -1;
        for (int i = 0; i < m_colors.length; i++) {
            if (m_colors[i] == color) {
                m_selected = i;
                break;
            }
        }
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        m_listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (m_colors.length == 0) {
            return;
        }
        float cell = (float) getWidth() / m_colors.length;
        int inset = getHeight() / 5;
        for (int i = 0; i < m_colors.length; i++) {
            m_paint.setColor(m_colors[i]);
            int top = i == m_selected ? 0 : inset;
            int bottom = i == m_selected ? getHeight() : getHeight() - inset;
            canvas.drawRect(i * cell, top, (i + 1) * cell, bottom, m_paint);
        }
    }

    /** A tap (press and release) on a cell selects its colour and tells the listener if it changed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP && m_colors.length > 0 && getWidth() > 0) {
            int index = Math.max(0, Math.min(m_colors.length - 1, (int) (event.getX() * m_colors.length / getWidth())));
            performClick();
            if (index != m_selected) {
                m_selected = index;
                invalidate();
                if (m_listener != null) {
                    m_listener.onColorChanged(m_colors[index]);
                }
            }
        }
        return isEnabled();
    }
}
