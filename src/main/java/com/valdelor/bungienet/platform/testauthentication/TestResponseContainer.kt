/*
 * Generic serializable wrapper that pairs a nullable payload with an integer error code and a
 * nullable error status.
 */
package com.valdelor.bungienet.platform.testauthentication

import kotlinx.serialization.Serializable

@Serializable
internal data class TestResponseContainer<TResponse>(
    val Response: TResponse?,
    val ErrorCode: Int,
    val ErrorStatus: String?
)
