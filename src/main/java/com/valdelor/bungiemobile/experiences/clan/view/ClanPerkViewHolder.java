/*
 * Shows one clan perk row: icon, name, description, a checkbox for the enabled state, and the
 * failure message of the plug's first enabled rule. Model pairs a socket state with the plug
 * definition that BnetDestinyItemSocketStateUtilities resolves for it. newInstance returns null
 * when either part is missing, so callers can drop that socket. Populate fills the row from a
 * drawable and plain strings, while populate fills it from a Model and loads the icon through the
 * image requester.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanPerkBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyItemSocketStateUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketState;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyPlugRuleDefinition;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class ClanPerkViewHolder extends ItemViewHolder {

    public static class Model {
        /**
         * Returns null unless the socket and its resolved plug definition both exist, so a
         * non-null Model always has both.
         */
        public static Model newInstance(BnetDestinyItemSocketState socket, Context c) {
            Model result = null;
            BnetDestinyInventoryItemDefinition plugDefinition = BnetDestinyItemSocketStateUtilities.getPlugDefinition(socket, c);
            if (socket != null && plugDefinition != null) {
                result = new Model(socket, plugDefinition);
            }
            return result;
        }

        private final BnetDestinyItemSocketState m_socket;
        private BnetDestinyInventoryItemDefinition m_plugDefinition;

        private Model(BnetDestinyItemSocketState socket, BnetDestinyInventoryItemDefinition plugDefinition) {
            m_socket = socket;
            m_plugDefinition = plugDefinition;
        }

        public boolean isEnabled() {
            // Boolean.TRUE.equals treats a null enabled flag as not enabled instead of throwing on
            // unboxing.
            return Boolean.TRUE.equals(m_socket.isEnabled());
        }

        public BnetDestinyDisplayPropertiesDefinition getDisplayProperties() {
            return m_plugDefinition.getDisplayProperties();
        }
    }

    LoaderImageView m_imageView;
    TextView m_nameTextView;
    TextView m_descriptionTextView;
    TextView m_availabilityTextView;
    CheckBox m_checkbox;

    public ClanPerkViewHolder(View root) {
        super(root);

        final ClanPerkBinding viewBinding = ClanPerkBinding.bind(root);

        m_imageView = viewBinding.CLANPERKIcon;
        m_nameTextView = viewBinding.CLANPERKName;
        m_descriptionTextView = viewBinding.CLANPERKDescription;
        m_checkbox = viewBinding.CLANPERKCheckbox;
        m_availabilityTextView = viewBinding.CLANPERKAvailability;
    }

    /**
     * Populate the fields manually
     */
    public void Populate(int imageResourceId, String name, String description, int checkboxVisibility) {
        m_imageView.setImageResource(imageResourceId);
        m_nameTextView.setText(name);
        m_descriptionTextView.setText(description);
        // For example, View.VISIBLE hides the description, while View.GONE leaves the
        // description's visibility as it was.
        if(checkboxVisibility == View.VISIBLE) {
            // if we're showing the checkbox, don't show the description
            m_descriptionTextView.setVisibility(View.GONE);
        }
        m_checkbox.setVisibility(checkboxVisibility);
    }

    public void populate(Model model, ImageRequester imageRequester) {
        // These defaults apply to a null model or missing display properties: no icon path, empty
        // name and description, and an unchecked box.
        String iconPath = null;
        String name = null;
        String description = null;
        boolean enabled = false;

        if (model != null && model.getDisplayProperties() != null) {
            BnetDestinyDisplayPropertiesDefinition displayProperties = model.getDisplayProperties();

            iconPath = displayProperties.getIcon();
            name = displayProperties.getName();
            description = displayProperties.getDescription();
            enabled = model.isEnabled();
        }

        // iconPath may still be null here when there was no model or display properties.
        m_imageView.loadImage(imageRequester, iconPath);
        m_nameTextView.setText(name);
        m_descriptionTextView.setText(description);
        m_checkbox.setChecked(enabled);
        // If conditions for unlock are not met, display the related condition
        if (
                model != null &&
                model.m_plugDefinition != null &&
                model.m_plugDefinition.getPlug() != null &&
                model.m_plugDefinition.getPlug().getEnabledRules() != null &&
                !model.m_plugDefinition.getPlug().getEnabledRules().isEmpty() &&
                !model.m_plugDefinition.getPlug().getEnabledRules().get(0).getFailureMessage().isEmpty()
        ) {
            // Only the first enabled rule is read. With rules [A, B] where A's message is empty,
            // nothing is written here even if B has a message.
            m_availabilityTextView.setText(model.m_plugDefinition.getPlug().getEnabledRules().get(0).getFailureMessage());
        }
    }

    /**
     * ClanPerksView uses this id to inflate each perk row before wrapping it in this holder.
     */
    public static int getDefaultLayoutResId() { return R.layout.clan_perk; }

}
