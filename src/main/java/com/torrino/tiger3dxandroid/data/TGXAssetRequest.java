/*
 * Holds the asset lists for one item, keyed by its uuid: gear, texture and geometry names, plus
 * art regions flattened into a list of integers. Each set_ method replaces a list outright, while
 * the add_ methods append to whatever list is current at the time. Getters return the live lists,
 * so callers can also change them directly.
 */
package com.torrino.tiger3dxandroid.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TGXAssetRequest {
    private String m_item_uuid;
    private List<String> m_gear = new ArrayList<>();

    /**
     * Unlike the other lists, this stays null until set_art_regions receives a non-null map.
     */
    private List<Integer> m_art_regions;
    private List<String> m_textures = new ArrayList<>();
    private List<String> m_geometry = new ArrayList<>();

    public String item_uuid()
    {
        return m_item_uuid;
    }

    public List<Integer> art_regions()
    {
        return m_art_regions;
    }

    public List<String> gear()
    {
        return m_gear;
    }
    public List<String> textures()
    {
        return m_textures;
    }
    public List<String> geometry()
    {
        return m_geometry;
    }

    public void set_item_uuid(String item_uuid) {
        m_item_uuid = item_uuid;
    }
    /**
     * The add_gear method appends to this exact list afterwards, so it needs a non-null,
     * modifiable list here.
     */
    public void set_gear(List<String> gear) {
        m_gear = gear;
    }
    public void add_gear(String gear) {
        m_gear.add(gear);
    }
    public void set_textures(List<String> textures) {
        m_textures = textures;
    }
    public void add_texture(String texture) {
        m_textures.add(texture);
    }
    public void set_geometry(List<String> geometry) {
        m_geometry = geometry;
    }

    /**
     * A null set is ignored, and names already present are added again because the target is a
     * list.
     */
    public void add_geometry_items(Set<String> geometry_items) {
        if (geometry_items != null) {
            for (String geometry_name : geometry_items) {
                m_geometry.add(geometry_name);
            }
        }
    }

    public void add_texture_items(Set<String> texture_items) {
        if (texture_items != null) {
            for (String texture_name : texture_items) {
                m_textures.add(texture_name);
            }
        }
    }

    public void add_geometry(String geometry) {
        m_geometry.add(geometry);
    }

    /**
     * Each entry becomes two consecutive elements, key then value, appended after any earlier
     * pairs, so {3→7} adds [3, 7]; pairs come out in the map's iteration order.
     */
    public void set_art_regions(Map<Integer, Integer> art_regions) {
        if (art_regions != null) {
            if (m_art_regions == null) {
                m_art_regions = new ArrayList<>();
            }

            for (Map.Entry<Integer, Integer> entry : art_regions.entrySet()) {
                m_art_regions.add(entry.getKey());
                m_art_regions.add(entry.getValue());
            }
        }
    }
}
