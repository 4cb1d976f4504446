/*
 * Turns a content-set contract into a list of linked-image items in two passes: first it reads the
 * properties' ContentItems JSON array and parses each object entry into a content contract, then
 * it keeps only linked-image contracts and reads their Title, Path and Hyperlink. JSON errors are
 * logged and skipped rather than thrown, so the result is an empty list, not null, when the input
 * is null, not a content set, or malformed.
 */
package com.valdelor.bungiemobile.experiences.help.fragments;

import com.valdelor.bungienet.platform.TorrinoLog;
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract;
import com.valdelor.bungienet.platform.codegen.contracts.contentitems.BnetContentItemType;
import com.valdelor.bungienet.platform.codegen.contracts.contentitems.BnetLinkedImageContentItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class HelpUtil {
    static List<BnetLinkedImageContentItem> convertToItems(BnetContentItemPublicContract contract) {

        List<BnetLinkedImageContentItem> items = new ArrayList<>();
        List<BnetContentItemPublicContract> contentItems = new ArrayList<>();

        // Parse the contract and store the ContentItems
        if (contract != null) {
            String contentType = contract.getCType();
            if (contentType != null) {
                // Any other content type leaves contentItems empty and the method returns an empty
                // list.
                if (BnetContentItemType.fromString(contentType) == BnetContentItemType.ContentSet) {
                    JSONObject jsonProperties = contract.getProperties();

                    // Content items key within the JSON object properties.
                    String CONTENT_ITEM_KEY = "ContentItems";
                    BnetContentItemPublicContract contentItem = null;
                    JSONObject rawContentItem = null;
                    JSONArray rawContentItems = null;

                    // Read the raw ContentItems array:
                    if (jsonProperties != null) {
                        try {
                            // A missing ContentItems key or a value that is not an array throws
                            // here; the error is logged and nothing is parsed.
                            rawContentItems = jsonProperties.getJSONArray(CONTENT_ITEM_KEY);
                        } catch (JSONException e) {
                            TorrinoLog.exception(e);
                        }
                    }


                    // Parse the raw ContentItems array:
                    if (rawContentItems != null) {
                        int rawItemCount = rawContentItems.length();
                        for (int i = 0; i < rawItemCount; i++) {
                            // A failure on one entry is logged and the loop moves on, so one bad
                            // entry does not drop the rest; entries that are not JSON objects are
                            // skipped.
                            try {
                                // Read the raw JSON object
                                Object rawObj = rawContentItems.get(i);

                                // Parse that object into a PublicContract object
                                if (rawObj instanceof JSONObject) {
                                    rawContentItem = (JSONObject) rawObj;

                                    // The object is parsed again from its string form, and a null
                                    // result is dropped.
                                    contentItem = BnetContentItemPublicContract.parseFromJson(rawContentItem.toString());

                                    // Store our memory item
                                    if (contentItem != null) {
                                        contentItems.add(contentItem);
                                    }
                                }
                            } catch (JSONException e) {
                                TorrinoLog.exception(e);
                            }
                        }
                    }
                }
            }
        }

        // Parse each ContentItem for the specific properties.
        if (contentItems.size() > 0) {
            String contentType, linkedTitle, image, finalHyperlink;
            JSONObject rawProperties;
            JSONException parseException;

            for (BnetContentItemPublicContract contentItem : contentItems) {
                contentType = contentItem.getCType();
                // A null type becomes an empty string before fromString, so such items are still
                // checked instead of failing on null.
                if (contentType == null)
                    contentType = "";

                // Look for the correct contentType.
                if (BnetContentItemType.fromString(contentType) == BnetContentItemType.LinkedImage) {
                    // The three values are declared outside the loop, so they are cleared for each
                    // item; otherwise a failed read would keep values from the previous item.
                    linkedTitle = image = finalHyperlink = null; // Reset
                    rawProperties = contentItem.getProperties();

                    if (rawProperties != null) {
                        try {
                            // Reads stop at the first missing key but the item is still added: for
                            // example, with Title present and Path missing, the item has a title
                            // and null image and hyperlink.
                            linkedTitle = rawProperties.getString("Title");
                            image = rawProperties.getString("Path");
                            finalHyperlink = rawProperties.getString("Hyperlink");
                        } catch (JSONException je) {
                            parseException = je;
                            TorrinoLog.exception(parseException);
                        }

                        // Items whose properties are null are not added; the second and fifth
                        // constructor arguments are always null here.
                        items.add(new BnetLinkedImageContentItem(linkedTitle, null, image, finalHyperlink, null));
                    }
                }
            }
        }

        return items;
    }
}
