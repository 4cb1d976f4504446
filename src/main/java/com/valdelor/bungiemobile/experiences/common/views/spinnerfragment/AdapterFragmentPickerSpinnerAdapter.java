package com.valdelor.bungiemobile.experiences.common.views.spinnerfragment;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.R;

/**
 * Spinner adapter of page titles, with its own item and dropdown layouts.
 */
public class AdapterFragmentPickerSpinnerAdapter extends ArrayAdapter<String> {
    public AdapterFragmentPickerSpinnerAdapter(Context context) {
        // The item layout draws the closed spinner; the dropdown layout draws each row of the open
        // list.
        super(context, com.valdelor.bungiemobile.R.layout.adapter_fragment_picker_spinner_item);
        setDropDownViewResource(R.layout.adapter_fragment_picker_spinner_dropdown_item);
    }
}
