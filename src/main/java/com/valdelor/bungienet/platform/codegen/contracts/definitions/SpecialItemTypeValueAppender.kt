/*
 * Defers appending a special item type's numeric value to a HashCodeBuilder until invoked, then
 * returns that same builder so calls can chain.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetSpecialItemType
import org.apache.commons.lang3.builder.HashCodeBuilder

internal class SpecialItemTypeValueAppender(private val builder: HashCodeBuilder, private val type: BnetSpecialItemType): Function0<HashCodeBuilder> {
    override fun invoke(): HashCodeBuilder {
        return builder.append(type.value)
    }
}
