/*
 * Binds a clan season perks card: a perks section fed by the sockets of one character's equipped
 * clan banner, plus one warning row for each character that has no clan banner equipped. Model is
 * built once from a profile response. It wraps each character's component, its equipment and the
 * profile-wide item components in a Character, and picks the sockets for the perks model. populate
 * then clears both containers, hands the perks model to the ClanPerksView and asks each Character
 * again whether it has a banner, to decide which warning rows to add.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanSeasonPerksViewBinding;
import com.valdelor.bungiemobile.experiences.clan.view.ClanPerksView;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyCharacterComponentUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryComponentUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyProfileResponseUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterComponent;
import com.valdelor.bungienet.platform.codegen.contracts.inventory.BnetDestinyInventoryComponent;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent;
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketsComponent;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyItemComponentSetInt64;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * View holder for the ClanSeasonPerksViewBinding
 */
public class ClanSeasonPerksViewHolder extends ItemViewHolder {

    ClanPerksView m_perksView;
    ViewGroup m_characterContainer;
    /**
     * Receives one TextView per character lacking a clan banner; the rows stack in this
     * LinearLayout in the model's character order.
     */
    LinearLayout m_characterBannerStatesContainer;

    public ClanSeasonPerksViewHolder(View view) {
        super(view);

        ClanSeasonPerksViewBinding binding = ClanSeasonPerksViewBinding.bind(view);
        m_perksView = binding.CLANSEASONPERKSVIEWPerksView;
        m_characterContainer = binding.CLANSEASONPERKSVIEWCharacterContainer;
        m_characterBannerStatesContainer = binding.CLANSEASONPERKSVIEWCharacterBannerStates;
    }

    /**
     * Clearing comes first so that rebinding a recycled holder replaces the rows of a previous
     * model rather than appending to them. With a null model both containers stay empty and the
     * perks view is not repopulated.
     */
    public void populate(Context context, Model model, ImageRequester imageRequester) {
        m_characterContainer.removeAllViews();
        m_characterBannerStatesContainer.removeAllViews();
        if (model != null) {
            // Populate clan perks section
            ClanPerksView.Model perksModel = model.m_perksViewModel;
            m_perksView.populate(context, perksModel, imageRequester);

            // Handle state of each character's equipped
            // Clan Banners
            for (Model.Character character : model.characters) {
                // Characters with a banner get no row; for example two bannerless characters out
                // of three give two rows.
                if (!character.hasClanBanner()) {
                    populateClanBannerStateMessage(context, character);
                }
            }
        }
    }

