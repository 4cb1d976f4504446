/*
 * Maps profile data to the presentation-node components of one character, keyed by Long, through
 * PresentationNodeData.createAllCharacterNodeData.
 */
package com.valdelor.bungiemobile.experiences.profile

import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.components.PresentationNodes

internal class ProfileDestinyFragmentCharacterNodes(private val character: DestinyCharacterId) : Function1<StatefulData<*>, Map<Long, BnetDestinyPresentationNodeComponent>?> {
    override fun invoke(data: StatefulData<*>): Map<Long, BnetDestinyPresentationNodeComponent>? {
        // A null payload yields null through the safe call, while a non-null payload of another
        // type makes the cast throw ClassCastException.
        return (data.data as PresentationNodes.PresentationNodeData?)?.createAllCharacterNodeData(character.m_characterId)
    }
}
