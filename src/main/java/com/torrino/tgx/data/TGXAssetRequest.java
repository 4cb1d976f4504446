/*
 * Mutable request describing one item's assets, gathered into lists and passed in a list to the
 * native loadAssets. Lists start empty and grow through the add methods, except art regions, which
 * stay null until set_art_regions receives a non-null map. Getters return the internal lists
 * themselves and setters store the given list reference, so later changes on either side show
 * through.
 */
package com.torrino.tgx.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TGXAssetRequest
{
    public boolean female_override() { return m_female_override; }
    public int gear_type() { return m_gear_type; }
    public String item_uuid() { return m_item_uuid; }
    public List<Integer> art_regions() { return m_art_regions; }
    public List<String> gear() { return m_gear; }
    public List<String> textures() { return m_textures; }
    public List<String> geometry() { return m_geometry; }
    public String shader_gear_id() { return m_shader_gear_id; }
    public List<String> shader_gear() { return m_shader_gear; }
    public List<String> shader_textures() { return m_shader_textures; }

    public void set_female_override(final boolean female_override) { m_female_override = female_override; }
    public void set_gear_type(final int gear_type) { m_gear_type = gear_type; }
    public void set_item_uuid(final String item_uuid) { m_item_uuid = item_uuid; }

    public void set_shader_gear_id(final String shader_gear_id) { m_shader_gear_id = shader_gear_id; }
    public void set_gear(final List<String> gear) { m_gear = gear; }
    public void set_shader_gear(final List<String> shader_gear) { m_shader_gear = shader_gear; }
    /**
     * add_gear, add_texture and add_geometry append to whatever list the matching setter last
     * stored, so setting a list and adding afterwards extends the caller's list.
     */
    public void add_gear(final String gear_path) { m_gear.add(gear_path); }

    public void set_textures(final List<String> textures) { m_textures = textures; }
    public void add_texture(final String texture_path) { m_textures.add(texture_path); }

    public void set_geometry(final List<String> geometry) { m_geometry = geometry; }

    /**
     * A null set is ignored; otherwise its items are appended in the set's iteration order,
     * including any already present.
     */
    public void add_geometry_items(final Set<String> geometry_items)
    {
        if (geometry_items != null)
        {
            m_geometry.addAll(geometry_items);
        }
    }

    public void add_texture_items(final Set<String> texture_items)
    {
        if (texture_items != null)
        {
            m_textures.addAll(texture_items);
        }
    }

    public void add_shader_texture_items(final Set<String> texture_items)
    {
        if (texture_items != null)
        {
            m_shader_textures.addAll(texture_items);
        }
    }

    public void add_geometry(final String geometry_path) { m_geometry.add(geometry_path); }

    // Flattens the map into key, value pairs in sequence.
    public void set_art_regions(final Map<Integer, Integer> art_regions)
    {
        // Each call appends rather than replaces: a map of 3 to 7 and 5 to 1 yields [3, 7, 5, 1]
        // in the map's iteration order, and a second call adds after those. A null map leaves the
        // field as it was, possibly null.
        if (art_regions != null)
        {
            if (m_art_regions == null)
            {
                m_art_regions = new ArrayList<>();
            }
            for (final Map.Entry<Integer, Integer> pair : art_regions.entrySet())
            {
                m_art_regions.add(pair.getKey());
                m_art_regions.add(pair.getValue());
            }
        }
    }

    private boolean m_female_override;
    private int m_gear_type;
    private String m_item_uuid;
    private List<Integer> m_art_regions;
    private List<String> m_gear = new ArrayList<>();
    private List<String> m_textures = new ArrayList<>();
    private List<String> m_geometry = new ArrayList<>();
    private String m_shader_gear_id;
    private List<String> m_shader_gear = new ArrayList<>();
    private List<String> m_shader_textures = new ArrayList<>();
}
