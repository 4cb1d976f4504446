/*
 * Binds a spinner row made of a LinearLayout root holding a LoaderImageView icon and a TextView
 * name, and exposes the two children as final fields. bind looks up the icon, then the name, and
 * throws naming the first one it cannot find. The constructor is private, so bind is the only way
 * to get an instance.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class GameModeSpinnerItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoaderImageView GAMEMODEIcon;

    @NonNull
    public final TextView GAMEMODEName;

    private GameModeSpinnerItemBinding(@NonNull LinearLayout rootView,
                                       @NonNull LoaderImageView GAMEMODEIcon, @NonNull TextView GAMEMODEName) {
        this.rootView = rootView;
        this.GAMEMODEIcon = GAMEMODEIcon;
        this.GAMEMODEName = GAMEMODEName;
    }

    @NonNull
    public static GameModeSpinnerItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing child view and reports its ID.
        int id;
        // If the icon is found but the name is not, id holds R.id.GAME_MODE_name when the block is
        // left, and that ID is the one named in the error.
        missingId: {
            id = R.id.GAME_MODE_icon;
            LoaderImageView GAMEMODEIcon = ViewBindings.findChildViewById(rootView, id);
            if (GAMEMODEIcon == null) {
                break missingId;
            }

            id = R.id.GAME_MODE_name;
            TextView GAMEMODEName = ViewBindings.findChildViewById(rootView, id);
            if (GAMEMODEName == null) {
                break missingId;
            }

            return new GameModeSpinnerItemBinding((LinearLayout) rootView, GAMEMODEIcon, GAMEMODEName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
