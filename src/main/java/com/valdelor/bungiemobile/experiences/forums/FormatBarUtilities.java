package com.valdelor.bungiemobile.experiences.forums;

import android.view.View;
import android.widget.EditText;

import com.valdelor.bungiemobile.R;

/**
 * Adds some simple text formatting links to an edit text box.
 */
public abstract class FormatBarUtilities {

    /**
     * Every view id below must exist in container, or setOnClickListener on the null result
     * throws.
     */
    public static void setupFormatBar(final View container, final EditText editText, final int maxLength) {
        addTextFormatHelper(container, R.id.bold_textview, "b", null, editText, maxLength);
        addTextFormatHelper(container, R.id.italic_textview, "i", null, editText, maxLength);
        addTextFormatHelper(container, R.id.underline_textview, "u", null, editText, maxLength);
        addTextFormatHelper(container, R.id.link_textview, "url", "https://www.example.com/", editText, maxLength);
        addTextFormatHelper(container, R.id.spoiler_textview, "spoiler", null, editText, maxLength);
        addTextFormatHelper(container, R.id.quote_textview, "quote", null, editText, maxLength);
    }

    private static void addTextFormatHelper(final View container, final int resId, final String tag, final String param, final EditText editText, final int maxPostLength) {
        final View tv = container.findViewById(resId);
        tv.setOnClickListener(new TextFormatHelper(tag, param, editText, maxPostLength));
    }

    /**
     * Wraps the current selection in an opening and closing tag pair. With only a cursor, an empty
     * pair is inserted and the cursor ends up between the two tags.
     */
    public static class TextFormatHelper implements View.OnClickListener {
        public TextFormatHelper(final String tag, final String param, final EditText editText, final int maxPostLength) {
            m_tag = tag;
            m_param = param;
            m_bodyEditText = editText;
            m_maxPostLength = maxPostLength;
        }

        @Override
        public void onClick(final View v) {
            final StringBuilder strBldr = new StringBuilder(m_bodyEditText.getText().toString());
            final int startIndex = m_bodyEditText.getSelectionStart();
            // The end tag goes in first so that startIndex still points at the same character;
            // inserting the start tag first would shift endIndex.
            final int endIndex = m_bodyEditText.getSelectionEnd();
            final int tagExtraLength;

            // insert the end tag
            strBldr.insert(endIndex, String.format("[/%s]", m_tag));

            if (m_param != null) {
                // insert the start tag with a parameter
                strBldr.insert(startIndex, String.format("[%s=%s]", m_tag, m_param));
                // account for the =
                tagExtraLength = m_tag.length() + 1 + m_param.length();
            } else {
                // insert the start tag without a parameter
                strBldr.insert(startIndex, String.format("[%s]", m_tag));
                // Only the tag text is counted here; the two brackets are added when the selection
                // is set. For "b" with a selection of 3..7, "[b]" adds 3, so the new selection is
                // 6..10.
                tagExtraLength = m_tag.length();
            }

            // only apply and move the selection if the total length is within the limit
            if (strBldr.length() <= m_maxPostLength) {
                // If the result would exceed m_maxPostLength, the click has no effect.
                m_bodyEditText.setText(strBldr);

                // keep the original text selected, shifted past the start tag and its brackets
                m_bodyEditText.setSelection(startIndex + tagExtraLength + 2, endIndex + tagExtraLength + 2);
            }
        }

        private final String m_tag;
        private final String m_param;
        private final EditText m_bodyEditText;
        private final int m_maxPostLength;
    }
}
