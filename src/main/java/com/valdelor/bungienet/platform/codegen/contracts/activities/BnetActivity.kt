package com.valdelor.bungienet.platform.codegen.contracts.activities

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * A friendly representation of an Activity.
 */
open class BnetActivity constructor(
	/**
	 * Id of the activity that this is a part of.
	 *
	 * @return Id of the activity that this is a part of.
	 */
	val activityId: String?,

	/**
	 * Type of change that the activity represents.
	 *
	 * @return Type of change that the activity represents.
	 */
	val activityType: BnetActivityType?,

	/**
	 * Identifier of the item that this activity applies to.
	 *
	 * @return Identifier of the item that this activity applies to.
	 */
	val affectedItemId: String?,

	/**
	 * Type of item that this activity applies to.
	 *
	 * @return Type of item that this activity applies to.
	 */
	val affectedItemType: BnetAffectedItemType?,

	/**
	 * Description of the item that this activity applies to.
	 *
	 * @return Description of the item that this activity applies to.
	 */
	val affectedItemDescription: String?,

	/**
	 * Time of the activity.
	 *
	 * @return Time of the activity.
	 */
	val creationDate: DateTime?,

	/**
	 * Identifier of an item that was involved but not a given; e.g. the vendor who gave the
	 * reputation change.
	 *
	 * @return Identifier of an item that was involved but not a given; e.g. the vendor who gave the
	 * reputation change.
	 */
	val relatedItemId: String?,

	/**
	 * Membership id of the account that was involved but not required.
	 *
	 * @return Membership id of the account that was involved but not required.
	 */
	val relatedMembershipId: String?,

	/**
	 * Id of the application the activity is a part of.
	 *
	 * @return Id of the application the activity is a part of.
	 */
	val applicationId: Int?,

	/**
	 * Version of the game where the activity took place.
	 *
	 * @return Version of the game where the activity took place.
	 */
	val gameVersion: Int?
) : BnetDataModel() {

	/**
	 * Returns a JSON string of the representation.
	 *
	 * @return friendlied object serialized into a JSON string format.
	 */
	override fun toString(): String {
		var json: String?
		try {
			// Any serialization failure is logged and becomes an empty string, so toString never
			// throws.
			json = serializeToJson(this)
		} catch (ex: Exception) {
			Logger.w("BnetActivity", "Failed to serialize ")
			json = null
		}

		return json ?: ""
	}

	/**
	 * Overridden default implementation of hashCode.
	 */
	override fun hashCode(): Int {
		var hashcode: Int? = m_hashCode
		if (hashcode == null) {
			// HashCodeBuilder requires both seeds to be odd and non-zero, and throws otherwise.
			val hashCodeBuilder = HashCodeBuilder(97, 95)

			hashCodeBuilder.append(this.activityId)
			// The enum values are only wrapped in lambdas that are never invoked
			this.activityType?.let { { hashCodeBuilder.append(it.value) } }
			hashCodeBuilder.append(this.affectedItemId)
			this.affectedItemType?.let { { hashCodeBuilder.append(it.value) } }
			hashCodeBuilder.append(this.affectedItemDescription)
			hashCodeBuilder.append(this.creationDate)
			hashCodeBuilder.append(this.relatedItemId)
			hashCodeBuilder.append(this.relatedMembershipId)
			hashCodeBuilder.append(this.applicationId)
			hashCodeBuilder.append(this.gameVersion)

			hashcode = hashCodeBuilder.toHashCode()
			// Cached after the first call. Every property is a val, so the stored value stays
			// valid for the life of the object.
			this.m_hashCode = hashcode
		}

		return hashcode
	}

	/**
	 * Overridden default implementation of equals.
	 */
	override fun equals(obj: Any?): Boolean {
		if (this === obj) {
			return true
		}
		// Requires an exact class match, so an instance of a subclass is never equal to a plain
		// BnetActivity.
		if (javaClass != obj?.javaClass) {
			return false
		}
		val rhs = obj as BnetActivity

		if (this.activityId != rhs.activityId) {
			return false
		}

		// Property: activityType
		if (this.activityType != rhs.activityType) {
			return false
		}

		if (this.affectedItemId != rhs.affectedItemId) {
			return false
		}

		// Property: affectedItemType
		if (this.affectedItemType != rhs.affectedItemType) {
			return false
		}

		if (this.affectedItemDescription != rhs.affectedItemDescription) {
			return false
		}

		if (this.creationDate != rhs.creationDate) {
			return false
		}

		if (this.relatedItemId != rhs.relatedItemId) {
			return false
		}

		if (this.relatedMembershipId != rhs.relatedMembershipId) {
			return false
		}

		if (this.applicationId != rhs.applicationId) {
			return false
		}

		if (this.gameVersion != rhs.gameVersion) {
			return false
		}

		return true
	}

	/**
	 * Companion objects.
	 */
	companion object {
		/**
		 * A reference to the deserializer, this Deserializer will just call parseFromJson.
		 */
		private val DESERIALIZER: ClassDeserializer<BnetActivity?> =
				ClassDeserializer { jp ->
					try {
						// Any parse failure, not only an IOException, becomes a null result
						// instead of propagating.
						return@ClassDeserializer parseFromJson(jp)
					} catch (e: Exception) {
						return@ClassDeserializer null
					}
				}

		/**
		 * Serializes the contents of the friendly model into the json generator.
		 *
		 * @param json Json generator to serialize into.
		 * @param bnetActivity Friendly model object to serialize.
		 * @param serializeObject If true the contents are serialized in a new object
		 * @throws IOException If conversion to string fails
		 */
		fun serializeToJson(
				json: JsonGenerator,
				bnetActivity: BnetActivity,
				serializeObject: Boolean) {
			// Passing false writes only the fields, so the caller can add them to an object it has
			// already started.
			if (serializeObject) {
				json.writeStartObject()
			}

			
			// Null properties are left out of the output rather than written as JSON null.
			// parseFromJson reads a missing key back as null, so a round trip keeps them null.
			if (bnetActivity.activityId != null) {
				json.writeFieldName("activityId")
				json.writeString(bnetActivity.activityId!!)
			}

			
			if (bnetActivity.activityType != null) {
				json.writeFieldName("activityType")
				// Enums are written as their numeric value, which parseFromJson reads back through
				// fromInt.
				json.writeNumber(bnetActivity.activityType!!.value)
			}

			
			if (bnetActivity.affectedItemId != null) {
				json.writeFieldName("affectedItemId")
				json.writeString(bnetActivity.affectedItemId!!)
			}

			
			if (bnetActivity.affectedItemType != null) {
				json.writeFieldName("affectedItemType")
				json.writeNumber(bnetActivity.affectedItemType!!.value)
			}

			
			if (bnetActivity.affectedItemDescription != null) {
				json.writeFieldName("affectedItemDescription")
				json.writeString(bnetActivity.affectedItemDescription!!)
			}

			
			if (bnetActivity.creationDate != null) {
				json.writeFieldName("creationDate")
				// DateTime.toString() gives ISO 8601 text, the form the DateTime(String)
				// constructor in parseFromJson reads back.
				json.writeString(bnetActivity.creationDate!!.toString())
			}

			
			if (bnetActivity.relatedItemId != null) {
				json.writeFieldName("relatedItemId")
				json.writeString(bnetActivity.relatedItemId!!)
			}

			
			if (bnetActivity.relatedMembershipId != null) {
				json.writeFieldName("relatedMembershipId")
				json.writeString(bnetActivity.relatedMembershipId!!)
			}

			
			if (bnetActivity.applicationId != null) {
				json.writeFieldName("applicationId")
				json.writeNumber(bnetActivity.applicationId!!)
			}

			
			if (bnetActivity.gameVersion != null) {
				json.writeFieldName("gameVersion")
				json.writeNumber(bnetActivity.gameVersion!!)
			}

			if (serializeObject) {
				json.writeEndObject()
			}
		}

		/**
		 * This will serialize the friendly representation into a JSON string representation.
		 *
		 * @param bnetActivity Friendly model object.
		 * @return Returns the JSON object as a string.
		 * @throws IOException If conversion to string fails
		 */
		fun serializeToJson(bnetActivity: BnetActivity): String {
			val writer = StringWriter()

			val json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

			serializeToJson(json, bnetActivity, true)

			// Closing flushes the generator's buffer into the writer. Reading the writer before
			// this can return partial output.
			json.close()

			return writer.toString()
		}

		/**
		 * This method will parse the the response JsonParser and give you a friendly model object.
		 *
		 * @param jp Json parser.
		 * @return The de-serialized friendly model object.
		 * @throws IOException If parsing fails
		 */
		@Throws(IOException::class)
		fun parseFromJson(jp: JsonParser): BnetActivity? {
			// The caller must have moved the parser onto this object's START_OBJECT. Any other
			// value, including JSON null, is passed over and yields null, so the parser stays in
			// step with the surrounding document.
			if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
				jp.skipChildren()
				return null
			}


            
			var bnetActivity_activityid: String? = null
			var bnetActivity_activitytype: BnetActivityType? = null
			var bnetActivity_affecteditemid: String? = null
			var bnetActivity_affecteditemtype: BnetAffectedItemType? = null
			var bnetActivity_affecteditemdescription: String? = null
			var bnetActivity_creationdate: DateTime? = null
			var bnetActivity_relateditemid: String? = null
			var bnetActivity_relatedmembershipid: String? = null
			var bnetActivity_applicationid: Int? = null
			var bnetActivity_gameversion: Int? = null

            // Ends on this object's END_OBJECT, where the parser is left on return. Nested
            // END_OBJECT tokens never reach this check because each value's children are skipped.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
				var curName: String? = jp.getCurrentName()

				// Move to the value
				jp.nextToken()

				if (curName == null)
				{
					jp.skipChildren()
					continue
				}

				// Keys not listed here are ignored, and the skipChildren below then discards any
				// object or array they hold. String fields are HTML-unescaped, so "&amp;" arrives
				// as "&". Enum fields accept either the numeric value or its name. An explicit
				// JSON null leaves a field null, just as a missing key does.
				when (curName) {
					"activityId" -> bnetActivity_activityid = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
					"activityType" -> bnetActivity_activitytype = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric) BnetActivityType.fromInt(jp.getIntValue()) else BnetActivityType.fromString(jp.getText())
					"affectedItemId" -> bnetActivity_affecteditemid = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
					"affectedItemType" -> bnetActivity_affecteditemtype = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else if (jp.getCurrentToken().isNumeric) BnetAffectedItemType.fromInt(jp.getIntValue()) else BnetAffectedItemType.fromString(jp.getText())
					"affectedItemDescription" -> bnetActivity_affecteditemdescription = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
					"creationDate" -> bnetActivity_creationdate = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else DateTime(jp.getText())
					"relatedItemId" -> bnetActivity_relateditemid = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
					"relatedMembershipId" -> bnetActivity_relatedmembershipid = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
					"applicationId" -> bnetActivity_applicationid = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
					"gameVersion" -> bnetActivity_gameversion = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getIntValue()
				}

				// Skip any children left unread
				jp.skipChildren()
			}

			// An empty object "{}" still yields an instance, with every property null.
			return BnetActivity(
					bnetActivity_activityid,
					bnetActivity_activitytype,
					bnetActivity_affecteditemid,
					bnetActivity_affecteditemtype,
					bnetActivity_affecteditemdescription,
					bnetActivity_creationdate,
					bnetActivity_relateditemid,
					bnetActivity_relatedmembershipid,
					bnetActivity_applicationid,
					bnetActivity_gameversion
			)
		}
	}
}
