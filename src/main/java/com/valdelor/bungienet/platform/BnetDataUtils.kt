@file:JvmName("BnetDataUtils")

package com.valdelor.bungienet.platform

/**
 * The Kotlin form of [BnetDataUtilsKt.isValidBnetDataHash]: true for a non-null hash that is
 * neither 0 nor the empty-hash sentinel.
 */
fun isValidBnetDataHash(hash: Long?): Boolean = BnetDataUtilsKt.isValidBnetDataHash(hash)

/**
 * The same test called on the hash: `hash.isValidBnetDataHash()`.
 */
@JvmName("isValidBnetDataHashReceiver")
fun Long?.isValidBnetDataHash(): Boolean = BnetDataUtilsKt.isValidBnetDataHash(this)

/**
 * The same test read as a property of the hash: `hash.isValidBnetDataHash`.
 */
@get:JvmName("isValidBnetDataHashProperty")
val Long?.isValidBnetDataHash: Boolean get() = BnetDataUtilsKt.isValidBnetDataHash(this)
