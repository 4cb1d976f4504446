package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.links.BnetHyperlinkReference;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * A collection of activities grouped into a common category and title.
 *
 * title = A friendly name for the grouping.
 *
 * identifier = A human-readable identifier for the grouping.
 *
 * description = A short description of the grouping.
 *
 * helpTitle = If necessary, this title will appear on the help screen to describe how to select from the grouping.
 *
 * image = A representative icon of the grouping.
 *
 * links = Any external links associated with the grouping.
 *
 * parentHashes = A list of categories to roll the reset activity status of children into upon reset. When activitiesreset, this grouping will also need to reset.
 *
 * order = The sort order of the compiled collection.
 *
 * hasHelpContent = If true, the grouping can be configured for a 'help' context, and this identifier can be used tolook up the DestinyActivityCategoryHelpDefinition to describe how the user can select from the grouping.
 *
 * resetIdentifier = If the activities in this grouping must reset, this is the identifier that they will all roll intoupon resetting.
 *
 * hash = The hash identifier for the DestinyActivityCategoryDefinition.
 */
public class BnetDestinyActivityCategoryDefinition extends BnetDestinyDefinition  {

	public String title;
	public String identifier;
	public String description;
	public String helpTitle;
	public String image;
	public List<BnetHyperlinkReference> links;
	public List<Long> parentHashes;
	public Integer order;
	public Boolean hasHelpContent;
	public String resetIdentifier;

	/**
	 * Adapter for ClassDeserializer. Read and parse errors are printed and give null, the same
	 * result as a value that is not an object.
	 */
	public static class Deserializer implements ClassDeserializer<BnetDestinyActivityCategoryDefinition> {
		public BnetDestinyActivityCategoryDefinition deserializer(com.fasterxml.jackson.core.JsonParser jp) {
			BnetDestinyActivityCategoryDefinition collection;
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
	 * Expects the parser on the value's first token, normally START_OBJECT. A parsed object leaves
	 * the parser on its matching END_OBJECT.
	 */
	public static BnetDestinyActivityCategoryDefinition parseFromJson (com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
		BnetDestinyActivityCategoryDefinition instance = new BnetDestinyActivityCategoryDefinition();

		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			// Anything other than an object is skipped and yields null.
			jp.skipChildren();
			instance = null;
		} else {
			while (jp.nextToken() != JsonToken.END_OBJECT) {
				String fieldname = jp.getCurrentName();
				// Steps from the field name onto its value, which processSingleField reads as the
				// current token.
				jp.nextToken();
				processSingleField(instance, fieldname, jp);
				// Skips any nested value left unread, such as an unrecognized field's object or
				// array. After scalars and fully read arrays this does nothing, so the next
				// nextToken lands on a field name.
				jp.skipChildren();
			}
		}

		return instance;
	}

