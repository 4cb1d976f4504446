/*
 * Adapter that flattens the direct children of a grimoire collection into a list, with one tile
 * per theme, page or card. getView classifies each item through getItemViewType and gets a reused
 * or newly inflated tile from getRecycledView. It then fills the CollectionViewHolder stored in
 * the view's tag with a progress value, a rounded background and a region of an image sheet to
 * load through the ImageRequester. The two rounded backgrounds are built once in the constructor,
 * and the same instances are handed to every tile that uses them.
 */
package com.valdelor.bungiemobile.experiences.grimoire.adapters.cardadapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireCollection;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireItem;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoirePage;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireTheme;
import com.valdelor.bungiemobile.experiences.grimoire.viewholders.CollectionViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.displayers.rounded.RoundedDrawable;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoirePageDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireThemeDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;

public class CollectionAdapter extends ArrayAdapter<GrimoireItem> {
    private static final String TAG = CollectionAdapter.class.getSimpleName();

    // Types
    private static final int TYPE_THEME     = 0;
    private static final int TYPE_PAGE      = 1;
    private static final int TYPE_CARD      = 2;
    /**
     * The Adapter contract requires getItemViewType to return values from 0 to getViewTypeCount()
     * - 1, so NUM_TYPES must stay equal to the number of TYPE_ constants, and a new tile type
     * needs both a constant and a bigger count.
     */
    private static final int NUM_TYPES      = 3;

    private final RoundedDrawable m_themeTileBackground;
    private final RoundedDrawable m_pageTileBackground;

    private final ImageRequester m_imageRequester;

    /**
     * Resource id 0 is passed to ArrayAdapter because getView inflates its own layout for each
     * type. The collection's children are copied in order and each is cast to GrimoireItem, so a
     * child of another type fails here with a ClassCastException, and later changes to the
     * collection's list are not seen by the adapter.
     */
    public CollectionAdapter(final Context context, final GrimoireCollection data, final ImageRequester imageRequester) {
        super(context, 0);
        m_imageRequester = imageRequester;

        final Resources resources = getContext().getResources();

        // getDimension returns pixels as a float, which is truncated here; for example 6.75
        // becomes a radius of 6.
        final int cornerRadius = (int) resources.getDimension(R.dimen.grimoire_tile_corner_radius);

        final Drawable themes = resources.getDrawable(R.drawable.grimoire_theme_summary_tile_background);
        m_themeTileBackground = (RoundedDrawable) RoundedDrawable.fromDrawable(resources, themes);
        m_themeTileBackground.setCornerRadius(cornerRadius);

        final Drawable page = resources.getDrawable(R.drawable.grimoire_page_summary_tile_background);
        m_pageTileBackground = (RoundedDrawable) RoundedDrawable.fromDrawable(resources, page);
        m_pageTileBackground.setCornerRadius(cornerRadius);

        for (final Object parent : data.getChildItems()) {
            add((GrimoireItem) parent);
        }
    }

    @Override
    public int getViewTypeCount() {
        return NUM_TYPES;
    }

