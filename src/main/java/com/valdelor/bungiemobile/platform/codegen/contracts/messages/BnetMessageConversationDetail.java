/*
 * Converts a conversation detail, a nested "detail" object plus a "participants" array, between
 * JSON and this model with Jackson's streaming API. parseFromJson walks the object's fields and
 * hands each one to processSingleField, which passes nested values to the BnetMessageConversation
 * and BnetMessageConversationMember parsers. serializeToJson writes the same fields back through a
 * shared generator. The parser must already sit on the object's START_OBJECT token before parsing
 * starts.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BnetMessageConversationDetail extends BnetDataModel {
	public BnetMessageConversation detail;
	public List<BnetMessageConversationMember> participants;


	public static BnetMessageConversationDetail parseFromJson(JsonParser parser) throws IOException, JSONException {
		BnetMessageConversationDetail ret = new BnetMessageConversationDetail();
		// A value that is not an object, such as JSON null or a string, yields null rather than an
		// empty instance.
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			ret = null;
		} else {
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String currentName = parser.getCurrentName();
				parser.nextToken();
				processSingleField(ret, currentName, parser);
				// After a known field the parser already sits on that value's last token, so this
				// does nothing; for an unknown object or array it skips to the matching end, so
				// the next nextToken lands on the following field name.
				parser.skipChildren();
			}
		}
		return ret;
	}

	public static boolean processSingleField(BnetMessageConversationDetail ret, String currentName, JsonParser parser) throws IOException, JSONException {
		boolean parsed = true;

		switch (currentName) {
			case "detail":
				{
				BnetMessageConversation newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					newValue = BnetMessageConversation.parseFromJson(parser);
				}

				ret.detail = newValue;
				}
				break;
			case "participants":
				{
				// A participants value that is not an array, including JSON null, leaves an empty
				// list rather than null, so serializing writes "participants": [] back. For [null,
				// {...}, 5] the null and the number are dropped, since the member parser returns
				// null for non-objects, and one member is kept.
				List<BnetMessageConversationMember> newValue = new ArrayList<>();
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						BnetMessageConversationMember newValueElement = null;
						if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
							newValueElement = null;
						} else {
							newValueElement = BnetMessageConversationMember.parseFromJson(parser);
						}
						if (newValueElement != null) {
							newValue.add(newValueElement);
						}
					}
				}

				ret.participants = newValue;
				}
				break;
			default:
				// parseFromJson ignores this false result and relies on skipChildren to pass over
				// the unknown value.
				parsed = false;
				break;
		}

		return parsed;
	}

	public static String serializeToJson(BnetMessageConversationDetail in) throws IOException {
		String ret = null;
		StringWriter sw = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
		serializeToJson(jgen, in, true);
		jgen.close();
		ret = sw.toString();
		return ret;
	}

	public static void serializeToJson(JsonGenerator jgen, BnetMessageConversationDetail in, boolean writeFields) throws IOException {
		// With writeFields false the caller must have opened the object itself, and these fields
		// are added into it.
		if (writeFields) {
			jgen.writeStartObject();
		}
		// Null fields are left out rather than written as JSON null.
		if (in.detail != null) {
			jgen.writeFieldName("detail");
			BnetMessageConversation.serializeToJson(jgen, in.detail, true);
		}
		if (in.participants != null) {
			jgen.writeFieldName("participants");
			jgen.writeStartArray();
			for (BnetMessageConversationMember participantsItem : in.participants) {
				BnetMessageConversationMember.serializeToJson(jgen, participantsItem, true);
			}
			jgen.writeEndArray();
		}
		if (writeFields) {
			jgen.writeEndObject();
		}
	}

	@Override
	public String toString() {
		String ret = null;
		// Returns null instead of JSON when the generator throws.
		try {
			ret = serializeToJson(this);
		} catch (IOException e) {
			Log.w("BnetMessageConversationDetail", "Failed to serialize ");
		}
		return ret;
	}

		public static class Deserializer implements ClassDeserializer<BnetMessageConversationDetail> {
			@Override
			public BnetMessageConversationDetail deserializer(JsonParser json) {
				BnetMessageConversationDetail ret = null;
				try {
					ret = parseFromJson(json);
				} catch (IOException | JSONException e) {
					e.printStackTrace();
				}
				return ret;
			}
		}
		/**
		 * Shared instance; the deserializer holds no state.
		 */
		public static final Deserializer DESERIALIZER = new Deserializer();
		}
