/*
 * Binds a creation list cell whose RatioFrameLayout root holds a LoaderImageView, a plain View and
 * an ImageView. It offers only bind, so the caller inflates the layout and passes the root in.
 * bind resolves the three children by ID in order and throws naming the first missing one. The
 * root is kept in a field alongside the three children.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.RatioFrameLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class CreationListItemBinding {

    @NonNull
    public final LoaderImageView CREATIONITEMImage;

    /**
     * Declared as a plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View CREATIONITEMLikedBorder;

    @NonNull
    public final ImageView CREATIONITEMPlayIcon;

    @NonNull
    private final RatioFrameLayout rootView;

    /**
     * Private, so instances come only from bind once all three children are found.
     */
    private CreationListItemBinding(@NonNull final RatioFrameLayout rootView,
            @NonNull final LoaderImageView CREATIONITEMImage,
            @NonNull final View CREATIONITEMLikedBorder,
            @NonNull final ImageView CREATIONITEMPlayIcon) {
        this.rootView = rootView;
        this.CREATIONITEMImage = CREATIONITEMImage;
        this.CREATIONITEMLikedBorder = CREATIONITEMLikedBorder;
        this.CREATIONITEMPlayIcon = CREATIONITEMPlayIcon;
    }

    @NonNull
    public static CreationListItemBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // Uses the same R.id.CREATION_ITEM_image constant as the detail binding, but expects a
            // LoaderImageView. The search is confined to the root passed in, so each layout
            // decides the view's type.
            id = R.id.CREATION_ITEM_image;
            final LoaderImageView CREATIONITEMImage = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMImage == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_liked_border;
            final View CREATIONITEMLikedBorder = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMLikedBorder == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_play_icon;
            final ImageView CREATIONITEMPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMPlayIcon == null) {
                break missingId;
            }

            // The cast requires a RatioFrameLayout root. Other root types throw ClassCastException
            // after the three lookups succeed.
            return new CreationListItemBinding((RatioFrameLayout) rootView, CREATIONITEMImage,
                    CREATIONITEMLikedBorder, CREATIONITEMPlayIcon);
        }
        // id still holds the lookup that failed, for example R.id.CREATION_ITEM_play_icon when
        // only the play icon is absent.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
