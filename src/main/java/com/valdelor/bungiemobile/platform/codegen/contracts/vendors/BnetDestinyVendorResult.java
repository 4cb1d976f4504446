/*
 * Converts a vendor result between Jackson token streams and JSON text: a vendor object, indexes
 * of featured sales, item metadata keyed by numeric id, related item sections and two path
 * strings. Reading runs from DESERIALIZER or parseFromJson through processSingleField, which hands
 * nested values to each nested type's parseFromJson. Writing runs from toString through the two
 * serializeToJson overloads into the nested types' serializers. The parser must already sit on the
 * object's opening token. Only the two path strings are HTML-unescaped on read.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.vendors;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyItemMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.metadata.BnetDestinyRelatedItemSectionMetadata;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterVendor;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

public class BnetDestinyVendorResult extends BnetDataModel {
    public BnetDestinyCharacterVendor vendor;
    public List<Integer> featuredSaleIndexes;
    public Map<Long, BnetDestinyItemMetadata> itemMetadata;
    public List<BnetDestinyRelatedItemSectionMetadata> relatedItemSections;
    public String defaultBackgroundPath;
    public String defaultThumbnailPath;

    /**
     * Returns null, after skipping the value, when the parser is not on START_OBJECT. Otherwise it
     * leaves the parser on this object's END_OBJECT, so an enclosing parser can continue from
     * there.
     */
    public static BnetDestinyVendorResult parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyVendorResult instance = new BnetDestinyVendorResult();

        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }

        while (jp.nextToken() != JsonToken.END_OBJECT) {

            String fieldname = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldname, jp);
            // Skips the value only when it is still an unread object or array, as with an unknown
            // field such as {"extra": [1, 2]}. Read fields end on their closing token, and scalars
            // need no skip.
            jp.skipChildren();
        }

        return instance;
    }

    /**
     * Returns false for unknown names and leaves their value unread, and parseFromJson ignores the
     * result. A repeated field overwrites the earlier value.
     */
    public static boolean processSingleField(BnetDestinyVendorResult instance, String fieldname, JsonParser jp)
            throws IOException, JSONException {
        switch (fieldname) {
            case "vendor": {
                {
                    instance.vendor = null;
                    // A JSON null leaves vendor null, the same as an absent field.
                    if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        instance.vendor = BnetDestinyCharacterVendor.parseFromJson(jp);
                    }
                }
                return true;
            }
            case "featuredSaleIndexes": {
                {
                    // A non-array value, including null, yields an empty list rather than null.
                    List<Integer> tempFeaturedSaleIndexes = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Integer item = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                item = null;
                            } else {
                                // Null elements are skipped, so [0, null, 3] becomes [0, 3] and
                                // later positions shift; a non-numeric element makes getIntValue
                                // throw.
                                item = jp.getIntValue();
                            }
                            if (item != null) {
                                tempFeaturedSaleIndexes.add(item);
                            }
                        }
                    }

                    instance.featuredSaleIndexes = tempFeaturedSaleIndexes;
                }
                return true;
            }
            case "itemMetadata": {
                {
                    // Any value other than an object, including null, gives an empty map.
                    Map<Long, BnetDestinyItemMetadata> tempItemMetadata = new HashMap<>();
                    if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            Long key = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                key = null;
                            } else {
                                // The parser is on the entry's FIELD_NAME, so "1234" becomes
                                // 1234L; a non-numeric key throws NumberFormatException, an
                                // unchecked exception the Deserializer does not catch.
                                key = Long.parseLong(jp.getText());
                            }
                            jp.nextToken();
                            BnetDestinyItemMetadata value = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                value = null;
                            } else {
                                value = BnetDestinyItemMetadata.parseFromJson(jp);
                            }
                            // Entries with null values are dropped, and a repeated key keeps the
                            // last value.
                            if (key != null && value != null) {
                                tempItemMetadata.put(key, value);
                            }
                        }
                    }

                    instance.itemMetadata = tempItemMetadata;
                }
                return true;
            }
            case "relatedItemSections": {
                {
                    // As with featuredSaleIndexes, a missing or null array gives an empty list,
                    // and elements that are null or whose parse returns null are left out.
                    List<BnetDestinyRelatedItemSectionMetadata> tempRelatedItemSections = new ArrayList<>();
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            BnetDestinyRelatedItemSectionMetadata item = null;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                item = null;
                            } else {
                                item = BnetDestinyRelatedItemSectionMetadata.parseFromJson(jp);
                            }
                            if (item != null) {
                                tempRelatedItemSections.add(item);
                            }
                        }
                    }

                    instance.relatedItemSections = tempRelatedItemSections;
                }
                return true;
            }
            case "defaultBackgroundPath": {
                {
                    instance.defaultBackgroundPath = null;
                    if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        // HTML entities are decoded on read: "a&amp;b" is stored as "a&b".
                        // serializeToJson writes the decoded text back without re-escaping, so a
                        // round trip changes the stored form.
                        instance.defaultBackgroundPath = HtmlEscape.unescapeHtml(jp.getText());
                    }
                }
                return true;
            }
            case "defaultThumbnailPath": {
                {
                    instance.defaultThumbnailPath = null;
                    if (jp.getCurrentToken() != JsonToken.VALUE_NULL) {
                        // Decoded like defaultBackgroundPath, with the same effect on a round
                        // trip.
                        instance.defaultThumbnailPath = HtmlEscape.unescapeHtml(jp.getText());
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }

    public static String serializeToJson(BnetDestinyVendorResult object) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jen = null;
        jen = JsonFactoryHolder.APP_FACTORY
            .createGenerator(writer);
        serializeToJson(jen, object, true);
        // Closing the generator flushes its buffer into the writer before the text is read.
        jen.close();
        return writer.toString();
    }

    /**
     * When writeStartAndEnd is false, the caller must open and close the enclosing object, so
     * these fields go into an object it already started. Null fields are omitted, so a parsed JSON
     * null vendor and an absent vendor write the same output.
     */
    public static void serializeToJson(JsonGenerator jen, BnetDestinyVendorResult object, boolean writeStartAndEnd) throws IOException {

        if (writeStartAndEnd)
            jen.writeStartObject();

        if (object.vendor != null) {
            jen.writeFieldName("vendor");
            BnetDestinyCharacterVendor this_vendor = object.vendor;
            BnetDestinyCharacterVendor.serializeToJson(jen, this_vendor, true);
        }
        if (object.featuredSaleIndexes != null) {
            jen.writeFieldName("featuredSaleIndexes");
            jen.writeStartArray();
            List<Integer> indexList = object.featuredSaleIndexes;
            for (final Integer item : indexList) {
                // Each Integer is unboxed here; parsing never adds null elements.
                jen.writeNumber(item);
            }

            jen.writeEndArray();
        }
        if (object.itemMetadata != null) {
            jen.writeFieldName("itemMetadata");
            jen.writeStartObject();
            Map<Long, BnetDestinyItemMetadata> metadataMap = object.itemMetadata;
            for (Map.Entry<Long, BnetDestinyItemMetadata> entry : metadataMap.entrySet()) {
                // Keys are written as decimal text, the form Long.parseLong reads back; entry
                // order follows HashMap iteration, not input order.
                jen.writeFieldName(entry.getKey().toString());
                BnetDestinyItemMetadata mapValue = entry.getValue();
                BnetDestinyItemMetadata.serializeToJson(jen, mapValue, true);
            }

            jen.writeEndObject();
        }
        if (object.relatedItemSections != null) {
            jen.writeFieldName("relatedItemSections");
            jen.writeStartArray();
            List<BnetDestinyRelatedItemSectionMetadata> sectionList = object.relatedItemSections;
            for (final BnetDestinyRelatedItemSectionMetadata item : sectionList) {
                BnetDestinyRelatedItemSectionMetadata.serializeToJson(jen, item, true);
            }

            jen.writeEndArray();
        }
        if (object.defaultBackgroundPath != null) {
            jen.writeFieldName("defaultBackgroundPath");
            String this_defaultBackgroundPath = object.defaultBackgroundPath;
            jen.writeString(this_defaultBackgroundPath);
        }
        if (object.defaultThumbnailPath != null) {
            jen.writeFieldName("defaultThumbnailPath");
            String this_defaultThumbnailPath = object.defaultThumbnailPath;
            jen.writeString(this_defaultThumbnailPath);
        }

        if (writeStartAndEnd)
            jen.writeEndObject();
    }

    @Override
    public String toString() {
        // Returns the JSON text, or null after logging a warning when writing throws IOException.
        try {
            return serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyVendorResult", "Failed to serialize ");
            return null;
        }
    }

    /**
     * A shared instance; the Deserializer class holds no fields, so calls share no state.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyVendorResult> {
        /**
         * Errors are printed and mapped to null, the same result as input that is not an object.
         */
        @Override public BnetDestinyVendorResult deserializer(JsonParser jsonParser) {
            try {
                return BnetDestinyVendorResult.parseFromJson(jsonParser);
            } catch (final IOException | JSONException ignored) {
                ignored.printStackTrace();
            }

            return null;
        }
    }
}
