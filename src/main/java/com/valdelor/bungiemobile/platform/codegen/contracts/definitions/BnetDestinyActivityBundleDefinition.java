package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * A description of a bundle of activities for selection.
 *
 * bundleHash = The hash identifier for the bundle. Requesting this bundle's definitionwill provide more details.
 *
 * activityName = The name of the bundled activities.
 *
 * activityDescription = Details about the bundled activities.
 *
 * icon = An image representing the bundle of activities.
 *
 * releaseIcon = An alternate image representing the bundle of activities.
 *
 * releaseTime = The community-visible release date keyed to the date and time in **UTC**.
 *
 * destinationHash = When not null, specifies the destination for the activity bundled.
 *
 * placeHash = When not null, specifies the world place for the activities in the bundle.
 *
 * activityTypeHash = When not null, gives a parent activity for all activities in the bundle.
 *
 * activityHashes = The list of activities compiled in the bundle.
 *
 * hash = The hash identifier for the DestinyActivityBundleDefinition.
 */
public class BnetDestinyActivityBundleDefinition extends BnetDestinyDefinition  {

	public Long bundleHash;
	public String activityName;
	public String activityDescription;
	public String icon;
	public String releaseIcon;
	public Integer releaseTime;
	public Long destinationHash;
	public Long placeHash;
	public Long activityTypeHash;
	public List<Long> activityHashes;

	/**
	 * Adapter for ClassDeserializer. Parse errors are printed and turned into null, so a caller
	 * gets null both for a non-object value and for a read or parse failure.
	 */
	public static class Deserializer implements ClassDeserializer<BnetDestinyActivityBundleDefinition> {
		public BnetDestinyActivityBundleDefinition deserializer(com.fasterxml.jackson.core.JsonParser jp) {
			BnetDestinyActivityBundleDefinition collection;
			try {
				collection = parseFromJson(jp);
			} catch (IOException | JSONException e1) {
				e1.printStackTrace();
				collection = null;
			}
			return collection;
		}
	}

	public static final Deserializer DESERIALIZER = new Deserializer();

