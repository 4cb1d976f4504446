/*
 * Appends an item type's numeric value to the captured HashCodeBuilder only when invoked, and
 * returns that builder so calls chain.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import org.apache.commons.lang3.builder.HashCodeBuilder

internal class ItemTypeValueAppender(private val builder: HashCodeBuilder, private val type: BnetDestinyItemType): Function0<HashCodeBuilder> {
    override fun invoke(): HashCodeBuilder {
        return builder.append(type.value)
    }
}
