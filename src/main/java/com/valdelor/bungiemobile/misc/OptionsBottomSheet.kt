package com.valdelor.bungiemobile.misc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.databinding.OptionsBottomSheetBinding
import com.valdelor.bungiemobile.databinding.OptionsBottomSheetItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OptionsBottomSheet : BottomSheetDialogFragment() {
    private val KEY_OPTIONS = "options"
    private val KEY_SHOULD_DISMISS = "should_dismiss"
    protected var m_options: List<BottomSheetOption> = listOf()
    protected var m_shouldDismiss by Argument<Boolean>()

    lateinit var m_recycler: RecyclerView

    interface ItemClickListener {
        fun onItemClick(optionNumber: Int)
    }

    /**
     * The options list is a plain field set by newInstance, so it and the dismiss flag are saved
     * here to survive recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_SHOULD_DISMISS, m_shouldDismiss)
        outState.putParcelableArray(KEY_OPTIONS, m_options.toTypedArray())
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SHOULD_DISMISS)) {
            // The key is checked first, so the default of true is used only if the stored value is
            // not a boolean.
            m_shouldDismiss = savedInstanceState.getBoolean(KEY_SHOULD_DISMISS, true)
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_OPTIONS)) {
            // If the array is missing or not of the option type, the list falls back to empty and
            // no rows show.
            m_options = (savedInstanceState.getParcelableArray(KEY_OPTIONS) as? Array<BottomSheetOption>)?.toList()
                    ?: listOf()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = OptionsBottomSheetBinding.inflate(inflater, container, false)
        m_recycler = view.OPTIONSRecyclerview

        return view.root
    }

    override fun onResume() {
        super.onResume()

        // The adapter is built here, not in onCreateView, because the options are restored in
        // onViewStateRestored, which runs after the view is created.
        m_recycler.adapter = BottomSheetAdapter(m_options)

        // The fragment view's parent is the sheet container that carries the behavior. Forcing it
        // expanded shows all options at once instead of a half-open sheet.
        val view = requireView().parent as View
        val bsb: BottomSheetBehavior<*> = BottomSheetBehavior.from(view)
        bsb.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private inner class BottomSheetAdapter(private val options: List<BottomSheetOption>) : RecyclerView.Adapter<BottomSheetListItem>() {
        /**
         * Initialize the holder at the given position.
         *
         * @param holder the holder to initialize
         * @param position the position to initialize at
         */
        override fun onBindViewHolder(holder: BottomSheetListItem, position: Int) {
            holder.populate(options[position])
        }

        /**
         * Creates a new holder.
         *
         * @param parent the parent view group
         * @param viewType the view type to inflate
         * @return the holder
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetListItem {
            val view = OptionsBottomSheetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BottomSheetListItem(view)
        }

        override fun getItemCount(): Int {
            return options.size
        }
    }

    private inner class BottomSheetListItem(binding: OptionsBottomSheetItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val iconImageView: AppCompatImageView = binding.OPTIONSImage
        private val titleTextView: TextView = binding.OPTIONSText

        /**
         * Populates the layout with the [BottomSheetOption] object
         *
         * @param option the [BottomSheetOption] object to add to the view
         */
        fun populate(option: BottomSheetOption) {
            iconImageView.setImageResource(option.imageResId)
            titleTextView.text = option.title

            itemView.setOnClickListener {
                (activity as? ItemClickListener)?.onItemClick(option.optionNumber)
                if (m_shouldDismiss) {
                    dismiss()
                }
            }
        }
    }

    /**
     * This is a data class that holds a bottom sheet option to be displayed in a bottom sheet dialog.
     *
     * @property imageResId the image resource id
     * @property title the title of the option
     * @property optionNumber the number of the option
     */
    data class BottomSheetOption constructor(val imageResId: Int, val title: String, val optionNumber: Int) : Parcelable {
        /**
         * Fields must be read in the order writeToParcel writes them: int, string, int. A null
         * title becomes an empty string.
         */
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readInt())

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(imageResId)
            dest.writeString(title)
            dest.writeInt(optionNumber)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds the parcel creator by the name CREATOR, so this companion must keep that
         * name.
         */
        companion object CREATOR : Parcelable.Creator<BottomSheetOption> {
            override fun createFromParcel(source: Parcel): BottomSheetOption {
                return BottomSheetOption(source)
            }

            override fun newArray(size: Int): Array<BottomSheetOption?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object {
        /**
         * New instance.
         *
         * @param options the options to display in the bottom sheet.
         * @param shouldDismiss if set to true will close the bottom sheet when an option is clicked.
         * @return the options bottom sheet object
         */
        fun newInstance(options: List<BottomSheetOption>, shouldDismiss: Boolean = true): OptionsBottomSheet {
            // Values are set on the new instance before it is shown; recreation later relies on
            // the saved state above.
            val bottomSheetOptionFragment = OptionsBottomSheet()
            bottomSheetOptionFragment.m_options = options
            bottomSheetOptionFragment.m_shouldDismiss = shouldDismiss
            return bottomSheetOptionFragment
        }
    }
}
