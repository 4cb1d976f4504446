/*
 * Routes grimoire screen events for one character. A tapped card opens the card detail activity
 * only when the card is unlocked. Back presses go to the grimoire content fragment, which may step
 * back up to a parent level.
 */
package com.valdelor.bungiemobile.experiences.grimoire.root;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.grimoire.GrimoireCardActivity;
import com.valdelor.bungiemobile.experiences.grimoire.fragments.GrimoireFragment;
import com.valdelor.bungiemobile.experiences.grimoire.listitems.CardClickListener;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.grimoire.models.data.GrimoireItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;

public class GrimoireActionHandler extends RootActionHandler implements CardClickListener {
    public GrimoireActionHandler(AppCompatActivity activity, DestinyMembershipId characterId) {
        super(activity);
        m_characterId = characterId;
    }

    /**
     * Membership id sent with every opened card id, so the detail screen opens for this same
     * character.
     */
    private final DestinyMembershipId m_characterId;

    // CardClickListener
    @Override
    public void onCardClick(GrimoireItem grimoireItem) {
        // Only cards open a detail screen. Collections (themes and pages) fall through and do
        // nothing here, and so do locked cards.
        if (grimoireItem instanceof GrimoireCard) {
            final GrimoireCard grimoireCard = (GrimoireCard)grimoireItem;
            if (grimoireCard.isUnlocked()) {
                GrimoireCardActivity.startActivity(m_activity, grimoireCard.getCard().cardId.intValue(), m_characterId);
            }
        }
    }

    @Override
    public boolean onBackPressed(AppCompatActivity appCompatActivity) {
        GrimoireFragment grimoireFragment = null;
        final FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
        if (fragmentManager != null) {
            // The content fragment is found by the tag "content_fragment". Any other fragment
            // type, or no fragment at all, leaves grimoireFragment null.
            final Fragment tmpFragment = fragmentManager.findFragmentByTag("content_fragment");
            if (tmpFragment instanceof GrimoireFragment) {
                grimoireFragment = (GrimoireFragment)tmpFragment;
            }
        }

        // Returns false when no grimoire fragment is present; otherwise it returns whatever
        // upToParent reports about moving up one level.
        return grimoireFragment != null && grimoireFragment.upToParent();
    }
}
