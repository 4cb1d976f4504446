/*
 * Binds the clan_account_switch_fragment layout, a LinearLayout root holding a content container,
 * an account spinner and a toolbar. inflate builds the tree and passes its root to bind. bind
 * finds the three views in order and constructs the binding only if all of them exist; otherwise
 * it throws with the name of the first missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

/**
 * Provides a Java representation of the layout clan_account_switch_fragment.xml.
 */
public final class ClanAccountSwitchFragmentBinding {
    /**
     * The root view of the layout.
     */
    private final LinearLayout rootView;

    /**
     * The frame layout container for content to be loaded into.
     */
    public final FrameLayout CLANACCOUNTSWITCHContainer;

    /**
     * The spinner for selecting which account to view.
     */
    public final Spinner CLANACCOUNTSWITCHSpinner;

    /**
     * The toolbar of the layout.
     */
    public final Toolbar CLANACCOUNTSWITCHToolbar;

    /**
     * Reachable only through bind, so each field refers to a view already found in the tree.
     */
    private ClanAccountSwitchFragmentBinding(LinearLayout rootView,
            @NonNull FrameLayout clanAccountSwitchContainer, @NonNull Spinner clanAccountSwitchSpinner,
            @NonNull Toolbar clanAccountSwitchToolbar) {
        this.rootView = rootView;
        this.CLANACCOUNTSWITCHContainer = clanAccountSwitchContainer;
        this.CLANACCOUNTSWITCHSpinner = clanAccountSwitchSpinner;
        this.CLANACCOUNTSWITCHToolbar = clanAccountSwitchToolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClanAccountSwitchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached, so the call returns the new
        // root. When attachment is requested, it needs a non-null parent and happens through
        // addView below.
        View root = inflater.inflate(R.layout.clan_account_switch_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClanAccountSwitchFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Breaking out of this block skips construction and leaves id set to the view that was
        // missing.
        missingId: {
            id = R.id.CLAN_ACCOUNT_SWITCH_container;
            FrameLayout clanAccountSwitchContainer = ViewBindings.findChildViewById(rootView, id);
            if (clanAccountSwitchContainer == null) {
                break missingId;
            }

            id = R.id.CLAN_ACCOUNT_SWITCH_spinner;
            Spinner clanAccountSwitchSpinner = ViewBindings.findChildViewById(rootView, id);
            if (clanAccountSwitchSpinner == null) {
                break missingId;
            }

            id = R.id.CLAN_ACCOUNT_SWITCH_toolbar;
            Toolbar clanAccountSwitchToolbar = ViewBindings.findChildViewById(rootView, id);
            if (clanAccountSwitchToolbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise the cast fails with ClassCastException.
            return new ClanAccountSwitchFragmentBinding((LinearLayout) rootView, clanAccountSwitchContainer, clanAccountSwitchSpinner, clanAccountSwitchToolbar);
        }
        // Converts id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
