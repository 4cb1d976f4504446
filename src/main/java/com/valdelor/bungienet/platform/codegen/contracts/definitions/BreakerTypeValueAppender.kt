/*
 * Defers appending a breaker type's numeric value to a HashCodeBuilder until invoked, then returns
 * that same builder so calls can chain.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBreakerType
import org.apache.commons.lang3.builder.HashCodeBuilder

internal class BreakerTypeValueAppender(private val builder: HashCodeBuilder, private val type: BnetDestinyBreakerType): Function0<HashCodeBuilder> {
    override fun invoke(): HashCodeBuilder {
        return builder.append(type.value)
    }
}
