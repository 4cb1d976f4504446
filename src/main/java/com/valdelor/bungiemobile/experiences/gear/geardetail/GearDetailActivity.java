/*
 * Opens the gear detail screen for one item and decides which GearDetailFragment variant to show.
 * Static factories build intents carrying an item instance id or item hash, together with a
 * character id or membership id. They may also add plug hashes, a collectible hash, an item
 * override, failure text, string variables or a reward socket override state.
 * createContentFragment walks the fields filled from those extras in a fixed order of precedence
 * to pick a fragment constructor. stringVariablesToHashMap lets callers holding a plain Map
 * produce the HashMap that these factories take.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectibleDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.consolidated.BnetDestinyConsolidatedItemResponse;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemSocketOverrideState;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;

import java.util.HashMap;
import java.util.Map;

public class GearDetailActivity extends TorrinoActivity {

    /**
     * Each factory writes only its own keys; this one sets CHARACTER_ID, so createContentFragment
     * takes its character branch.
     */
    public static Intent getIntent(String itemInstanceId, DestinyCharacterId characterId, Context context) {
        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_INSTANCE_ID", itemInstanceId);
        intent.putExtra("CHARACTER_ID", characterId);
        return intent;
    }

    public static Intent getIntent(String itemInstanceId, DestinyCharacterId characterId, long[] plugHashes, Context context) {
        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_INSTANCE_ID", itemInstanceId);
        intent.putExtra("CHARACTER_ID", characterId);
        intent.putExtra("PLUG_HASHES", plugHashes);
        return intent;
    }

    /**
     * A Long argument resolves to putExtra's Serializable overload, so a null hash is stored as
     * null instead of being unboxed.
     */
    public static Intent getIntent(Long itemHash, DestinyCharacterId characterId, Context context) {
        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_HASH", itemHash);
        intent.putExtra("CHARACTER_ID", characterId);
        return intent;
    }

    /**
     * Membership-based intents leave CHARACTER_ID unset, which routes createContentFragment into
     * its membership branch; ANY_CHARACTER_ID, when given, is passed on to the fragment.
     */
    public static Intent getIntent(String itemInstanceId, DestinyMembershipId membershipId, Context context) {
        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_INSTANCE_ID", itemInstanceId);
        intent.putExtra("MEMBERSHIP_ID", membershipId);
        return intent;
    }

    public static Intent getIntent(String itemInstanceId, DestinyMembershipId membershipId, long[] plugHashes, Context context) {
        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_INSTANCE_ID", itemInstanceId);
        intent.putExtra("MEMBERSHIP_ID", membershipId);
        intent.putExtra("PLUG_HASHES", plugHashes);
        return intent;
    }

    public static Intent getIntent(String itemInstanceId, DestinyMembershipId membershipId, DestinyCharacterId anyCharacterId, Context context) {
        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_INSTANCE_ID", itemInstanceId);
        intent.putExtra("MEMBERSHIP_ID", membershipId);
        intent.putExtra("ANY_CHARACTER_ID", anyCharacterId);
        return intent;
    }

    public static Intent getIntent(Long itemHash, DestinyMembershipId membershipId, Context context) {
        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_HASH", itemHash);
        intent.putExtra("MEMBERSHIP_ID", membershipId);
        return intent;
    }

    /**
     * Setting CHARACTER_ID, ITEM_HASH and EXTRA_COLLECTIBLE_HASH sends createContentFragment down
     * the collectible path. A null itemOverride picks the constructor without an override, and no
     * string variables travel with this intent.
     */
    public static Intent getIntentForCollectible(Long itemHash, Long collectibleHash, DestinyCharacterId characterId, BnetDestinyConsolidatedItemResponse itemOverride, Context context) {
        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_HASH", itemHash);
        intent.putExtra("EXTRA_COLLECTIBLE_HASH", collectibleHash);
        intent.putExtra("CHARACTER_ID", characterId);
        intent.putExtra("ITEM_OVERRIDE", itemOverride);

        return intent;
    }

    /**
     * Definition-only intents derive a membership id from the character id and store the character
     * only as ANY_CHARACTER_ID. CHARACTER_ID therefore stays absent, and createContentFragment
     * takes the item-hash path of its membership branch.
     */
    public static Intent getIntentDefinitionOnly(Long itemHash, DestinyCharacterId characterId, Context context, HashMap<Long, ?> stringVariables) {
        DestinyMembershipId membershipId = new DestinyMembershipId(characterId);

        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_HASH", itemHash);
        intent.putExtra("MEMBERSHIP_ID", membershipId);
        intent.putExtra("ANY_CHARACTER_ID", characterId);
        intent.putExtra("STRING_VARIABLES", stringVariables);
        return intent;
    }

    public static Intent getIntentDefinitionOnly(Long itemHash, DestinyCharacterId characterId, BnetDestinyConsolidatedItemResponse itemOverride, Context context, HashMap<Long, ?> stringVariables) {
        DestinyMembershipId membershipId = new DestinyMembershipId(characterId);

        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_HASH", itemHash);
        intent.putExtra("MEMBERSHIP_ID", membershipId);
        intent.putExtra("ANY_CHARACTER_ID", characterId);
        intent.putExtra("ITEM_OVERRIDE", itemOverride);
        intent.putExtra("STRING_VARIABLES", stringVariables);
        return intent;
    }

    /**
     * createContentFragment looks at the failure string only inside its item-override check, so it
     * has effect only when itemOverride is non-null.
     */
    public static Intent getIntentDefinitionOnly(Long itemHash, DestinyCharacterId characterId, BnetDestinyConsolidatedItemResponse itemOverride, String failureString, Context context, HashMap<Long, ?> stringVariables) {
        DestinyMembershipId membershipId = new DestinyMembershipId(characterId);

        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_HASH", itemHash);
        intent.putExtra("MEMBERSHIP_ID", membershipId);
        intent.putExtra("ANY_CHARACTER_ID", characterId);
        intent.putExtra("ITEM_OVERRIDE", itemOverride);
        intent.putExtra("FAILURE_STRING", failureString);
        intent.putExtra("STRING_VARIABLES", stringVariables);
        return intent;
    }

    /**
     * The socket override state is consulted only when no item override is present, which holds
     * here because ITEM_OVERRIDE is not written.
     */
    public static Intent getIntentDefinitionOnly(Long itemHash, BnetDestinyProgressionRewardItemSocketOverrideState socketOverrideState, DestinyCharacterId characterId, Context context, HashMap<Long, ?> stringVariables) {
        DestinyMembershipId membershipId = new DestinyMembershipId(characterId);

        Intent intent = new Intent(context, GearDetailActivity.class);
        intent.putExtra("ITEM_HASH", itemHash);
        intent.putExtra("MEMBERSHIP_ID", membershipId);
        intent.putExtra("ANY_CHARACTER_ID", characterId);
        intent.putExtra("STRING_VARIABLES", stringVariables);
        intent.putExtra("REWARD_ITEM_SOCKET_OVERRIDE_STATE", socketOverrideState);

        return intent;
    }

    /**
     * Each field stays null unless its extra was present, and createContentFragment treats null as
     * absent.
     */
    BnetDestinyProgressionRewardItemSocketOverrideState  m_rewardItemSocketOverrideState;

    String                                  m_itemInstanceId;
    Long                                    m_itemHash;
    BnetDestinyCollectibleDefinition        m_collectibleDefinition;
    Long                                    m_collectibleHash;
    DestinyCharacterId                      m_characterId;
    DestinyCharacterId                      m_anyCharacterId;
    BnetDestinyConsolidatedItemResponse     m_itemOverride;
    String                                  m_failureString;
    HashMap<Long, ?>                        m_stringVariables;
    long[]                                  m_overridePlugHashes;
    DestinyMembershipId                     m_membershipId;

    @Override
    protected void parseExtras(Bundle extras) {
        // handled by GearDetailActivity$$ExtraInjector
    }

    /**
     * Both hooks return a constant false to the base activity.
     */
    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    /**
     * A character id beats a membership id, and under either one an instance id beats an item
     * hash. Plug hashes pick the plug variant only when the array is non-empty, so an empty array
     * behaves like none. For example, an instance id plus a membership id with a zero-length plug
     * array yields newInstance(instanceId, membershipId, anyCharacterId).
     */
    @Override
    protected Fragment createContentFragment(Bundle extras) {
        if (m_characterId != null) {
            if (m_itemInstanceId != null) {
                if (m_overridePlugHashes != null && m_overridePlugHashes.length > 0) {
                    return GearDetailFragment.newInstance(m_itemInstanceId, m_characterId, m_overridePlugHashes);
                }
                return GearDetailFragment.newInstance(m_itemInstanceId, m_characterId);
            } else if (m_collectibleHash != null && m_itemHash != null) {
                if (m_itemOverride != null) {
                    return GearDetailFragment.newInstance(m_itemHash, m_itemOverride, m_collectibleHash, m_characterId);
                }
                return GearDetailFragment.newInstance(m_itemHash, m_collectibleHash, m_characterId);
            } else if (m_itemHash != null) {
                return GearDetailFragment.newInstance(m_itemHash, m_characterId);
            }
        } else if (m_membershipId != null) {
            if (m_itemInstanceId != null) {
                if (m_overridePlugHashes != null && m_overridePlugHashes.length > 0) {
                    return GearDetailFragment.newInstance(m_itemInstanceId, m_membershipId, m_anyCharacterId, m_overridePlugHashes);
                }
                return GearDetailFragment.newInstance(m_itemInstanceId, m_membershipId, m_anyCharacterId);
            } else if (m_itemHash != null) {
                // Definition-only choices are tried in this order: override with failure text,
                // override alone, reward socket override state, then plain. String variables,
                // possibly null, go along in every case.
                if (m_itemOverride != null) {
                    if (m_failureString != null) {
                        return GearDetailFragment.newInstanceDefinitionsOnly(m_itemHash, m_membershipId, m_anyCharacterId, m_failureString, m_itemOverride, m_stringVariables);
                    }
                    return GearDetailFragment.newInstanceDefinitionsOnly(m_itemHash, m_membershipId, m_anyCharacterId, m_itemOverride, m_stringVariables);
                } else {
                    if (m_rewardItemSocketOverrideState != null) {
                        return GearDetailFragment.newInstanceDefinitionsOnly(m_itemHash, m_membershipId, m_anyCharacterId, m_stringVariables, m_rewardItemSocketOverrideState);
                    }
                    return GearDetailFragment.newInstanceDefinitionsOnly(m_itemHash, m_membershipId, m_anyCharacterId, m_stringVariables);
                }
            }
        }
        // Reached when neither id is set, or when an id is set without an instance id or item
        // hash. For example, a character id with a collectible hash but no item hash also lands
        // here.
        return null;
    }

    /**
     * Returns the same instance when the map already is a HashMap and a new copy otherwise, so
     * later changes reach the caller's map only in the first case; null stays null.
     */
    public static <K, V> HashMap<K, V> stringVariablesToHashMap(Map<K, V> stringVariables) {
        if (stringVariables == null)
            return null;

        if (stringVariables instanceof HashMap) {
            return (HashMap<K, V>) stringVariables;
        }

        return new HashMap<>(stringVariables);
    }
}
