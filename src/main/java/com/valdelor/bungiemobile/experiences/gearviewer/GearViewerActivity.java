/*
 * Opens a screen that shows a 3D gear view for a character, for one of its items, or for an item
 * definition alone. The two start methods pack that choice into Intent extras, parseExtras reads
 * them back into fields, and createContentFragment then picks the fragment from which fields are
 * set. The screen needs no sign-in, offers no refresh and does nothing when the network state
 * changes.
 */
package com.valdelor.bungiemobile.experiences.gearviewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined;

public class GearViewerActivity extends TorrinoActivity {
    /**
     * Keys are built from the package's string form, so start and parseExtras must use these same
     * constants to find each other's values.
     */
    public static final String EXTRA_SHADER_HASH     = GearViewerActivity.class.getPackage() + ".SHADER";
    public static final String EXTRA_ORNAMENT_HASH   = GearViewerActivity.class.getPackage() + ".ORNAMENT";
    public static final String EXTRA_CHARACTER_ID    = GearViewerActivity.class.getPackage() + ".CHARACTER_ID";
    public static final String EXTRA_ITEM_DEFINITION = GearViewerActivity.class.getPackage() + ".ITEM_DEFINITION";

    private Long m_shaderHash;
    private Long m_ornamentHash;
    private BnetDestinyInventoryItemDefinition m_itemDefinition;
    private DestinyCharacterId m_characterId;

    public static void start(final Activity activity, final DestinyCharacterId characterId, final BnetDestinyConsolidatedItemResponseDefined itemResponse) {
        final Intent intent = new Intent(activity, GearViewerActivity.class);
        intent.putExtra(EXTRA_SHADER_HASH, itemResponse.getShaderItemHash());
        final BnetDestinyDefinition ornamentItemDefinition = itemResponse.m_ornamentItemDefinition;
        // The ornament extra is only written when the item has an ornament definition; otherwise
        // parseExtras reads it back as 0.
        if (ornamentItemDefinition != null) {
            intent.putExtra(EXTRA_ORNAMENT_HASH, ornamentItemDefinition.getHash());
        }
        intent.putExtra(EXTRA_ITEM_DEFINITION, itemResponse.m_itemDefinition);
        intent.putExtra(EXTRA_CHARACTER_ID, characterId);

        activity.startActivity(intent);
    }

    /**
     * Sets no item extras, so createContentFragment takes its first branch and shows the whole
     * character.
     */
    public static void start(final Activity activity, final DestinyCharacterId characterId) {
        final Intent intent = new Intent(activity, GearViewerActivity.class);
        intent.putExtra(EXTRA_CHARACTER_ID, characterId);
        activity.startActivity(intent);
    }

    @Override
    protected void parseExtras(final Bundle extras) {
        m_characterId = (DestinyCharacterId) extras.getSerializable(EXTRA_CHARACTER_ID);
        // Bundle.getLong returns 0 for a missing key, so these two fields are never null after
        // parsing and hold 0 when the extra was absent.
        m_shaderHash = extras.getLong(EXTRA_SHADER_HASH);
        m_ornamentHash = extras.getLong(EXTRA_ORNAMENT_HASH);
        m_itemDefinition = (BnetDestinyInventoryItemDefinition) extras.getSerializable(EXTRA_ITEM_DEFINITION);
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    protected void onNetworkConnected() {
    }

    @Override
    protected void onNetworkDisconnected() {
    }

    @Override
    protected Fragment createContentFragment(final Bundle outState) {
        // Branch order matters: a character with no item gives the character view, a character
        // with an item gives the gear view with the parsed shader and ornament, an item alone
        // gives the definition view, and with neither no fragment is created.
        if (m_characterId != null && m_itemDefinition == null) {
            return GearViewFragment.newCharacterInstance(m_characterId, false, true,0);
        } else if (m_characterId != null) {
            return GearViewFragment.newGearInstance(m_characterId, m_itemDefinition, m_shaderHash, m_ornamentHash,true, 0);
        } else if (m_itemDefinition != null) {
            return GearViewFragment.newItemDefinitionInstance(m_itemDefinition, true, 0);
        }

        return null;
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }
}
