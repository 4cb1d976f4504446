package com.valdelor.bungieui.listitems.headers;

/**
 * Interface for a header which has a collapsed state
 */
public interface CollapsibleSectionHeader {
    /**
     * Set the collapsed state of the header
     * @param bCollapsed True if this header should be collapsed, false otherwise
     */
    void setCollapsed(boolean bCollapsed);
}
