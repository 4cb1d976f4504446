/*
 * Shows one GrimoireCard as a row using the CardLayoutViewHolder default layout. It attaches the
 * holder to the card interaction layer, binds the card with fixed populate flags, and then
 * switches that layer off.
 */
package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.grimoire.viewholder.CardLayoutViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class SingleCardListItem extends AdapterChildItem<GrimoireCard, CardLayoutViewHolder> {

    private final ImageRequester m_imageRequester;

    public SingleCardListItem(GrimoireCard grimoireCard, ImageRequester imageRequester) {
        super(grimoireCard);
        this.m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return CardLayoutViewHolder.getDefaultLayoutResId();
    }

    @Override
    public CardLayoutViewHolder createViewHolder(View view) {
        View cardInteractionView = view.findViewById(R.id.card_interaction_layer);
        // The holder wraps the card_interaction_layer child rather than the whole row view, and
        // uses the ImageRequester given to the constructor.
        return new CardLayoutViewHolder(cardInteractionView, m_imageRequester);
    }

    @Override
    public void onBindView(CardLayoutViewHolder viewHolder) {
        viewHolder.populate(m_data, true, false);
        // Runs after populate, so the interaction view ends up disabled whatever state populate
        // leaves it in.
        viewHolder.m_cardInteractionView.setEnabled(false);
    }
}
