/*
 * Maps a director book definition to and from JSON using a streaming Jackson parser and generator.
 * parseFromJson walks one JSON object and hands each field name and value to processSingleField.
 * That method fills the matching field and recurses into the nested node, connection, transition
 * node, notification node, unlock expression and tile map types through their own parseFromJson.
 * serializeToJson writes the non-null fields in a fixed order, calling the same nested types'
 * serializeToJson for objects and list elements. The Deserializer and toString wrap these two
 * paths and turn failures into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetTileMap;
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

/**
 * For scalar and object fields, null means the key was absent or its value was JSON null, and such
 * a field is left out when serialized. A list or map field is never null once its key has been
 * parsed. The field read and written under "hash" comes from the superclass.
 */
public class BnetDestinyDirectorBookDefinition extends BnetDestinyDefinition {
    public Long             bookHash;
    public String           bookName;
    public String           bookDescription;
    public String           bookNumber;
    public List<BnetDestinyDirectorNodeDefinition>                       nodes;
    public List<BnetDestinyDirectorConnectionDefinition>                 connections;
    public String           bookIdentifier;
    public Boolean          visible;
    public Boolean          isOverview;
    public List<BnetDestinyDirectorTransitionNodeDefinition>             transitionNodes;
    /**
     * Keys are the JSON object's field names after HTML unescaping, and each value is one JSON
     * array of notification nodes in its original element order.
     */
    public Map<String, List<BnetDestinyDirectorNotificationNodeDefinition>>      notificationNodes;
    public String           urlFriendlyName;
    public List<String>     imagePaths;
    public BnetDestinyUnlockFlagExpressionDefinition isDefaultExpression;
    public BnetDestinyUnlockFlagExpressionDefinition isVisibleExpression;
    public Long             destinationHash;
    public BnetTileMap      tileMap;
    public String           mapImage;



