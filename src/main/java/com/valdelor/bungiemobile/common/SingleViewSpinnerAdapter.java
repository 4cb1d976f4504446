package com.valdelor.bungiemobile.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.annotation.Nullable;

/**
 * An {@link ArrayAdapter} which uses one definition of a view for all of its elements.
 * <p>
 * User must provide both a {@link LayoutProvider} and {@link ViewBinder}: these act
 * as both row view and drop down view contents.
 */
public class SingleViewSpinnerAdapter extends ArrayAdapter {

    private final LayoutProvider m_layoutProvider;
    private final ViewBinder m_viewBinder;

    /**
     * Provide the layout for each item in the spinner and drop down lists.
     */
    public interface LayoutProvider {
        /**
         * @return ID of the layout resource for use by {@link android.view.LayoutInflater LayoutInflater} to create the view of each item.
         */
        int getLayoutRes();
    }

    /**
     * Bind data item values to views.
     */
    public interface ViewBinder {
        /**
         * Bind inflated view to the item in the spinner or drop down lists.
         * @param view inflated layout view which needs value extraction to views in the layout
         * @param item data item to be shown by this view
         */
        void bindView(View view, Object item);
    }

    /**
     * The adapter starts with no items; fill it through ArrayAdapter's add or addAll.
     */
    public SingleViewSpinnerAdapter(Context context, LayoutProvider layoutProvider, ViewBinder viewBinder) {
        // note ArrayAdapter is given no resource reference since we deal with those in this adapter
        super(context, 0);

        m_layoutProvider = layoutProvider;
        m_viewBinder = viewBinder;
    }

    /**
     * Finds the item which the user has picked in the spinner.
     *
     * @param spinner to dig into to determine the data item associated with the selected item
     * @return data item which the user has picked, null otherwise
     */
    @Nullable
    public Object getSelectedItem(Spinner spinner) {
        if (spinner == null) {
            return null;
        }
        // A spinner with no adapter yields null, but one bound to another adapter is a caller
        // error and throws.
        SpinnerAdapter adaptr = spinner.getAdapter();
        if (adaptr == null) {
            return null;
        }
        if (adaptr != this) {
            throw new IllegalArgumentException("Provided a spinner that isn't associated with this adapter");
        }
        int selectedIdx = spinner.getSelectedItemPosition();
        // The range check turns INVALID_POSITION (-1) or a position beyond the current items into
        // null.
        if (selectedIdx >= 0 && selectedIdx < getCount()) {
            return getItem(selectedIdx);
        }
        return null;
    }

    /**
     * Selects the {@code item} in the {@code spinner} to be shown to the user.
     *
     * @param item data object which should be selected in the spinner: should exist in this
     *             adapter as seen with the result of a {@link Spinner#getAdapter()} call
     *             on {@code spinner}.
     * @param spinner in which to visually select the {@code item}
     */
    public void selectItem(Object item, Spinner spinner) {
        if (item == null || spinner == null) {
            return;
        }
        SpinnerAdapter adaptr = spinner.getAdapter();
        if (adaptr == null) {
            return;
        }
        if (adaptr != this) {
            throw new IllegalArgumentException("Provided a spinner that isn't associated with this adapter");
        }
        // getPosition matches by equals and gives -1 when absent; an absent item leaves the
        // current selection unchanged.
        int idx = getPosition(item);
        if (idx != -1) {
            spinner.setSelection(idx);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);

        // A reused view always comes from the same layout since there is one view type, so
        // bindView must reset everything it sets.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with the parent for layout params but not attached; the adapter view
            // attaches it.
            convertView = inflater.inflate(m_layoutProvider.getLayoutRes(), parent, false);
        }
        m_viewBinder.bindView(convertView, item);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // simply reuse the same view
        return getView(position, convertView, parent);
    }

    /**
     * Must stay 1 while getView inflates a single layout, so every recycled view matches it.
     */
    @Override
    public int getViewTypeCount() {
        // implicitly one view type
        return 1;
    }
}
