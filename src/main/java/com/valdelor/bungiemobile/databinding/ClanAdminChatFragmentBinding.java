/*
 * Binds the clan_admin_chat_fragment layout, whose FrameLayout root holds a single list of the
 * clan's chat rooms. inflate creates the tree and hands its root to bind, which looks up the one
 * list by id and throws if it is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.sectionedadapter.ConfigRecyclerView;

/**
 * Provides a Java representation of the layout clan_admin_chat_fragment.xml.
 */
public final class ClanAdminChatFragmentBinding {
    /**
     * The root view of the layout.
     */
    private final FrameLayout rootView;

    /**
     * The list of the clan's chat rooms.
     */
    public final ConfigRecyclerView CLANADMINCHATRoomsList;

    private ClanAdminChatFragmentBinding(FrameLayout rootView,
            @NonNull ConfigRecyclerView clanAdminChatRoomsList) {
        this.rootView = rootView;
        this.CLANADMINCHATRoomsList = clanAdminChatRoomsList;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClanAdminChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params without attaching, so bind gets the new root;
        // attaching when attachToParent is true requires a non-null parent.
        View root = inflater.inflate(R.layout.clan_admin_chat_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClanAdminChatFragmentBinding bind(@NonNull View rootView) {
        // With only one view to find, the check is done inline and no labeled block is needed; the
        // id is kept in a local so the failure message can name it.
        int id = R.id.CLAN_ADMIN_CHAT_rooms_list;
        ConfigRecyclerView clanAdminChatRoomsList = ViewBindings.findChildViewById(rootView, id);
        if (clanAdminChatRoomsList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ClanAdminChatFragmentBinding((FrameLayout) rootView, clanAdminChatRoomsList);
    }
}
