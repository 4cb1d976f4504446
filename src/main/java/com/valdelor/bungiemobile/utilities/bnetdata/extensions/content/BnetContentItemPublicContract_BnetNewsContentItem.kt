/*
 * Turns a content item's properties into typed news, link or content-set items. Each function
 * converts the properties object to text with toString and hands that text to the matching
 * parseFromJson. The functions keep no state and return null when properties is null.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.content

import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract
import com.valdelor.bungienet.platform.codegen.contracts.contentitems.BnetContentSetContentItem
import com.valdelor.bungienet.platform.codegen.contracts.contentitems.BnetLinkContentItem
import com.valdelor.bungienet.platform.codegen.contracts.contentitems.BnetNewsContentItem

/**
 * Tries to create a [BnetNewsContentItem] from this [BnetContentItemPublicContract].
 */
fun BnetContentItemPublicContract.createNewsContentItem(): BnetNewsContentItem? {
    // The safe call makes json null when properties is null, so the function returns before any
    // parsing.
    val json = this.properties?.toString()
    if (json == null) {
        return null
    }
    // Whether text that cannot be parsed yields null or throws is decided by parseFromJson.
    return BnetNewsContentItem.parseFromJson(json)
}

/**
 * Tries to create a [BnetLinkContentItem] from this [BnetContentItemPublicContract].
 */
fun BnetContentItemPublicContract.createLinkContentItem(): BnetLinkContentItem? {
    val json = this.properties?.toString()
    if (json == null) {
        return null
    }
    return BnetLinkContentItem.parseFromJson(json)
}

/**
 * Tries to create a [BnetContentSetContentItem] from this [BnetContentItemPublicContract].
 */
fun BnetContentItemPublicContract.createContentSetContentItem(): BnetContentSetContentItem? {
    val json = this.properties?.toString()
    if (json == null) {
        return null
    }
    return BnetContentSetContentItem.parseFromJson(json)
}
