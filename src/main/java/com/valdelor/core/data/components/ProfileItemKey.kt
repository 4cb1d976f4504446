/*
 * Data class key holding one item instance id, compared by value.
 */
package com.valdelor.core.data.components

data class ProfileItemKey(
        val m_itemInstanceId: String )
