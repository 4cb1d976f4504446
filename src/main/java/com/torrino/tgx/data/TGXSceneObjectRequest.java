/*
 * Describes a scene object to create, with its name, type, a flag and the asset requests it needs,
 * for the native createSceneObject. equals treats two requests as the same when flag, name, type
 * and item count match and every item's uuid appears among the other's items, in any order;
 * hashCode uses only those scalar fields and the count, so equal requests hash alike.
 */
package com.torrino.tgx.data;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class TGXSceneObjectRequest
{
    public String name() { return m_name; }
    public void set_name(final String name) { m_name = name; }

    /**
     * Returns the ordinal, so TGXSceneObjectTypeDefault gives 0 and TGXSceneObjectTypePlayer gives
     * 1; reordering the enum changes this value.
     */
    public int type() { return m_type.ordinal(); }
    public void set_type(final TGXSceneObjectType type) { m_type = type; }

    public boolean female_override() {return m_female_override;}
    public void set_female_override(final boolean overide) { m_female_override = overide; }

    /**
     * The live list; callers add items through it, as no other method adds items.
     */
    public List<TGXAssetRequest> items() { return m_items; }

    @Override
    public int hashCode()
    {
        // Items are matched by uuid regardless of order or count, so only their number is hashed.
        return new HashCodeBuilder().append(m_female_override).append(m_name).append(m_type)
                .append(m_items.size()).toHashCode();
    }

    @Override
    public boolean equals(final Object other)
    {
        if (other == this) {
            return true;
        }

        if (!(other instanceof TGXSceneObjectRequest)) {
            return false;
        }

        final TGXSceneObjectRequest otherObject = (TGXSceneObjectRequest) other;

        if (female_override() == otherObject.female_override() && this.name().equals(otherObject.name())
                && this.type() == otherObject.type() && this.items().size() == otherObject.items().size())
        {
            // Items are matched by uuid, regardless of order.
            for (final TGXAssetRequest assetRequest : items())
            {
                // An item with a null uuid is never found, so its request is unequal to every
                // object but itself.
                if (otherObject.findRequest(assetRequest.item_uuid()) == null)
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    private TGXAssetRequest findRequest(final String uuid)
    {
        if (uuid != null) {
            for (final TGXAssetRequest assetRequest : items())
            {
                if (uuid.equals(assetRequest.item_uuid()))
                {
                    return assetRequest;
                }
            }
        }
        return null;
    }

    private String m_name;
    private TGXSceneObjectType m_type;
    private List<TGXAssetRequest> m_items = new ArrayList<>();
    private boolean m_female_override;
}
