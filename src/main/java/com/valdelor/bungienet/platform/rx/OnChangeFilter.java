package com.valdelor.bungienet.platform.rx;

import rx.functions.Func1;

/**
 * Lets an item through only when its hash differs from the item's before it, so a subject that
 * re-emits the same value does not redo the work downstream. The data classes give the hash that
 * follows their content (StatefulData its data's, the defined wrappers their raw component's) and
 * no equals. The first item always passes.
 */
final class OnChangeFilter<T> implements Func1<T, Boolean> {
    private boolean m_hasLast;
    private int m_lastHash;

    @Override
    public Boolean call(final T item) {
        final int hash = item == null ? 0 : item.hashCode();
        if (m_hasLast && hash == m_lastHash) {
            return false;
        }
        m_hasLast = true;
        m_lastHash = hash;
        return true;
    }
}
