/*
 * Maps one inventory item definition between JSON and a plain object whose public fields are all
 * nullable wrappers, enums, lists or maps. Reading is streaming: parseFromJson walks the key/value
 * pairs of one JSON object and hands each value token to processSingleField. That method fills the
 * matching field, calls the nested definition parsers for object-valued entries, and leaves
 * unknown keys for the caller to skip. Writing goes the other way through a Jackson JsonGenerator,
 * emitting only non-null fields in a fixed order, with enums as numeric codes. The Deserializer
 * wrapper and toString put these two paths behind calls that return null instead of throwing on
 * I/O errors.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.definitions;

import android.util.Log;

import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.valdelor.bungiemobile.platform.codegen.contracts.animations.BnetDestinyAnimationReference;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.items.BnetDestinyDerivedItemCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.links.BnetHyperlinkReference;
import com.valdelor.bungiemobile.platform.codegen.contracts.sources.BnetDestinyItemSourceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDamageType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemSubType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetSpecialItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetTierType;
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
 * The fields are public and mutable, and nothing here checks them against each other, so whatever
 * parseFromJson stored or a caller assigned is exactly what serializeToJson writes out.
 */
public class BnetDestinyInventoryItemDefinition extends BnetDestinyDefinition {
    /**
     * Lets generic code get an item definition through the ClassDeserializer interface. It expects
     * the parser to sit on the item's START_OBJECT token, as parseFromJson does. IOException and
     * JSONException become a null result, so callers must check for null. Unchecked exceptions,
     * such as the NumberFormatException from a non-numeric map key, still propagate out of this
     * method.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyInventoryItemDefinition> {
        @Override
        public BnetDestinyInventoryItemDefinition deserializer(JsonParser jp) {
            BnetDestinyInventoryItemDefinition obj = null;
            try {
                obj = BnetDestinyInventoryItemDefinition.parseFromJson(jp);
            } catch (IOException | JSONException e) {
                // The stack trace goes to standard error, and obj keeps its null initial value,
                // which is what the method returns.
                e.printStackTrace();
            }
            return obj;
        }
    }
    /**
     * The Deserializer has no fields, so this single shared instance can serve every caller,
     * provided each caller uses its own JsonParser.
     */
    public static final Deserializer DESERIALIZER = new Deserializer();
    /**
     * Every field starts null and stays null unless its key appears in the parsed JSON. A null
     * field is left out of the serialized output, so null means absent rather than a default such
     * as false or 0.
     */
    public Long uniquenessHash;
    public Boolean equippable;
    public Long bucketTypeHash;
    public Long derivedItemVendorHash;
    public String displaySource;
    public Boolean needsFullCompletion;
    public String itemDescription;
    public Integer qualityLevel;
    public Long itemHash;
    public String narrative;
    /**
     * After their key has been read, list fields are never null: a JSON null or any non-array
     * value yields an empty list, and null elements inside the array are dropped.
     */
    public List<Integer> itemLevels;
    /**
     * Keys come from JSON field names parsed as decimal longs and are written back with
     * Long.toString, so "42" reads as 42L and writes out again as "42".
     */
    public Map<Long, Integer> values;
    /**
     * Enum fields accept either the numeric code or a string from JSON, but serializeToJson writes
     * each of them as the numeric getValue(), so a string input does not come back out in string
     * form.
     */
    public BnetTierType tierType;
    public String itemIdentifier;
    public Boolean showActiveNodesInTooltip;
    public List<BnetHyperlinkReference> links;
    public Boolean hasAction;
    public Integer maxStackSize;
    public Long recordBookHash;
    public Boolean instanced;
    public Boolean hasIcon;
    public BnetTorrinoMembershipType exclusive;
    public List<BnetDestinyAnimationReference> animations;
    public String objectiveVerb;
    public Boolean deleteOnAction;
    public String secondaryIcon;
    public BnetDestinyEquippingBlockDefinition equippingBlock;
    public Boolean hasGeometry;
    public Long talentGridHash;
    /**
     * Uses the same key rule as values. Each value is a nested stat definition parsed by its own
     * class, and entries whose value is JSON null are left out.
     */
    public Map<Long, BnetDestinyInventoryItemStatDefinition> stats;
    public List<Long> perkHashes;
    public BnetDestinyItemSubType itemSubType;
    public List<Long> setItemHashes;
    public BnetDestinyClass classType;
    public List<BnetDamageType> damageTypes;
    public List<Long> sourceHashes;
    public List<Long> objectiveHashes;
    public Boolean allowActions;
    public List<Long> itemCategoryHashes;
    public List<BnetDestinyItemSourceDefinition> sources;
    public Long statGroupHash;
    public Boolean nonTransferrable;
    public String actionName;
    public List<BnetDestinyDerivedItemCategoryDefinition> derivedItemCategories;
    public BnetSpecialItemType specialItemType;
    public String itemTypeName;
    public Long questlineItemHash;
    public Long primaryBaseStatHash;
    public String tierTypeName;
    public String tooltipStyle;
    public BnetDestinyItemType itemType;
    public String actionDescription;
    public String itemName;
    public String icon;
    
