/*
 * Binds the character_select_no_character_view layout, whose root is a SwipeRefreshLayout holding
 * an action button, a platform container and two text views. It can be inflated fresh through
 * either inflate overload. It can also be applied to an existing tree through bind, which
 * CharacterSelectFragmentBinding uses for its included copy of this layout. bind resolves the four
 * children in order and throws on the first missing one.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

/**
 * Provides a Java representation of the layout character_select_no_character_view.xml.
 */
public final class CharacterSelectNoCharacterViewBinding {
    /**
     * The root view of the layout.
     */
    private final SwipeRefreshLayout rootView;

    /**
     * The action button shown when no character is found.
     */
    public final Button CHARACTERSELECTNOCHARACTERActionButton;

    /**
     * The container view to hold the platform symbols.
     */
    public final LinearLayout CHARACTERSELECTNOCHARACTERPlatformContainer;

    /**
     * The subtitle view shown when no character is found.
     */
    public final TextView CHARACTERSELECTNOCHARACTERSubtitleTextView;

    /**
     * The title view shown when no character is found.
     */
    public final TextView CHARACTERSELECTNOCHARACTERTitleTextView;

    /**
     * Only bind calls this, once every child view has been found.
     */
    private CharacterSelectNoCharacterViewBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull Button characterSelectNoCharacterActionButton,
            @NonNull LinearLayout characterSelectNoCharacterPlatformContainer,
            @NonNull TextView characterSelectNoCharacterSubtitleTextView,
            @NonNull TextView characterSelectNoCharacterTitleTextView) {
        this.rootView = rootView;
        this.CHARACTERSELECTNOCHARACTERActionButton = characterSelectNoCharacterActionButton;
        this.CHARACTERSELECTNOCHARACTERPlatformContainer = characterSelectNoCharacterPlatformContainer;
        this.CHARACTERSELECTNOCHARACTERSubtitleTextView = characterSelectNoCharacterSubtitleTextView;
        this.CHARACTERSELECTNOCHARACTERTitleTextView = characterSelectNoCharacterTitleTextView;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the root gets no layout params from a
     * parent and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static CharacterSelectNoCharacterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CharacterSelectNoCharacterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; because the inflated root is returned
        // rather than the parent, bind can be called on it.
        View root = inflater.inflate(R.layout.character_select_no_character_view, parent, false);
        // If attachToParent is true, parent must be non-null; the single-argument overload avoids
        // this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CharacterSelectNoCharacterViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each missing child breaks out of this block and leaves id at the failing lookup. For a
        // tree lacking only the subtitle and the title, the subtitle's id is reported because it
        // is looked up first.
        missingId: {
            id = R.id.CHARACTER_SELECT_NO_CHARACTER_action_button;
            Button characterSelectNoCharacterActionButton = ViewBindings.findChildViewById(rootView, id);
            if (characterSelectNoCharacterActionButton == null) {
                break missingId;
            }

            id = R.id.CHARACTER_SELECT_NO_CHARACTER_platform_container;
            LinearLayout characterSelectNoCharacterPlatformContainer = ViewBindings.findChildViewById(rootView, id);
            if (characterSelectNoCharacterPlatformContainer == null) {
                break missingId;
            }

            id = R.id.CHARACTER_SELECT_NO_CHARACTER_subtitle_text_view;
            TextView characterSelectNoCharacterSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (characterSelectNoCharacterSubtitleTextView == null) {
                break missingId;
            }

            id = R.id.CHARACTER_SELECT_NO_CHARACTER_title_text_view;
            TextView characterSelectNoCharacterTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (characterSelectNoCharacterTitleTextView == null) {
                break missingId;
            }

            // rootView is cast to SwipeRefreshLayout only after the four lookups succeed, so a
            // root of another type fails with ClassCastException.
            return new CharacterSelectNoCharacterViewBinding((SwipeRefreshLayout) rootView, characterSelectNoCharacterActionButton, characterSelectNoCharacterPlatformContainer, characterSelectNoCharacterSubtitleTextView, characterSelectNoCharacterTitleTextView);
        }
        // The resource name of the failing id makes the NullPointerException message point at the
        // exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
