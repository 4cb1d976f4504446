package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.badges.BadgedView;

/**
 * Provides a Java representation of the layout clan_action_list_item.xml.
 */
public final class ClanActionListItemBinding {
    /**
     * The root view of the layout.
     */
    private final BadgedView rootView;

    /**
     * The badge view, which is also the root of the layout.
     */
    public final BadgedView CLANACTIONBadge;

    /**
     * The text view of the clan action subtitle
     */
    public final TextView CLANACTIONSubtitle;

    /**
     * The text view of the clan action title
     */
    public final TextView CLANACTIONTitle;

    private ClanActionListItemBinding(BadgedView rootView, @NonNull BadgedView clanActionBadge,
            @NonNull TextView clanActionSubtitle, @NonNull TextView clanActionTitle) {
        this.rootView = rootView;
        this.CLANACTIONBadge = clanActionBadge;
        this.CLANACTIONSubtitle = clanActionSubtitle;
        this.CLANACTIONTitle = clanActionTitle;
    }

    /**
     * rootView must itself be a BadgedView. The cast below runs before any lookup, so a wrong root
     * type fails with ClassCastException rather than a missing-id error.
     */
    @NonNull
    public static ClanActionListItemBinding bind(@NonNull View rootView) {
        // The root view itself is the badge.
        BadgedView clanActionBadge = (BadgedView) rootView;
        int id;
        // The lookups search rootView's children, which is why the badge is taken from the root by
        // cast instead of by id.
        missingId: {
            id = R.id.CLAN_ACTION_subtitle;
            TextView clanActionSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (clanActionSubtitle == null) {
                break missingId;
            }

            id = R.id.CLAN_ACTION_title;
            TextView clanActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (clanActionTitle == null) {
                break missingId;
            }

            // The badge and root fields hold the same object.
            return new ClanActionListItemBinding((BadgedView) rootView, clanActionBadge, clanActionSubtitle, clanActionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
