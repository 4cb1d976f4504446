/*
 * Holds five nullable, reassignable location fields for a post; none has a default, so callers
 * must pass all five.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

import com.valdelor.bungienet.platform.BnetDataModel

open class BnetPostLocationMutable(

    var parentPostId: String?,
    var tagCategory: String?,
    var groupId: String?,
    var isGroupPrivate: Boolean?,
    var subTopicOverride: Boolean?

) : BnetDataModel()
