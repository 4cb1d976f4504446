/*
 * Fills a horizontal row with one inflated skull view per skull definition. It accepts either
 * scripted skull definitions or plain skull definitions. Each populate call first clears every
 * existing child. It then inflates a view holder per list entry, adds the holder's view to this
 * row, and fills its icon and name through the given image requester. The row therefore shows the
 * most recent list, in list order.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.skullscontainer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyScriptedSkullDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;

import java.util.List;

/**
 * Basically this is a horizontal linear layout that shows all the given skulls
 */
public class AdvisorsArenaSkullsContainer extends LinearLayout {
    /**
     * Chains down to the three-argument constructor, so the horizontal orientation is set no
     * matter which constructor creates the view.
     */
    public AdvisorsArenaSkullsContainer(@NonNull Context context) {
        this(context, null);
    }

    public AdvisorsArenaSkullsContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsArenaSkullsContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void populate (@Nullable List<BnetDestinyScriptedSkullDefinition> skulls, @NonNull ImageRequester imageRequester) {
        // Clearing happens before the null check, so a null list leaves the row empty instead of
        // keeping skulls from an earlier call.
        this.removeAllViews();

        final Context context = this.getContext();
        // An empty list also ends with no children, because the loop never runs.
        if (skulls == null || context == null) { return; }

        final LayoutInflater inflater = LayoutInflater.from(context);

        for (final BnetDestinyScriptedSkullDefinition skull : skulls) {
            // Each entry gets a freshly inflated holder. Holders are not kept, so every call
            // inflates all rows anew.
            final AdvisorsArenaSkullsViewHolder vh = AdvisorsArenaSkullsViewHolder.newInstance(inflater);
            final View view = vh.getView();
            this.addView(view);
            vh.populate(skull, imageRequester);
        }
    }

    /**
     * Takes the same steps as populate, but the holder overload for plain skull definitions reads
     * the fields.
     */
    public void populateSkulls (List<BnetDestinySkullDefinition> skulls, ImageRequester m_imageRequester) {
        this.removeAllViews();

        final Context context = this.getContext();
        if (skulls == null || context == null) { return; }

        final LayoutInflater inflater = LayoutInflater.from(context);

        for (final BnetDestinySkullDefinition skull : skulls) {
            final AdvisorsArenaSkullsViewHolder vh = AdvisorsArenaSkullsViewHolder.newInstance(inflater);
            final View view = vh.getView();
            this.addView(view);
            vh.populate(skull, m_imageRequester);
        }
    }
}
