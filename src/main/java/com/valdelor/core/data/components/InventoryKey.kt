/*
 * Data-class key comparing a character id and lookup EnumSet by value.
 */
package com.valdelor.core.data.components

import java.util.EnumSet

data class InventoryKey(@JvmField val m_characterId: String, @JvmField var m_lookups: EnumSet<*>)
