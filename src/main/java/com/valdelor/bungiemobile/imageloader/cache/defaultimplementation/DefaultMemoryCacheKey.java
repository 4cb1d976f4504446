/*
 * Identifies a cache entry by a transaction's URL together with its optional transform, so the
 * same URL with different transforms gets separate entries. Construction fails fast on a missing
 * URL, and hashCode and equals both count the transform as part of the identity only when it is
 * set.
 */
package com.valdelor.bungiemobile.imageloader.cache.defaultimplementation;

import android.text.TextUtils;

import com.valdelor.bungiemobile.imageloader.Transaction;
import com.valdelor.bungiemobile.imageloader.cache.MemoryCacheKey;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DefaultMemoryCacheKey implements MemoryCacheKey {
    @SuppressWarnings("unused")
    private static final String TAG = DefaultMemoryCacheKey.class.getSimpleName();

    public final String m_url;
    public final Transform m_transform;

    public DefaultMemoryCacheKey(Transaction transaction) {
        m_url = transaction.m_url;
        m_transform = transaction.m_transform;
        validate();
    }

    private void validate() {
        // TextUtils.isEmpty is true for both a null and a zero-length URL, so either makes the
        // constructor throw.
        if (TextUtils.isEmpty(m_url)) {
            throw new IllegalStateException("DefaultMemoryCacheKey can not be constructed with an empty URL");
        }
    }

    @Override
    public int hashCode() {
        HashCodeBuilder codeBuilder = new HashCodeBuilder(19, 47);
        codeBuilder.append(m_url);
        if (m_transform != null) {
            codeBuilder.append(m_transform);
        }

        return codeBuilder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        boolean equals = false;
        if (other == null)
            equals = false;
        else if (!(other instanceof DefaultMemoryCacheKey))
            equals = false;
        else {
            final DefaultMemoryCacheKey otherKey = (DefaultMemoryCacheKey) other;
            boolean urlsEqual = m_url.equals(otherKey.m_url);

            // Matches when both transforms are the same reference, including both null, or when
            // the non-null one equals the other; a null transform against a non-null one is
            // unequal.
            boolean transformationsEqual = (m_transform != null && m_transform.equals(otherKey.m_transform)) ||
                    m_transform == otherKey.m_transform;
            equals = urlsEqual && transformationsEqual;
        }
        return equals;
    }
}
