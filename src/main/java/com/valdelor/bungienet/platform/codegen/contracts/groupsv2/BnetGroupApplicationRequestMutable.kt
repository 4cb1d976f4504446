/*
 * Wraps one optional message and builds a BnetGroupApplicationRequest from it through
 * immutableBnetGroupApplicationRequest. equals and hashCode depend only on that message, and
 * equality holds only between exact instances of this class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.validation.CommonValidation
import com.valdelor.bungienet.platform.validation.StringLength
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetGroupApplicationRequestMutable(
    @CommonValidation(method = "ValidateTextZeroProfanity")
    @StringLength(max = 100, min = 0)
    var message: String? = null
) : BnetDataModel() {
    fun immutableBnetGroupApplicationRequest(): BnetGroupApplicationRequest {
        return BnetGroupApplicationRequest(this)
    }

    override fun hashCode(): Int {
        // Both constants are odd, as HashCodeBuilder requires. 29 starts the total and 21
        // multiplies it, so a null message yields 29 * 21 = 609 and a non-null one yields 609 plus
        // the string's hashCode.
        val hash = HashCodeBuilder(29, 21)

        hash.append(message)

        return hash.toHashCode()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        if (obj?.javaClass != BnetGroupApplicationRequestMutable::class.java) {
            return false
        }

        val other = obj as BnetGroupApplicationRequestMutable

        // Two instances whose messages are both null are equal.
        return message == other.message
    }
}
