/*
 * Data-class key comparing character id and item hash by value.
 */
package com.valdelor.core.data.components

import com.valdelor.core.DestinyCharacterId

data class ItemKeyUninstanced(private val m_characterId: DestinyCharacterId, private val m_itemHash: Long)
