/*
 * Binds the single-creation detail layout, whose RelativeLayout root holds thirteen child views.
 * These are text fields for author, title, description and time since, plus their summary
 * variants, a like button and like count, image views and two RelativeLayout groups. inflate
 * builds the tree and hands it to bind. bind resolves every child in a fixed order and throws on
 * the first absent one. The private constructor stores exactly what bind found, so every public
 * field refers to a view inside getRoot's tree.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.creations.view.views.GalleryPhotoView;

public final class CreationItemFragmentBinding {

    @NonNull
    public final TextView CREATIONITEMAuthor;

    /**
     * A plain ImageView, separate from the GalleryPhotoView image field.
     */
    @NonNull
    public final ImageView CREATIONITEMBrokenImage;

    @NonNull
    public final TextView CREATIONITEMDescription;

    /**
     * Title and description each have a second summary TextView with its own ID. Updating one of a
     * pair leaves the other unchanged.
     */
    @NonNull
    public final TextView CREATIONITEMDescriptionSummary;

    /**
     * Typed as GalleryPhotoView, so its own methods are available without casting.
     */
    @NonNull
    public final GalleryPhotoView CREATIONITEMImage;

    /**
     * The two RelativeLayout fields are child groups resolved by their own IDs, distinct from the
     * RelativeLayout root.
     */
    @NonNull
    public final RelativeLayout CREATIONITEMInfoContainer;

    /**
     * An ImageButton, while the count beside it is a separate TextView that must be updated on its
     * own.
     */
    @NonNull
    public final ImageButton CREATIONITEMLike;

    @NonNull
    public final TextView CREATIONITEMLikeCount;

    @NonNull
    public final RelativeLayout CREATIONITEMTimeInfoSummaryContainer;

    @NonNull
    public final TextView CREATIONITEMTimeSince;

    @NonNull
    public final TextView CREATIONITEMTitle;

    @NonNull
    public final TextView CREATIONITEMTitleSummary;

    @NonNull
    public final ImageView CREATIONITEMVideoIcon;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, and called only from bind after all thirteen lookups succeed. The parameter order
     * must match the argument order in bind, since several adjacent parameters share a type and a
     * swap would still compile.
     */
    private CreationItemFragmentBinding(@NonNull final RelativeLayout rootView,
            @NonNull final TextView CREATIONITEMAuthor,
            @NonNull final ImageView CREATIONITEMBrokenImage,
            @NonNull final TextView CREATIONITEMDescription,
            @NonNull final TextView CREATIONITEMDescriptionSummary,
            @NonNull final GalleryPhotoView CREATIONITEMImage,
            @NonNull final RelativeLayout CREATIONITEMInfoContainer,
            @NonNull final ImageButton CREATIONITEMLike,
            @NonNull final TextView CREATIONITEMLikeCount,
            @NonNull final RelativeLayout CREATIONITEMTimeInfoSummaryContainer,
            @NonNull final TextView CREATIONITEMTimeSince,
            @NonNull final TextView CREATIONITEMTitle,
            @NonNull final TextView CREATIONITEMTitleSummary,
            @NonNull final ImageView CREATIONITEMVideoIcon) {
        this.rootView = rootView;
        this.CREATIONITEMAuthor = CREATIONITEMAuthor;
        this.CREATIONITEMBrokenImage = CREATIONITEMBrokenImage;
        this.CREATIONITEMDescription = CREATIONITEMDescription;
        this.CREATIONITEMDescriptionSummary = CREATIONITEMDescriptionSummary;
        this.CREATIONITEMImage = CREATIONITEMImage;
        this.CREATIONITEMInfoContainer = CREATIONITEMInfoContainer;
        this.CREATIONITEMLike = CREATIONITEMLike;
        this.CREATIONITEMLikeCount = CREATIONITEMLikeCount;
        this.CREATIONITEMTimeInfoSummaryContainer = CREATIONITEMTimeInfoSummaryContainer;
        this.CREATIONITEMTimeSince = CREATIONITEMTimeSince;
        this.CREATIONITEMTitle = CREATIONITEMTitle;
        this.CREATIONITEMTitleSummary = CREATIONITEMTitleSummary;
        this.CREATIONITEMVideoIcon = CREATIONITEMVideoIcon;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreationItemFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The unattached inflate makes the returned view the layout's RelativeLayout root for
        // bind. Attaching afterwards needs a non-null parent.
        final View root = inflater.inflate(R.layout.creation_item_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreationItemFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // Lookups run in declaration order from author to video icon. For example, if
        // CREATION_ITEM_like is absent, the first six succeed, id is R.id.CREATION_ITEM_like at
        // the break, and the remaining six IDs are never searched.
        missingId: {
            id = R.id.CREATION_ITEM_author;
            final TextView CREATIONITEMAuthor = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMAuthor == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_broken_image;
            final ImageView CREATIONITEMBrokenImage = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMBrokenImage == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_description;
            final TextView CREATIONITEMDescription = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMDescription == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_description_summary;
            final TextView CREATIONITEMDescriptionSummary = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMDescriptionSummary == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_image;
            // findChildViewById is generic, so the assignment casts the result. A view with this
            // ID but of another type throws ClassCastException here, not the missing-ID error.
            final GalleryPhotoView CREATIONITEMImage = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMImage == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_info_container;
            final RelativeLayout CREATIONITEMInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMInfoContainer == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_like;
            final ImageButton CREATIONITEMLike = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMLike == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_like_count;
            final TextView CREATIONITEMLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMLikeCount == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_time_info_summary_container;
            // This RelativeLayout is a child group, checked like the others. Only the root is cast
            // without a lookup.
            final RelativeLayout CREATIONITEMTimeInfoSummaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMTimeInfoSummaryContainer == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_time_since;
            final TextView CREATIONITEMTimeSince = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMTimeSince == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_title;
            final TextView CREATIONITEMTitle = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMTitle == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_title_summary;
            final TextView CREATIONITEMTitleSummary = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMTitleSummary == null) {
                break missingId;
            }

            id = R.id.CREATION_ITEM_video_icon;
            final ImageView CREATIONITEMVideoIcon = ViewBindings.findChildViewById(rootView, id);
            if (CREATIONITEMVideoIcon == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. The cast comes after all child checks, so a wrong
            // root type surfaces only when the children are all present.
            return new CreationItemFragmentBinding((RelativeLayout) rootView, CREATIONITEMAuthor,
                    CREATIONITEMBrokenImage, CREATIONITEMDescription, CREATIONITEMDescriptionSummary,
                    CREATIONITEMImage, CREATIONITEMInfoContainer, CREATIONITEMLike, CREATIONITEMLikeCount,
                    CREATIONITEMTimeInfoSummaryContainer, CREATIONITEMTimeSince, CREATIONITEMTitle,
                    CREATIONITEMTitleSummary, CREATIONITEMVideoIcon);
        }
        // Converts the unresolved ID to its resource name, so the message points at the layout
        // entry to fix.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
