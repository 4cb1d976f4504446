/*
 * Holds the description and date text views of one activity row and fills them from an activity
 * message. populate sets the message text in bold or normal weight, and shows the activity's
 * creation date as month and day, formatted with the given context. inflateDefaultView builds the
 * row layout that the holder's fields are bound from.
 */
package com.valdelor.bungiemobile.experiences.profile.activity.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessage;
import com.valdelor.bungiemobile.utilities.DateUtilities;

import org.apache.commons.lang3.StringUtils;

public class ProfileActivityViewHolder extends ListViewItem.ViewHolder {

    @InjectView(R.id.PROFILE_activity_activity_description_text_view)
    TextView            m_descriptionTextView;
    @InjectView(R.id.PROFILE_activity_activity_date_text_view)
    TextView            m_dateTextView;


    public ProfileActivityViewHolder(View view) {
        super(view);
    }

    public void populate(BnetActivityMessage data, boolean bold, Context context) {
        // A null or empty message skips this block, so the description's text and typeface are not
        // changed.
        if (!StringUtils.isEmpty(data.message)) {
            m_descriptionTextView.setText(data.message);

            int typeface = Typeface.NORMAL;
            if (bold) {
                typeface = Typeface.BOLD;
            }

            // With a null Typeface, Android uses the default family in the requested style.
            m_descriptionTextView.setTypeface(null, typeface);
        }

        BnetActivity activity = data.activity;
        // A missing activity or creation date leaves the date view unchanged.
        if (activity != null) {
            if (activity.creationDate != null) {
                String monthAndDay = DateUtilities.getMonthAndDay(activity.creationDate.toDate(), context);
                m_dateTextView.setText(monthAndDay);
            }
        }
    }

    public static View inflateDefaultView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; the parent only supplies
        // layout parameters.
        return inflater.inflate(R.layout.profile_activity_activity_item, parent, false);
    }
}
