/*
 * Holds a group ban record made of several id and name strings, two timestamps, a comment, an
 * integer of flags and a nested user object. parseFromJson steps through the top-level object and
 * lets processSingleField fill one field per name, delegating the user value to BnetGeneralUser's
 * parser; serializeToJson writes the set fields back, again delegating user. Timestamps are parsed
 * from text into DateTime and written out with DateTime.toString. Failures in the String entry
 * point, toString and Deserializer end in a null result.
 */
package com.valdelor.bungiemobile.platform.codegen;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.unbescape.html.HtmlEscape;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

@SuppressWarnings("unused")
public class BnetGroupBanResponse extends BnetDataModel {

	/**
	 * Ids are kept as text; a numeric token such as 4611 is read through getText, stored as "4611"
	 * and written back as a string.
	 */
	public String groupId;
	public String lastModifiedMembershipId;
	public String lastModifiedDisplayName;
	public String createdMembershipId;
	public String createdDisplayName;
	public DateTime dateBanned;
	public DateTime dateExpires;
	public String comment;
	public Integer flags;
	public BnetGeneralUser user;

	/**
	 * Null for malformed JSON or a top level that is not an object; flags beyond int range also
	 * end here, since getIntValue then throws an IOException.
	 */
	public static BnetGroupBanResponse parseFromJson(String jsonStr) {

		BnetGroupBanResponse instance = null;

		try {
			JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr);
			jp.nextToken();
			instance = parseFromJson(jp);
		} catch (JSONException e) {
		} catch (IOException e) {
		}

		return instance;
	}

	public static BnetGroupBanResponse parseFromJson(JsonParser jp) throws IOException, JSONException {
			
		BnetGroupBanResponse instance = new BnetGroupBanResponse();
		if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			instance = null;
			return instance;
		}

		while(jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			processSingleField(instance, fieldName, jp);
			// Skips the rest of an object or array the handler left unread, for example under an
			// unknown name.
			jp.skipChildren();
		}

		return instance;
	}

	public static boolean processSingleField(BnetGroupBanResponse instance, String fieldName, JsonParser jp) throws IOException, JSONException {

		boolean parsed = true;
		if ("groupId".equals(fieldName)) {
			instance.groupId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("lastModifiedMembershipId".equals(fieldName)) {
			instance.lastModifiedMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("lastModifiedDisplayName".equals(fieldName)) {
			instance.lastModifiedDisplayName = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("createdMembershipId".equals(fieldName)) {
			instance.createdMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("createdDisplayName".equals(fieldName)) {
			instance.createdDisplayName = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("dateBanned".equals(fieldName)) {
			// Joda parses the text as ISO-8601 and moves the instant into the default time zone,
			// so the written text may show a different offset; text in another form throws
			// IllegalArgumentException, an unchecked exception the catch blocks here do not cover.
			instance.dateBanned = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
			parsed = true;
		}
		else if ("dateExpires".equals(fieldName)) {
			instance.dateExpires = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : new DateTime(jp.getText()));
			parsed = true;
		}
		else if ("comment".equals(fieldName)) {
			instance.comment = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("flags".equals(fieldName)) {
			instance.flags = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue());
			parsed = true;
		}
		else if ("user".equals(fieldName)) {
			// The parser is passed on while it sits on the value's first token, the same position
			// this class's own parseFromJson starts from.
			instance.user = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetGeneralUser.parseFromJson(jp));
			parsed = true;
		}
		else {
			parsed = false;
		}

		return parsed;
	}

	public static String serializeToJson(BnetGroupBanResponse object) throws IOException {

		StringWriter sw = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
		serializeToJson(jgen, object, true);
		jgen.close();

		return sw.toString();
	}

	public static void serializeToJson(JsonGenerator jgen, BnetGroupBanResponse object, boolean writeStartAndEndHandlers) throws IOException {

		if(writeStartAndEndHandlers) {
			jgen.writeStartObject();
		}
		if (object.groupId != null) {
			jgen.writeFieldName("groupId");
			jgen.writeString(object.groupId);
		}
		if (object.lastModifiedMembershipId != null) {
			jgen.writeFieldName("lastModifiedMembershipId");
			jgen.writeString(object.lastModifiedMembershipId);
		}
		if (object.lastModifiedDisplayName != null) {
			jgen.writeFieldName("lastModifiedDisplayName");
			jgen.writeString(object.lastModifiedDisplayName);
		}
		if (object.createdMembershipId != null) {
			jgen.writeFieldName("createdMembershipId");
			jgen.writeString(object.createdMembershipId);
		}
		if (object.createdDisplayName != null) {
			jgen.writeFieldName("createdDisplayName");
			jgen.writeString(object.createdDisplayName);
		}
		if (object.dateBanned != null) {
			jgen.writeFieldName("dateBanned");
			// Writes Joda's ISO-8601 text, the same form the parser reads back.
			jgen.writeString(object.dateBanned.toString());
		}
		if (object.dateExpires != null) {
			jgen.writeFieldName("dateExpires");
			jgen.writeString(object.dateExpires.toString());
		}
		if (object.comment != null) {
			jgen.writeFieldName("comment");
			jgen.writeString(object.comment);
		}
		if (object.flags != null) {
			jgen.writeFieldName("flags");
			jgen.writeNumber(object.flags);
		}
		if (object.user != null) {
			jgen.writeFieldName("user");
			// True makes the nested call write its own braces, since only the field name has been
			// written here.
			BnetGeneralUser.serializeToJson(jgen, object.user, true);
		}
		if(writeStartAndEndHandlers) {
			jgen.writeEndObject();
		}
	}

	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetGroupBanResponse> {

		/**
		 * Returns null, after printing the stack trace, when parsing throws.
		 */
		public BnetGroupBanResponse deserializer(JsonParser jp) {
			BnetGroupBanResponse result = null;

			try {
				result = BnetGroupBanResponse.parseFromJson(jp);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return result;
		}
	}

	@Override
	public String toString() {

		String result = null;

		try {
			result = BnetGroupBanResponse.serializeToJson(this);
		} catch (IOException e) {
			Log.w("BnetGroupBanResponse", "Failed to serialize ");
		}

		return result;
	}
}
