/*
 * Appends a damage type's numeric value to the captured HashCodeBuilder only when invoked, and
 * returns that builder so calls chain.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDamageType
import org.apache.commons.lang3.builder.HashCodeBuilder

internal class DamageTypeValueAppender(private val builder: HashCodeBuilder, private val type: BnetDamageType): Function0<HashCodeBuilder> {
    override fun invoke(): HashCodeBuilder {
        return builder.append(type.value)
    }
}