    /**
     * Builds one warning row: the character's class name is inserted into a string resource format
     * and shown in white on a fixed translucent background, with default padding on every side and
     * a top margin of default_margin to separate stacked rows.
     */
    private void populateClanBannerStateMessage(Context context, Model.Character character) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.default_padding);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.default_margin);
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // TODO: format string in xml?
        String className = BnetDestinyCharacterComponentUtilities.getLightClassName(character.m_characterComponent, context);

        tv.setBackgroundColor(Color.argb(201, 155, 53, 43));
        tv.setText(String.format(context.getString(R.string.CLAN_SEASON_PERKS_VIEW_HOLDER_banner_pickup_format), className));
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setPadding(padding, padding, padding, padding);
        layoutParams.setMargins(0, margin, 0, 0);
        m_characterBannerStatesContainer.addView(tv, layoutParams);
    }

    /**
     * Holds what populate needs, all computed in the constructor: one Character per character id
     * in the profile, and the perks model.
     */
    static public class Model {
        private final List<Character> characters = new ArrayList<>();
        private ClanPerksView.Model m_perksViewModel;

        /**
         * Base constructor
         *
         * Note that in order to populate the model, we will need:
         * - The player's Character, for their ClassHashIds
         * - The player's Item Components, so that we have Item InstaceId
         * - The player's Item Equipment, for cross-refrencing for clan banner
         *   equipped
         * - Lastly, we need the player's Item Sockets, using the clan banner
         *   as the cross-refrence
         *
         * @param profile
         * @param context
         */
        public Model(BnetDestinyProfileResponse profile, Context context) {
            // With no profile, no characters component or no character map, characters stays empty
            // and m_perksViewModel stays null, which populate then passes as is to the perks view.
            if (profile == null || profile.getCharacters() == null) return;
            Map<String, BnetDestinyCharacterComponent> characterMap = profile.getCharacters().getData();
            if (characterMap == null) return;

            // Because the check below is on sockets being null, a later bannered character is
            // tried when an earlier one's lookup returned null; if none yields a list, the perks
            // model is built from null.
            List sockets = null;
            // Iteration follows the map's key order, which decides which character supplies the
            // perks.
            for (String characterId : characterMap.keySet()) {
                BnetDestinyCharacterComponent characterComponent = characterMap.get(characterId);
                BnetDestinyInventoryComponent equipmentComponent = BnetDestinyProfileResponseUtilities.getCharacterEquipment(profile, characterId);
                // The same profile-wide item component set goes to every Character; only the
                // equipment differs per character.
                BnetDestinyItemComponentSetInt64 itemComponents = profile.getItemComponents();
                Model.Character character = new Model.Character(characterComponent, equipmentComponent, itemComponents);
                characters.add(character);
                if (character.hasClanBanner()) {
                    // The perks shown are taken from the first character with a clan banner
                    if (sockets == null) {
                        sockets = character.getSockets();
                    }
                }
            }

            // Built even when sockets is null, so once a character map exists the perks view gets
            // a non-null model.
            m_perksViewModel = new ClanPerksView.Model(sockets, context);
        }


        // Inner classes are below:
        // --------------------------------------------------------

        class Character {
            private final BnetDestinyCharacterComponent m_characterComponent;
            private final BnetDestinyInventoryComponent m_equipmentComponent;
            private final BnetDestinyItemComponentSetInt64 m_itemComponents;

            /**
             * Base class constructor
             *
             * @param characterComponent
             * @param equipmentComponent
             * @param itemComponents
             */
            Character(
                    BnetDestinyCharacterComponent characterComponent,
                    BnetDestinyInventoryComponent equipmentComponent,
                    BnetDestinyItemComponentSetInt64 itemComponents // TODO: write unit tests
            ) {
                m_characterComponent = characterComponent;
                m_equipmentComponent = equipmentComponent;
                m_itemComponents = itemComponents;
            }

            /**
             * Uses the clan banner instance id and the sockets component,
             * fetch the appropriate perks (character sockets).
             */
            List getSockets() { // TODO: write unit tests
                // Each missing link yields null: the item component set, its sockets set, or the
                // sockets map keyed by item instance id.
                if (m_itemComponents == null || m_itemComponents.getSockets() == null ||
                        m_itemComponents.getSockets().getData() == null
                ) {
                    return null;
                }

                BnetDestinyItemComponent item = getClanBanner();
                // The sockets map is keyed by item instance id, so a banner without one cannot be
                // matched and gives null.
                if (item != null && item.getItemInstanceId() != null) {
                    String instanceId = item.getItemInstanceId();
                    BnetDestinyItemSocketsComponent component =
                            m_itemComponents.getSockets().getData().get(instanceId);
                    // No socket entry for this instance id also gives null.
                    if (component == null) {
                        return null;
                    }

                    return component.getSockets();
                }
                return null;
            }

            /**
             * True when the equipment holds an equipped clan banner, whether or not its sockets
             * can be found, so a character can count as having a banner yet supply no perks.
             */
            boolean hasClanBanner() {
                return getClanBanner() != null;
            }

            /**
             * Delegates to the inventory utilities with the ClanBanner equipped-item kind; the
             * lookup runs anew on each call from hasClanBanner and getSockets.
             */
            private BnetDestinyItemComponent getClanBanner() {
                return BnetDestinyInventoryComponentUtilities
                        .getEquippedItem(m_equipmentComponent, BnetDestinyInventoryComponentUtilities.EquippedItem.ClanBanner);
            }
        }
    }

}
