/*
 * Routes clicks on a grimoire card back's about and stats buttons, told apart by view id, to the
 * owning CardHolder, which shows the matching panel; other ids are ignored.
 */
package com.valdelor.bungiemobile.experiences.grimoire.viewholders;

import android.view.View;

import com.valdelor.bungiemobile.R;

class CardButtonListener implements View.OnClickListener {
    private CardHolder m_holder;

    public CardButtonListener(CardHolder holder) {
        m_holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.grimoire_item_about_button) {

            m_holder.showAbout();

        } else if (v.getId() == R.id.grimoire_item_stats_button) {

            m_holder.showLeaderboards();

        }
    }
}
