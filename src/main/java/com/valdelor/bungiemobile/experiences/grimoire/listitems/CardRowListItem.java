/*
 * Shows a CardRow as one list row of three card views. The adapter inflates the row layout and
 * builds a ViewHolder, whose constructor wraps each injected CardLayout in a CardLayoutViewHolder
 * that shares one ImageRequester. onBindView then fills the three wrappers from the row's items in
 * slot order. A click on any card goes through dispatch, which reads the GrimoireItem from the
 * card view's tag and hands it to the CardClickListener.
 */
package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireItem;
import com.valdelor.bungiemobile.experiences.grimoire.viewholder.CardLayoutViewHolder;
import com.valdelor.bungiemobile.experiences.grimoire.views.CardLayout;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

public class CardRowListItem extends AdapterChildItem<CardRow, CardRowListItem.ViewHolder> {

    /**
     * May be null; dispatch checks for that before calling it.
     */
    private final CardClickListener m_listener;
    private final ImageRequester m_imageRequester;

    public CardRowListItem(CardRow data, ImageRequester imageRequester, CardClickListener listener) {
        super(data);

        m_imageRequester = imageRequester;
        m_listener = listener;
    }

    /** Implementation of abstract functions */

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        // Every holder built by this item gets the same listener and requester, so clicks from all
        // its recycled views reach one listener.
        return new ViewHolder(v, m_listener, m_imageRequester);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        // Slot order is kept: item1 goes to the first card view, item2 to the second and item3 to
        // the third.
        holder.m_card1Holder.populate(m_data.m_item1);
        holder.m_card2Holder.populate(m_data.m_item2);
        holder.m_card3Holder.populate(m_data.m_item3);
    }

    public static class ViewHolder extends ItemViewHolder {

        @InjectView(R.id.GRIMOIRE_card_row_card_1)      public CardLayout m_card1;
        @InjectView(R.id.GRIMOIRE_card_row_card_2)      public CardLayout m_card2;
        @InjectView(R.id.GRIMOIRE_card_row_card_3)      public CardLayout m_card3;

        public CardLayoutViewHolder m_card1Holder;
        public CardLayoutViewHolder m_card2Holder;
        public CardLayoutViewHolder m_card3Holder;

        private final CardClickListener m_listener;

        /**
         * The card fields are read right after super(v), so they must already hold the injected
         * views at this point, or the wrappers would be built around null.
         */
        public ViewHolder(View v, CardClickListener listener, ImageRequester imageRequester) {
            super(v);

            m_listener = listener;
            m_card1Holder = new CardLayoutViewHolder(m_card1, imageRequester);
            m_card2Holder = new CardLayoutViewHolder(m_card2, imageRequester);
            m_card3Holder = new CardLayoutViewHolder(m_card3, imageRequester);
        }

        @OnClick(R.id.GRIMOIRE_card_row_card_1)
        public void onCardOneClicked(View v) {
            dispatch(v);
        }

        @OnClick(R.id.GRIMOIRE_card_row_card_2)
        public void onCardTwoClicked(View v) {
            dispatch(v);
        }

        @OnClick(R.id.GRIMOIRE_card_row_card_3)
        public void onCardThreeClicked(View v) {
            dispatch(v);
        }

        /**
         * A click is dropped without notice when there is no listener or when the card's tag is
         * not a GrimoireItem, for example a null tag.
         */
        private void dispatch(View cardLayout) {

            Object tag = cardLayout.getTag();
            if (m_listener != null && tag instanceof GrimoireItem) {
                m_listener.onCardClick((GrimoireItem)tag);
            }
        }

        public static int getDefaultLayoutResId() { return R.layout.grimoire_card_row_list_item; }
    }
}
