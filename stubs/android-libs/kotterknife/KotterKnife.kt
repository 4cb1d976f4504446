// Stand-in for Kotterknife's bindView (JakeWharton/kotterknife: one source file, never published to a registry).
// Written from the calls in the tree: `val x: T by bindView(id)` in a DialogFragment (ProfileActionsBottomSheet)
// and in a RecyclerView.ViewHolder (TriumphsFragment.TriumphsHeaderViewHolder).
package kotterknife

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The view with this id in the dialog, or else in the fragment's view; looked up on first read, then kept. */
fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    Lazy { fragment, property -> fragment.dialog?.findViewById<V>(id) ?: fragment.view?.findViewById<V>(id) ?: missing(id, property) }

/** The view with this id under the holder's item view; looked up on first read, then kept. */
fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    Lazy { holder, property -> holder.itemView.findViewById<V>(id) ?: missing(id, property) }

private fun missing(id: Int, property: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${property.name}' not found.")

private class Lazy<T, V>(private val find: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private var value: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == null) {
            value = find(thisRef, property)
        }
        return value as V
    }
}
