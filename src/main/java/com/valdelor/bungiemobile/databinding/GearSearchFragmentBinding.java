/*
 * Binds the gear search screen: a LinearLayout root holding a TextInputEditText and a
 * TextInputLayout. inflate builds R.layout.gear_search_fragment, attaches it to a parent only on
 * request, and gives the root to bind. bind finds the edit text and then the layout, and throws
 * naming whichever is missing first. getRoot returns the bound root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class GearSearchFragmentBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText GEARSEARCHSearch;

    @NonNull
    public final TextInputLayout GEARSEARCHSearchContainer;

    private GearSearchFragmentBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextInputEditText GEARSEARCHSearch,
                                      @NonNull TextInputLayout GEARSEARCHSearchContainer) {
        this.rootView = rootView;
        this.GEARSEARCHSearch = GEARSEARCHSearch;
        this.GEARSEARCHSearchContainer = GEARSEARCHSearchContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly. With false, parent may be null and is used only for layout parameters.
     */
    @NonNull
    public static GearSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gear_search_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GearSearchFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its ID.
        int id;
        // The edit text is looked up before its layout, so with both absent the error names
        // GEAR_SEARCH_search.
        missingId: {
            id = R.id.GEAR_SEARCH_search;
            TextInputEditText GEARSEARCHSearch = ViewBindings.findChildViewById(rootView, id);
            if (GEARSEARCHSearch == null) {
                break missingId;
            }

            id = R.id.GEAR_SEARCH_search_container;
            TextInputLayout GEARSEARCHSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (GEARSEARCHSearchContainer == null) {
                break missingId;
            }

            // The LinearLayout cast is reached only after both lookups succeed.
            return new GearSearchFragmentBinding((LinearLayout) rootView, GEARSEARCHSearch,
                    GEARSEARCHSearchContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
