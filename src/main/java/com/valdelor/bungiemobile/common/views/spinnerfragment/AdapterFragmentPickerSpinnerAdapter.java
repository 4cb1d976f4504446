/*
 * Holds a spinner's string rows, starting empty, with separate layouts for the closed view and the
 * drop-down.
 */
package com.valdelor.bungiemobile.common.views.spinnerfragment;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.R;

public class AdapterFragmentPickerSpinnerAdapter extends ArrayAdapter<String> {

    public AdapterFragmentPickerSpinnerAdapter(final Context context) {
        super(context, R.layout.adapter_spinner_fragment_picker_item);

        // Rows in the open drop-down list use this layout.
        setDropDownViewResource(R.layout.adapter_spinner_fragment_picker_drop_down_item);
    }

}
