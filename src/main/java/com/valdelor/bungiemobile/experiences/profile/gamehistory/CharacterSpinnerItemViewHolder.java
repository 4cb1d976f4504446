/*
 * Binds one character row of a spinner. The views come from the player roster item layout, and
 * populate fills them from a defined character component: it loads the emblem image, tints the
 * background with the emblem definition's background color at full alpha, and shows the class name
 * with the light level.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.PlayerRosterItemBinding;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class CharacterSpinnerItemViewHolder extends ItemViewHolder {
    LoaderImageView m_emblem;
    View m_background;
    TextView m_name;

    public CharacterSpinnerItemViewHolder(View root) {
        super(root);

        PlayerRosterItemBinding binding = PlayerRosterItemBinding.bind(root);
        m_emblem = binding.PLAYERROSTEREmblem;
        m_background = binding.PLAYERROSTERBackground;
        m_name = binding.PLAYERROSTERName;
    }
    /**
     * A null character leaves the row untouched; otherwise m_data is read without a null check, so
     * a defined character must carry its data.
     */
    public void populate(BnetDestinyCharacterComponentDefined characterDefined, Context context) {
        if (characterDefined == null) {
            return;
        }

        if (characterDefined.m_data.getEmblemPath() != null) {
            m_emblem.loadImage(characterDefined.m_data.getEmblemPath());
        }

        BnetDestinyInventoryItemDefinition emblemDef = characterDefined.emblemDefinition;
        // When the emblem definition or its background color is absent, the background color is
        // not set here, so the row keeps whatever color it had.
        if (emblemDef != null && emblemDef.getBackgroundColor() != null) {
            int backgroundColor = BnetDestinyColorDefinitionUtilities.toColorFullAlpha(characterDefined.emblemDefinition.getBackgroundColor());
            m_background.setBackgroundColor(backgroundColor);
        }

        // The formatted string is passed through Utilities.fromHtml before it is set on the label,
        // rather than set as plain text.
        String characterAndPower = context.getString(R.string.CHARACTER_and_power_level, characterDefined.getClassName(), characterDefined.m_data.getLight());
        m_name.setText(Utilities.fromHtml(characterAndPower));
    }

    public static int defaultLayoutRes() { return R.layout.player_roster_item; }
}
