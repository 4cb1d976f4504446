/*
 * Shows a horizontal row of progress icons built from a map of drawable resource id to enabled
 * flag. Each entry inflates one icon view, draws disabled ones at half opacity, and appends it.
 * Icons follow the map's iteration order, and populate never clears earlier icons.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.R;

import java.util.HashMap;
import java.util.Map;

public class ClanProgressIconsView extends LinearLayout {

    public ClanProgressIconsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClanProgressIconsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.HORIZONTAL);

        // If we are in edit mode, populate with fake data
        if (isInEditMode()) {
            // Layout-editor preview data only; it is not used at runtime.
            populate(context, new HashMap<Integer, Boolean>() {{
                put(R.drawable.ic_alert_red, true);
                put(R.drawable.ic_alert_red, true);
                put(R.drawable.ic_alert_red, false);
                put(R.drawable.ic_alert_red, false);
                put(R.drawable.ic_alert_red, false);
            }});
        }
    }

    /**
     * Populate this view with a number of progress icons
     */
    public void populate(Context context, Map<Integer,Boolean> iconsState) {
        // iconsState must be non-null since its entries are iterated directly.
        LayoutInflater l = LayoutInflater.from(context);

        // Icons appear in the map's iteration order; a LinkedHashMap keeps insertion order, a
        // HashMap does not.
        for (Map.Entry<Integer, Boolean> entry : iconsState.entrySet()) {
            int resourceId = entry.getKey();
            // Values must be non-null, because unboxing a null Boolean throws.
            boolean enabled = entry.getValue();

            @SuppressLint("InflateParams") View view = l.inflate(ClanProgressIconViewHolder.getDefaultLayoutResId(), null);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if(!enabled) {
                // Half opacity marks disabled icons; enabled ones keep the inflated view's default
                // alpha.
                view.setAlpha(0.5f);
            }

            ClanProgressIconViewHolder clanProgressIconViewHolder = new ClanProgressIconViewHolder(view);
            clanProgressIconViewHolder.populate(resourceId);

            // Appends only, so calling populate twice shows every icon twice.
            addView(view, params);
        }
    }
}