	/**
	 * Returns false for an unknown name and leaves the parser on that value. parseFromJson ignores
	 * the result.
	 */
	public static boolean processSingleField(BnetDestinyActivityCategoryDefinition instance, String fieldName, com.fasterxml.jackson.core.JsonParser jp) throws IOException, JSONException {
		boolean propertyRecognized = true;

		switch (fieldName) {
			case "title":
				// Strings are HTML-unescaped on read but written back unchanged. Re-parsing
				// serialized output unescapes a second time, so "&amp;amp;" becomes "&amp;" and
				// then "&".
				instance.title = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                 ? null
						                 : HtmlEscape.unescapeHtml(jp.getText());
				break;

			case "identifier":
				instance.identifier = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                      ? null
						                      : HtmlEscape.unescapeHtml(jp.getText());
				break;

			case "description":
				instance.description = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                       ? null
						                       : HtmlEscape.unescapeHtml(jp.getText());
				break;

			case "helpTitle":
				instance.helpTitle = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                     ? null
						                     : HtmlEscape.unescapeHtml(jp.getText());
				break;

			case "image":
				instance.image = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                 ? null
						                 : HtmlEscape.unescapeHtml(jp.getText());
				break;

			case "links":
				{
					// Yields a list even for null or a non-array value. Only array elements are
					// added, and nulls, whether JSON null or a null result from parsing an
					// element, are dropped.
					List<BnetHyperlinkReference> collection = new ArrayList<>();

					if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
						while (jp.nextToken() != JsonToken.END_ARRAY) {
							BnetHyperlinkReference localValue = jp.getCurrentToken() == JsonToken.VALUE_NULL
									                                    ? null
									                                    : BnetHyperlinkReference.parseFromJson(jp);
							if (localValue != null) {
								collection.add(localValue);
							}
						}
					}

					instance.links = collection;
				}

				break;

			case "parentHashes":
				{
					// Same rule as links: the result is never null, non-arrays give an empty list,
					// and null elements are skipped.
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

					instance.parentHashes = collection;
				}

				break;

			case "order":
				// A number outside int range makes getIntValue throw, failing the whole parse.
				instance.order = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                 ? null
						                 : jp.getIntValue();
				break;

			case "hasHelpContent":
				// Any token other than true, false or null makes getBooleanValue throw, failing
				// the whole parse.
				instance.hasHelpContent = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                          ? null
						                          : jp.getBooleanValue();
				break;

			case "resetIdentifier":
				instance.resetIdentifier = jp.getCurrentToken() == JsonToken.VALUE_NULL
						                           ? null
						                           : HtmlEscape.unescapeHtml(jp.getText());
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
	public static String serializeToJson (BnetDestinyActivityCategoryDefinition object) throws IOException {
		java.io.StringWriter writer = new java.io.StringWriter();
		com.fasterxml.jackson.core.JsonGenerator g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(g, object, true);
		g.close();

		return writer.toString();
	}

	/**
	 * Null fields are left out. When writeWrapperObject is false, the fields go into an object the
	 * caller has already opened.
	 */
	public static void serializeToJson (com.fasterxml.jackson.core.JsonGenerator g, BnetDestinyActivityCategoryDefinition object, boolean writeWrapperObject) throws IOException {
		if (writeWrapperObject) {
			g.writeStartObject();
		}

		if (object.title != null) {
			g.writeFieldName("title");
			g.writeString(object.title);
		}

		if (object.identifier != null) {
			g.writeFieldName("identifier");
			g.writeString(object.identifier);
		}

		if (object.description != null) {
			g.writeFieldName("description");
			g.writeString(object.description);
		}

		if (object.helpTitle != null) {
			g.writeFieldName("helpTitle");
			g.writeString(object.helpTitle);
		}

		if (object.image != null) {
			g.writeFieldName("image");
			g.writeString(object.image);
		}

		if (object.links != null) {
			g.writeFieldName("links");
			g.writeStartArray();
			for (BnetHyperlinkReference obj : object.links) {
				// Each link is written with its own braces, so it becomes one object element of
				// the array.
				BnetHyperlinkReference.serializeToJson(g, obj, true);
			}
			g.writeEndArray();
		}

		if (object.parentHashes != null) {
			g.writeFieldName("parentHashes");
			g.writeStartArray();
			for (Long obj : object.parentHashes) {
				// Elements are unboxed, so a null entry would throw. Lists from parseFromJson
				// never contain null.
				g.writeNumber(obj);
			}
			g.writeEndArray();
		}

		if (object.order != null) {
			g.writeFieldName("order");
			g.writeNumber(object.order);
		}

		if (object.hasHelpContent != null) {
			g.writeFieldName("hasHelpContent");
			g.writeBoolean(object.hasHelpContent);
		}

		if (object.resetIdentifier != null) {
			g.writeFieldName("resetIdentifier");
			g.writeString(object.resetIdentifier);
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
			Log.w("BnetDestinyActivityCategoryDefinition", "Failed to serialize ");
		}

		return s;
	}
}
