/*
 * Keeps a merged store of per-item component dictionaries inside the shared response object. The
 * constructor installs a fresh item component set with nine empty maps, so later merges always
 * have a target to write into. setData copies each dictionary found in a new response into the
 * matching map. updateComponents requests only ItemCommonData, and both listener hooks are empty,
 * so item data is stored but never broadcast from here.
 */
package com.valdelor.core.data.components;

import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemInstanceComponent;
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent;
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemPerksComponent;
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent;
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemRenderComponent;
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent;
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent;
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemStatsComponent;
import com.valdelor.bungienet.platform.codegen.contracts.components.BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent;
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyProfileResponse;
import com.valdelor.bungienet.platform.codegen.contracts.sets.BnetDestinyItemComponentSetInt64;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType;
import com.valdelor.core.data.DefinitionCaches;
import com.valdelor.core.data.DestinyProfile;

import java.util.HashMap;

public class ItemComponents extends BaseComponent {

    public ItemComponents(DestinyProfile profile, BnetDestinyProfileResponse data) {
        super(profile, data);
        // Replaces whatever item component set m_data already held, so any item data stored there
        // earlier is dropped once this constructor runs.
        m_data.setItemComponents(new BnetDestinyItemComponentSetInt64());

        // Each dictionary gets both a wrapper and an empty HashMap because setData calls putAll on
        // these inner maps without checking them for null.
        m_data.getItemComponents().setInstances(new BnetDictionaryComponentResponseInt64DestinyItemInstanceComponent());
        m_data.getItemComponents().getInstances().setData(new HashMap<>());

        m_data.getItemComponents().setObjectives(new BnetDictionaryComponentResponseInt64DestinyItemObjectivesComponent());
        m_data.getItemComponents().getObjectives().setData(new HashMap<>());

        m_data.getItemComponents().setPerks(new BnetDictionaryComponentResponseInt64DestinyItemPerksComponent());
        m_data.getItemComponents().getPerks().setData(new HashMap<>());

        m_data.getItemComponents().setRenderData(new BnetDictionaryComponentResponseInt64DestinyItemRenderComponent());
        m_data.getItemComponents().getRenderData().setData(new HashMap<>());

        m_data.getItemComponents().setSockets(new BnetDictionaryComponentResponseInt64DestinyItemSocketsComponent());
        m_data.getItemComponents().getSockets().setData(new HashMap<>());

        m_data.getItemComponents().setStats(new BnetDictionaryComponentResponseInt64DestinyItemStatsComponent());
        m_data.getItemComponents().getStats().setData(new HashMap<>());

        m_data.getItemComponents().setTalentGrids(new BnetDictionaryComponentResponseInt64DestinyItemTalentGridComponent());
        m_data.getItemComponents().getTalentGrids().setData(new HashMap<>());

        m_data.getItemComponents().setPlugObjectives(new BnetDictionaryComponentResponseInt64DestinyItemPlugObjectivesComponent());
        m_data.getItemComponents().getPlugObjectives().setData(new HashMap<>());

        // Reusable plugs are the ninth map, and setData has a matching merge block for every map
        // created here.
        m_data.getItemComponents().setReusablePlugs(new BnetDictionaryComponentResponseInt64DestinyItemReusablePlugsComponent());
        m_data.getItemComponents().getReusablePlugs().setData(new HashMap<>());
    }

    @Override
    public BnetDestinyComponentType[] updateComponents() {
        return new BnetDestinyComponentType[]{
                BnetDestinyComponentType.ItemCommonData
        };
    }


    @Override
    public void setData(BnetDestinyProfileResponse data, DefinitionCaches caches) {
        // A response with no item component set leaves every map untouched.
        if (data.getItemComponents() != null) {
            // Each block checks the incoming wrapper and its map before merging, so a response
            // carrying only some dictionaries updates just those. putAll overwrites matching keys
            // and keeps all others, so entries are never removed. Example: stored items 1 and 2
            // merged with a response for 2 and 3 leaves 1, the new 2, and 3.
            if (data.getItemComponents().getInstances() != null && data.getItemComponents().getInstances().getData() != null) {
                m_data.getItemComponents().getInstances().getData().putAll(data.getItemComponents().getInstances().getData());
            }
            if (data.getItemComponents().getObjectives() != null && data.getItemComponents().getObjectives().getData() != null) {
                m_data.getItemComponents().getObjectives().getData().putAll(data.getItemComponents().getObjectives().getData());
            }
            if (data.getItemComponents().getPerks() != null && data.getItemComponents().getPerks().getData() != null) {
                m_data.getItemComponents().getPerks().getData().putAll(data.getItemComponents().getPerks().getData());
            }
            if (data.getItemComponents().getRenderData() != null && data.getItemComponents().getRenderData().getData() != null) {
                m_data.getItemComponents().getRenderData().getData().putAll(data.getItemComponents().getRenderData().getData());
            }
            if (data.getItemComponents().getSockets() != null && data.getItemComponents().getSockets().getData() != null) {
                m_data.getItemComponents().getSockets().getData().putAll(data.getItemComponents().getSockets().getData());
            }
            if (data.getItemComponents().getStats() != null && data.getItemComponents().getStats().getData() != null) {
                m_data.getItemComponents().getStats().getData().putAll(data.getItemComponents().getStats().getData());
            }
            if (data.getItemComponents().getTalentGrids() != null && data.getItemComponents().getTalentGrids().getData() != null) {
                m_data.getItemComponents().getTalentGrids().getData().putAll(data.getItemComponents().getTalentGrids().getData());
            }
            if (data.getItemComponents().getPlugObjectives() != null && data.getItemComponents().getPlugObjectives().getData() != null) {
                m_data.getItemComponents().getPlugObjectives().getData().putAll(data.getItemComponents().getPlugObjectives().getData());
            }
            if (data.getItemComponents().getReusablePlugs() != null && data.getItemComponents().getReusablePlugs().getData() != null) {
                m_data.getItemComponents().getReusablePlugs().getData().putAll(data.getItemComponents().getReusablePlugs().getData());
            }
        }
    }

    /**
     * Nothing is broadcast on success or on failure.
     */
    @Override
    public void updateListeners(BnetDestinyProfileResponse data, DefinitionCaches caches) { }

    @Override
    public void updateListenersFailure(DefinitionCaches caches) { }

}
