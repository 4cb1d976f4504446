/*
 * Data-class key comparing character id and item instance id by value.
 */
package com.valdelor.core.data.components

import com.valdelor.core.DestinyCharacterId

data class ItemKey(private val m_characterId: DestinyCharacterId, private val m_itemInstanceId: String)
