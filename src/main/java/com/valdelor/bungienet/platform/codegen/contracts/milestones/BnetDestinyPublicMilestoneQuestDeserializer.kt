/*
 * Adapts the quest's parseFromJson to the ClassDeserializer interface. It turns an IOException or
 * a JSONException into a printed stack trace and a null result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

import java.io.IOException

import org.json.JSONException

internal object BnetDestinyPublicMilestoneQuestDeserializer: ClassDeserializer<BnetDestinyPublicMilestoneQuest> {
    override fun deserializer(parser: JsonParser): BnetDestinyPublicMilestoneQuest? {
        var obj: BnetDestinyPublicMilestoneQuest? = null
        try {
        // A null return therefore covers both a non-object token and a failed parse.
        obj = BnetDestinyPublicMilestoneQuest.parseFromJson(parser) } catch (ex: IOException) { ex.printStackTrace() } catch (ex: JSONException) { ex.printStackTrace() }
        return obj
    }
}
