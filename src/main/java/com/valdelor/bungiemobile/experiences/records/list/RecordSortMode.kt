package com.valdelor.bungiemobile.experiences.records.list

import android.content.Context
import androidx.annotation.StringRes
import com.valdelor.bungiemobile.R

/**
 * Defines the preferred order in which records should be sorted.
 */
enum class RecordSortMode(@StringRes private val stringResId: Int) {
    /**
     * Declaration order defines the indices atIndex resolves, so reordering or inserting values
     * changes which mode an index selects.
     */
    Default(R.string.TRIUMPHS_sort_default),
    Completion(R.string.TRIUMPHS_sort_completion),
    Closest(R.string.TRIUMPHS_sort_closest),
    Farthest(R.string.TRIUMPHS_sort_farthest);

    /**
     * @return The display name for this [RecordSortMode] value.
     */
    fun displayName(context: Context): String {
        return context.getString(stringResId)
    }

    companion object {
        /**
         * @return The [RecordSortMode] value for the given [idx], or [Default] if the index is not valid.
         */
        fun atIndex(idx: Int): RecordSortMode {
            // Any index outside 0..3, including negatives, falls back to Default instead of
            // throwing.
            return RecordSortMode.values().getOrElse(idx) { RecordSortMode.Default }
        }
    }
}
