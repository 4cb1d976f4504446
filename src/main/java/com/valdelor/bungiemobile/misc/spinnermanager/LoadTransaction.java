package com.valdelor.bungiemobile.misc.spinnermanager;

import java.lang.ref.WeakReference;

import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Used by SpinnerManager to keep track of every request to display a progress spinner.
 */
public class LoadTransaction {

    /**
     * Held weakly so that a pending transaction never keeps its owner alive.
     */
    public final WeakReference<Object> m_obj;
    public final int m_transactionId;
    private final int m_objHashCode;

    /**
     * Construct a new {@link LoadTransaction}
     */
    public LoadTransaction(Object obj, int transactionId) {
        m_obj = new WeakReference<>(obj);
        m_transactionId = transactionId;

        // Store off the hash code because the referenced object may be collected before the
        // transaction is hashed again, so m_obj.get() can no longer provide it.
        m_objHashCode = obj.hashCode();
    }

    /**
     * 2 {@link LoadTransaction} are only equal if their underlying {@link WeakReference} object
     * is the same (using ==) AND the transaction ids match.
     */
    @Override
    public boolean equals(Object rhs) {
        boolean result = false;

        if (this == rhs) {
            result = true;
        } else if (rhs instanceof LoadTransaction) {
            LoadTransaction tx = (LoadTransaction) rhs;

            // Owners are compared by identity. Once both owners are collected, both get() calls
            // return null, so two such transactions with the same id compare equal.
            if (m_obj.get() == tx.m_obj.get() && m_transactionId == tx.m_transactionId) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Built from the stored hash rather than the referent, so the hash stays the same after
        // the owner is collected.
        return new HashCodeBuilder(83, 5).
                append(m_objHashCode).
                append(m_transactionId).
                toHashCode();
    }

}
