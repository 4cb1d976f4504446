@file:JvmName("BnetDataUtils")

package com.valdelor.bungienet.platform

/**
 * The Kotlin form of [BnetDataUtilsKt.isValidBnetDataHash]: true for a non-null hash that is
 * neither 0 nor the empty-hash sentinel.
 */
fun isValidBnetDataHash(hash: Long?): Boolean = BnetDataUtilsKt.isValidBnetDataHash(hash)
