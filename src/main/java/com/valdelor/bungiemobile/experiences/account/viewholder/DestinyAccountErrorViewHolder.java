/*
 * Holds the views of one account error row, bound by id through field annotations, and fills the
 * description from a membership error's message.
 */
package com.valdelor.bungiemobile.experiences.account.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyMembershipErrorInfo;

public class DestinyAccountErrorViewHolder extends ItemViewHolder {

    @BindView(R.id.TITLE_TEXTVIEW)
    public TextView m_titleTextView;

    @BindView(R.id.DESCRIPTION_TEXTVIEW)
    public TextView m_descriptionTextView;

    /**
     * DestinyAccountErrorItem sets this button's click listener directly.
     */
    @BindView(R.id.MORE_INFO_BUTTON)
    public Button m_moreInfoButton;

    public DestinyAccountErrorViewHolder(View v) { super(v); }

    public void populate(BnetDestinyMembershipErrorInfo data) {
        final Context context = m_descriptionTextView.getContext();

        String message = data.message;

        // A null or empty message is replaced by the generic error_destiny string.
        if (message == null || message.length() == 0){
            message = context.getString(R.string.error_destiny);
        }

        m_descriptionTextView.setText(message);
    }
}
