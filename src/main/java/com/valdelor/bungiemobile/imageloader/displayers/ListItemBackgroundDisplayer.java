/*
 * Builds the background drawable for a list item from a loaded bitmap. The bitmap is the normal
 * state, and pressing an enabled item swaps it for the transparent colour.
 */
package com.valdelor.bungiemobile.imageloader.displayers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.valdelor.bungiemobile.R;

public class ListItemBackgroundDisplayer implements Displayer {
    private final Context m_context;

    public ListItemBackgroundDisplayer(Context context) {
        m_context = context;
    }

    @Override
    public Drawable createDrawable(Object transformedImage) {
        Resources res = m_context.getResources();
        final Bitmap bitmap = (Bitmap) transformedImage;
        final BitmapDrawable defaultStateDrawable = new BitmapDrawable(res, bitmap);

        final ColorDrawable selectedDrawable = new ColorDrawable(res.getColor(R.color.transparent));

        // Test only delegates onStateChange to StateListDrawable, so it behaves like a plain
        // StateListDrawable.
        StateListDrawable states = new Test();

        // StateListDrawable uses the first state set that matches, so the pressed entry has to be
        // added before the catch-all.
        states.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, selectedDrawable);
        // An empty state set matches every state, which makes the bitmap the default whenever the
        // item is not pressed and enabled.
        states.addState(new int[]{}, defaultStateDrawable);

        return states;
    }

    /**
     * Like the other bitmap displayers: the drawable made for an image URL may be cached by it.
     */
    @Override
    public boolean urlCacheable() {
        return true;
    }

    private class Test extends StateListDrawable {
        @Override
        protected boolean onStateChange(int[] stateSet) {
            return super.onStateChange(stateSet);
        }
    }
}
