/*
 * Delays appending a BnetDestinyClass's numeric value to the given HashCodeBuilder until invoked,
 * returning the same builder for chaining.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass
import org.apache.commons.lang3.builder.HashCodeBuilder

internal class ClassTypeValueAppender(private val builder: HashCodeBuilder, private val bdc: BnetDestinyClass): Function0<HashCodeBuilder> {
    override fun invoke(): HashCodeBuilder {
        return builder.append(bdc.value)
    }
}
