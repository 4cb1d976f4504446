/*
 * Holds the body of a group ban request: a free-text comment and a length value. Parsing walks one
 * JSON object field by field through processSingleField and ignores unknown names; serializeToJson
 * writes back only the fields that are set. toString and Deserializer expose the same two paths,
 * with failures turned into null.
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

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

@SuppressWarnings("unused")
public class BnetGroupBanRequest extends BnetDataModel {

	public String comment;
	/**
	 * Read from a number or a name but always written as its numeric getValue.
	 */
	public BnetIgnoreLength length;

	/**
	 * Returns null for malformed JSON, for a top level that is not an object, and whenever either
	 * parse exception is thrown.
	 */
	public static BnetGroupBanRequest parseFromJson(String jsonStr) {

		BnetGroupBanRequest instance = null;

		try {
			JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonStr);
			jp.nextToken();
			instance = parseFromJson(jp);
		} catch (JSONException e) {
		} catch (IOException e) {
		}

		return instance;
	}

	public static BnetGroupBanRequest parseFromJson(JsonParser jp) throws IOException, JSONException {
			
		BnetGroupBanRequest instance = new BnetGroupBanRequest();
		// Anything but an opening brace is skipped whole so the caller's parser stays aligned, and
		// null is returned.
		if(jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			instance = null;
			return instance;
		}

		while(jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			processSingleField(instance, fieldName, jp);
			// Discards nested content under names the handler did not consume.
			jp.skipChildren();
		}

		return instance;
	}

	/**
	 * Returns false only for names other than comment and length; parseFromJson ignores the
	 * result.
	 */
	public static boolean processSingleField(BnetGroupBanRequest instance, String fieldName, JsonParser jp) throws IOException, JSONException {

		boolean parsed = true;
		if ("comment".equals(fieldName)) {
			// Stored HTML-unescaped, so "&lt;b&gt;" becomes "<b>", and written back without
			// re-escaping.
			instance.comment = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
			parsed = true;
		}
		else if ("length".equals(fieldName)) {
			// Numbers go through fromInt and other tokens through fromString, so what an
			// unrecognised value becomes is decided by those conversions.
			instance.length = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : (jp.getCurrentToken().isNumeric() ? BnetIgnoreLength.fromInt(jp.getIntValue()) : BnetIgnoreLength.fromString(jp.getText())));
			parsed = true;
		}
		else {
			parsed = false;
		}

		return parsed;
	}

	public static String serializeToJson(BnetGroupBanRequest object) throws IOException {

		StringWriter sw = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
		serializeToJson(jgen, object, true);
		// Closing flushes the generator into the StringWriter before its text is read.
		jgen.close();

		return sw.toString();
	}

	/**
	 * Pass false to emit only the two fields into an object the caller has already started.
	 */
	public static void serializeToJson(JsonGenerator jgen, BnetGroupBanRequest object, boolean writeStartAndEndHandlers) throws IOException {

		if(writeStartAndEndHandlers) {
			jgen.writeStartObject();
		}
		if (object.comment != null) {
			jgen.writeFieldName("comment");
			jgen.writeString(object.comment);
		}
		if (object.length != null) {
			jgen.writeFieldName("length");
			jgen.writeNumber(object.length.getValue());
		}
		if(writeStartAndEndHandlers) {
			jgen.writeEndObject();
		}
	}

	public static final Deserializer DESERIALIZER = new Deserializer();
	public static class Deserializer implements ClassDeserializer<BnetGroupBanRequest> {

		/**
		 * Prints the stack trace and returns null when parsing throws.
		 */
		public BnetGroupBanRequest deserializer(JsonParser jp) {
			BnetGroupBanRequest result = null;

			try {
				result = BnetGroupBanRequest.parseFromJson(jp);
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
			result = BnetGroupBanRequest.serializeToJson(this);
		} catch (IOException e) {
			Log.w("BnetGroupBanRequest", "Failed to serialize ");
		}

		return result;
	}
}
