/*
 * Collects texture and geometry names in two hash sets, so adding a name twice keeps one copy; the
 * getters return the live sets, not copies.
 */
package com.valdelor.bungiemobile.experiences.gearviewer.tasks;

import java.util.HashSet;
import java.util.Set;

public class AssetList {
    private Set m_textures = new HashSet();
    private Set m_geometry = new HashSet();


    public Set textures() { return m_textures; }
    public Set geometry() { return m_geometry; }

    public void add_texture(String texture) { m_textures.add(texture); }
    public void add_geometry(String geometry) { m_geometry.add(geometry); }

}