    @Override
    public int getItemViewType(int position) {
        final int type;

        final GrimoireItem data = getItem(position);
        if (data instanceof GrimoireTheme)
            type = TYPE_THEME;
        else if (data instanceof GrimoirePage)
            type = TYPE_PAGE;
        else
            type = TYPE_CARD;

        return type;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final int type = getItemViewType(position);
        // The type is worked out first because a fresh tile is inflated from the layout that
        // matches it, and a convertView handed back by the list comes from the same view type.
        final View v = getRecycledView(convertView, parent, type);

        final GrimoireItem item = getItem(position);

        // The holder is present only because getRecycledView sets it as the tag whenever it
        // inflates a tile.
        final CollectionViewHolder holder = (CollectionViewHolder) v.getTag();

        String imageSheetPath = null;
        Rect summarizedRect = null;
        if (item instanceof GrimoireTheme) {

            final GrimoireTheme theme = (GrimoireTheme) item;
            final BnetDestinyGrimoireThemeDefinition themeDefinition = theme.getTheme();

            final int x = themeDefinition.highResolution.smallImage.rect.x.intValue();
            final int y = themeDefinition.highResolution.smallImage.rect.y.intValue();
            final int width = themeDefinition.highResolution.smallImage.rect.width.intValue();
            final int height = themeDefinition.highResolution.smallImage.rect.height.intValue();
            // The definition stores the image region as an origin plus a size, while Rect takes
            // left, top, right and bottom; x 96, y 0, width 96 and height 96 give Rect(96, 0, 192,
            // 96).
            summarizedRect = new Rect(x, y, x + width, y + height);

            // The fraction from getPercentComplete is scaled and truncated, not rounded: 0.737
            // becomes 73, and a theme with no points reports 0.
            final int percentage = (int) (theme.getPercentComplete() * 100);
            holder.setProgressBar(percentage);
            holder.setCardBackground(m_themeTileBackground);

            imageSheetPath = themeDefinition.highResolution.smallImage.sheetPath;

        } else if (item instanceof GrimoirePage) {

            final GrimoirePage page = (GrimoirePage) item;
            final BnetDestinyGrimoirePageDefinition pageDefinition = page.getPage();

            // Same conversion of the sheet region into a Rect as for themes.
            final int x = pageDefinition.highResolution.smallImage.rect.x.intValue();
            final int y = pageDefinition.highResolution.smallImage.rect.y.intValue();
            final int width = pageDefinition.highResolution.smallImage.rect.width.intValue();
            final int height = pageDefinition.highResolution.smallImage.rect.height.intValue();
            summarizedRect = new Rect(x, y, x + width, y + height);

            holder.setCardBackground(m_pageTileBackground);

            imageSheetPath = pageDefinition.highResolution.smallImage.sheetPath;

            final int percentage = (int) (page.getPercentComplete() * 100);
            holder.setProgressBar(percentage);

        } else if (item instanceof GrimoireCard) {

            final GrimoireCard card = (GrimoireCard) item;

            // A locked card keeps imageSheetPath null, so no image is requested and its progress
            // bar is reset to 0.
            if (card.isUnlocked()) {

                final BnetDestinyGrimoireCardDefinition cardDefinition = card.getCard();

                final int x = cardDefinition.highResolution.smallImage.rect.x.intValue();
                final int y = cardDefinition.highResolution.smallImage.rect.y.intValue();
                final int width = cardDefinition.highResolution.smallImage.rect.width.intValue();
                final int height = cardDefinition.highResolution.smallImage.rect.height.intValue();
                summarizedRect = new Rect(x, y, x + width, y + height);

                imageSheetPath = card.getCard().highResolution.smallImage.sheetPath;

                int percentage = 0;

                final BnetGrimoireUnlockedCard unlockedCard = card.getUnlockedCard();
                final BnetDestinyGrimoireCardBrief cardBrief = card.getCardBrief();

                // Each part is checked so that a missing value or a brief worth zero points leaves
                // the bar at 0 instead of throwing or dividing by zero. Here the value is rounded:
                // 3 of 7 points gives 42.857, which becomes 43.
                if (unlockedCard != null && cardBrief != null && cardBrief.points != null && cardBrief.points.intValue() != 0 && unlockedCard.points != null) {
                    percentage = Math.round((float) unlockedCard.points.intValue() / (float) cardBrief.points.intValue() * 100f);
                }

                holder.setProgressBar(percentage);

            } else {
                holder.setProgressBar(0);
            }

            // Cards use the page background instance, whether they are locked or unlocked.
            holder.setCardBackground(m_pageTileBackground);

        }

        final Context ctx = getContext();
        // Skipped when no sheet path was set, which covers locked cards and any item that is not a
        // theme, page or card.
        if (imageSheetPath != null && ctx != null) {
            holder.loadCardBackground(ctx, m_imageRequester, imageSheetPath, summarizedRect);
        }

        return v;
    }

    /**
     * When there is no convertView, inflates the layout for the given type and attaches a new
     * CollectionViewHolder as its tag. Otherwise the given view is returned unchanged with its
     * existing holder. Inflating with attachToRoot false lets the list attach the view itself
     * while still using the parent's layout params.
     */
    private View getRecycledView(final View convertView, final ViewGroup parent, final int type) {
        final View v;
        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());

            switch (type) {
                case TYPE_THEME:
                    v = inflater.inflate(R.layout.grimoire_theme_tile, parent, false);
                    break;
                case TYPE_PAGE:
                    v = inflater.inflate(R.layout.grimoire_page_tile, parent, false);
                    break;
                default:
                    v = inflater.inflate(R.layout.grimoire_card_tile, parent, false);
                    break;
            }

            CollectionViewHolder holder = new CollectionViewHolder(v);
            v.setTag(holder);
        } else {
            v = convertView;
        }

        return v;
    }

}
