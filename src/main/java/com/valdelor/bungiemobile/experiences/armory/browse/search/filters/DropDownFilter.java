package com.valdelor.bungiemobile.experiences.armory.browse.search.filters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.valdelor.bungiemobile.R;

public class DropDownFilter<D> extends Filter {

    public final D[] m_entries;
    private FrameLayout m_container;
    private Spinner m_dropDown;

    /***
     * Create a new filter with an array of free form data be specified
     *
     * @param titleId the name of the filter to be used when showing this filter
     * @param exclusive whether or not it supports more than one selection
     * @param entries entries to pass as data to the dropdown to be transformed into rows
     */
    public DropDownFilter(int titleId, boolean exclusive, D[] entries) {
        // A drop-down has no nested filter groups, so the child array is empty rather than null.
        super(titleId, exclusive, new FilterGroup[0]);

        m_entries = entries;
    }

    @Override
    public void createView(ViewGroup parent, LayoutInflater inflater, final AdapterView.OnItemSelectedListener listener) {
        inflater.inflate(R.layout.filter__drop_down, parent, true);

        // Inflating with attachToRoot true appends the layout to parent, so the new container is
        // parent's last child.
        m_container = (FrameLayout)getLastView(parent);
        m_dropDown = (Spinner) m_container.findViewById(R.id.filter_drop_down_spinner);
        ArrayAdapter<D> adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_dropdown_item, m_entries);
        m_dropDown.setAdapter(adapter);

        // The listener is attached in a posted runnable, after the adapter has been applied
        m_dropDown.post(new Runnable() {
            @Override
            public void run() {
                m_dropDown.setOnItemSelectedListener(listener);
            }
        });
    }

    /**
     * Null until createView has run.
     */
    public Spinner getDropDown() {
        return m_dropDown;
    }

    public FrameLayout getContainer() {
        return m_container;
    }
}
