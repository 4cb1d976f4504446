/*
 * Shows a vertical list of clan perks. Model turns at most the first five socket states into
 * ClanPerkViewHolder models and skips any without a plug definition. populate with a Model clears
 * the list and inflates one row per model. The other populate appends one manually filled row
 * without clearing, which the edit-mode preview uses to fake five rows.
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
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketState;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.ArrayList;
import java.util.List;

public class ClanPerksView extends LinearLayout {

    public static class Model {
        /**
         * Holds ClanPerkViewHolder.Model entries; populate casts the list back to that type when
         * iterating.
         */
        private final List m_perkViewModels;

        public Model(List socketStates, Context c) {
            m_perkViewModels = new ArrayList();

            if (socketStates != null) {
                // Caps the row count at five. For example, 8 sockets means only the first 5 are
                // checked, and if 2 of them lack plug definitions, 3 rows result.
                int max = Math.min(socketStates.size(), 5);
                for (int i = 0; i < max; ++i) {
                    // The cast requires the list to hold socket states; any other element type
                    // throws ClassCastException.
                    BnetDestinyItemSocketState socketState = (BnetDestinyItemSocketState) socketStates.get(i);

                    ClanPerkViewHolder.Model perkViewModel = ClanPerkViewHolder.Model.newInstance(socketState, c);
                    if (perkViewModel != null) {
                        m_perkViewModels.add(perkViewModel);
                    }
                }
            }
        }
    }


    public ClanPerksView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClanPerksView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);

        // If we are in edit mode, populate with fake data
        if (isInEditMode()) {
            // Layout-editor preview only: five fake rows, where the third passes GONE so it keeps
            // its description.
            for (int i = 0; i < 5; ++i) {
                this.populate(context, R.drawable.ic_alert_red, "Perk Name " + i, "This is the description for Perk Name " + i, (i == 2 ? View.GONE : View.VISIBLE));
            }
        }
    }

    /**
     * Add a single clan perk to this view
     */
    public void populate(Context context, int imageResourceId, String name, String description, int checkboxVisibility) {
        // Appends without removing existing rows, so repeated calls keep adding rows.
        LayoutInflater l = LayoutInflater.from(context);

        @SuppressLint("InflateParams") View view = l.inflate(ClanPerkViewHolder.getDefaultLayoutResId(), null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ClanPerkViewHolder clanPerkViewHolder = new ClanPerkViewHolder(view);
        clanPerkViewHolder.Populate(imageResourceId, name, description, checkboxVisibility);

        addView(view, params);
    }

    /**
     * Populate this view with a number of clan perks
     */
    public void populate(Context context, Model model, ImageRequester imageRequester) {
        // Clearing first makes each call replace the rows instead of adding to them, including
        // when the model is null.
        removeAllViews();

        if (model != null) {
            LayoutInflater l = LayoutInflater.from(context);
            int resourceId = ClanPerkViewHolder.getDefaultLayoutResId();
            // One params object is shared by every row: full width, with a large bottom margin
            // separating the perks.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.default_margin_large));
            for (ClanPerkViewHolder.Model perkViewModel : (List<ClanPerkViewHolder.Model>) model.m_perkViewModels) {
                // Inflated with no parent, so the layout params come only from the addView call
                // below.
                @SuppressLint("InflateParams") View view = l.inflate(resourceId, null);
                addView(view, params);

                ClanPerkViewHolder clanPerkViewHolder = new ClanPerkViewHolder(view);
                clanPerkViewHolder.populate(perkViewModel, imageRequester);
            }
        }
    }
}
