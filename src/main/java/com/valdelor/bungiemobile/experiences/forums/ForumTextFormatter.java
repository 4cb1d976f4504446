package com.valdelor.bungiemobile.experiences.forums;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.misc.BBCodeTag;
import com.valdelor.bungiemobile.misc.DefensiveURLSpan;
import com.valdelor.bungiemobile.misc.ExpandCollapseAnimation;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.TorrinoNetSettings;

import java.util.BitSet;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns BBCode forum text into nested layouts of styled text views.
 */
public class ForumTextFormatter {

    private enum LayoutType {
        Main,
        Quote,
        Spoiler
    }

    private final Context m_context;
    private final String m_text;
    private final LinearLayout m_bodyLayout;
    private final LayoutInflater m_inflater;

    private final View.OnClickListener m_spoilerHeaderClickListener;

    private int m_spoilerIndex;
    private final BitSet m_spoilerExpandedStates;
    private final ListView m_listView;
    private final View.OnClickListener m_clickListener;

    private final Stack m_layoutStack = new Stack();
    private final SpannableStringBuilder m_outputString = new SpannableStringBuilder();

    private final Map m_tagHandlers = new HashMap<>();
    private final Set m_ignoredTags = new HashSet<>();

    private final LinkMovementMethod m_linkMovementMethod = new LinkMovementMethod();

