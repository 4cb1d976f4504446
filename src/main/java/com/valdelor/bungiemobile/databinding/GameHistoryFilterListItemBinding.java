/*
 * Wraps an already-inflated filter row and holds typed references to its two spinners, their two
 * frame containers, a linear main container and a text view. bind looks up each required child
 * under the given root in a fixed order. On the first failure it turns the last tried ID into its
 * resource name and throws. Only when all six are found does it cast the root to FrameLayout and
 * build the instance through the private constructor. The references are final and set once per
 * bind.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class GameHistoryFilterListItemBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Spinner PROFILEGAMEHISTORYCharacters;

    @NonNull
    public final FrameLayout PROFILEGAMEHISTORYCharactersContainer;

    @NonNull
    public final LinearLayout PROFILEGAMEHISTORYMainContainer;

    @NonNull
    public final Spinner PROFILEGAMEHISTORYMode;

    @NonNull
    public final FrameLayout PROFILEGAMEHISTORYModeContainer;

    @NonNull
    public final TextView PROFILEGAMEHISTORYNoCharacters;

    private GameHistoryFilterListItemBinding(@NonNull FrameLayout rootView,
                                             @NonNull Spinner PROFILEGAMEHISTORYCharacters,
                                             @NonNull FrameLayout PROFILEGAMEHISTORYCharactersContainer,
                                             @NonNull LinearLayout PROFILEGAMEHISTORYMainContainer,
                                             @NonNull Spinner PROFILEGAMEHISTORYMode,
                                             @NonNull FrameLayout PROFILEGAMEHISTORYModeContainer,
                                             @NonNull TextView PROFILEGAMEHISTORYNoCharacters) {
        this.rootView = rootView;
        this.PROFILEGAMEHISTORYCharacters = PROFILEGAMEHISTORYCharacters;
        this.PROFILEGAMEHISTORYCharactersContainer = PROFILEGAMEHISTORYCharactersContainer;
        this.PROFILEGAMEHISTORYMainContainer = PROFILEGAMEHISTORYMainContainer;
        this.PROFILEGAMEHISTORYMode = PROFILEGAMEHISTORYMode;
        this.PROFILEGAMEHISTORYModeContainer = PROFILEGAMEHISTORYModeContainer;
        this.PROFILEGAMEHISTORYNoCharacters = PROFILEGAMEHISTORYNoCharacters;
    }

    /**
     * Accepts a root inflated elsewhere. ViewBindings.findChildViewById searches the root's
     * children and their descendants, so rootView must be a ViewGroup for any lookup to succeed;
     * otherwise the first lookup yields null and the characters spinner is reported missing.
     */
    @NonNull
    public static GameHistoryFilterListItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its ID.
        int id;
        // id is reassigned before each lookup, so when a check breaks out it still holds the ID
        // that failed: with the characters spinner and its container present but the main
        // container absent, id equals R.id.PROFILE_GAME_HISTORY_main_container at the break.
        missingId: {
            id = R.id.PROFILE_GAME_HISTORY_characters;
            Spinner PROFILEGAMEHISTORYCharacters = ViewBindings.findChildViewById(rootView, id);
            if (PROFILEGAMEHISTORYCharacters == null) {
                break missingId;
            }

            id = R.id.PROFILE_GAME_HISTORY_characters_container;
            FrameLayout PROFILEGAMEHISTORYCharactersContainer = ViewBindings.findChildViewById(rootView, id);
            if (PROFILEGAMEHISTORYCharactersContainer == null) {
                break missingId;
            }

            id = R.id.PROFILE_GAME_HISTORY_main_container;
            LinearLayout PROFILEGAMEHISTORYMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (PROFILEGAMEHISTORYMainContainer == null) {
                break missingId;
            }

            id = R.id.PROFILE_GAME_HISTORY_mode;
            Spinner PROFILEGAMEHISTORYMode = ViewBindings.findChildViewById(rootView, id);
            if (PROFILEGAMEHISTORYMode == null) {
                break missingId;
            }

            id = R.id.PROFILE_GAME_HISTORY_mode_container;
            FrameLayout PROFILEGAMEHISTORYModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (PROFILEGAMEHISTORYModeContainer == null) {
                break missingId;
            }

            id = R.id.PROFILE_GAME_HISTORY_no_characters;
            TextView PROFILEGAMEHISTORYNoCharacters = ViewBindings.findChildViewById(rootView, id);
            if (PROFILEGAMEHISTORYNoCharacters == null) {
                break missingId;
            }

            // The cast runs only after all six children are found, so a root that is not a
            // FrameLayout passes every lookup and then fails here with ClassCastException rather
            // than with the missing-view error.
            return new GameHistoryFilterListItemBinding((FrameLayout) rootView, PROFILEGAMEHISTORYCharacters,
                    PROFILEGAMEHISTORYCharactersContainer, PROFILEGAMEHISTORYMainContainer, PROFILEGAMEHISTORYMode,
                    PROFILEGAMEHISTORYModeContainer, PROFILEGAMEHISTORYNoCharacters);
        }
        // getResourceName gives the full package, type and entry name of the failed ID, and throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown, not returned as null, so a caller never receives a partly bound
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
