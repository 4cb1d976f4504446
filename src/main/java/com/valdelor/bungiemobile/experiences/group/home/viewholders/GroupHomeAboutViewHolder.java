/*
 * Shows the about text from a group response's detail in one bound TextView.
 */
package com.valdelor.bungiemobile.experiences.group.home.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class GroupHomeAboutViewHolder extends ItemViewHolder {
    @BindView(R.id.ABOUT_TEXTVIEW) TextView m_aboutTextView;

    public GroupHomeAboutViewHolder(View view) {
        super(view);
    }

    public void populate(BnetGroupResponse groupResponse) {
        // When detail is null the text is set to null, which TextView shows as empty, so earlier
        // text is cleared.
        String m_about = null;
        if (groupResponse.detail != null) {
            m_about = groupResponse.detail.about;
        }

        m_aboutTextView.setText(m_about);
    }
}
