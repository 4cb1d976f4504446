/*
 * Models an item-section metadata object that declares no fields. Parsing accepts any JSON object,
 * discards all its members and returns an empty instance, and input that is not an object parses
 * to null. Serializing always produces an empty object, or writes nothing when the caller owns the
 * enclosing object.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.metadata;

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

/**
 * Carries no state, so every parsed instance is equivalent and toString yields "{}".
 */
public class BnetDestinyRelatedItemSectionMetadata extends BnetDataModel {


	public static BnetDestinyRelatedItemSectionMetadata parseFromJson(JsonParser parser) throws IOException, JSONException {
		BnetDestinyRelatedItemSectionMetadata ret = new BnetDestinyRelatedItemSectionMetadata();
		// A non-object value returns null; skipChildren consumes it if it is an array.
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			ret = null;
		} else {
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String currentName = parser.getCurrentName();
				parser.nextToken();
				processSingleField(ret, currentName, parser);
				// processSingleField claims no names, so every member's value is skipped here; for
				// {"a":{"b":1}} the nested object is skipped as one unit.
				parser.skipChildren();
			}
		}
		return ret;
	}

	public static boolean processSingleField(BnetDestinyRelatedItemSectionMetadata ret, String currentName, JsonParser parser) throws IOException, JSONException {
		boolean parsed = true;

		switch (currentName) {
			// Always reports the field as unparsed, whatever its name.
			default:
				parsed = false;
				break;
		}

		return parsed;
	}

	public static String serializeToJson(BnetDestinyRelatedItemSectionMetadata in) throws IOException {
		String ret = null;
		StringWriter sw = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
		serializeToJson(jgen, in, true);
		jgen.close();
		ret = sw.toString();
		return ret;
	}

	public static void serializeToJson(JsonGenerator jgen, BnetDestinyRelatedItemSectionMetadata in, boolean writeFields) throws IOException {
		// With writeFields false nothing is written, since there are no fields to add to the
		// caller's object.
		if (writeFields) {
			jgen.writeStartObject();
		}
		if (writeFields) {
			jgen.writeEndObject();
		}
	}

	@Override
	public String toString() {
		String ret = null;
		try {
			// Returns null rather than "{}" only if the generator throws.
			ret = serializeToJson(this);
		} catch (IOException e) {
			Log.w("BnetDestinyRelatedItemSectionMetadata", "Failed to serialize ");
		}
		return ret;
	}

		public static class Deserializer implements ClassDeserializer<BnetDestinyRelatedItemSectionMetadata> {
			@Override
			public BnetDestinyRelatedItemSectionMetadata deserializer(JsonParser json) {
				BnetDestinyRelatedItemSectionMetadata ret = null;
				try {
					// Errors are printed and swallowed, so a failed parse comes back as null.
					ret = parseFromJson(json);
				} catch (IOException | JSONException e) {
					e.printStackTrace();
				}
				return ret;
			}
		}
		public static final Deserializer DESERIALIZER = new Deserializer();
		}
