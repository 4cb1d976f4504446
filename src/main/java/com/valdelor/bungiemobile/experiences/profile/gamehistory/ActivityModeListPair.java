/*
 * Groups one parent activity mode with the child modes added to it, and flattens them into a
 * single list with the parent first and the children sorted by order, then by name.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityModeListPair {
    final BnetDestinyActivityModeDefinition  m_parent;
    final List<BnetDestinyActivityModeDefinition> m_children = new ArrayList<>();

    public ActivityModeListPair(BnetDestinyActivityModeDefinition parent) {
        m_parent = parent;
    }

    void addChild(BnetDestinyActivityModeDefinition child) {
        m_children.add(child);
    }

    /**
     * Returns a new list on each call, but sorts m_children in place, so later calls see the
     * sorted order.
     */
    public List<BnetDestinyActivityModeDefinition> getAll() {
        List<BnetDestinyActivityModeDefinition> list = new ArrayList<>();
        list.add(m_parent);

        //Sort children by Order / name
        Collections.sort(m_children, (child1, child2) -> {
            Integer order1 = child1.getOrder();
            Integer order2 = child2.getOrder();
            // Order decides only when both values are present and differ. Equal or missing orders
            // fall through to a case-insensitive name compare: with orders 2 and 2 and names "b"
            // and "A", "A" comes first.
            if (order1 != null && order2 != null && !order1.equals(order2)) {
                return order1 - order2;
            } else if (child1.getDisplayProperties() != null && child2.getDisplayProperties() != null) {
                String name1 = child1.getDisplayProperties().getName();
                String name2 = child2.getDisplayProperties().getName();
                if (name1 == null || name2 == null) {
                    return 0;
                }
                return name1.compareToIgnoreCase(name2);
            }

            return 0;
        });

        list.addAll(m_children);
        return list;
    }
}
