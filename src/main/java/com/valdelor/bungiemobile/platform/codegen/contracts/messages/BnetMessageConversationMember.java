/*
 * Converts a conversation member, a membership id and an optional deleted flag, between JSON and
 * this model with Jackson's streaming API. parseFromJson expects the parser on START_OBJECT, feeds
 * each field to processSingleField and skips any value that was left unread. serializeToJson
 * writes back only the fields that are not null.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.messages;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetMessageConversationMember extends BnetDataModel {
	public String membershipId;
	public Boolean isDeleted;


	public static BnetMessageConversationMember parseFromJson(JsonParser parser) throws IOException, JSONException {
		BnetMessageConversationMember ret = new BnetMessageConversationMember();
		// Anything other than an object returns null; BnetMessageConversationDetail drops such
		// nulls from its participants list.
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			ret = null;
		} else {
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String currentName = parser.getCurrentName();
				parser.nextToken();
				processSingleField(ret, currentName, parser);
				// Does nothing after a scalar value; skips a nested object or array under any name
				// so the loop resumes at the next field.
				parser.skipChildren();
			}
		}
		return ret;
	}

	public static boolean processSingleField(BnetMessageConversationMember ret, String currentName, JsonParser parser) throws IOException, JSONException {
		boolean parsed = true;

		switch (currentName) {
			case "membershipId":
				{
				String newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					// Stored HTML-unescaped, but serializeToJson writes it back without
					// re-escaping, so "&amp;" parses to "&" and is written as "&". A numeric token
					// is kept as its text, so 42 becomes "42".
					newValue = HtmlEscape.unescapeHtml(parser.getText());
				}

				ret.membershipId = newValue;
				}
				break;
			case "isDeleted":
				{
				Boolean newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					// getBooleanValue accepts only true or false tokens; a string such as "true"
					// or a number makes Jackson throw, which aborts the whole parse.
					newValue = parser.getBooleanValue();
				}

				ret.isDeleted = newValue;
				}
				break;
			default:
				// Unknown names are reported as unparsed; the caller ignores this and skips the
				// value.
				parsed = false;
				break;
		}

		return parsed;
	}

	public static String serializeToJson(BnetMessageConversationMember in) throws IOException {
		String ret = null;
		StringWriter sw = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
		serializeToJson(jgen, in, true);
		jgen.close();
		ret = sw.toString();
		return ret;
	}

	public static void serializeToJson(JsonGenerator jgen, BnetMessageConversationMember in, boolean writeFields) throws IOException {
		if (writeFields) {
			jgen.writeStartObject();
		}
		// An absent or null id is left out of the output entirely rather than written as null.
		if (in.membershipId != null) {
			jgen.writeFieldName("membershipId");
				jgen.writeString(in.membershipId);
		}
		if (in.isDeleted != null) {
			jgen.writeFieldName("isDeleted");
				// The Boolean unboxes here, so it is always written as a JSON literal.
				jgen.writeBoolean(in.isDeleted);
		}
		if (writeFields) {
			jgen.writeEndObject();
		}
	}

	@Override
	public String toString() {
		String ret = null;
		// Returns null rather than JSON if the generator throws.
		try {
			ret = serializeToJson(this);
		} catch (IOException e) {
			Log.w("BnetMessageConversationMember", "Failed to serialize ");
		}
		return ret;
	}

		public static class Deserializer implements ClassDeserializer<BnetMessageConversationMember> {
			@Override
			public BnetMessageConversationMember deserializer(JsonParser json) {
				BnetMessageConversationMember ret = null;
				// Errors are printed and swallowed, so callers see null for both a failed parse
				// and a non-object value.
				try {
					ret = parseFromJson(json);
				} catch (IOException | JSONException e) {
					e.printStackTrace();
				}
				return ret;
			}
		}
		public static final Deserializer DESERIALIZER = new Deserializer();
		}
