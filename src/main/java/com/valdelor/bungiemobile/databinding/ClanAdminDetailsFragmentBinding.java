package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Provides a Java representation of the layout clan_admin_details_fragment.xml.
 */
public final class ClanAdminDetailsFragmentBinding {
    /**
     * The root view of the layout.
     */
    private final FrameLayout rootView;

    /**
     * The view for the edit text box to change the clan's callsign.
     */
    public final TextInputEditText CLANADMINDetailsCallsign;

    /**
     * The view for the group of components to change the clan's callsign.
     */
    public final TextInputLayout CLANADMINDetailsCallsignGroup;

    /**
     * The view for the edit text box to change the clan's mission statement.
     */
    public final TextInputEditText CLANADMINDetailsMissionStatement;

    /**
     * The view for the edit text box to change the clan's motto.
     */
    public final TextInputEditText CLANADMINDetailsMotto;

    /**
     * The view for the edit text box to change the clan's name.
     */
    public final TextInputEditText CLANADMINDetailsName;

    /**
     * The view for the group of components to change the clan's name.
     */
    public final TextInputLayout CLANADMINDetailsNameGroup;

    /**
     * The view that signifies a loading action.
     */
    public final AutoHideProgressBarLoadingView CLANADMINLoading;

    /**
     * The button to save the clan details.
     */
    public final Button clanAdminDetailsSaveButton;

    /**
     * Eight views are passed positionally, four of them TextInputEditText and two TextInputLayout.
     * A swapped pair in bind's call would compile and bind, say, the motto box to the name field.
     */
    private ClanAdminDetailsFragmentBinding(FrameLayout rootView,
            @NonNull TextInputEditText clanAdminDetailsCallsign,
            @NonNull TextInputLayout clanAdminDetailsCallsignGroup,
            @NonNull TextInputEditText clanAdminDetailsMissionStatement,
            @NonNull TextInputEditText clanAdminDetailsMotto,
            @NonNull TextInputEditText clanAdminDetailsName,
            @NonNull TextInputLayout clanAdminDetailsNameGroup,
            @NonNull AutoHideProgressBarLoadingView clanAdminLoading,
            @NonNull Button clanAdminDetailsSaveButton) {
        this.rootView = rootView;
        this.CLANADMINDetailsCallsign = clanAdminDetailsCallsign;
        this.CLANADMINDetailsCallsignGroup = clanAdminDetailsCallsignGroup;
        this.CLANADMINDetailsMissionStatement = clanAdminDetailsMissionStatement;
        this.CLANADMINDetailsMotto = clanAdminDetailsMotto;
        this.CLANADMINDetailsName = clanAdminDetailsName;
        this.CLANADMINDetailsNameGroup = clanAdminDetailsNameGroup;
        this.CLANADMINLoading = clanAdminLoading;
        this.clanAdminDetailsSaveButton = clanAdminDetailsSaveButton;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached so the layout root is returned, then adds it to parent only when
     * attachToParent is true. In that case parent must be non-null.
     */
    @NonNull
    public static ClanAdminDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.clan_admin_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout. The callsign and name boxes and their TextInputLayout groups
     * are looked up by separate ids, so both must be present in the layout.
     */
    @NonNull
    public static ClanAdminDetailsFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in constructor order. The first null breaks to the throw with id set to that
        // view, so only one missing view is reported per call.
        missingId: {
            id = R.id.CLAN_ADMIN_details_callsign;
            TextInputEditText clanAdminDetailsCallsign = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminDetailsCallsign == null) {
                break missingId;
            }

            id = R.id.CLAN_ADMIN_details_callsign_group;
            TextInputLayout clanAdminDetailsCallsignGroup = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminDetailsCallsignGroup == null) {
                break missingId;
            }

            id = R.id.CLAN_ADMIN_details_mission_statement;
            TextInputEditText clanAdminDetailsMissionStatement = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminDetailsMissionStatement == null) {
                break missingId;
            }

            id = R.id.CLAN_ADMIN_details_motto;
            TextInputEditText clanAdminDetailsMotto = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminDetailsMotto == null) {
                break missingId;
            }

            id = R.id.CLAN_ADMIN_details_name;
            TextInputEditText clanAdminDetailsName = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminDetailsName == null) {
                break missingId;
            }

            id = R.id.CLAN_ADMIN_details_name_group;
            TextInputLayout clanAdminDetailsNameGroup = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminDetailsNameGroup == null) {
                break missingId;
            }

            id = R.id.CLAN_ADMIN_loading;
            AutoHideProgressBarLoadingView clanAdminLoading = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminLoading == null) {
                break missingId;
            }

            // The save button is checked last, so it is reported as missing only when all seven
            // views before it were found.
            id = R.id.clan_admin_details_save_button;
            Button clanAdminDetailsSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminDetailsSaveButton == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast to FrameLayout is the last
            // check.
            return new ClanAdminDetailsFragmentBinding((FrameLayout) rootView, clanAdminDetailsCallsign, clanAdminDetailsCallsignGroup, clanAdminDetailsMissionStatement, clanAdminDetailsMotto, clanAdminDetailsName, clanAdminDetailsNameGroup, clanAdminLoading, clanAdminDetailsSaveButton);
        }
        // Turns the integer id into a name such as "package:id/CLAN_ADMIN_loading" for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
