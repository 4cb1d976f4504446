/*
 * Holds the text view of a profile quote row and fills it from a user's about text.
 * inflateDefaultView creates the row without attaching it to the parent. populate writes only when
 * both the record and its about text are present, so a null or empty value leaves whatever text
 * the view already had.
 */
package com.valdelor.bungiemobile.experiences.profile.about.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import org.apache.commons.lang3.StringUtils;

public class ProfileQuoteViewHolder extends ListViewItem.ViewHolder {

    @InjectView(R.id.PROFILE_about_quote_text_view) TextView m_quoteTextView;

    public ProfileQuoteViewHolder(View view) {
        super(view);
    }

    public void populate(BnetGeneralUser generalUser) {
        if (generalUser != null) {
            // StringUtils.isEmpty is true only for null and "", so a value of " " still gets
            // written and shows as blank.
            if (!StringUtils.isEmpty(generalUser.about)) {
                m_quoteTextView.setText(generalUser.about);
            }
        }
    }

    public static View inflateDefaultView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.profile_about_quote_item, parent, false);
    }
}
