/*
 * Identifies a memory-cache entry by URL and transform, so the same URL decoded by two different
 * transforms makes two entries. Construction rejects a null or empty URL. equals and hashCode both
 * depend on the URL and the transform, as LruCache's hash-based lookup requires.
 */
package com.valdelor.core.imageloader.cache.defaultimplementation;

import android.text.TextUtils;

import com.valdelor.core.imageloader.Transaction;
import com.valdelor.core.imageloader.cache.MemoryCacheKey;
import com.valdelor.core.imageloader.transformers.Transform;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DefaultMemoryCacheKey implements MemoryCacheKey {

    public final String     m_url;
    public final Transform  m_transform;


    /**
     * Copies the references at construction, so later reassignment of the transaction's fields
     * does not change the key.
     */
    public DefaultMemoryCacheKey(Transaction transaction) {
        m_url       = transaction.m_url;
        m_transform = transaction.m_transform;

        validate();
    }

    private void validate() {
        // TextUtils.isEmpty is true for both null and "", so neither can be used as a URL.
        if (TextUtils.isEmpty(m_url)) {
            throw new IllegalStateException("DefaultMemoryCacheKey can not be constructed with an empty URL");
        }
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(19, 47);
        builder.append(m_url);
        // A null transform adds nothing to the hash, matching equals, which treats two null
        // transforms as equal.
        if (m_transform != null) {
            builder.append(m_transform);
        }

        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;

        if (other == null) {
            result = false;
        }
        else if (!(other instanceof DefaultMemoryCacheKey)) {
            result = false;
        }
        else {
            final DefaultMemoryCacheKey otherKey = (DefaultMemoryCacheKey) other;

            if (m_url.equals(otherKey.m_url)) {
                // if their image transforms match equal or both null then true
                if (m_transform != null && m_transform.equals(otherKey.m_transform)
                        || m_transform == otherKey.m_transform) {
                    // these would be equal!
                    result = true;
                }
                else {
                    result = false;
                }
            }
            else {
                result = false;
            }
        }

        return result;
    }
}