    /**
     * Leaves every field null. parseFromJson uses it as the empty starting point before filling
     * fields one key at a time.
     */
    public BnetDestinyInventoryItemDefinition() {
    }
    
    /**
     * Precondition: the parser's current token must be the item's START_OBJECT, not the token
     * before it. On any other token the value is skipped and null is returned, so a JSON null or a
     * stray scalar where an item is expected gives null rather than an exception. On success the
     * parser is left on the matching END_OBJECT, so callers can continue with their own nextToken.
     */
    public static BnetDestinyInventoryItemDefinition parseFromJson(JsonParser jp) throws IOException, JSONException {
        BnetDestinyInventoryItemDefinition obj = new BnetDestinyInventoryItemDefinition();
        
        // A parser that has not been advanced yet has no current token, so it also takes this
        // branch and yields null.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren consumes a whole array if one sits here; on a scalar, a null or no
            // token it does nothing.
            jp.skipChildren();
            return null;
        }
        // Each pass reads one key. The loop's token is the FIELD_NAME, the inner nextToken moves
        // onto its value, and processSingleField reads from that value token. A duplicate key is
        // handled again, and the later value overwrites the earlier one.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(obj, fieldName, jp);
            // For a known key the handler has already consumed any nested array or object, leaving
            // the parser on its end token, where skipChildren does nothing. For an unknown key
            // with an object or array value, processSingleField returns false without moving, and
            // this call jumps over the whole subtree. The next nextToken then lands on the
            // following key instead of on nested key names.
            jp.skipChildren();
        }
        return obj;
    }
    
    /**
     * Dispatches on the key and assigns one field of obj from the token the parser currently sits
     * on. Returns true for a known key and false otherwise, without advancing in the false case.
     * Scalars are read in place, and arrays and objects are consumed up to their closing token. A
     * JSON null sets scalar and nested-object fields to null but collection fields to an empty
     * container.
     */
    public static boolean processSingleField(BnetDestinyInventoryItemDefinition obj, String fieldName, JsonParser jp) throws IOException, JSONException {
        switch (fieldName) {
            case "itemHash":
            {
                // getLongValue covers the signed 64-bit range. A number outside it, or a string or
                // boolean token, makes Jackson throw a parse exception rather than wrap or convert
                // the value.
                obj.itemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }
            case "itemName":
            {
                // HTML entities are decoded on read, for example "&amp;" becomes "&". getText also
                // accepts non-string tokens and stores their text, so a value of 12 becomes "12".
                obj.itemName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "itemDescription":
            {
                // Like itemName, every text field here is HTML-unescaped when read but written
                // back as decoded text. Parsing the serialized output therefore decodes again:
                // "&amp;lt;" reads as "&lt;", is written as "&lt;", and reads back as "<".
                obj.itemDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "icon":
            {
                obj.icon = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "hasIcon":
            {
                // getBooleanValue accepts only JSON true or false. A 0, a 1 or a "true" string
                // makes Jackson throw, which the Deserializer turns into a null item.
                obj.hasIcon = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            }
            case "secondaryIcon":
            {
                obj.secondaryIcon = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "displaySource":
            {
                obj.displaySource = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "actionName":
            {
                obj.actionName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "actionDescription":
            {
                obj.actionDescription = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "hasAction":
            {
                obj.hasAction = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            }
            case "deleteOnAction":
            {
                obj.deleteOnAction = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            }
            case "tierTypeName":
            {
                obj.tierTypeName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "tierType":
            {
                // isNumeric is true for integer and float tokens alike, so 2 and 2.7 both go to
                // fromInt through getIntValue, which truncates 2.7 to 2. Any other token,
                // including true or false, goes to fromString with its text.
                obj.tierType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetTierType.fromInt(jp.getIntValue()) : BnetTierType.fromString(jp.getText());
                return true;
            }
            case "itemTypeName":
            {
                obj.itemTypeName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "bucketTypeHash":
            {
                obj.bucketTypeHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }
            case "primaryBaseStatHash":
            {
                obj.primaryBaseStatHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }
            case "stats":
            {
                // Starts empty, so a JSON null or a non-object value still leaves stats as an
                // empty map rather than null. Inside the loop the current token is each
                // FIELD_NAME, whose text is the numeric key; for example {"123": {...}} gives key
                // 123L.
                Map<Long, BnetDestinyInventoryItemStatDefinition> list = new HashMap<Long, BnetDestinyInventoryItemStatDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // Long.parseLong takes the key text as it stands. A key such as "abc", or
                        // one beyond Long.MAX_VALUE, throws NumberFormatException, which neither
                        // the Deserializer nor toString catches.
                        Long item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        // The nested parser starts on the value's START_OBJECT. The loop's next
                        // nextToken expects the parser to be on this value's last token once the
                        // nested parse returns.
                        BnetDestinyInventoryItemStatDefinition value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyInventoryItemStatDefinition.parseFromJson(jp);
                        // Entries with a null value are skipped: {"1": {...}, "2": null} yields a
                        // one-entry map. A repeated key keeps the later value, because put
                        // replaces the earlier one.
                        if (item == null || value == null) {
                            continue;
                        }
                        list.put(item, value);
                    }
                }
                obj.stats = list;
                return true;
            }
            case "perkHashes":
            {
                // A null element is dropped rather than stored, so [5, null, 7] gives [5, 7]. This
                // keeps the list free of nulls, which the serializer's unboxing loop needs.
                List<Long> list = new ArrayList<Long>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.perkHashes = list;
                return true;
            }
            case "itemIdentifier":
            {
                obj.itemIdentifier = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "specialItemType":
            {
                obj.specialItemType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetSpecialItemType.fromInt(jp.getIntValue()) : BnetSpecialItemType.fromString(jp.getText());
                return true;
            }
            case "talentGridHash":
            {
                obj.talentGridHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }
            case "equippingBlock":
            {
                // Unlike the collection fields, a JSON null here leaves the field null. For any
                // other token the nested parser receives the value token itself.
                obj.equippingBlock = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyEquippingBlockDefinition.parseFromJson(jp);
                return true;
            }
            case "hasGeometry":
            {
                obj.hasGeometry = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            }
            case "statGroupHash":
            {
                obj.statGroupHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }
            case "itemLevels":
            {
                List<Integer> list = new ArrayList<Integer>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // getIntValue reads 32-bit values. An integer outside the int range makes
                        // Jackson throw instead of truncating, while a float element such as 3.9
                        // is truncated to 3.
                        Integer item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.itemLevels = list;
                return true;
            }
            case "qualityLevel":
            {
                obj.qualityLevel = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                return true;
            }
            case "equippable":
            {
                obj.equippable = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            }
            case "instanced":
            {
                obj.instanced = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            }
            case "values":
            {
                Map<Long, Integer> list = new HashMap<Long, Integer>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        // The map key is the field-name text and the value must be a number token;
                        // {"10": 3, "11": null} gives {10=3}.
                        Long item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.parseLong(jp.getText());
                        jp.nextToken();
                        Integer value = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                        if (item == null || value == null) {
                            continue;
                        }
                        list.put(item, value);
                    }
                }
                obj.values = list;
                return true;
            }
            case "itemType":
            {
                // Uses the same numeric-or-text choice as tierType. A value given as a string is
                // written back as its numeric code.
                obj.itemType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetDestinyItemType.fromInt(jp.getIntValue()) : BnetDestinyItemType.fromString(jp.getText());
                return true;
            }
            case "itemSubType":
            {
                obj.itemSubType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetDestinyItemSubType.fromInt(jp.getIntValue()) : BnetDestinyItemSubType.fromString(jp.getText());
                return true;
            }
            case "classType":
            {
                obj.classType = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetDestinyClass.fromInt(jp.getIntValue()) : BnetDestinyClass.fromString(jp.getText());
                return true;
            }
            case "sources":
            {
                List<BnetDestinyItemSourceDefinition> list = new ArrayList<BnetDestinyItemSourceDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each array element is handed to the nested parser while it is positioned
                        // on that element. Only JSON null elements are filtered before the call,
                        // and any null the nested parser returns is dropped by the same check.
                        BnetDestinyItemSourceDefinition item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyItemSourceDefinition.parseFromJson(jp);
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.sources = list;
                return true;
            }
            case "itemCategoryHashes":
            {
                List<Long> list = new ArrayList<Long>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.itemCategoryHashes = list;
                return true;
            }
            case "sourceHashes":
            {
                List<Long> list = new ArrayList<Long>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.sourceHashes = list;
                return true;
            }
            case "nonTransferrable":
            {
                obj.nonTransferrable = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            }
            case "exclusive":
            {
                // Same rule as the other enum fields: a number goes to fromInt and any other
                // non-null token goes to fromString.
                obj.exclusive = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetTorrinoMembershipType.fromInt(jp.getIntValue()) : BnetTorrinoMembershipType.fromString(jp.getText());
                return true;
            }
            case "maxStackSize":
            {
                obj.maxStackSize = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getIntValue();
                return true;
            }
            case "setItemHashes":
            {
                List<Long> list = new ArrayList<Long>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.setItemHashes = list;
                return true;
            }
            case "narrative":
            {
                obj.narrative = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "tooltipStyle":
            {
                obj.tooltipStyle = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "questlineItemHash":
            {
                obj.questlineItemHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }
            case "needsFullCompletion":
            {
                obj.needsFullCompletion = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            }
            case "objectiveVerb":
            {
                obj.objectiveVerb = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText());
                return true;
            }
            case "objectiveHashes":
            {
                List<Long> list = new ArrayList<Long>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        Long item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.objectiveHashes = list;
                return true;
            }
            case "animations":
            {
                List<BnetDestinyAnimationReference> list = new ArrayList<BnetDestinyAnimationReference>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyAnimationReference item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyAnimationReference.parseFromJson(jp);
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.animations = list;
                return true;
            }
            case "derivedItemCategories":
            {
                List<BnetDestinyDerivedItemCategoryDefinition> list = new ArrayList<BnetDestinyDerivedItemCategoryDefinition>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetDestinyDerivedItemCategoryDefinition item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetDestinyDerivedItemCategoryDefinition.parseFromJson(jp);
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.derivedItemCategories = list;
                return true;
            }
            case "allowActions":
            {
                obj.allowActions = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            }
            case "recordBookHash":
            {
                obj.recordBookHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }
            case "uniquenessHash":
            {
                obj.uniquenessHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }
            case "derivedItemVendorHash":
            {
                obj.derivedItemVendorHash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }
            case "showActiveNodesInTooltip":
            {
                obj.showActiveNodesInTooltip = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getBooleanValue();
                return true;
            }
            case "damageTypes":
            {
                List<BnetDamageType> list = new ArrayList<BnetDamageType>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        // Each element goes through the same numeric-or-text choice as the single
                        // enum fields, so [1, "2"] mixes fromInt and fromString results in one
                        // list.
                        BnetDamageType item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getCurrentToken().isNumeric() ? BnetDamageType.fromInt(jp.getIntValue()) : BnetDamageType.fromString(jp.getText());
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.damageTypes = list;
                return true;
            }
            case "links":
            {
                List<BnetHyperlinkReference> list = new ArrayList<BnetHyperlinkReference>();
                if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                        BnetHyperlinkReference item = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : BnetHyperlinkReference.parseFromJson(jp);
                        if (item == null) {
                            continue;
                        }
                        list.add(item);
                    }
                }
                obj.links = list;
                return true;
            }
            case "hash":
            {
                // hash is not declared in this class, so this writes a field inherited from
                // BnetDestinyDefinition. It is read the same way as itemHash.
                obj.hash = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getLongValue();
                return true;
            }
        }
        // Unknown keys end up here with the parser untouched, leaving parseFromJson to skip the
        // value.
        return false;
    }
    
    /**
     * Builds a standalone JSON object string for obj. obj must not be null, because the field
     * checks dereference it directly.
     */
    public static String serializeToJson(BnetDestinyInventoryItemDefinition obj) throws IOException {
        StringWriter jsonWriter = new StringWriter();
        JsonGenerator jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonWriter);
    
        serializeToJson(jsonGen, obj, true);
    
        // Closing flushes the generator's buffer into jsonWriter. Reading jsonWriter before this
        // could miss the tail of the output.
        jsonGen.close();
        return jsonWriter.toString();
    }
    
    /**
     * Writes obj's non-null fields in a fixed order that differs from the field declaration order.
     * With writeStartEnd false only the fields are written, so a caller that has already opened an
     * object can add them to it and must close it itself. Parsing the output restores every
     * non-null field. Text, however, is unescaped a second time, and enums come back from their
     * numeric codes.
     */
    public static void serializeToJson(JsonGenerator jsonGen, BnetDestinyInventoryItemDefinition obj, boolean writeStartEnd) throws IOException {
        if (writeStartEnd) {
            jsonGen.writeStartObject();
        }
    
        // Boxed numbers are unboxed into writeNumber. The null check in front of each block keeps
        // absent fields out of the output and avoids a NullPointerException.
        if (obj.itemHash != null) {
            jsonGen.writeFieldName("itemHash");
            jsonGen.writeNumber(obj.itemHash);
        }
        if (obj.itemName != null) {
            jsonGen.writeFieldName("itemName");
            jsonGen.writeString(obj.itemName);
        }
        if (obj.itemDescription != null) {
            jsonGen.writeFieldName("itemDescription");
            jsonGen.writeString(obj.itemDescription);
        }
        if (obj.icon != null) {
            jsonGen.writeFieldName("icon");
            jsonGen.writeString(obj.icon);
        }
        if (obj.hasIcon != null) {
            jsonGen.writeFieldName("hasIcon");
            jsonGen.writeBoolean(obj.hasIcon);
        }
        if (obj.secondaryIcon != null) {
            jsonGen.writeFieldName("secondaryIcon");
            jsonGen.writeString(obj.secondaryIcon);
        }
        if (obj.displaySource != null) {
            jsonGen.writeFieldName("displaySource");
            jsonGen.writeString(obj.displaySource);
        }
        if (obj.actionName != null) {
            jsonGen.writeFieldName("actionName");
            jsonGen.writeString(obj.actionName);
        }
        if (obj.actionDescription != null) {
            jsonGen.writeFieldName("actionDescription");
            jsonGen.writeString(obj.actionDescription);
        }
        if (obj.hasAction != null) {
            jsonGen.writeFieldName("hasAction");
            jsonGen.writeBoolean(obj.hasAction);
        }
        if (obj.deleteOnAction != null) {
            jsonGen.writeFieldName("deleteOnAction");
            jsonGen.writeBoolean(obj.deleteOnAction);
        }
        if (obj.tierTypeName != null) {
            jsonGen.writeFieldName("tierTypeName");
            jsonGen.writeString(obj.tierTypeName);
        }
        if (obj.tierType != null) {
            jsonGen.writeFieldName("tierType");
            // getValue() supplies the numeric code. Every enum field here is written as a number,
            // never as text.
            jsonGen.writeNumber(obj.tierType.getValue());
        }
        if (obj.itemTypeName != null) {
            jsonGen.writeFieldName("itemTypeName");
            jsonGen.writeString(obj.itemTypeName);
        }
        if (obj.bucketTypeHash != null) {
            jsonGen.writeFieldName("bucketTypeHash");
            jsonGen.writeNumber(obj.bucketTypeHash);
        }
        if (obj.primaryBaseStatHash != null) {
            jsonGen.writeFieldName("primaryBaseStatHash");
            jsonGen.writeNumber(obj.primaryBaseStatHash);
        }
        if (obj.stats != null) {
            jsonGen.writeFieldName("stats");
            // Entries follow HashMap iteration order, which is not the order the keys had in the
            // input JSON.
            jsonGen.writeStartObject();
            for (java.util.Map.Entry<Long, BnetDestinyInventoryItemStatDefinition> element : obj.stats.entrySet()) {
                // Keys become field names through toString, which is the form Long.parseLong reads
                // back.
                jsonGen.writeFieldName(element.getKey().toString());
                // The true flag makes each stat value a complete nested object under its key.
                BnetDestinyInventoryItemStatDefinition.serializeToJson(jsonGen, element.getValue(), true);
            }
            jsonGen.writeEndObject();
        }
        if (obj.perkHashes != null) {
            jsonGen.writeFieldName("perkHashes");
            jsonGen.writeStartArray();
            // Elements are unboxed for writeNumber, so a null element added to the list after
            // parsing would throw NullPointerException here.
            for (Long element : obj.perkHashes) {
                jsonGen.writeNumber(element);
            }
            jsonGen.writeEndArray();
        }
        if (obj.itemIdentifier != null) {
            jsonGen.writeFieldName("itemIdentifier");
            jsonGen.writeString(obj.itemIdentifier);
        }
        if (obj.specialItemType != null) {
            jsonGen.writeFieldName("specialItemType");
            jsonGen.writeNumber(obj.specialItemType.getValue());
        }
        if (obj.talentGridHash != null) {
            jsonGen.writeFieldName("talentGridHash");
            jsonGen.writeNumber(obj.talentGridHash);
        }
        if (obj.equippingBlock != null) {
            jsonGen.writeFieldName("equippingBlock");
            // Passing true makes the nested serializer open and close its own object under this
            // field name.
            BnetDestinyEquippingBlockDefinition.serializeToJson(jsonGen, obj.equippingBlock, true);
        }
        if (obj.hasGeometry != null) {
            jsonGen.writeFieldName("hasGeometry");
            jsonGen.writeBoolean(obj.hasGeometry);
        }
        if (obj.statGroupHash != null) {
            jsonGen.writeFieldName("statGroupHash");
            jsonGen.writeNumber(obj.statGroupHash);
        }
        if (obj.itemLevels != null) {
            jsonGen.writeFieldName("itemLevels");
            jsonGen.writeStartArray();
            for (Integer element : obj.itemLevels) {
                jsonGen.writeNumber(element);
            }
            jsonGen.writeEndArray();
        }
        if (obj.qualityLevel != null) {
            jsonGen.writeFieldName("qualityLevel");
            jsonGen.writeNumber(obj.qualityLevel);
        }
        if (obj.equippable != null) {
            jsonGen.writeFieldName("equippable");
            jsonGen.writeBoolean(obj.equippable);
        }
        if (obj.instanced != null) {
            jsonGen.writeFieldName("instanced");
            jsonGen.writeBoolean(obj.instanced);
        }
        if (obj.values != null) {
            jsonGen.writeFieldName("values");
            jsonGen.writeStartObject();
            for (java.util.Map.Entry<Long, Integer> element : obj.values.entrySet()) {
                jsonGen.writeFieldName(element.getKey().toString());
                // The Integer is unboxed; maps built by processSingleField never hold null values,
                // so this holds for parsed data.
                jsonGen.writeNumber(element.getValue());
            }
            jsonGen.writeEndObject();
        }
        if (obj.itemType != null) {
            jsonGen.writeFieldName("itemType");
            jsonGen.writeNumber(obj.itemType.getValue());
        }
        if (obj.itemSubType != null) {
            jsonGen.writeFieldName("itemSubType");
            jsonGen.writeNumber(obj.itemSubType.getValue());
        }
        if (obj.classType != null) {
            jsonGen.writeFieldName("classType");
            jsonGen.writeNumber(obj.classType.getValue());
        }
        if (obj.sources != null) {
            jsonGen.writeFieldName("sources");
            jsonGen.writeStartArray();
            for (BnetDestinyItemSourceDefinition element : obj.sources) {
                // Each element is passed on as it is. The parse step never adds null elements, so
                // a null here can only come from code that built the list itself.
                BnetDestinyItemSourceDefinition.serializeToJson(jsonGen, element, true);
            }
            jsonGen.writeEndArray();
        }
        if (obj.itemCategoryHashes != null) {
            jsonGen.writeFieldName("itemCategoryHashes");
            jsonGen.writeStartArray();
            for (Long element : obj.itemCategoryHashes) {
                jsonGen.writeNumber(element);
            }
            jsonGen.writeEndArray();
        }
        if (obj.sourceHashes != null) {
            jsonGen.writeFieldName("sourceHashes");
            jsonGen.writeStartArray();
            for (Long element : obj.sourceHashes) {
                jsonGen.writeNumber(element);
            }
            jsonGen.writeEndArray();
        }
        if (obj.nonTransferrable != null) {
            jsonGen.writeFieldName("nonTransferrable");
            jsonGen.writeBoolean(obj.nonTransferrable);
        }
        if (obj.exclusive != null) {
            jsonGen.writeFieldName("exclusive");
            jsonGen.writeNumber(obj.exclusive.getValue());
        }
        if (obj.maxStackSize != null) {
            jsonGen.writeFieldName("maxStackSize");
            jsonGen.writeNumber(obj.maxStackSize);
        }
        if (obj.setItemHashes != null) {
            jsonGen.writeFieldName("setItemHashes");
            jsonGen.writeStartArray();
            for (Long element : obj.setItemHashes) {
                jsonGen.writeNumber(element);
            }
            jsonGen.writeEndArray();
        }
        if (obj.narrative != null) {
            jsonGen.writeFieldName("narrative");
            jsonGen.writeString(obj.narrative);
        }
        if (obj.tooltipStyle != null) {
            jsonGen.writeFieldName("tooltipStyle");
            jsonGen.writeString(obj.tooltipStyle);
        }
        if (obj.questlineItemHash != null) {
            jsonGen.writeFieldName("questlineItemHash");
            jsonGen.writeNumber(obj.questlineItemHash);
        }
        if (obj.needsFullCompletion != null) {
            jsonGen.writeFieldName("needsFullCompletion");
            jsonGen.writeBoolean(obj.needsFullCompletion);
        }
        if (obj.objectiveVerb != null) {
            jsonGen.writeFieldName("objectiveVerb");
            jsonGen.writeString(obj.objectiveVerb);
        }
        if (obj.objectiveHashes != null) {
            jsonGen.writeFieldName("objectiveHashes");
            jsonGen.writeStartArray();
            for (Long element : obj.objectiveHashes) {
                jsonGen.writeNumber(element);
            }
            jsonGen.writeEndArray();
        }
        if (obj.animations != null) {
            jsonGen.writeFieldName("animations");
            jsonGen.writeStartArray();
            for (BnetDestinyAnimationReference element : obj.animations) {
                BnetDestinyAnimationReference.serializeToJson(jsonGen, element, true);
            }
            jsonGen.writeEndArray();
        }
        if (obj.derivedItemCategories != null) {
            jsonGen.writeFieldName("derivedItemCategories");
            jsonGen.writeStartArray();
            for (BnetDestinyDerivedItemCategoryDefinition element : obj.derivedItemCategories) {
                BnetDestinyDerivedItemCategoryDefinition.serializeToJson(jsonGen, element, true);
            }
            jsonGen.writeEndArray();
        }
        if (obj.allowActions != null) {
            jsonGen.writeFieldName("allowActions");
            jsonGen.writeBoolean(obj.allowActions);
        }
        if (obj.recordBookHash != null) {
            jsonGen.writeFieldName("recordBookHash");
            jsonGen.writeNumber(obj.recordBookHash);
        }
        if (obj.uniquenessHash != null) {
            jsonGen.writeFieldName("uniquenessHash");
            jsonGen.writeNumber(obj.uniquenessHash);
        }
        if (obj.derivedItemVendorHash != null) {
            jsonGen.writeFieldName("derivedItemVendorHash");
            jsonGen.writeNumber(obj.derivedItemVendorHash);
        }
        if (obj.showActiveNodesInTooltip != null) {
            jsonGen.writeFieldName("showActiveNodesInTooltip");
            jsonGen.writeBoolean(obj.showActiveNodesInTooltip);
        }
        if (obj.damageTypes != null) {
            jsonGen.writeFieldName("damageTypes");
            jsonGen.writeStartArray();
            for (BnetDamageType element : obj.damageTypes) {
                // Each enum is written as its numeric code, so a list read from strings comes back
                // as numbers.
                jsonGen.writeNumber(element.getValue());
            }
            jsonGen.writeEndArray();
        }
        if (obj.links != null) {
            jsonGen.writeFieldName("links");
            jsonGen.writeStartArray();
            for (BnetHyperlinkReference element : obj.links) {
                BnetHyperlinkReference.serializeToJson(jsonGen, element, true);
            }
            jsonGen.writeEndArray();
        }
        // The inherited hash field is written last, after all of this class's own fields.
        if (obj.hash != null) {
            jsonGen.writeFieldName("hash");
            jsonGen.writeNumber(obj.hash);
        }
    
        // Mirrors the opening condition, so the object's start and end are written together or not
        // at all.
        if (writeStartEnd) {
          jsonGen.writeEndObject();
        }
    }
    
    /**
     * Returns the JSON text from serializeToJson, or null if writing fails with an IOException. In
     * that case it logs a warning that omits the exception detail. Code that prints or compares
     * toString results must allow for null.
     */
    @Override
    public String toString() {
        String result = null;
        try {
            // serializeToJson is static; calling it through this simply passes this instance as
            // the object to write.
            result = this.serializeToJson(this);
        } catch (final IOException e) {
            Log.w("BnetDestinyInventoryItemDefinition", "Failed to serialize " );
        }
        return result;
    }

}
