/*
 * Hosts a character's screen. It reads the character id from the launch extras and builds a
 * CharacterFragment flagged with whether that id belongs to the signed-in player. Back presses and
 * menu selections go to that fragment first, so an interactive gear renderer is switched off
 * before normal navigation happens.
 */
package com.valdelor.bungiemobile.experiences.character;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;

public class CharacterActivity extends TorrinoActivity {

    private DestinyCharacterId m_destinyCharacterId;
    /**
     * The class name prefix keeps this key distinct from extras set by other classes.
     */
    private static final String EXTRA_DESTINY_CHARACTER_ID = CharacterActivity.class.getName() + ".DESTINY_CHARACTER_ID";

    @Override
    protected void parseExtras(Bundle extras) {
        m_destinyCharacterId = extras.getParcelable(EXTRA_DESTINY_CHARACTER_ID);
    }

    @Override
    protected boolean refreshAvailable() {
        return true;
    }

    @Override
    protected Fragment createContentFragment(Bundle extras) {
        // Uses the id stored by parseExtras rather than the extras argument, so parseExtras must
        // have run before this.
        final boolean isCurrentPlayer = BnetApp.loginSession().destinyComponent.isSignedInPlayer(m_destinyCharacterId);
        return CharacterFragment.newInstance(m_destinyCharacterId, isCurrentPlayer);
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    // region Override: Activity
    @Override
    public void onBackPressed() {
        final CharacterFragment fragment = getContentFragment(CharacterFragment.class);
        // The activity leaves the screen only when there is no fragment or
        // revertRendererInteractive returns false; a true result consumes the press.
        if (fragment == null || !fragment.revertRendererInteractive()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // First check if we need to cancel the current renderer interactive
        final CharacterFragment fragment = getContentFragment(CharacterFragment.class);
        // Any menu item, including Up, first asks the fragment to leave renderer interactive mode.
        // When that returns true, the selection is consumed and the item itself is not handled.
        if (fragment != null && fragment.revertRendererInteractive()) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    // endregion
}
