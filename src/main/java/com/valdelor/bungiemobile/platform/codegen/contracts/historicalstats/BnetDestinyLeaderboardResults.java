/*
 * Converts a JSON object of leaderboard results to and from a plain model that holds two string
 * fields and 28 maps from a string key to a BnetDestinyLeaderboard. Reading starts in
 * parseFromJson, which walks the object's members and hands each name, with the parser placed on
 * its value, to processSingleField. That method fills the one matching field and passes each map
 * value to BnetDestinyLeaderboard.parseFromJson. Writing goes back out through the two
 * serializeToJson overloads, which emit only non-null fields and pass each map value to
 * BnetDestinyLeaderboard.serializeToJson. toString and the nested Deserializer wrap these paths
 * and turn a thrown exception into a null result.
 */
package com.valdelor.bungiemobile.platform.codegen.contracts.historicalstats;

import android.util.Log;

import com.valdelor.bungiemobile.platform.BnetDataModel;
import com.valdelor.bungiemobile.platform.ClassDeserializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.unbescape.html.HtmlEscape;

/**
 * Instances start empty in parseFromJson and are filled one field at a time. Any field whose JSON
 * key never appears stays null, and serializeToJson reads null as "omit this key". The fields are
 * public and are assigned directly, so whatever a caller stores in them is what gets written out.
 */
public class BnetDestinyLeaderboardResults extends BnetDataModel {
    ///
    /// Membership ID of the user the leaderboard results are focused on.
    ///
    public String focusMembershipId;

    ///
    /// Character ID of the user the leaderboard results are focused on.
    ///
    public String focusCharacterId;
    /**
     * Every map field below follows the same rules. It is null when its key is absent from the
     * parsed object. It is a new, empty HashMap when the key is present but its value is not a
     * JSON object, such as null, an array or a scalar. Otherwise it holds one entry per member
     * whose HTML-decoded key and parsed value are both non-null. After parsing, a map therefore
     * never holds a null key or a null value.
     */
    public Map<String, BnetDestinyLeaderboard> allPvE;
    public Map<String, BnetDestinyLeaderboard> story;
    public Map<String, BnetDestinyLeaderboard> strike;
    public Map<String, BnetDestinyLeaderboard> raid;
    public Map<String, BnetDestinyLeaderboard> patrol;
    public Map<String, BnetDestinyLeaderboard> allPvP;
    public Map<String, BnetDestinyLeaderboard> pvpIntroduction;
    public Map<String, BnetDestinyLeaderboard> threeVsThree;
    public Map<String, BnetDestinyLeaderboard> control;
    public Map<String, BnetDestinyLeaderboard> lockdown;
    public Map<String, BnetDestinyLeaderboard> team;
    public Map<String, BnetDestinyLeaderboard> freeForAll;
    public Map<String, BnetDestinyLeaderboard> trialsOfOsiris;
    public Map<String, BnetDestinyLeaderboard> elimination;
    public Map<String, BnetDestinyLeaderboard> doubles;
    public Map<String, BnetDestinyLeaderboard> nightfall;
    public Map<String, BnetDestinyLeaderboard> heroic;
    public Map<String, BnetDestinyLeaderboard> allStrikes;
    public Map<String, BnetDestinyLeaderboard> ironBanner;
    public Map<String, BnetDestinyLeaderboard> allArena;
    public Map<String, BnetDestinyLeaderboard> arena;
    public Map<String, BnetDestinyLeaderboard> arenaChallenge;
    public Map<String, BnetDestinyLeaderboard> arsenal;
    public Map<String, BnetDestinyLeaderboard> rift;
    public Map<String, BnetDestinyLeaderboard> allMayhem;
    public Map<String, BnetDestinyLeaderboard> mayhemClash;
    public Map<String, BnetDestinyLeaderboard> mayhemRumble;
    public Map<String, BnetDestinyLeaderboard> zoneControl;

    /**
     * A single shared adapter that plugs this class into code expecting a ClassDeserializer.
     * Deserializer has no fields of its own, so the one instance can be reused for every call.
     */
    public final static Deserializer DESERIALIZER = new Deserializer();

