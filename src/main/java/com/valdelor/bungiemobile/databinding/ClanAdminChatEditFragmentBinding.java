/*
 * Binds the clan_admin_chat_edit_fragment layout, a LinearLayout root holding the controls for one
 * chat room: an enabled checkbox, a permission spinner, a save button and a title field. inflate
 * creates the tree and delegates to bind. bind looks up the four controls in order and throws,
 * naming the first one absent. The resulting binding keeps each control as a final public field.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

/**
 * Provides a Java representation of the layout clan_admin_chat_edit_fragment.xml.
 */
public final class ClanAdminChatEditFragmentBinding {
    /**
     * The root view of the layout.
     */
    private final LinearLayout rootView;

    /**
     * Checkbox for whether the chat room is enabled.
     */
    public final CheckBox CLANADMINCHATEDITEnabled;

    /**
     * Spinner for the chat room permission.
     */
    public final Spinner CLANADMINCHATEDITPermission;

    /**
     * Button to save the room.
     */
    public final Button CLANADMINCHATEDITSaveButton;

    /**
     * The chat room title.
     */
    public final EditText CLANADMINCHATEDITTitle;

    /**
     * Private; bind calls it only after each of the four controls has been found.
     */
    private ClanAdminChatEditFragmentBinding(LinearLayout rootView,
            @NonNull CheckBox clanAdminChatEditEnabled, @NonNull Spinner clanAdminChatEditPermission,
            @NonNull Button clanAdminChatEditSaveButton, @NonNull EditText clanAdminChatEditTitle) {
        this.rootView = rootView;
        this.CLANADMINCHATEDITEnabled = clanAdminChatEditEnabled;
        this.CLANADMINCHATEDITPermission = clanAdminChatEditPermission;
        this.CLANADMINCHATEDITSaveButton = clanAdminChatEditSaveButton;
        this.CLANADMINCHATEDITTitle = clanAdminChatEditTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClanAdminChatEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params, while false keeps the return value the inflated
        // root that bind requires.
        View root = inflater.inflate(R.layout.clan_admin_chat_edit_fragment, parent, false);
        // parent is required when attachToParent is true, because it is used directly here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClanAdminChatEditFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // On any null lookup, control leaves this block with id unchanged. The reported id is
        // therefore that of the first missing control, checked in the order enabled, permission,
        // save button, title.
        missingId: {
            id = R.id.CLAN_ADMIN_CHAT_EDIT_enabled;
            CheckBox clanAdminChatEditEnabled = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminChatEditEnabled == null) {
                break missingId;
            }

            id = R.id.CLAN_ADMIN_CHAT_EDIT_permission;
            Spinner clanAdminChatEditPermission = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminChatEditPermission == null) {
                break missingId;
            }

            id = R.id.CLAN_ADMIN_CHAT_EDIT_save_button;
            Button clanAdminChatEditSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminChatEditSaveButton == null) {
                break missingId;
            }

            id = R.id.CLAN_ADMIN_CHAT_EDIT_title;
            EditText clanAdminChatEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (clanAdminChatEditTitle == null) {
                break missingId;
            }

            // Reached only when all four controls exist; the root is cast to LinearLayout here.
            return new ClanAdminChatEditFragmentBinding((LinearLayout) rootView, clanAdminChatEditEnabled, clanAdminChatEditPermission, clanAdminChatEditSaveButton, clanAdminChatEditTitle);
        }
        // The numeric id is turned into its resource name so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
