/*
 * Binds the character_select_fragment layout: a container, a loading view and a nested
 * no-character view. bind finds the three children by id in order. For the third it delegates to
 * CharacterSelectNoCharacterViewBinding.bind, so the included layout gets its own typed binding.
 * Any missing id raises a NullPointerException naming it.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;

/**
 * Provides a Java representation of the layout character_select_fragment.xml.
 */
public final class CharacterSelectFragmentBinding {
    /**
     * The root view of the layout.
     */
    private final FrameLayout rootView;

    /**
     * The view that has the actual character select view.
     */
    public final FrameLayout CHARACTERSELECTFRAGMENTContainer;

    /**
     * The view that holds the loading progress indicator.
     */
    public final AutoHideProgressBarLoadingView CHARACTERSELECTFRAGMENTLoadingView;

    /**
     * The view that is shown when there are no characters.
     */
    public final CharacterSelectNoCharacterViewBinding CHARACTERSELECTFRAGMENTNoCharacterView;

    /**
     * Called only from bind, after all children, including the nested binding, have been resolved.
     */
    private CharacterSelectFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout characterSelectFragmentContainer,
            @NonNull AutoHideProgressBarLoadingView characterSelectFragmentLoadingView,
            @NonNull CharacterSelectNoCharacterViewBinding characterSelectFragmentNoCharacterView) {
        this.rootView = rootView;
        this.CHARACTERSELECTFRAGMENTContainer = characterSelectFragmentContainer;
        this.CHARACTERSELECTFRAGMENTLoadingView = characterSelectFragmentLoadingView;
        this.CHARACTERSELECTFRAGMENTNoCharacterView = characterSelectFragmentNoCharacterView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CharacterSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params
        // while still returning the inflated root, which bind needs; addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.character_select_fragment, parent, false);
        // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CharacterSelectFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still set to the view that was not
        // found, and the code after the block reports it.
        missingId: {
            id = R.id.CHARACTER_SELECT_FRAGMENT_container;
            FrameLayout characterSelectFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (characterSelectFragmentContainer == null) {
                break missingId;
            }

            id = R.id.CHARACTER_SELECT_FRAGMENT_loading_view;
            AutoHideProgressBarLoadingView characterSelectFragmentLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (characterSelectFragmentLoadingView == null) {
                break missingId;
            }

            id = R.id.CHARACTER_SELECT_FRAGMENT_no_character_view;
            View characterSelectFragmentNoCharacterView = ViewBindings.findChildViewById(rootView, id);
            if (characterSelectFragmentNoCharacterView == null) {
                break missingId;
            }
            // The no-character view is bound as its own layout, so it must itself be a
            // SwipeRefreshLayout holding that layout's four children. If one of those is absent,
            // the nested bind throws with the inner id, not with the id checked just above.
            CharacterSelectNoCharacterViewBinding characterSelectFragmentNoCharacterViewBinding = CharacterSelectNoCharacterViewBinding.bind(characterSelectFragmentNoCharacterView);

            return new CharacterSelectFragmentBinding((FrameLayout) rootView, characterSelectFragmentContainer, characterSelectFragmentLoadingView, characterSelectFragmentNoCharacterViewBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
