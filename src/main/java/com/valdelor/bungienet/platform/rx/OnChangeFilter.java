package com.valdelor.bungienet.platform.rx;

import rx.functions.Func1;

/**
 * Lets an item through only when it differs (by equals) from the item before it, so a subject that
 * re-emits the same value does not redo the work downstream. The first item always passes.
 */
final class OnChangeFilter<T> implements Func1<T, Boolean> {
    private boolean m_hasLast;
    private T m_last;

    @Override
    public Boolean call(final T item) {
        if (m_hasLast && (m_last == null ? item == null : m_last.equals(item))) {
            return false;
        }
        m_hasLast = true;
        m_last = item;
        return true;
    }
}
