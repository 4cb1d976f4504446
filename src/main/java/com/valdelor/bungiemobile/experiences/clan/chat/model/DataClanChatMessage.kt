/*
 * Wraps one chat BnetMessage and derives display-ready values from it. The sender's player name is
 * parsed from the message subject, which holds a JSON array of user memberships, and that name is
 * substituted into the body. The relative date text, the is-mine flag and the system-message type
 * are computed once when the object is built, while the name and formatted body are computed
 * lazily on first read. Instances come only from newInstance, which rejects messages whose id is
 * missing or not numeric and resolves the sender from a member map.
 */
package com.valdelor.bungiemobile.experiences.clan.chat.model

import android.content.Context

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungienet.platform.TorrinoLog
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership
import com.valdelor.core.utilities.DateUtilities
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

import org.json.JSONException

class DataClanChatMessage private constructor(context: Context, val messageId: Long, val bnetMessage: BnetMessage, val generalUser: BnetGeneralUser?) {
    /**
     * Parses the subject as a JSON array with Jackson's streaming parser and skips null entries.
     * It keeps the last next-gen display name and the last legacy display name it finds. If both
     * exist, the result is "legacy (next)", so "Alpha" and "Beta" give "Alpha (Beta)". If only one
     * exists, that name is used. The result is null when there is no subject, no usable
     * membership, or an IOException occurs.
     */
    val playerName: String? by lazy {
        val subject = bnetMessage.subject

        if (subject != null) {
            var bnetUserMemberships: ArrayList<BnetUserMembership>? = null
            try {
                val parser = JsonFactoryHolder.APP_FACTORY.createParser(subject)
                parser.nextToken()

                var currentToken: JsonToken?
                bnetUserMemberships = ArrayList()
                // If the subject does not start with an array, the list stays empty and the name
                // resolves to null.
                if (parser.currentToken === JsonToken.START_ARRAY) {
                    do {
                        currentToken = parser.nextToken()
                        if (currentToken == JsonToken.END_ARRAY) {
                            break
                        }
                        var temp: BnetUserMembership? = null
                        if (parser.currentToken !== JsonToken.VALUE_NULL) {
                            temp = BnetUserMembership.parseFromJson(parser)
                        }

                        if (temp != null) {
                            bnetUserMemberships.add(temp)
                        }
                    } while (true)
                }
            } catch (ioEx: IOException) {
                // An IOException drops every entry parsed so far, while a JSONException keeps the
                // entries collected before it.
                bnetUserMemberships = null
            } catch (jsonEx: JSONException) {
                TorrinoLog.exception(jsonEx)
            }

            if (bnetUserMemberships != null && bnetUserMemberships.size != 0) {
                var nextGenPlayerName: String? = null
                var legacyPlayerName: String? = null
                for (userMembership in bnetUserMemberships) {
                    // Memberships without a type cannot be classified, so they are skipped.
                    val torrinoMembershipType = userMembership.membershipType ?: continue

                    when (torrinoMembershipType) {
                        BnetTorrinoMembershipType.TorrinoNext -> {
                            nextGenPlayerName = userMembership.displayName
                        }
                        BnetTorrinoMembershipType.TigerDemon, BnetTorrinoMembershipType.TigerPsn, BnetTorrinoMembershipType.TigerXbox -> {
                            legacyPlayerName = userMembership.displayName
                        }
                        else -> Unit
                    }
                }

                if (nextGenPlayerName != null || legacyPlayerName != null) {
                    if (nextGenPlayerName != null && legacyPlayerName != null) {
                        nextGenPlayerName = "$legacyPlayerName ($nextGenPlayerName)"
                    } else if (legacyPlayerName != null) {
                        nextGenPlayerName = legacyPlayerName
                    }

                    return@lazy nextGenPlayerName
                }
            }
        }

        null
    }

    /**
     * Replaces every "[user]" token in the body. If the name is unknown, the body is returned with
     * the token intact, and a null body stays null.
     */
    val formattedMessage: String? by lazy {
        val msg = bnetMessage.body
        val playerName = playerName
        if (msg != null && playerName != null) {
            msg.replace("[user]", playerName)
        } else {
            msg
        }
    }

    /**
     * Becomes an empty string when the message has no send date.
     */
    val formattedDateText = bnetMessage.dateSent?.let {
        DateUtilities.getTimeSinceDate(it, context)
    }.orEmpty()

    val isMyMessage = run {
        val membershipId = BnetApp.get(context).loginSession().torrinoMembershipId
        // Both ids must be non-null, so a message whose sender and session ids are both missing is
        // not counted as mine.
        generalUser?.membershipId != null && membershipId != null && generalUser.membershipId == membershipId
    }

    val isSystemMessage = bnetMessage.systemId != null
    val systemMessageType = ChatSystemMessageType.fromValue(bnetMessage.systemId)

    companion object {
        fun newInstance(context: Context, message: BnetMessage?, memberDict: Map<String, BnetGeneralUser>?): DataClanChatMessage? {
            // Returns null if the message or its id is null, or if the id does not parse as a Long
            // (for example "abc"). The sender stays null when the map or memberFromId is absent,
            // or when the id is not a key in the map.
            val messageBnetId = message?.messageId ?: return null
            val messageId = try {
                java.lang.Long.parseLong(messageBnetId)
            } catch (e: NumberFormatException) {
                return null
            }
            val memberFromId = message.memberFromId
            val user = if (memberDict != null && memberFromId != null) {
                memberDict[memberFromId]
            } else null
            return DataClanChatMessage(context, messageId, message, user)
        }
    }
}
