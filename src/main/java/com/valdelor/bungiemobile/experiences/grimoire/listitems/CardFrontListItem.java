/*
 * Wraps one GrimoireItem as a sectioned-adapter row that inflates the grimoire_card_view_container
 * layout and renders the item through a CardLayoutViewHolder that shares the supplied
 * ImageRequester.
 */
package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireItem;
import com.valdelor.bungiemobile.experiences.grimoire.viewholder.CardLayoutViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class CardFrontListItem extends AdapterChildItem<GrimoireItem, CardLayoutViewHolder> {

    private final ImageRequester m_imageRequester;

    public CardFrontListItem(GrimoireItem adapterItem, ImageRequester imageRequester) {
        super(adapterItem);
        this.m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grimoire_card_view_container;
    }

    @Override
    public CardLayoutViewHolder createViewHolder(View view) {
        // The view holder is built on the inner view with id container, not on the inflated root,
        // so the layout has to contain that id.
        View container = view.findViewById(R.id.container);
        return new CardLayoutViewHolder(container, m_imageRequester);
    }

    @Override
    public void onBindView(CardLayoutViewHolder viewHolder) {
        // Uses the one-argument populate overload, unlike single-card rows, which pass extra
        // flags.
        viewHolder.populate(m_data);
    }
}
