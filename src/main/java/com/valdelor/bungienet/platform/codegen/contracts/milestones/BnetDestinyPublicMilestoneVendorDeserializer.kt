/*
 * Exposes the vendor's parseFromJson as a ClassDeserializer. It prints the stack trace of any
 * IOException or JSONException and returns null instead.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

import java.io.IOException

import org.json.JSONException

internal object BnetDestinyPublicMilestoneVendorDeserializer: ClassDeserializer<BnetDestinyPublicMilestoneVendor> {
    override fun deserializer(parser: JsonParser): BnetDestinyPublicMilestoneVendor? {
        var obj: BnetDestinyPublicMilestoneVendor? = null
        try {
        // A null result therefore means either a non-object token or a failed parse.
        obj = BnetDestinyPublicMilestoneVendor.parseFromJson(parser) } catch (ex: IOException) { ex.printStackTrace() } catch (ex: JSONException) { ex.printStackTrace() }
        return obj
    }
}