    public BnetDestinyDirectorBookDefinition() {}
    /**
     * The Deserializer holds no state, so this one instance can serve every caller.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    public static class Deserializer implements ClassDeserializer<BnetDestinyDirectorBookDefinition> {
        /**
         * Adapts parseFromJson to the ClassDeserializer interface. A read or format error is
         * printed and reported as a null result instead of being thrown, for example a string
         * where bookHash expects a number. Null is also returned when the current token is not an
         * object.
         */
        @Override
        public BnetDestinyDirectorBookDefinition deserializer(JsonParser jp) {
            try {
                return BnetDestinyDirectorBookDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * The parser must already be on the value to read, normally START_OBJECT, and on return it
     * sits on the matching END_OBJECT, so the caller's next nextToken moves past this object.
     * Field order in the JSON does not matter, and a repeated key overwrites the earlier value.
     */
    public static BnetDestinyDirectorBookDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyDirectorBookDefinition resultBnetDestinyDirectorBookDefinition = new BnetDestinyDirectorBookDefinition();
        if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Inside the loop the current token is a FIELD_NAME. Stepping once more puts the
                // parser on the field's value, which is the position processSingleField expects.
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // The boolean result is ignored here, so extra keys in the JSON do not stop
                // parsing.
                processSingleField(resultBnetDestinyDirectorBookDefinition, fieldName, jp);
                // skip any unconsumed nested value, handled or not
                jp.skipChildren();
            }
            return resultBnetDestinyDirectorBookDefinition;
        } else {
            // A non-object value such as an array is consumed so the caller's parser stays in
            // step, and null tells the caller that no book was read.
            jp.skipChildren();
            return null;
        }
    }

    /**
     * Expects the parser on the field's value token. Returns true when the key is one of the known
     * names and the value was stored, and false otherwise without moving the parser. For list and
     * map fields it reads through to the closing bracket itself. Jackson errors, such as a boolean
     * read from a string token, propagate as IOException.
     */
    public static boolean processSingleField(BnetDestinyDirectorBookDefinition resultBnetDestinyDirectorBookDefinition, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch(fieldName) {

            case "bookHash":
                // getLongValue accepts JSON integers in long range. A number too large for long,
                // or a non-numeric token such as a string, makes Jackson throw.
                resultBnetDestinyDirectorBookDefinition.bookHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jp.getLongValue()) : null;
                return true;
            case "bookName":
                // Text is HTML-unescaped when read but written back unescaped, so "&amp;" parses
                // to "&" and serializes as "&". Parsing the serialized output of escaped input
                // does not give back the same text.
                resultBnetDestinyDirectorBookDefinition.bookName = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "bookDescription":
                resultBnetDestinyDirectorBookDefinition.bookDescription = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "bookNumber":
                // getText returns the text of any scalar token, so a JSON number 3 is stored as
                // the string "3" and later written back as a JSON string.
                resultBnetDestinyDirectorBookDefinition.bookNumber = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "nodes":
                // The list starts empty and is assigned even when the value is not an array. A
                // JSON null here therefore yields an empty list rather than null, and
                // serialization then writes "nodes": [] where the input had null.
                List<BnetDestinyDirectorNodeDefinition> parsednodes = new ArrayList<BnetDestinyDirectorNodeDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Null array elements are dropped, so [null, {...}] yields a one-element
                        // list.
                        BnetDestinyDirectorNodeDefinition nodesItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorNodeDefinition.parseFromJson(jp);
                        if (nodesItem != null) {
                            parsednodes.add(nodesItem);
                        }
                    }
                }
                resultBnetDestinyDirectorBookDefinition.nodes = parsednodes;
                return true;
            case "connections":
                List<BnetDestinyDirectorConnectionDefinition> parsedconnections = new ArrayList<BnetDestinyDirectorConnectionDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyDirectorConnectionDefinition connectionsItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorConnectionDefinition.parseFromJson(jp);
                        if (connectionsItem != null) {
                            parsedconnections.add(connectionsItem);
                        }
                    }
                }
                resultBnetDestinyDirectorBookDefinition.connections = parsedconnections;
                return true;
            case "bookIdentifier":
                resultBnetDestinyDirectorBookDefinition.bookIdentifier = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "visible":
                resultBnetDestinyDirectorBookDefinition.visible = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jp.getBooleanValue()) : null;
                return true;
            case "isOverview":
                resultBnetDestinyDirectorBookDefinition.isOverview = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jp.getBooleanValue()) : null;
                return true;
            case "transitionNodes":
                List<BnetDestinyDirectorTransitionNodeDefinition> parsedtransitionNodes = new ArrayList<BnetDestinyDirectorTransitionNodeDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyDirectorTransitionNodeDefinition transitionNodesItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorTransitionNodeDefinition.parseFromJson(jp);
                        if (transitionNodesItem != null) {
                            parsedtransitionNodes.add(transitionNodesItem);
                        }
                    }
                }
                resultBnetDestinyDirectorBookDefinition.transitionNodes = parsedtransitionNodes;
                return true;
            case "notificationNodes":
                Map<String, List<BnetDestinyDirectorNotificationNodeDefinition>> parsednotificationNodes = new HashMap<String, List<BnetDestinyDirectorNotificationNodeDefinition>>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Inside the map object each loop step lands on a FIELD_NAME token, whose
                        // getText is the key. The key is HTML-unescaped like the other strings.
                        String key = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                        jp.nextToken();
                        // Each key's value is read like the top-level lists: a null or scalar
                        // value gives an empty list, and null elements are dropped.
                        List<BnetDestinyDirectorNotificationNodeDefinition> val = new ArrayList<BnetDestinyDirectorNotificationNodeDefinition>();
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                BnetDestinyDirectorNotificationNodeDefinition valItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDirectorNotificationNodeDefinition.parseFromJson(jp);
                                if (valItem != null) {
                                    val.add(valItem);
                                }
                            }
                        }
                        if (key != null && val != null) {
                            // If the same key appears twice, put replaces the earlier list with
                            // the later one. Keys that differ only in escaping, such as "a&amp;b"
                            // and "a&b", unescape to the same key and collide the same way.
                            parsednotificationNodes.put(key, val);
                        }
                    }
                }
                resultBnetDestinyDirectorBookDefinition.notificationNodes = parsednotificationNodes;
                return true;
            case "urlFriendlyName":
                resultBnetDestinyDirectorBookDefinition.urlFriendlyName = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            case "imagePaths":
                List<String> parsedimagePaths = new ArrayList<String>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        String imagePathsItem = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                        if (imagePathsItem != null) {
                            parsedimagePaths.add(imagePathsItem);
                        }
                    }
                }
                resultBnetDestinyDirectorBookDefinition.imagePaths = parsedimagePaths;
                return true;
            case "isDefaultExpression":
                // Only JSON null maps to null here; any other token is handed to the nested parser
                // to interpret.
                resultBnetDestinyDirectorBookDefinition.isDefaultExpression = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyUnlockFlagExpressionDefinition.parseFromJson(jp) : null;
                return true;
            case "isVisibleExpression":
                resultBnetDestinyDirectorBookDefinition.isVisibleExpression = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetDestinyUnlockFlagExpressionDefinition.parseFromJson(jp) : null;
                return true;
            case "destinationHash":
                resultBnetDestinyDirectorBookDefinition.destinationHash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jp.getLongValue()) : null;
                return true;
            case "tileMap":
                resultBnetDestinyDirectorBookDefinition.tileMap = jp.getCurrentToken() != JsonToken.VALUE_NULL ? BnetTileMap.parseFromJson(jp) : null;
                return true;
            case "mapImage":
                resultBnetDestinyDirectorBookDefinition.mapImage = jp.getCurrentToken() != JsonToken.VALUE_NULL ? HtmlEscape.unescapeHtml(jp.getText()) : null;
                return true;
            // The "hash" key fills a field inherited from BnetDestinyDefinition, so it is matched
            // alongside the book's own keys.
            case "hash":
                resultBnetDestinyDirectorBookDefinition.hash = jp.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jp.getLongValue()) : null;
                return true;
            // Unknown keys return false and leave the parser on the value token for the caller to
            // step past.
            default:
                return false;
        }
    }

    /**
     * Produces a standalone JSON object string using a generator from
     * JsonFactoryHolder.APP_FACTORY.
     */
    public static String serializeToJson(BnetDestinyDirectorBookDefinition bnetDestinyDirectorBookDefinition) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jgen, bnetDestinyDirectorBookDefinition, true);
        // Closing the generator flushes its buffered output into the StringWriter. Reading the
        // writer before this could return partial or empty text.
        jgen.close();
        return writer.toString();
    }

    /**
     * With writeWrappingBraces false only the field entries are written, so the caller must
     * already have opened an object and must close it afterwards. Nested types are always written
     * with their own braces. Keys come out in this fixed order regardless of input order, and null
     * fields are omitted rather than written as null.
     */
    public static void serializeToJson(JsonGenerator jgen, BnetDestinyDirectorBookDefinition bnetDestinyDirectorBookDefinition, boolean writeWrappingBraces) throws IOException {
        if (writeWrappingBraces) {
            jgen.writeStartObject();
        }
        if (bnetDestinyDirectorBookDefinition.bookHash != null) {
            jgen.writeFieldName("bookHash");
            jgen.writeNumber(bnetDestinyDirectorBookDefinition.bookHash.longValue());
        }
        if (bnetDestinyDirectorBookDefinition.bookName != null) {
            jgen.writeFieldName("bookName");
            jgen.writeString(bnetDestinyDirectorBookDefinition.bookName);
        }
        if (bnetDestinyDirectorBookDefinition.bookDescription != null) {
            jgen.writeFieldName("bookDescription");
            jgen.writeString(bnetDestinyDirectorBookDefinition.bookDescription);
        }
        if (bnetDestinyDirectorBookDefinition.bookNumber != null) {
            jgen.writeFieldName("bookNumber");
            jgen.writeString(bnetDestinyDirectorBookDefinition.bookNumber);
        }
        // An empty list is still written as [], so empty and null lists stay distinct in the
        // output.
        if (bnetDestinyDirectorBookDefinition.nodes != null) {
            jgen.writeFieldName("nodes");
            jgen.writeStartArray();
            for (BnetDestinyDirectorNodeDefinition element : bnetDestinyDirectorBookDefinition.nodes) {
                BnetDestinyDirectorNodeDefinition.serializeToJson(jgen, element, true);
            }
            jgen.writeEndArray();
        }
        if (bnetDestinyDirectorBookDefinition.connections != null) {
            jgen.writeFieldName("connections");
            jgen.writeStartArray();
            for (BnetDestinyDirectorConnectionDefinition element : bnetDestinyDirectorBookDefinition.connections) {
                BnetDestinyDirectorConnectionDefinition.serializeToJson(jgen, element, true);
            }
            jgen.writeEndArray();
        }
        if (bnetDestinyDirectorBookDefinition.bookIdentifier != null) {
            jgen.writeFieldName("bookIdentifier");
            jgen.writeString(bnetDestinyDirectorBookDefinition.bookIdentifier);
        }
        if (bnetDestinyDirectorBookDefinition.visible != null) {
            jgen.writeFieldName("visible");
            jgen.writeBoolean(bnetDestinyDirectorBookDefinition.visible);
        }
        if (bnetDestinyDirectorBookDefinition.isOverview != null) {
            jgen.writeFieldName("isOverview");
            jgen.writeBoolean(bnetDestinyDirectorBookDefinition.isOverview);
        }
        if (bnetDestinyDirectorBookDefinition.transitionNodes != null) {
            jgen.writeFieldName("transitionNodes");
            jgen.writeStartArray();
            for (BnetDestinyDirectorTransitionNodeDefinition element : bnetDestinyDirectorBookDefinition.transitionNodes) {
                BnetDestinyDirectorTransitionNodeDefinition.serializeToJson(jgen, element, true);
            }
            jgen.writeEndArray();
        }
        if (bnetDestinyDirectorBookDefinition.notificationNodes != null) {
            jgen.writeFieldName("notificationNodes");
            jgen.writeStartObject();
            // Keys come out in HashMap iteration order, which need not match the order in which
            // they were parsed.
            for (Map.Entry<String, List<BnetDestinyDirectorNotificationNodeDefinition>> entry : bnetDestinyDirectorBookDefinition.notificationNodes.entrySet()) {
                // A null key or a null list would throw NullPointerException here. The parser
                // never stores either, but code that fills the map by hand must avoid them.
                jgen.writeFieldName(entry.getKey().toString());
                jgen.writeStartArray();
                for (BnetDestinyDirectorNotificationNodeDefinition element : entry.getValue()) {
                    BnetDestinyDirectorNotificationNodeDefinition.serializeToJson(jgen, element, true);
                }
                jgen.writeEndArray();
            }
            jgen.writeEndObject();
        }
        if (bnetDestinyDirectorBookDefinition.urlFriendlyName != null) {
            jgen.writeFieldName("urlFriendlyName");
            jgen.writeString(bnetDestinyDirectorBookDefinition.urlFriendlyName);
        }
        if (bnetDestinyDirectorBookDefinition.imagePaths != null) {
            jgen.writeFieldName("imagePaths");
            jgen.writeStartArray();
            for (String element : bnetDestinyDirectorBookDefinition.imagePaths) {
                jgen.writeString(element);
            }
            jgen.writeEndArray();
        }
        if (bnetDestinyDirectorBookDefinition.isDefaultExpression != null) {
            jgen.writeFieldName("isDefaultExpression");
            BnetDestinyUnlockFlagExpressionDefinition.serializeToJson(jgen, bnetDestinyDirectorBookDefinition.isDefaultExpression, true);
        }
        if (bnetDestinyDirectorBookDefinition.isVisibleExpression != null) {
            jgen.writeFieldName("isVisibleExpression");
            BnetDestinyUnlockFlagExpressionDefinition.serializeToJson(jgen, bnetDestinyDirectorBookDefinition.isVisibleExpression, true);
        }
        if (bnetDestinyDirectorBookDefinition.destinationHash != null) {
            jgen.writeFieldName("destinationHash");
            jgen.writeNumber(bnetDestinyDirectorBookDefinition.destinationHash.longValue());
        }
        if (bnetDestinyDirectorBookDefinition.tileMap != null) {
            jgen.writeFieldName("tileMap");
            BnetTileMap.serializeToJson(jgen, bnetDestinyDirectorBookDefinition.tileMap, true);
        }
        if (bnetDestinyDirectorBookDefinition.mapImage != null) {
            jgen.writeFieldName("mapImage");
            jgen.writeString(bnetDestinyDirectorBookDefinition.mapImage);
        }
        if (bnetDestinyDirectorBookDefinition.hash != null) {
            jgen.writeFieldName("hash");
            jgen.writeNumber(bnetDestinyDirectorBookDefinition.hash.longValue());
        }
        if (writeWrappingBraces) {
            jgen.writeEndObject();
        }
    }

    /**
     * Returns the full JSON of the book, nested definitions included. If serialization throws, it
     * logs a warning and returns null.
     */
    @Override
    public String toString()
    {
        String str = null;
        try {
            str = serializeToJson(this);
        } catch (IOException e) {
            Log.w("BnetDestinyDirectorBookDefinition", "Failed to serialize ");
        }
        return str;
    }
}
