/*
 * Describes one scene object to load: a name, a type, a female-override flag and the asset
 * requests for its items. Callers fill the item list through items(), which returns the live list.
 * Equality compares the flag, name, type and item count, then checks that each item uuid here is
 * found among the other object's items. The hash uses only the count, not the items, so objects
 * that are equal always get the same hash.
 */
package com.torrino.tiger3dxandroid.data;

import java.util.ArrayList;
import java.util.List;

public class TGXSceneObjectRequest {
    private String m_name;

    private TGXSceneObjectType m_type;

    private List<TGXAssetRequest> m_items = new ArrayList<>();

    private boolean m_female_override;

    public String name() {
        return m_name;
    }
    public void set_name(String name) {
        m_name = name;
    }

    /**
     * Returns the enum's position rather than the enum itself, so TGXSceneObjectTypePlayer gives
     * 1; calling this before set_type throws because m_type is null.
     */
    public int type() {
        return m_type.ordinal();
    }
    public void set_type(TGXSceneObjectType type) {
        m_type = type;
    }

    public boolean female_override() {
        return m_female_override;
    }
    public void set_female_override(boolean female_override) {
        m_female_override = female_override;
    }

    public List<TGXAssetRequest> items() {
        return m_items;
    }

    @Override
    public boolean equals(Object other) {
        boolean retval = false;
        if (other == this) {
            retval = true;
        } else {
            if (other instanceof TGXSceneObjectRequest) {
                TGXSceneObjectRequest actor_request = (TGXSceneObjectRequest)other;
                // The name comparison is called on this object's name, so this name must not be
                // null.
                if (female_override() == actor_request.female_override() && name().equals(actor_request.name()) && type() == actor_request.type()) {
                    if (items().size() == actor_request.items().size()) {

                        // Items are compared only by uuid, and only in one direction; their gear,
                        // textures and geometry are not checked, and an item with a null uuid
                        // never matches.
                        boolean test_requests = true;

                        for (TGXAssetRequest request : items()) {
                            if (actor_request.findRequest(request.item_uuid()) == null) {
                                test_requests = false;
                                break;
                            }
                        }

                        if (test_requests) {
                            retval = true;
                        }
                    }
                }
            }
        }

        return retval;
    }

    @Override
    public int hashCode() {
        // Items are matched by uuid regardless of order, so only their number is hashed.
        return java.util.Objects.hash(m_female_override, m_name, m_type, m_items.size());
    }

    /**
     * Scans the list in order and returns the first item with that uuid, or null when there is
     * none or the uuid is null.
     */
    private TGXAssetRequest findRequest(String item_uuid) {
        TGXAssetRequest retval = null;
        if (item_uuid != null) {
            for (TGXAssetRequest request : items()) {
                String cur_uuid = request.item_uuid();
                if (item_uuid.equals(cur_uuid)) {
                    retval = request;
                    break;
                }
            }
        }
        return retval;
    }
}