    /**
     * The parser must already sit on the START_OBJECT token of the value to read, because this
     * method checks the current token and does not advance first. A freshly created Jackson parser
     * has no current token until nextToken is called, so passing one straight in returns null. On
     * return the parser sits on the matching END_OBJECT, which lets an enclosing loop call
     * nextToken to reach its own next field.
     */
    public static BnetDestinyLeaderboardResults parseFromJson(JsonParser jp) throws
                                                                             IOException,
                                                                             JSONException
    {
        BnetDestinyLeaderboardResults instance = new BnetDestinyLeaderboardResults();
        // Any other starting token gives a null result instead of an exception. This covers a JSON
        // null, an array, a scalar or an unpositioned parser. The empty instance built just above
        // is discarded.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            instance = null;
            // skipChildren moves past a whole array or object when the parser is on its start
            // token and does nothing on a scalar or null. A caller that reads the next field after
            // this call therefore does not land inside the rejected value.
            jp.skipChildren();
        } else {
            // Each pass reads one member. nextToken lands on the FIELD_NAME, getCurrentName
            // supplies the name, and the second nextToken moves onto the value so that
            // processSingleField sees the value's first token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                // The boolean result is ignored here. Unknown names are not errors, and their
                // values are dropped by the skipChildren that follows.
                processSingleField(instance, fieldName, jp);
                // For a handled map field the parser already rests on that map's END_OBJECT, so
                // this call does nothing. It matters when a value was not consumed: an unknown
                // name with an object or array value, or a known map name whose value was an
                // array. Without it, the next pass would read tokens from inside that value as if
                // they were field names of this object.
                jp.skipChildren();
            }
        }
        return instance;
    }

    /**
     * Fills at most one field of instance from the value at the parser's current token and reports
     * whether the name was recognised. Because it touches only the matching field, it can also
     * update a single field of an instance that is already populated. A direct caller must
     * position the parser on the value first and must skip unhandled values itself, as
     * parseFromJson does.
     */
    public static boolean processSingleField(BnetDestinyLeaderboardResults instance, String fieldName, JsonParser jp) throws
                                                                                                                        IOException,
                                                                                                                        JSONException {
        // The result is true for the 30 names listed below and false otherwise, whatever type the
        // value turns out to have.
        boolean handled = true;
        // This is a switch on a String, so a null fieldName throws NullPointerException here.
        // Matching is exact and case-sensitive.
        switch (fieldName) {
        case "focusMembershipId":
            // JSON null becomes null. Any other token, including a number or boolean, is stored as
            // its text with HTML entities decoded, so "a&amp;b" becomes "a&b". serializeToJson
            // later writes this decoded form back without re-escaping it.
            instance.focusMembershipId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            break;
        // This field is read like focusMembershipId. For example, a JSON number 42 is stored as
        // the text "42" and later written back by serializeToJson as the JSON string "42", so the
        // value's JSON type changes on a round trip.
        case "focusCharacterId":
            instance.focusCharacterId = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : HtmlEscape.unescapeHtml(jp.getText()));
            break;
        // Every map case below repeats this block. It builds a fresh map, fills it from an object
        // value, and assigns it even when the value was not an object.
        case "allPvE":
            {
                // The map is allocated before the type check. A null, an array or a scalar value
                // therefore still produces an empty map rather than leaving the field null.
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                // Only an object value is walked. For any other token the parser is left where it
                // is, and parseFromJson's skipChildren deals with it.
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    // The loop ends on this map's own END_OBJECT. Any nested objects have already
                    // been consumed by the item parse, so their END_OBJECT tokens are never seen
                    // here.
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            // Keys get the same HTML entity decoding as the string fields. Two
                            // keys that differ only in encoding, such as "a&amp;b" and "a&b",
                            // therefore collapse into one entry, and the later one wins.
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        // This moves from the member name onto the member's value, which is where
                        // both the null check and the nested parse expect the parser to be.
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            // The loop relies on the nested parse leaving the parser on the last
                            // token of the member's value, as this class's own parseFromJson does
                            // with END_OBJECT. The next nextToken then reads the following member
                            // name or this map's END_OBJECT.
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        // Members whose value is JSON null, or whose nested parse returned null,
                        // are dropped instead of stored. containsKey on a parsed map therefore
                        // agrees with get(key) != null.
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                // The field is replaced, not merged. If the same name appears twice in one object,
                // only the entries from the last occurrence survive.
                instance.allPvE = value;
                break;
            }
        // Example: "story": null gives VALUE_NULL, not START_OBJECT, so the loop is skipped and
        // story becomes an empty map. serializeToJson then writes "story":{} where the input had
        // null, while an input with no "story" key at all leaves the field null and omits it.
        case "story":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.story = value;
                break;
            }
        // Example: "strike": [1, 2] also skips the loop and yields an empty map. The parser is
        // still on START_ARRAY when this case breaks, and parseFromJson's skipChildren then moves
        // past the whole array, so the following field is read correctly.
        case "strike":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.strike = value;
                break;
            }
        // Example: for "raid": {"a": null, "b": {...}}, member a sees VALUE_NULL and is dropped,
        // and b is parsed and stored. raid ends with size 1, so a map's size counts only the
        // members with non-null values.
        case "raid":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.raid = value;
                break;
            }
        // If "patrol" occurs twice at the top level, the second pass builds a new HashMap and
        // assigns it over the first, so entries from the first occurrence are lost rather than
        // combined.
        case "patrol":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.patrol = value;
                break;
            }
        // Only the exact spelling "allPvP" reaches this case. "allpvp" or "AllPvP" falls to
        // default, is reported as unhandled, and has its value skipped, so allPvP stays null.
        case "allPvP":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.allPvP = value;
                break;
            }
        // Example: for "pvpIntroduction": {}, the loop's first nextToken already returns
        // END_OBJECT. The body never runs, the field gets an empty map, and the parser is left on
        // that END_OBJECT.
        case "pvpIntroduction":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.pvpIntroduction = value;
                break;
            }
        // Key decoding also handles numeric references. A member named "&#65;1" is stored under
        // the key "A1", and that decoded form is the one written back out later.
        case "threeVsThree":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.threeVsThree = value;
                break;
            }
        // When this case breaks, the parser rests on the END_OBJECT that closes the control map.
        // parseFromJson's next nextToken then reads the enclosing object's next field name or its
        // closing token.
        case "control":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.control = value;
                break;
            }
        // Example: "lockdown": "x" is a scalar, so the map stays empty. skipChildren does nothing
        // on a scalar, and the string value is simply lost.
        case "lockdown":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.lockdown = value;
                break;
            }
        // For a member such as {"k": 5}, the number is not VALUE_NULL, so it is passed to
        // BnetDestinyLeaderboard.parseFromJson. Whether k ends up in the map depends only on
        // whether that call returns non-null.
        case "team":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.team = value;
                break;
            }
        // An IOException or JSONException thrown by a nested parse leaves this case before the
        // assignment and propagates out of parseFromJson as well. The caller never receives the
        // partly filled instance, and the Deserializer returns null instead.
        case "freeForAll":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.freeForAll = value;
                break;
            }
        // Each call allocates its own HashMap, so two parsed instances never share a map object.
        // Changing one result's map does not affect another result.
        case "trialsOfOsiris":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.trialsOfOsiris = value;
                break;
            }
        // The order of members in the input object does not matter. Each name is matched on its
        // own, so "elimination" may come before or after the focus fields with the same result.
        case "elimination":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.elimination = value;
                break;
            }
        // Decoding changes only entity references and leaves other characters in a key alone, so a
        // key with leading or trailing spaces keeps them.
        case "doubles":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.doubles = value;
                break;
            }
        // A key containing "&nbsp;" decodes to the no-break space character U+00A0, which is a
        // different character from a plain space. "a&nbsp;b" and "a b" therefore remain two
        // separate entries.
        case "nightfall":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.nightfall = value;
                break;
            }
        // This case reports true whatever the value's type. A caller reading the return value
        // cannot tell an object from a null or an array here; only the resulting empty map shows
        // it.
        case "heroic":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.heroic = value;
                break;
            }
        // Round trip example: a key read as "a&amp;b" is stored as "a&b" and written out as "a&b".
        // Parsing that output again keeps "a&b", so the key is stable after the first pass.
        case "allStrikes":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.allStrikes = value;
                break;
            }
        // Only ironBanner is written here. A caller can pass an existing instance to refresh this
        // one field without touching the others.
        case "ironBanner":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.ironBanner = value;
                break;
            }
        // instance must be non-null for every handled name, because the assignment dereferences
        // it. The default branch never touches instance, so an unknown name with a null instance
        // still returns false.
        case "allArena":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.allArena = value;
                break;
            }
        // Token trace for "arena": {"x": {...}, "y": {...}}: START_OBJECT, then FIELD_NAME x, the
        // nested object from START_OBJECT to END_OBJECT, FIELD_NAME y, its nested object, and
        // finally END_OBJECT. That final token ends the loop after two puts.
        case "arena":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.arena = value;
                break;
            }
        // Since null items are never put, a lookup that finds a key here always returns a parsed
        // leaderboard.
        case "arenaChallenge":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.arenaChallenge = value;
                break;
            }
        // HashMap itself accepts null keys and values, but parsing inserts neither. A caller that
        // adds a null key would make serializeToJson throw when it calls toString on that key.
        case "arsenal":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.arsenal = value;
                break;
            }
        // This case, like all the others, expects the parser to already be on the value. The
        // nextToken that parseFromJson calls before processSingleField puts it there, so any
        // direct caller has to do the same step.
        case "rift":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.rift = value;
                break;
            }
        // If the same raw key appears twice inside this object, HashMap.put replaces the earlier
        // entry. The last value read wins, and the map holds only one entry for it.
        case "allMayhem":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.allMayhem = value;
                break;
            }
        // After parsing, an empty object, a null and an array all leave mayhemClash as an empty
        // map. Only a null field shows that the key was missing from the input.
        case "mayhemClash":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.mayhemClash = value;
                break;
            }
        case "mayhemRumble":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.mayhemRumble = value;
                break;
            }
        // This is the last recognised name. Any name not matched by one of the 30 cases reaches
        // the default branch below.
        case "zoneControl":
            {
                Map<String, BnetDestinyLeaderboard> value = new HashMap<String, BnetDestinyLeaderboard>();
                if (jp.getCurrentToken() == JsonToken.START_OBJECT) {
                    while (jp.nextToken() !=  JsonToken.END_OBJECT) {
                        String key;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            key = null;
                        } else {
                            key = HtmlEscape.unescapeHtml(jp.getText());
                        }
                        jp.nextToken();
                        BnetDestinyLeaderboard item;
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            item = null;
                        } else {
                            item = BnetDestinyLeaderboard.parseFromJson(jp);
                        }
                        if (key != null && item != null) {
                            value.put(key, item);
                        }
                    }
                }
                instance.zoneControl = value;
                break;
            }
        // The value is not consumed here. parseFromJson's skipChildren steps over it, but a direct
        // caller must skip it, or the parser will read the value's inner tokens as the next field
        // names.
        default:
            handled = false;
            break;
        }
        return handled;
    }

    /**
     * Produces the whole object as a standalone JSON string, including its braces. The object
     * argument must be non-null, because the field reads in the overload would throw
     * NullPointerException.
     */
    public static String serializeToJson(BnetDestinyLeaderboardResults object) throws IOException {
        StringWriter writer = new StringWriter();
        // The generator comes from the shared application factory, so any settings configured on
        // that factory also apply to this output.
        JsonGenerator jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
        serializeToJson(jsonGenerator, object, true);
        // close flushes the generator's buffered output into the StringWriter. Without it,
        // toString could return text that is cut short.
        jsonGenerator.close();
        return writer.toString();
    }

    /**
     * writeObjectStartEnd set to false writes only the fields, without the enclosing braces. That
     * lets a caller emit them inside an object it has already opened and will close itself. Null
     * fields are omitted entirely, so an absent key after parsing stays absent on output.
     */
    public static void serializeToJson(JsonGenerator jsonGenerator, BnetDestinyLeaderboardResults object, boolean writeObjectStartEnd) throws IOException {
        if (writeObjectStartEnd) {
            jsonGenerator.writeStartObject();
        }
        // The decoded text is written as a JSON string. The generator escapes quotes and control
        // characters but not HTML, so "a&b" stays "a&b" in the output.
        if (object.focusMembershipId != null) {
            jsonGenerator.writeFieldName("focusMembershipId");
            jsonGenerator.writeString(object.focusMembershipId);
        }
        if (object.focusCharacterId != null) {
            jsonGenerator.writeFieldName("focusCharacterId");
            jsonGenerator.writeString(object.focusCharacterId);
        }
        // A null map is omitted, while an empty map is written as {}. This keeps the difference
        // between a missing key and a present one that parseFromJson recorded.
        if (object.allPvE != null) {
            jsonGenerator.writeFieldName("allPvE");
            jsonGenerator.writeStartObject();
            // HashMap iteration order is unrelated to the order of the input, so keys may come out
            // in a different order from the one they were read in.
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.allPvE.entrySet()) {
                // The keys are already Strings, so toString returns them unchanged. Keys must be
                // non-null, because toString on a null key throws NullPointerException.
                jsonGenerator.writeFieldName(entry.getKey().toString());
                // true is passed, which in this class's own overload means the callee opens and
                // closes the value's object itself.
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            // This closes only the map's object. The outer object is closed at the end, and only
            // when writeObjectStartEnd is true.
            jsonGenerator.writeEndObject();
        }
        // Example: a story map with one entry k is written as "story":{"k":{...}}, and an empty
        // story map as "story":{}.
        if (object.story != null) {
            jsonGenerator.writeFieldName("story");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.story.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.strike != null) {
            jsonGenerator.writeFieldName("strike");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.strike.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.raid != null) {
            jsonGenerator.writeFieldName("raid");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.raid.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.patrol != null) {
            jsonGenerator.writeFieldName("patrol");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.patrol.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.allPvP != null) {
            jsonGenerator.writeFieldName("allPvP");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.allPvP.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.pvpIntroduction != null) {
            jsonGenerator.writeFieldName("pvpIntroduction");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.pvpIntroduction.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.threeVsThree != null) {
            jsonGenerator.writeFieldName("threeVsThree");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.threeVsThree.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.control != null) {
            jsonGenerator.writeFieldName("control");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.control.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.lockdown != null) {
            jsonGenerator.writeFieldName("lockdown");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.lockdown.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.team != null) {
            jsonGenerator.writeFieldName("team");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.team.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.freeForAll != null) {
            jsonGenerator.writeFieldName("freeForAll");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.freeForAll.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.trialsOfOsiris != null) {
            jsonGenerator.writeFieldName("trialsOfOsiris");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.trialsOfOsiris.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.elimination != null) {
            jsonGenerator.writeFieldName("elimination");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.elimination.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.doubles != null) {
            jsonGenerator.writeFieldName("doubles");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.doubles.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.nightfall != null) {
            jsonGenerator.writeFieldName("nightfall");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.nightfall.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.heroic != null) {
            jsonGenerator.writeFieldName("heroic");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.heroic.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.allStrikes != null) {
            jsonGenerator.writeFieldName("allStrikes");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.allStrikes.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.ironBanner != null) {
            jsonGenerator.writeFieldName("ironBanner");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.ironBanner.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.allArena != null) {
            jsonGenerator.writeFieldName("allArena");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.allArena.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.arena != null) {
            jsonGenerator.writeFieldName("arena");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.arena.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.arenaChallenge != null) {
            jsonGenerator.writeFieldName("arenaChallenge");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.arenaChallenge.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.arsenal != null) {
            jsonGenerator.writeFieldName("arsenal");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.arsenal.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.rift != null) {
            jsonGenerator.writeFieldName("rift");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.rift.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.allMayhem != null) {
            jsonGenerator.writeFieldName("allMayhem");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.allMayhem.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.mayhemClash != null) {
            jsonGenerator.writeFieldName("mayhemClash");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.mayhemClash.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        if (object.mayhemRumble != null) {
            jsonGenerator.writeFieldName("mayhemRumble");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.mayhemRumble.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // This map is written last, so it is the final field before the optional closing brace.
        // The written fields always follow this fixed declaration order, whatever order the input
        // had.
        if (object.zoneControl != null) {
            jsonGenerator.writeFieldName("zoneControl");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, BnetDestinyLeaderboard> entry : object.zoneControl.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                BnetDestinyLeaderboard.serializeToJson(jsonGenerator, entry.getValue(), true);
            }
            jsonGenerator.writeEndObject();
        }
        // This is paired with the writeStartObject at the top, so the braces balance only when
        // both steps use the same flag value.
        if (writeObjectStartEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Renders the instance as its JSON text. It returns null if serialization throws an
     * IOException, so string concatenation with a failed result shows "null".
     */
    @Override
    public String toString() {
        String result = null;
        try {
            result = BnetDestinyLeaderboardResults.serializeToJson(this);
        } catch (IOException e) {
            // The warning carries only the tag and a fixed message, not the exception itself, and
            // result stays null.
            Log.w("BnetDestinyLeaderboardResults", "Failed to serialize ");
        }
        return result;
    }

    /**
     * Adapts parseFromJson to the ClassDeserializer interface. It carries the same positioning
     * rule: the parser must already be on the object's START_OBJECT.
     */
    public static class Deserializer implements ClassDeserializer<BnetDestinyLeaderboardResults> {
		@Override
        public BnetDestinyLeaderboardResults deserializer(JsonParser jp) {
            // null here covers two cases that the caller cannot tell apart: input that is not an
            // object, and a read that failed with an exception.
            BnetDestinyLeaderboardResults ret = null;
            try {
                // Jackson reports malformed JSON as a JsonParseException, which is a subclass of
                // IOException, so it is caught by the first handler below.
                ret = BnetDestinyLeaderboardResults.parseFromJson(jp);
            } catch (IOException e) {
                // Both exception types are printed and swallowed rather than rethrown, and the
                // method then returns null.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }

}
