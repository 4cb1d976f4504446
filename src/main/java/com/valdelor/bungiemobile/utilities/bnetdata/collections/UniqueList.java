/*
 * An ArrayList that rejects elements whose subclass-supplied identifier is null or already
 * present, tracking seen identifiers in a set that add fills and clear empties.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public abstract class UniqueList<D> extends ArrayList<D> {
    /**
     * Identifiers of elements accepted through add, consulted before each insert.
     */
    private HashSet<Object> m_existingIds = new HashSet<>();

    @Override
    public boolean add(D object) {
        boolean added = false;

        if (canAddObject(object)) {
            added = super.add(object);

            if (added) {
                Object id = getObjectIdentifier(object);
                m_existingIds.add(id);
            }
        }

        return added;
    }

    protected abstract Object getObjectIdentifier(D object);

    @Override
    public boolean addAll(Collection<? extends D> collection) {
        boolean addedAll = true;

        for (D obj : collection) {
            // Every element is tried even after a rejection; for example adding [a, duplicate of
            // a, b] stores a and b and returns false.
            if (!add(obj) || !addedAll) {
                addedAll = false;
            }
        }

        return addedAll;
    }

    @Override
    public void clear() {
        super.clear();
        m_existingIds.clear();
    }

    private boolean canAddObject(D object) {
        Object id = getObjectIdentifier(object);

        // Only add if there is an id, and it does not already exist in the collection
        return (id != null) && !m_existingIds.contains(id);
    }
}
