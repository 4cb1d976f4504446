/*
 * Binds one row of an activity selector, either an activity mode definition or a fireteam activity
 * category, into an icon view and a name label. For activity modes, a mode with no parent hashes,
 * no mode type or type None is treated as the top-level entry and shown flush. Every other mode is
 * indented by the default margin.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.GameModeSpinnerItemBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.D2FireteamActivityCategory;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class GameModeSpinnerItemViewHolder extends ItemViewHolder {
    LoaderImageView m_emblem;
    TextView m_name;

    public GameModeSpinnerItemViewHolder(View root) {
        super(root);
        GameModeSpinnerItemBinding binding = GameModeSpinnerItemBinding.bind(root);

        m_emblem = binding.GAMEMODEIcon;
        m_name = binding.GAMEMODEName;
    }

    /**
     * object must be non-null; a missing icon or name leaves the previous image or text in place.
     */
    public void populateActivity(BnetDestinyActivityModeDefinition object, Context context) {

        // The margin is reset to zero explicitly so that a reused row that last showed an indented
        // child is drawn flush again.
        int margin = 0;
        boolean isAllGameModes = false;
        // This is the all category
        if (object.getParentHashes() == null || object.getParentHashes().size() <= 0 ||
                object.getModeType() == null || object.getModeType().equals(BnetDestinyActivityModeType.None)) {
            isAllGameModes = true;
        }
        if (object.getDisplayProperties() != null) {
            if (object.getDisplayProperties().getIcon() != null) {
                m_emblem.loadImage(object.getDisplayProperties().getIcon());
            }

            if (object.getDisplayProperties().getName() != null) {
                m_name.setText(object.getDisplayProperties().getName());
            }
        }

        // Child modes are indented under the all category
        if (!isAllGameModes) {
            margin = context.getResources().getDimensionPixelSize(R.dimen.default_margin);
        }
        // The cast assumes the icon sits inside a LinearLayout; under another parent type this
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) m_emblem.getLayoutParams();
        params.setMarginStart(margin);
        m_emblem.setLayoutParams(params);
    }

    public void populateFireteamActivity (D2FireteamActivityCategory value) {

        if (value != null) {
            if (value.getIconImagePath() != null) {
                m_emblem.loadImage(value.getIconImagePath());
            } else {
                // Falls back to a bundled drawable when the category has no icon path.
                m_emblem.setImageResource(R.drawable.ic_notification_tricorn);
            }
            if (value.getName() != null) {
                m_name.setText(value.getName());
            }
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) m_emblem.getLayoutParams();
        m_emblem.setLayoutParams(params);
    }

}
