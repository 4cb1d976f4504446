/*
 * Data class key holding an EnumSet of lookups, compared by value.
 */
package com.valdelor.core.data.components

import java.util.EnumSet

data class ProfileInventoryKey(
        @JvmField var m_lookups: EnumSet<*> )
