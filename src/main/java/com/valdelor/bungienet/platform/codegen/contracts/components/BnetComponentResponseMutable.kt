/*
 * Base for component responses, carrying a reassignable privacy setting and a fixed disabled flag.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungienet.platform.BnetDataModel

open class BnetComponentResponseMutable(

    var privacy: BnetComponentPrivacySetting?,

    val disabled: Boolean?,

) : BnetDataModel()
