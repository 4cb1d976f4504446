/*
 * Binds the generic confirmation dialog layout. Its LinearLayout root holds a title TextView, a
 * FrameLayout container and positive and negative Buttons. inflate creates the tree and delegates
 * to bind. bind finds each of the four children by ID, and fails on the first one absent, with a
 * NullPointerException naming its resource. Callers get all four views through final fields, so
 * listeners and text can be set without further lookups.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ConfirmDialogGenericFragmentBinding {

    /**
     * Typed as FrameLayout, so callers can use ViewGroup methods such as addView on it without a
     * cast.
     */
    @NonNull
    public final FrameLayout CONFIRMDIALOGGENERICContainer;

    /**
     * The two buttons are separate lookups with distinct IDs, so a listener set on one never
     * affects the other.
     */
    @NonNull
    public final Button CONFIRMDIALOGGENERICNegative;

    @NonNull
    public final Button CONFIRMDIALOGGENERICPositive;

    @NonNull
    public final TextView CONFIRMDIALOGGENERICTitle;

    @NonNull
    private final LinearLayout rootView;

    private ConfirmDialogGenericFragmentBinding(@NonNull final LinearLayout rootView,
            @NonNull final FrameLayout CONFIRMDIALOGGENERICContainer,
            @NonNull final Button CONFIRMDIALOGGENERICNegative,
            @NonNull final Button CONFIRMDIALOGGENERICPositive,
            @NonNull final TextView CONFIRMDIALOGGENERICTitle) {
        this.rootView = rootView;
        this.CONFIRMDIALOGGENERICContainer = CONFIRMDIALOGGENERICContainer;
        this.CONFIRMDIALOGGENERICNegative = CONFIRMDIALOGGENERICNegative;
        this.CONFIRMDIALOGGENERICPositive = CONFIRMDIALOGGENERICPositive;
        this.CONFIRMDIALOGGENERICTitle = CONFIRMDIALOGGENERICTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogGenericFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The unattached inflate keeps the returned view as the LinearLayout root that bind casts.
        // parent must be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.confirm_dialog_generic_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDialogGenericFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // Checks run container, negative, positive, then title. With a missing title, three
        // lookups succeed and id ends at R.id.CONFIRM_DIALOG_GENERIC_title.
        missingId: {
            id = R.id.CONFIRM_DIALOG_GENERIC_container;
            final FrameLayout CONFIRMDIALOGGENERICContainer = ViewBindings.findChildViewById(rootView, id);
            if (CONFIRMDIALOGGENERICContainer == null) {
                break missingId;
            }

            id = R.id.CONFIRM_DIALOG_GENERIC_negative;
            final Button CONFIRMDIALOGGENERICNegative = ViewBindings.findChildViewById(rootView, id);
            if (CONFIRMDIALOGGENERICNegative == null) {
                break missingId;
            }

            id = R.id.CONFIRM_DIALOG_GENERIC_positive;
            final Button CONFIRMDIALOGGENERICPositive = ViewBindings.findChildViewById(rootView, id);
            if (CONFIRMDIALOGGENERICPositive == null) {
                break missingId;
            }

            id = R.id.CONFIRM_DIALOG_GENERIC_title;
            final TextView CONFIRMDIALOGGENERICTitle = ViewBindings.findChildViewById(rootView, id);
            if (CONFIRMDIALOGGENERICTitle == null) {
                break missingId;
            }

            // Casting the root to LinearLayout happens only after all four children resolved.
            // Another root type throws ClassCastException.
            return new ConfirmDialogGenericFragmentBinding((LinearLayout) rootView,
                    CONFIRMDIALOGGENERICContainer, CONFIRMDIALOGGENERICNegative,
                    CONFIRMDIALOGGENERICPositive, CONFIRMDIALOGGENERICTitle);
        }
        // Only reached through a break, with id still set to the failing lookup.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
