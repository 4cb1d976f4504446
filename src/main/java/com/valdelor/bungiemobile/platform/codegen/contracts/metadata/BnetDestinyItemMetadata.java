/*
 * Reads and writes JSON metadata for a single item with Jackson's streaming API: two numeric
 * hashes, several text fields, lists of image and video strings, and three boolean switches.
 * parseFromJson requires the parser on START_OBJECT, routes each named field through
 * processSingleField and then skips whatever that left unread, so unknown or nested values never
 * throw the stream out of step. Every string, including each list element, is HTML-unescaped on
 * read. serializeToJson writes the stored text unchanged and omits null fields.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyItemMetadata extends BnetDataModel {
	public Long itemHash;
	public String thumb;
	public String bg;
	public List<String> images;
	public List<String> videos;
	public String overrideDescription;
	public Boolean enable3DPreview;
	public Boolean disableVideoAutoplay;
	public Boolean enableVideoSound;
	public Long sourceItemHash;


	public static BnetDestinyItemMetadata parseFromJson(JsonParser parser) throws IOException, JSONException {
		BnetDestinyItemMetadata ret = new BnetDestinyItemMetadata();
		// Input that is not an object returns null instead of an empty instance.
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			ret = null;
		} else {
			while (parser.nextToken() != JsonToken.END_OBJECT) {
				String currentName = parser.getCurrentName();
				parser.nextToken();
				processSingleField(ret, currentName, parser);
				// Does nothing after a scalar or a fully read array; for an unknown object or
				// array it jumps to the matching end token.
				parser.skipChildren();
			}
		}
		return ret;
	}

	public static boolean processSingleField(BnetDestinyItemMetadata ret, String currentName, JsonParser parser) throws IOException, JSONException {
		boolean parsed = true;

		switch (currentName) {
			case "itemHash":
				{
				Long newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					// getLongValue accepts only numeric tokens, so a quoted hash like "123"
					// throws, and a number beyond the long range also throws rather than wrapping.
					newValue = parser.getLongValue();
				}

				ret.itemHash = newValue;
				}
				break;
			case "thumb":
				{
				String newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					// For example "a&amp;b.png" is stored as "a&b.png"; a number token keeps its
					// text, so 7 becomes "7".
					newValue = HtmlEscape.unescapeHtml(parser.getText());
				}

				ret.thumb = newValue;
				}
				break;
			case "bg":
				{
				String newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					newValue = HtmlEscape.unescapeHtml(parser.getText());
				}

				ret.bg = newValue;
				}
				break;
			case "images":
				{
				// A value that is not an array, including JSON null, leaves an empty list rather
				// than null. Null elements are dropped, so ["x&amp;y", null, "z"] is stored as
				// ["x&y", "z"].
				List<String> newValue = new ArrayList<>();
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						String newValueElement = null;
						if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
							newValueElement = null;
						} else {
							newValueElement = HtmlEscape.unescapeHtml(parser.getText());
						}
						if (newValueElement != null) {
							newValue.add(newValueElement);
						}
					}
				}

				ret.images = newValue;
				}
				break;
			case "videos":
				{
				// Same rules as images: a non-array value gives an empty list, and null elements
				// are skipped.
				List<String> newValue = new ArrayList<>();
				if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
					while (parser.nextToken() != JsonToken.END_ARRAY) {
						String newValueElement = null;
						if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
							newValueElement = null;
						} else {
							newValueElement = HtmlEscape.unescapeHtml(parser.getText());
						}
						if (newValueElement != null) {
							newValue.add(newValueElement);
						}
					}
				}

				ret.videos = newValue;
				}
				break;
			case "overrideDescription":
				{
				String newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					newValue = HtmlEscape.unescapeHtml(parser.getText());
				}

				ret.overrideDescription = newValue;
				}
				break;
			case "enable3DPreview":
				{
				Boolean newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					// A non-boolean token such as "false" in quotes makes Jackson throw, aborting
					// the whole object.
					newValue = parser.getBooleanValue();
				}

				ret.enable3DPreview = newValue;
				}
				break;
			case "disableVideoAutoplay":
				{
				Boolean newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					newValue = parser.getBooleanValue();
				}

				ret.disableVideoAutoplay = newValue;
				}
				break;
			case "enableVideoSound":
				{
				Boolean newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					newValue = parser.getBooleanValue();
				}

				ret.enableVideoSound = newValue;
				}
				break;
			case "sourceItemHash":
				{
				Long newValue;
				if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
					newValue = null;
				} else {
					newValue = parser.getLongValue();
				}

				ret.sourceItemHash = newValue;
				}
				break;
			default:
				// Unknown names return false; the caller ignores this and skips the value.
				parsed = false;
				break;
		}

		return parsed;
	}

	public static String serializeToJson(BnetDestinyItemMetadata in) throws IOException {
		String ret = null;
		StringWriter sw = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
		serializeToJson(jgen, in, true);
		jgen.close();
		ret = sw.toString();
		return ret;
	}

	public static void serializeToJson(JsonGenerator jgen, BnetDestinyItemMetadata in, boolean writeFields) throws IOException {
		// With writeFields false the caller has already opened the object, and these fields are
		// added into it.
		if (writeFields) {
			jgen.writeStartObject();
		}
		if (in.itemHash != null) {
			jgen.writeFieldName("itemHash");
				// The Long unboxes to long, so a hash is always written as a JSON number, never as
				// a string.
				jgen.writeNumber(in.itemHash);
		}
		if (in.thumb != null) {
			jgen.writeFieldName("thumb");
				jgen.writeString(in.thumb);
		}
		if (in.bg != null) {
			jgen.writeFieldName("bg");
				jgen.writeString(in.bg);
		}
		// An empty list is still written as []; only a null list is left out.
		if (in.images != null) {
			jgen.writeFieldName("images");
			jgen.writeStartArray();
			for (String imagesItem : in.images) {
							// Elements go out as stored, with no HTML re-escaping, so a parsed
							// "a&amp;b" is written back as "a&b".
							jgen.writeString(imagesItem);
			}
			jgen.writeEndArray();
		}
		if (in.videos != null) {
			jgen.writeFieldName("videos");
			jgen.writeStartArray();
			for (String videosItem : in.videos) {
							jgen.writeString(videosItem);
			}
			jgen.writeEndArray();
		}
		if (in.overrideDescription != null) {
			jgen.writeFieldName("overrideDescription");
				jgen.writeString(in.overrideDescription);
		}
		if (in.enable3DPreview != null) {
			jgen.writeFieldName("enable3DPreview");
				jgen.writeBoolean(in.enable3DPreview);
		}
		if (in.disableVideoAutoplay != null) {
			jgen.writeFieldName("disableVideoAutoplay");
				jgen.writeBoolean(in.disableVideoAutoplay);
		}
		if (in.enableVideoSound != null) {
			jgen.writeFieldName("enableVideoSound");
				jgen.writeBoolean(in.enableVideoSound);
		}
		if (in.sourceItemHash != null) {
			jgen.writeFieldName("sourceItemHash");
				// Written as a number, like itemHash, so it reads back through getLongValue.
				jgen.writeNumber(in.sourceItemHash);
		}
		if (writeFields) {
			jgen.writeEndObject();
		}
	}

	@Override
	public String toString() {
		String ret = null;
		try {
			// Returns null rather than JSON when the generator throws.
			ret = serializeToJson(this);
		} catch (IOException e) {
			Log.w("BnetDestinyItemMetadata", "Failed to serialize ");
		}
		return ret;
	}

		public static class Deserializer implements ClassDeserializer<BnetDestinyItemMetadata> {
			@Override
			public BnetDestinyItemMetadata deserializer(JsonParser json) {
				BnetDestinyItemMetadata ret = null;
				try {
					// Parse errors are printed and swallowed, so callers get null for both a
					// failed parse and a non-object value.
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
