package com.valdelor.bungiemobile.experiences.gearviewer;

import com.torrino.tgx.data.TGXSceneObjectRequest;
import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender;

/**
 * Holds the scene object request and class data for one gear view; the request stays null until
 * set, and is set to null again when collation produces nothing.
 */
public class GearViewFragmentModel extends RxFragmentAutoModel {
    private final GearViewFragment.Type m_type;
    private final String m_sceneObjectName;
    private TGXSceneObjectRequest m_sceneObjectRequest;

    private BnetDestinyGender m_characterGender = null;
    private BnetDestinyClass  m_characterClass = null;
    private BnetDestinyClass  m_itemClass = null;

    public GearViewFragmentModel(final GearViewFragment.Type type, final String sceneObjectName) {
        m_type = type;
        m_sceneObjectName = sceneObjectName;
    }

    /**
     * Never returns null; a class that was never set reads as Unknown.
     */
    public BnetDestinyClass getCharacterClass() { return (null != m_characterClass) ? m_characterClass : BnetDestinyClass.Unknown ; }

    // For the given character and item definition, is the item class appropriate?
    // if item class is unknown, its a neutral item that can be used by any character
    // if character is unknown, we'll allow all items.
    public boolean isItemClassAppropriate() {
        if( null != m_itemClass && !m_itemClass.equals(BnetDestinyClass.Unknown) &&
            null != m_characterClass && !m_characterClass.equals(BnetDestinyClass.Unknown)) {
            // Both classes are known here, so any difference means the item belongs to another
            // class.
            if( !m_itemClass.equals(m_characterClass)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The request may be null when collation failed, and callers must allow for that.
     */
    public void setSceneObjectRequest(TGXSceneObjectRequest sceneObjectRequest) {
        this.m_sceneObjectRequest = sceneObjectRequest;
    }

    public TGXSceneObjectRequest getSceneObjectRequest() {
        return m_sceneObjectRequest;
    }
}