	/**
	 * Expects the parser on the value's first token, normally START_OBJECT. When the object is
	 * read, the parser is left on its matching END_OBJECT.
	 */
	public static BnetDestinyActivityBundleDefinition parseFromJson (com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
		BnetDestinyActivityBundleDefinition instance = new BnetDestinyActivityBundleDefinition();

		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			// Anything other than an object is skipped and yields null.
			jp.skipChildren();
			instance = null;
		} else {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String fieldname = jp.getCurrentName();
				// Steps from the field name onto its value, because processSingleField reads the
				// current token.
				jp.nextToken();
				processSingleField(instance, fieldname, jp);
				// Skips whatever is left of a nested object or array, such as the value of an
				// unrecognized field. After a scalar or a fully read array this does nothing, so
				// the loop stays lined up on the next field name.
				jp.skipChildren();
			}
		}

		return instance;
	}

	/**
	 * Returns false for an unknown name and leaves the parser on that value. parseFromJson ignores
	 * the result.
	 */
	public static boolean processSingleField(BnetDestinyActivityBundleDefinition instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
		boolean propertyRecognized = true;

		switch (fieldName) {
			case "bundleHash":
				instance.bundleHash = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                     ? null
						                     : jp.getLongValue();
				break;

			case "activityName":
				// Text is HTML-unescaped on read but written back as stored, so a
				// serialize-then-parse cycle unescapes it again. For example, "&amp;lt;" parses to
				// "&lt;" and then to "<".
				instance.activityName = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                        ? null
						                        : HtmlEscape.unescapeHtml(jp.getText());
				break;

			case "activityDescription":
				instance.activityDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                               ? null
						                               : HtmlEscape.unescapeHtml(jp.getText());
				break;

			case "icon":
				instance.icon = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                ? null
						                : HtmlEscape.unescapeHtml(jp.getText());
				break;

			case "releaseIcon":
				instance.releaseIcon = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                       ? null
						                       : HtmlEscape.unescapeHtml(jp.getText());
				break;

			case "releaseTime":
				// A number outside int range makes getIntValue throw, which fails the whole parse.
				instance.releaseTime = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                       ? null
						                       : jp.getIntValue();
				break;

			case "destinationHash":
				instance.destinationHash = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                           ? null
						                           : jp.getLongValue();
				break;

			case "placeHash":
				instance.placeHash = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                     ? null
						                     : jp.getLongValue();
				break;

			case "activityTypeHash":
				instance.activityTypeHash = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                            ? null
						                            : jp.getLongValue();
				break;

			case "activityHashes":
				{
					// Every value for this field, including null or a non-array, yields a list,
					// never null. Only an array adds entries, and its null elements are dropped.
					List<Long> collection = new ArrayList<>();

					if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
						while (jp.nextToken() != JsonToken.END_ARRAY) {
							Long localValue = jp.getCurrentToken() == JsonToken.VALUE_NULL
									                  ? null
									                  : jp.getLongValue();
							if (localValue != null) {
								collection.add(localValue);
							}
						}
					}

					instance.activityHashes = collection;
				}

				break;

			case "hash":
				instance.hash = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                ? null
						                : jp.getLongValue();
				break;

			default:
				propertyRecognized = false;
				break;
		}


		return propertyRecognized;
	}

	/**
	 * Returns the object as one standalone JSON object string.
	 */
	public static String serializeToJson (BnetDestinyActivityBundleDefinition object) throws IOException {
		java.io.StringWriter writer = new java.io.StringWriter();
		com.fasterxml.jackson.core.JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(g, object, true);
		g.close();

		return writer.toString();
	}

	/**
	 * Null fields are left out. Pass writeWrapperObject as false to write the fields into an
	 * object the caller has already started.
	 */
	public static void serializeToJson (com.fasterxml.jackson.core.JsonGenerator g, BnetDestinyActivityBundleDefinition object, boolean writeWrapperObject) throws IOException {
		if (writeWrapperObject) {
			g.writeStartObject();
		}

		if (object.bundleHash != null) {
			g.writeFieldName("bundleHash");
			g.writeNumber(object.bundleHash);
		}

		if (object.activityName != null) {
			g.writeFieldName("activityName");
			g.writeString(object.activityName);
		}

		if (object.activityDescription != null) {
			g.writeFieldName("activityDescription");
			g.writeString(object.activityDescription);
		}

		if (object.icon != null) {
			g.writeFieldName("icon");
			g.writeString(object.icon);
		}

		if (object.releaseIcon != null) {
			g.writeFieldName("releaseIcon");
			g.writeString(object.releaseIcon);
		}

		if (object.releaseTime != null) {
			g.writeFieldName("releaseTime");
			g.writeNumber(object.releaseTime);
		}

		if (object.destinationHash != null) {
			g.writeFieldName("destinationHash");
			g.writeNumber(object.destinationHash);
		}

		if (object.placeHash != null) {
			g.writeFieldName("placeHash");
			g.writeNumber(object.placeHash);
		}

		if (object.activityTypeHash != null) {
			g.writeFieldName("activityTypeHash");
			g.writeNumber(object.activityTypeHash);
		}

		if (object.activityHashes != null) {
			g.writeFieldName("activityHashes");
			g.writeStartArray();
			// Each element is unboxed, so a null entry would throw. Lists built by parseFromJson
			// hold no null.
			for (Long obj : object.activityHashes) {
				g.writeNumber(obj);
			}
			g.writeEndArray();
		}

		if (object.hash != null) {
			g.writeFieldName("hash");
			g.writeNumber(object.hash);
		}

		if (writeWrapperObject) {
			g.writeEndObject();
		}
	}

	/**
	 * Returns null if serialization fails.
	 */
	@Override
	public String toString() {
		String s = null;
		try {
			s = serializeToJson(this);
		} catch (IOException ex) {
			Log.w("BnetDestinyActivityBundleDefinition", "Failed to serialize ");
		}

		return s;
	}
}
