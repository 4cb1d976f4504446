/*
 * Serializable token record holding a string value and two integer fields, readyin and expires.
 */
package com.valdelor.bungienet.platform.testauthentication

import kotlinx.serialization.Serializable

@Serializable
internal data class Token(
    val value: String,
    val readyin: Int,
    val expires: Int
)