    public ForumTextFormatter(Context context,
                              String text,
                              LinearLayout topLevelBody,
                              LayoutInflater inflater,
                              BitSet spoilerStateMask,
                              EnumSet<BBCodeTag> ignoredTags,
                              View.OnClickListener clickListener,
                              ListView listView) {
        m_context = context;
        // Null text is treated as empty, so Format only produces the Main entry and no views.
        m_text = (text != null) ? text : "";
        m_bodyLayout = topLevelBody;
        m_inflater = inflater;
        m_spoilerHeaderClickListener = new SpoilerHeaderClickListener();
        m_spoilerExpandedStates = spoilerStateMask;
        m_listView = listView;
        m_clickListener = clickListener;

        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Bold), new BoldTagHandler());
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Italic), new ItalicTagHandler());
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Underline), new UnderlineTagHandler());
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.URL), new URLTagHandler(context));
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Armory), new ArmoryTagHandler(context));
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Google), new GoogleTagHandler(context));
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Quote), new QuoteTagHandler());
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Spoiler), new SpoilerTagHandler());

        if (ignoredTags != null) {
            for (BBCodeTag bbTag : ignoredTags) {
                String tagName = BBCodeTag.getTagName(bbTag);
                m_ignoredTags.add(tagName);
            }
        }
    }

    public void Format() {

        // The Main entry at the bottom of the stack is never popped, because every close checks
        // that the size is greater than 1.
        m_layoutStack.push(new LayoutEntry(LayoutType.Main, m_bodyLayout));
        StringBuilder tagBuilder = new StringBuilder();
        boolean openedTag = false;

        for (int i = 0; i < m_text.length(); ++i) {
            char ch = m_text.charAt(i);

            switch (ch) {
                case '[':
                    // A second "[" inside an open tag becomes part of the tag text, e.g. "[[b]"
                    // looks up "[b", which has no handler, and is shown as "[[b]".
                    if (!openedTag) {
                        openedTag = true;
                    }
                    else {
                        // opened additional tag so we have a bracket inside the tag
                        tagBuilder.append(ch);
                    }
                    break;
                case ']':
                    if (openedTag) {
                        openedTag = false;

                        // do stuff with tag
                        if (tagBuilder.length() > 0) {
                            if (tagBuilder.charAt(0) != '/') {
                                // opening tag
                                String originalTag;
                                String tagName;
                                String attributeValue = null;
                                // grab any attributes
                                int equalsIndex = tagBuilder.indexOf("=");
                                if (equalsIndex == -1) {
                                    tagName = tagBuilder.toString().toLowerCase();
                                }
                                else {
                                    tagName = tagBuilder.substring(0, equalsIndex).toLowerCase();
                                    attributeValue = tagBuilder.substring(equalsIndex + 1);
                                }

                                // check if it is something I should ignore
                                if (!m_ignoredTags.contains(tagName)) {
                                    // fetch the tag handler
                                    TagHandler tagHandler = (TagHandler) m_tagHandlers.get(tagName);
                                    // open the tag
                                    if (tagHandler != null && tagHandler.onTagOpen(attributeValue)) {
                                        originalTag = null;
                                    }
                                    else {
                                        // it didn't work out, stick the tag in the output string
                                        originalTag = "[" + tagBuilder + "]";
                                    }

                                    // append tag
                                    if (originalTag != null) {
                                        m_outputString.append(originalTag);
                                    }
                                }
                            }
                            else {
                                // closing tag
                                // strip off the leading /
                                String tagName = tagBuilder.substring(1).toLowerCase();
                                if (!m_ignoredTags.contains(tagName)) {
                                    // fetch the tag handler
                                    TagHandler tagHandler = (TagHandler) m_tagHandlers.get(tagName);
                                    String originalTag;
                                    // close the tag
                                    if (tagHandler != null && tagHandler.onTagClose()) {
                                        originalTag = null;
                                    }
                                    else {
                                        originalTag = "[" + tagBuilder + "]";
                                    }

                                    // append tag
                                    if (originalTag != null) {
                                        m_outputString.append(originalTag);
                                    }
                                }
                            }
                        }
                        else {
                            // just [], not really sure how this got in here,
                            // but I guess we should show it to the user
                            m_outputString.append("[]");
                        }
                        // reset the tag builder
                        tagBuilder.replace(0, tagBuilder.length(), "");
                    }
                    else {
                        // there was a random ] in the text
                        m_outputString.append(ch);
                    }
                    break;
                default:
                    // append characters of tags to build tag
                    if (openedTag) {
                        tagBuilder.append(ch);
                    }
                    else {
                        m_outputString.append(ch);
                    }
                    break;

            }
        }

        // the string ended with a tag that was not closed
        if (tagBuilder.length() > 0) {
            m_outputString.append("[").append(tagBuilder);
        }

        // flush anything that is left in our output stream
        flushOutputString();
    }

    // creates a TextView from the pending output and adds it to the current layout
    private void flushOutputString() {

        if (m_outputString.length() == 0) {
            return;
        }

        // Let all of our tags know we are flushing the output string
        for (TagHandler tagHandler : (Collection<TagHandler>) m_tagHandlers.values()) {
            tagHandler.onFlushOutputString();
        }

        // italicize anything inside a nested block
        if (m_layoutStack.size() > 1) {
            // italicize it
            m_outputString.setSpan(new StyleSpan(Typeface.ITALIC), 0, m_outputString.length(), 0);
        }

        // autolink any web urls in the output
        Matcher matchWebHtml = Patterns.WEB_URL.matcher(m_outputString);
        // Adding spans does not change the text, so the matcher stays valid while spans are added.
        while (matchWebHtml.find()) {
            int matchStart = matchWebHtml.start();
            int matchEnd = matchWebHtml.end();
            String url = matchWebHtml.group();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                // make sure we actually are navigating as a web link
                url = "http://" + url;
            }
            m_outputString.setSpan(new DefensiveURLSpan(url), matchStart, matchEnd, 0);
        }

        // Generate the text view for the nested layout
        LayoutEntry nestedEntry = (LayoutEntry) m_layoutStack.peek();
        ViewGroup nestedLayout = nestedEntry.m_layout;
        // Inflated without attaching so the parent's layout params apply, then added explicitly
        // below.
        TextView textView = (TextView) m_inflater.inflate(R.layout.forum_post_body_text, nestedLayout, false);
        textView.setOnClickListener(m_clickListener);
        textView.setText(m_outputString);
        // make sure we have a movement method
        textView.setMovementMethod(m_linkMovementMethod);

        // insert the text view into the nested layout
        nestedLayout.addView(textView);

        m_outputString.clear();
    }

    /**
     * Handlers return true when they consumed the tag; on false the tag text is written to the
     * output as is.
     */
    private abstract static class TagHandler {
        public abstract boolean onTagOpen(String data);
        public abstract boolean onTagClose();
        public abstract void onFlushOutputString();
    }

    private abstract class StyleTagHandler extends TagHandler {
        final Stack m_tagStartStack = new Stack();

        protected abstract Object getSpan();

        @Override
        public boolean onTagOpen(String data) {
            m_tagStartStack.push(m_outputString.length());
            return true;
        }

        @Override
        public boolean onTagClose() {
            if (!m_tagStartStack.empty()) {
                // Nested opens of the same style only push offsets; a single span is applied when
                // the outermost tag closes, e.g. "[b]a[b]b[/b]c[/b]" pushes 0 and 1, the inner
                // close pops 1 and adds nothing, and the outer close spans 0..3.
                int startIndex = (int) m_tagStartStack.pop();
                if (m_tagStartStack.empty()) {
                    // Only style the spans if we are back out on the top level
                    m_outputString.setSpan(getSpan(), startIndex, m_outputString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return true;
            }

            return false;
        }

        @Override
        public void onFlushOutputString() {
            // Since we don't support spanning configurations we are going to search the stack for the open tag (if there is one)
            // and then we are going to apply the style
            if (!m_tagStartStack.empty()) {
                int startIndex = (int) m_tagStartStack.get(0);
                m_outputString.setSpan(getSpan(), startIndex, m_outputString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                m_tagStartStack.clear();
            }
        }
    }

    private class BoldTagHandler extends StyleTagHandler {

        @Override
        protected Object getSpan() { return new StyleSpan(Typeface.BOLD); }
    }

    private class ItalicTagHandler extends StyleTagHandler {
        @Override
        protected Object getSpan() { return new StyleSpan(Typeface.ITALIC); }
    }

    private class UnderlineTagHandler extends StyleTagHandler {
        @Override
        protected Object getSpan() { return new UnderlineSpan(); }
    }

    private class URLTagHandler extends StyleTagHandler {
        private final String m_baseUrl;
        private String m_url;
        /**
         * Matches any string that starts with "/".
         */
        private final Pattern PATTERN = Pattern.compile("^/.*$");
        URLTagHandler(Context context) {
            m_baseUrl = TorrinoNetSettings.getBaseURLString(context);
        }

        void setUrl(String url) {
            m_url = url;

            // An address starting with "/" is joined to the base URL, e.g. "/forums" becomes base
            // + "/forums".
            if(isRelativeUrl(m_url)) {
                m_url = m_baseUrl + m_url;
            }
        }

        @Override
        protected Object getSpan() { return new DefensiveURLSpan(m_url); }

        @Override
        public boolean onTagOpen(String url) {
            boolean result = super.onTagOpen(url);
            setUrl(url);
            return result;
        }

        @Override
        public boolean onTagClose() {
            if (!m_tagStartStack.empty()) {
                int startIndex = (int) m_tagStartStack.peek();
                int endIndex = m_outputString.length();
                // With no "=" attribute on the open tag, the inner text becomes the address.
                if (m_url == null) {
                    // if it was not contained in the open tag, grab the text we have accumulated
                    m_url = m_outputString.subSequence(startIndex, endIndex).toString();
                }
                // if there is no text inside of the url tag, just use the page address
                if (startIndex == endIndex) {
                    m_outputString.append(m_url);
                }
                // only set the URLSpan if it is a valid url
                if (URLUtil.isHttpUrl(m_url) || URLUtil.isHttpsUrl(m_url) || isRelativeUrl(m_url) || Utilities.isValidTorrinoUrl(m_url)) {
                    return super.onTagClose();
                }
                else {
                    m_tagStartStack.pop();
                    return false;
                }
            }


            return false;
        }

        private boolean isRelativeUrl(String url) {
            if(url == null) {
                return false;
            }
            Matcher matcher = PATTERN.matcher(url);

            return matcher.find();

        }
    }

    private class ArmoryTagHandler extends URLTagHandler {
        ArmoryTagHandler(Context context) {
            super(context);
        }

        @Override
        public boolean onTagClose() {
            if (!m_tagStartStack.empty()) {
                int startIndex = (int) m_tagStartStack.peek();
                int endIndex = m_outputString.length();
                setUrl(String.format("torrino://armory/item/%s", m_outputString.subSequence(startIndex, endIndex).toString()));
                return super.onTagClose();
            }

            return false;
        }
    }

    private class GoogleTagHandler extends URLTagHandler {
        GoogleTagHandler(Context context) {
            super(context);
        }

        @Override
        public boolean onTagClose() {
            if (!m_tagStartStack.empty()) {
                int startIndex = (int) m_tagStartStack.peek();
                int endIndex = m_outputString.length();
                setUrl(String.format("http://www.google.com/search?q=%s", m_outputString.subSequence(startIndex, endIndex).toString()));
                return super.onTagClose();
            }

            return false;
        }
    }

    private abstract class BlockTagHandler extends TagHandler {

        int m_maxBlockTagDepth = 7;

        protected abstract LayoutType getLayoutType();
        protected abstract LinearLayout makeNestedLayout(LinearLayout parentLayout);

        @Override
        public boolean onTagOpen(String data) {
            // The text gathered so far is flushed first, so it lands in the enclosing layout ahead
            // of the new block and the views keep document order.
            flushOutputString();
            int currentBlockDepth = 0;
            for (LayoutEntry entry : (Iterable<LayoutEntry>) m_layoutStack) {
                // check if we are introducing a layout beyond our supported block nest depth
                if (entry.m_type == getLayoutType()) {
                    ++currentBlockDepth;
                }
            }

            // The depth counts every entry of this block type on the stack, not only adjacent
            // ones. Past the limit the open returns false and the tag is shown as literal text.
            if (currentBlockDepth < m_maxBlockTagDepth) {
                // only push the new layout if we have ensure we are not crazily nesting
                LinearLayout nestedLayout = makeNestedLayout(((LayoutEntry)m_layoutStack.peek()).m_layout);
                m_layoutStack.push(new LayoutEntry(getLayoutType(), nestedLayout));
                return true;
            }
            return false;
        }

        @Override
        public boolean onTagClose() {
            if (m_layoutStack.size() > 1) {
                flushOutputString();
                // pop all nested entries
                while (m_layoutStack.size() > 1 && (((LayoutEntry)m_layoutStack.peek()).m_type != getLayoutType())) {
                    m_layoutStack.pop();
                }
                // pop the topmost nested entry
                if (m_layoutStack.size() > 1) {
                    m_layoutStack.pop();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onFlushOutputString() {
        }
    }

    private class QuoteTagHandler extends BlockTagHandler {
        private int m_nestingLevel = 0;

        QuoteTagHandler() {
            m_maxBlockTagDepth = 3;
        }

        @Override
        protected LayoutType getLayoutType() { return LayoutType.Quote; }

        @Override
        protected LinearLayout makeNestedLayout(LinearLayout parentLayout) {
            View quoteLayout = m_inflater.inflate(R.layout.forum_post_body_quote, parentLayout, false);
            quoteLayout.setOnClickListener(m_clickListener);
            parentLayout.addView(quoteLayout);

            // if we have more than one layout on the layout stack, we are dealing with a nested quote
            if (m_layoutStack.size() > 1) {
                quoteLayout.setBackgroundColor(ContextCompat.getColor(m_context, R.color.forum_post_nested_quote_bg));
            }

            // Content goes into the inner quote_layout, while the click listener sits on the outer
            // view.
            return (LinearLayout) quoteLayout.findViewById(R.id.quote_layout);
        }

        @Override
        public boolean onTagOpen(String data) {
            flushOutputString();
            int currentBlockDepth = 0;
            for (LayoutEntry entry : (Iterable<LayoutEntry>)m_layoutStack) {
                // check if we are introducing a layout beyond our supported block nest depth
                if (entry.m_type == getLayoutType()) {
                    ++currentBlockDepth;
                }
            }

            // increment the quote level
            ++m_nestingLevel;

            if (currentBlockDepth < m_maxBlockTagDepth) {
                // only push the new layout if we have ensure we are not crazily nesting
                LinearLayout nestedLayout = makeNestedLayout(((LayoutEntry)m_layoutStack.peek()).m_layout);
                m_layoutStack.push(new LayoutEntry(getLayoutType(), nestedLayout));
            }

            // Always true, so a quote past the limit consumes its tag and its text stays in the
            // enclosing layout instead of showing "[quote]".
            return true;
        }

        @Override
        public boolean onTagClose() {
            // decrement the quote level
            --m_nestingLevel;

            // check if we are past the deepest allowed quote level
            if (m_nestingLevel >= m_maxBlockTagDepth) {
                // only care about changing the output string, not the actual layout
                flushOutputString();
                return true;
            }

            // otherwise step back out of the quote layout
            flushOutputString();

            // pop all nested entries
            while (m_layoutStack.size() > 1 && (((LayoutEntry)m_layoutStack.peek()).m_type != getLayoutType())) {
                m_layoutStack.pop();
            }
            // pop the topmost nested entry
            if (m_layoutStack.size() > 1) {
                m_layoutStack.pop();
            }
            return true;
        }
    }

    private static class SpoilerData {
        View m_layout;
        View m_showTV;
        View m_hideTV;
        int m_spoilerIndex;
    }

    private class SpoilerHeaderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            SpoilerData spoilerData = (SpoilerData) v.getTag(R.id.spoiler_data);
            // only do anything if the layout is not animating
            if (spoilerData.m_layout.getTag(R.id.is_animating) == null) {

                // A collapsed body is GONE, not INVISIBLE, so anything not VISIBLE is treated as
                // collapsed.
                if (spoilerData.m_layout.getVisibility() == View.VISIBLE) {
                    // collapse the spoiler
                    ExpandCollapseAnimation ani = new ExpandCollapseAnimation(
                            spoilerData.m_layout,
                            200,
                            ExpandCollapseAnimation.Type.Collapse,
                            m_listView
                    );
                    spoilerData.m_layout.startAnimation(ani);

                    // animate the buttons
                    ObjectAnimator.ofFloat(spoilerData.m_showTV, "alpha", 1f).setDuration(200).start();
                    ObjectAnimator.ofFloat(spoilerData.m_hideTV, "alpha", 0f).setDuration(200).start();

                    // clear the expanded bit
                    m_spoilerExpandedStates.clear(spoilerData.m_spoilerIndex);
                }
                else {
                    // expand the spoiler

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) spoilerData.m_layout.getLayoutParams();
                    // measure with an unspecified height
                    int margins = layoutParams.leftMargin + layoutParams.rightMargin;
                    int paddings = spoilerData.m_layout.getPaddingLeft() + spoilerData.m_layout.getPaddingRight();
                    int measureWidth = v.getMeasuredWidth() - margins - paddings;
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.AT_MOST);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    spoilerData.m_layout.measure(widthSpec, heightSpec);

                    ExpandCollapseAnimation ani = new ExpandCollapseAnimation(
                            spoilerData.m_layout,
                            200,
                            ExpandCollapseAnimation.Type.Expand,
                            m_listView
                    );
                    spoilerData.m_layout.startAnimation(ani);

                    // animate the buttons
                    ObjectAnimator.ofFloat(spoilerData.m_showTV, "alpha", 0f).setDuration(200).start();
                    ObjectAnimator.ofFloat(spoilerData.m_hideTV, "alpha", 1f).setDuration(200).start();

                    // set the expanded bit
                    m_spoilerExpandedStates.set(spoilerData.m_spoilerIndex);
                }
            }
        }
    }

    private class SpoilerTagHandler extends BlockTagHandler {

        SpoilerTagHandler() {
            // spoilers can't be nested inside each other
            m_maxBlockTagDepth = 1;
        }

        @Override
        protected LayoutType getLayoutType() { return LayoutType.Spoiler; }

        @Override
        protected LinearLayout makeNestedLayout(LinearLayout parentLayout) {
            // inflate the spoiler and add it to the layout
            View v = m_inflater.inflate(R.layout.forum_post_body_spoiler, parentLayout, false);
            parentLayout.addView(v);

            // have to hook up some stuffs
            View header = v.findViewById(R.id.spoiler_header);
            LinearLayout body = (LinearLayout) v.findViewById(R.id.spoiler_layout);

            View showTV = header.findViewById(R.id.show_spoiler_textview);
            View hideTV = header.findViewById(R.id.hide_spoiler_textview);

            // check if we are collapsed
            if (!m_spoilerExpandedStates.get(m_spoilerIndex)) {
                // collapse
                body.setVisibility(View.GONE);
                // alpha dance!
                hideTV.setAlpha(0f);
            }
            else {
                // alpha dance!
                showTV.setAlpha(0f);
            }

            // prepare a spoiler data object for tagging
            SpoilerData spoilerData = new SpoilerData();
            spoilerData.m_layout = body;
            spoilerData.m_showTV = showTV;
            spoilerData.m_hideTV = hideTV;
            spoilerData.m_spoilerIndex = m_spoilerIndex;

            // hook up the header to a listener for expanding/collapsing
            header.setOnClickListener(m_spoilerHeaderClickListener);
            header.setTag(R.id.spoiler_data, spoilerData);

            // Only spoilers that got a layout advance the index, since this runs only when the
            // depth check passes.
            ++m_spoilerIndex;

            return body;
        }
    }

    private static class LayoutEntry {
        LayoutType m_type;
        LinearLayout m_layout;

        LayoutEntry(LayoutType type, LinearLayout layout) {
            m_type = type;
            m_layout = layout;
        }
    }
}
