/*
 * Backs a spinner of sort choices: the constructor adds one SortAdapterData per SortOption in enum
 * order, and both views show that entry's localized name using stock platform layouts.
 */
package com.valdelor.bungiemobile.experiences.gear.gearlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * An {@link ArrayAdapter} for showing available data sorts
 */
public class SortAdapter extends ArrayAdapter<SortAdapterData> {

    private final LayoutInflater m_inflater;

    public SortAdapter(Activity activity) {
        // The resource id is 0 because getView and getDropDownView inflate their own layouts.
        super(activity, 0);

        m_inflater = activity.getLayoutInflater();

        // Only this loop adds items, so position i holds SortOption.values()[i]; reordering the
        // enum reorders the list.
        for(SortOption option : SortOption.values()) {
            add(new SortAdapterData(option, activity));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row already has the layout, so inflation happens only for new rows.
        if(convertView == null) {
            convertView = m_inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        SortAdapterData item = getItem(position);

        TextView text = (TextView)convertView.findViewById(android.R.id.text1);
        text.setText(item.m_displayName);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = m_inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        SortAdapterData item = getItem(position);

        TextView text = (TextView)convertView.findViewById(android.R.id.text1);
        text.setText(item.m_displayName);

        return convertView;
    }
}
