/*
 * Binds CardRowListItem.ViewHolder to its row view. It looks up the three card views by id, stores
 * each one in the matching CardLayout field, and attaches a click listener that forwards to that
 * card's own click method on the holder. reset clears the three fields again.
 */
package com.valdelor.bungiemobile.experiences.grimoire.listitems;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.grimoire.views.CardLayout;

public class CardRowListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CardRowListItem.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field and method tied to this id for that failure message.
    view = finder.findRequiredView(source, R.id.GRIMOIRE_card_row_card_1, "field 'm_card1' and method 'onCardOneClicked'");
    target.m_card1 = (CardLayout) view;
    // The debouncing listener calls doClick, which passes on the clicked view so the holder can
    // read the item from its tag.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCardOneClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.GRIMOIRE_card_row_card_2, "field 'm_card2' and method 'onCardTwoClicked'");
    target.m_card2 = (CardLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCardTwoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.GRIMOIRE_card_row_card_3, "field 'm_card3' and method 'onCardThreeClicked'");
    target.m_card3 = (CardLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCardThreeClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners attached in inject stay on the
   * views.
   */
  public static void reset(CardRowListItem.ViewHolder target) {
    target.m_card1 = null;
    target.m_card2 = null;
    target.m_card3 = null;
  }
}
