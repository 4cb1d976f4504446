/*
 * Turns forum post text containing bracketed tags into Android views. Format scans the text once,
 * gathering plain characters into a shared spannable buffer and passing each recognised tag to a
 * handler looked up by name. Inline handlers (bold, italic, underline, url, google) record buffer
 * offsets and attach spans when tags close. Block handlers (quote, spoiler) flush the buffer and
 * push or pop nested LinearLayouts on a layout stack. flushOutputString alone turns buffered text
 * into a TextView on top of that stack, so block tags flush before changing it. Spoiler states are
 * read from and written to a caller-owned BitSet.
 */
package com.valdelor.bungiemobile.misc;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

import java.util.BitSet;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForumTextFormatter {
    private final static String TAG = ForumTextFormatter.class.getSimpleName();

    /**
     * Registers one handler instance per supported tag name, so each handler's state (open-tag
     * offsets, nesting counters) spans the whole text. Names of ignoredTags are resolved the same
     * way, and those tags are later dropped without being handled. A null ignoredTags ignores
     * nothing.
     */
    public ForumTextFormatter(Context context,
                              String text,
                              LinearLayout bodyLayout,
                              LayoutInflater inflater,
                              BitSet spoilerExpandedStates,
                              EnumSet<BBCodeTag> ignoredTags,
                              View.OnClickListener clickListener,
                              ListView listView)
    {
        m_context = context;
        m_text = text;
        m_bodyLayout = bodyLayout;
        m_inflater = inflater;
        m_spoilerHeaderClickListener = new SpoilerHeaderClickListener();
        m_spoilerExpandedStates = spoilerExpandedStates;
        m_listView = listView;
        m_clickListener = clickListener;

        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Bold),      new BoldTagHandler());
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Italic),    new ItalicTagHandler());
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Underline), new UnderlineTagHandler());
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.URL),       new URLTagHandler(context));
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Google),    new GoogleTagHandler(context));
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Quote),     new QuoteTagHandler());
        m_tagHandlers.put(BBCodeTag.getTagName(BBCodeTag.Spoiler),   new SpoilerTagHandler());

        if (ignoredTags != null) {
            for (BBCodeTag tag : ignoredTags) {
                m_ignoredTags.add(BBCodeTag.getTagName(tag));
            }
        }
    }

    public void Format() {
        // Seeds the stack with the Main entry wrapping bodyLayout; every pop in the handlers
        // checks size > 1, so this entry stays at the bottom and text always has a layout to land
        // in.
        m_layoutStack.push(new LayoutEntry(LayoutType.Main, m_bodyLayout));

        boolean inTag = false;

        StringBuilder currentTag = new StringBuilder();
        for (int i = 0; i < m_text.length(); ++i) {
            char c = m_text.charAt(i);

            switch (c) {
                case'[':
                    if (!inTag) {
                        inTag = true;
                        break;
                    } else {
                        // A second '[' before ']' becomes part of the tag text, so "[[b]" yields
                        // the tag name "[b", which matches no handler and is echoed as "[[b]".
                        currentTag.append('[');
                    }
                    break;

                case']':
                    if (inTag) {
                        inTag = false;

                        if (currentTag.length() > 0) {
                            if (currentTag.charAt(0) != '/') {
                                String tag;
                                String params;

                                // Only the first '=' splits: "url=a=b" gives tag "url" and params
                                // "a=b".
                                int paramIndex = currentTag.indexOf("=");
                                if (paramIndex == -1) {
                                    tag = currentTag.toString();
                                    params = null;
                                } else {
                                    tag = currentTag.substring(0, paramIndex);
                                    params = currentTag.substring(paramIndex + 1);
                                }

                                // An ignored tag is swallowed: neither its handler nor its literal
                                // text is emitted, while the text it encloses still passes
                                // through.
                                if (!m_ignoredTags.contains(tag)) {
                                    TagHandler handler = m_tagHandlers.get(tag);
                                    boolean handled = false;

                                    if (handler != null) {
                                        handled = handler.onTagOpen(params);
                                    }

                                    // Unknown tags and tags a handler rejects (returns false) are
                                    // written back verbatim, parameters included.
                                    if (!handled) {
                                        m_outputString.append("[").append(currentTag).append("]");
                                    }
                                }
                            } else {
                                // A closing tag is not split at '=', so "[/url=x]" looks up
                                // "url=x", finds no handler and is echoed.
                                String tag = currentTag.substring(1);

                                if (!m_ignoredTags.contains(tag)) {
                                    boolean handled = false;

                                    TagHandler handler = m_tagHandlers.get(tag);
                                    if (handler != null) {
                                        handled = handler.onTagClose();
                                    }

                                    if (!handled) {
                                        m_outputString.append("[").append(currentTag).append("]");
                                    }
                                }
                            }
                        } else {
                            // "[]" is not a tag and is kept as literal text.
                            m_outputString.append("[]");
                        }

                        currentTag.replace(0, currentTag.length(), "");
                        break;
                    }
                    // Outside a tag: fall through and output the bracket as plain text.

                default:
                    if (inTag) {
                        currentTag.append(c);
                    } else {
                        m_outputString.append(c);
                    }
                    break;
            }
        }

        // Text ending inside an unterminated tag is restored as '[' plus the tag text, without a
        // closing bracket; a lone trailing '[' adds nothing because currentTag is empty.
        if (currentTag.length() > 0) {
            m_outputString.append("[").append(currentTag);
        }

        // The final flush emits the remaining text and closes any still-open inline spans at its
        // end.
        flushOutputString();
    }

    /**
     * Position, in text order, of the next spoiler created; it is that spoiler's bit index in
     * m_spoilerExpandedStates and is never reset within this instance.
     */
    private int m_spoilerIndex;

    /**
     * onTagOpen and onTagClose return true when they consumed the tag; false makes Format echo it
     * literally. onFlushOutputString runs just before the buffer becomes a TextView.
     */
    private abstract class TagHandler {
        public abstract boolean onTagOpen(String param);

        public abstract boolean onTagClose();

        public abstract void    onFlushOutputString();
    }

    /**
     * Keeps the buffer offset of every open tag of its kind on a stack, but only the outermost
     * pair produces a span, so nested same-kind tags do not add duplicate spans.
     */
    private abstract class StyleTagHandler extends TagHandler {

        @Override
        public boolean onTagOpen(String param) {
            m_tagStartStack.push(m_outputString.length());

            return true;
        }

        @Override
        public boolean onTagClose() {
            boolean result = false;

            // A close with no matching open returns false, so a stray "[/b]" stays visible as
            // text.
            if (!m_tagStartStack.empty()) {
                int i = m_tagStartStack.pop();

                // Example: "[b]a[b]b[/b]c[/b]" pushes 0 and 1; the first close pops 1 and leaves
                // 0, so no span; the second pops 0 and bolds offsets 0 to 3.
                if (m_tagStartStack.empty()) {
                    m_outputString.setSpan(getSpan(), i, m_outputString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                result = true;
            }

            return result;
        }

        @Override
        public void onFlushOutputString() {
            // A tag still open at flush is closed at the buffer end from its outermost start
            // (bottom of the stack). The stack is cleared because the buffer is about to be
            // emptied and its offsets would no longer apply; a later close of that tag finds an
            // empty stack and is echoed.
            if (!m_tagStartStack.empty()) {
                int i = m_tagStartStack.get(0);
                m_outputString.setSpan(getSpan(), i, m_outputString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                m_tagStartStack.clear();
            }
        }

        protected abstract Object getSpan();

        protected final Stack<Integer> m_tagStartStack = new Stack<Integer>();
    }

    private class BoldTagHandler extends StyleTagHandler {
        @Override
        protected Object getSpan() {
            return new StyleSpan(android.graphics.Typeface.BOLD);
        }
    }

    private class ItalicTagHandler extends StyleTagHandler {
        @Override
        protected Object getSpan() {
            return new StyleSpan(android.graphics.Typeface.ITALIC);
        }
    }

    private class UnderlineTagHandler extends StyleTagHandler {
        @Override
        protected Object getSpan() {
            return new UnderlineSpan();
        }
    }

    /**
     * Links the enclosed text to the tag parameter, or to the enclosed text itself when there is
     * no '=' parameter. A parameter beginning with '/' gets the base URL from TorrinoNetSettings
     * prepended.
     */
    private class URLTagHandler extends StyleTagHandler {

        public URLTagHandler(Context context) {
            super();
            m_baseUrl = TorrinoNetSettings.getBaseURLString(context);
        }

        protected void setUrl(String url) {
            // A null url stays null because isRelativeUrl rejects null, which later tells
            // onTagClose to use the enclosed text.
            m_url = url;

            if (isRelativeUrl(m_url)) {
                m_url = m_baseUrl + m_url;
            }
        }

        @Override
        protected Object getSpan() {
            return new URLSpan(m_url);
        }

        @Override
        public boolean onTagOpen(String param) {
            // setUrl runs on every open, so the URL of an earlier tag never carries over.
            boolean result = super.onTagOpen(param);

            setUrl(param);

            return result;
        }

        @Override
        public boolean onTagClose() {
            boolean result = false;

            if (!m_tagStartStack.empty()) {
                int startIndex = m_tagStartStack.peek();
                int endIndex = m_outputString.length();

                // With no parameter the target is the enclosed text taken as is, without the base
                // URL prefix.
                if (m_url == null) {
                    m_url = m_outputString.subSequence(startIndex, endIndex).toString();
                }

                // Empty content, as in "[url=x][/url]", shows the URL itself as the link text.
                if (startIndex == endIndex) {
                    m_outputString.append(m_url);
                }

                boolean validUrl = false;

                if (URLUtil.isHttpUrl(m_url) ||
                    URLUtil.isHttpsUrl(m_url) ||
                    isRelativeUrl(m_url))
                {
                    validUrl = true;
                }

                // Only http, https or slash-leading targets get a span; otherwise the start offset
                // is dropped and false is returned, so the opening tag has vanished but "[/url]"
                // is echoed and the text stays plain.
                if (validUrl) {
                    result = super.onTagClose();
                } else {
                    m_tagStartStack.pop();
                }
            }

            return result;
        }

        /**
         * The pattern is anchored at the start, so only strings beginning with '/' qualify, e.g.
         * "/forums/post".
         */
        private boolean isRelativeUrl(String url) {
            boolean relativeUrl = false;

            if (url != null) {
                Matcher matcher = PATTERN.matcher(url);
                relativeUrl = matcher.find();
            }

            return relativeUrl;
        }

        private String   m_url;
        private final String   m_baseUrl;
        private final Pattern PATTERN = Pattern.compile("^/.*$");
    }

    private class GoogleTagHandler extends URLTagHandler {
        public GoogleTagHandler(Context context) {
            super(context);
        }

        @Override
        public boolean onTagClose() {
            boolean result = false;

            if (!m_tagStartStack.empty()) {
                int startIndex = m_tagStartStack.peek();
                int endIndex = m_outputString.length();

                // The search terms are the enclosed text, placed into the query string unchanged.
                CharSequence searchText = m_outputString.subSequence(startIndex, endIndex);

                setUrl(String.format("http://www.google.com/search?q=%s", searchText.toString()));

                // Delegates to URLTagHandler.onTagClose; m_url is now non-null and passes the http
                // check, and empty content shows the search URL as the text.
                result = super.onTagClose();
            }

            return result;
        }
    }

    /**
     * Nests a new child layout inside the current one, but only while fewer than
     * m_maxBlockTagDepth entries of the handler's own type are on the stack; beyond that onTagOpen
     * returns false and the tag is echoed. The default depth is 7.
     */
    private abstract class BlockTagHandler extends TagHandler {
        protected static final int MAX_BLOCK_TAG_DEPTH = 7;
        protected int              m_maxBlockTagDepth;

        public BlockTagHandler() {
            this(MAX_BLOCK_TAG_DEPTH);
        }

        public BlockTagHandler(int maxBlockTagDepth) {
            super();
            m_maxBlockTagDepth = maxBlockTagDepth;
        }

        @Override
        public boolean onTagOpen(String param) {
            // Flushing first puts text before the tag into the enclosing layout, above the new
            // block.
            flushOutputString();

            boolean handled = false;
            int layoutCount = 0;
            for (LayoutEntry entry : m_layoutStack) {
                if (entry.m_type == getLayoutType()) {
                    ++layoutCount;
                }
            }

            if (layoutCount < m_maxBlockTagDepth) {
                LinearLayout currentLayout = m_layoutStack.peek().m_layout;
                LinearLayout newLayout = makeNestedLayout(currentLayout);
                m_layoutStack.push(new LayoutEntry(getLayoutType(), newLayout));

                handled = true;
            }

            return handled;
        }

        @Override
        public boolean onTagClose() {
            boolean result = false;

            // With only Main on the stack there is nothing to close, so the tag is echoed.
            if (m_layoutStack.size() > 1) {
                flushOutputString();

                // Also pops inner blocks of other types, so "[/quote]" with a spoiler open inside
                // the quote closes both. If no entry of this type exists, this unwinds down to
                // Main and the tag still counts as handled.
                while (m_layoutStack.size() > 1 && m_layoutStack.peek().m_type != getLayoutType()) {
                    m_layoutStack.pop();
                }

                if (m_layoutStack.size() > 1) {
                    m_layoutStack.pop();
                }

                result = true;
            }

            return result;
        }

        @Override
        public void onFlushOutputString() {}

        protected abstract LinearLayout makeNestedLayout(LinearLayout currentLayout);

        protected abstract LayoutType getLayoutType();

    }

    /**
     * Quotes always consume their tags. Past depth 3, extra opens create no layout and their text
     * stays in the deepest quote; m_nestingLevel counts every open so closes matching those extra
     * opens can be told apart from closes that pop a layout.
     */
    private class QuoteTagHandler extends BlockTagHandler {
        public QuoteTagHandler() {
            // The implicit super() first sets depth 7; this overrides it to 3.
            m_maxBlockTagDepth = 3;
        }

        private int m_nestingLevel = 0;

        @Override
        public boolean onTagOpen(String param) {
            flushOutputString();

            int layoutCount = 0;
            for (LayoutEntry entry : m_layoutStack) {
                if (entry.m_type == getLayoutType()) {
                    ++layoutCount;
                }
            }
            
            ++m_nestingLevel;

            if (layoutCount < m_maxBlockTagDepth) {
                LinearLayout currentLayout = m_layoutStack.peek().m_layout;
                LinearLayout newLayout = makeNestedLayout(currentLayout);
                m_layoutStack.push(new LayoutEntry(getLayoutType(), newLayout));
            }
            
            return true;
        }

        @Override
        public boolean onTagClose() {
            
            // A stray close with no open quote still returns true, so it disappears from the text,
            // and the counter drops below zero.
            --m_nestingLevel;
            
            // Example with four opens: levels become 1 to 4 and layouts exist for the first three.
            // The first close drops the level to 3, which is >= 3, so it only flushes; the next
            // close, at level 2, pops a quote layout.
            if (m_nestingLevel >= m_maxBlockTagDepth) {
                flushOutputString();
            } else {
                flushOutputString();

                while (m_layoutStack.size() > 1 && m_layoutStack.peek().m_type != getLayoutType()) {
                    m_layoutStack.pop();
                }
                
                if (m_layoutStack.size() > 1) {
                    m_layoutStack.pop();
                }
            }

            return true;
        }

        @Override
        protected LinearLayout makeNestedLayout(LinearLayout currentLayout) {
            // Inflated without attaching, then added explicitly; the inner quote_layout it returns
            // is where nested content goes.
            View newQuoteView = m_inflater.inflate(R.layout.forum_post_body_quote, currentLayout, false);
            newQuoteView.setOnClickListener(m_clickListener);
            currentLayout.addView(newQuoteView);

            // A stack deeper than Main means this quote sits inside another block, so it gets the
            // nested-quote background.
            if (m_layoutStack.size() > 1) {
                newQuoteView.setBackgroundColor(m_context.getResources().getColor(R.color.forum_post_nested_quote_bg));
            }
            
            LinearLayout quoteLayout = (LinearLayout)newQuoteView.findViewById(R.id.quote_layout);
            return quoteLayout;
        }

        @Override
        protected LayoutType getLayoutType() {
            return LayoutType.Quote;
        }
    }

    /**
     * Depth 1 means a spoiler cannot open inside another spoiler; the inner tag is echoed as text.
     * Spoilers inside quotes are allowed.
     */
    private class SpoilerTagHandler extends BlockTagHandler {

        public SpoilerTagHandler() {
            super(1);
        }

        @Override
        protected LinearLayout makeNestedLayout(LinearLayout currentLayout) {
            View newSpoilerView = m_inflater.inflate(R.layout.forum_post_body_spoiler, currentLayout, false);
            currentLayout.addView(newSpoilerView);

            View spoilerHeaderLayout = newSpoilerView.findViewById(R.id.spoiler_header);
            LinearLayout spoilerLayout = (LinearLayout) newSpoilerView.findViewById(R.id.spoiler_layout);

            View showSpoilerTV = spoilerHeaderLayout.findViewById(R.id.show_spoiler_textview);
            View hideSpoilerTV = spoilerHeaderLayout.findViewById(R.id.hide_spoiler_textview);

            // The start state comes from the caller's BitSet at this spoiler's index; a clear bit
            // starts collapsed, with the content gone and the hide label transparent.
            boolean collapsed = !m_spoilerExpandedStates.get(m_spoilerIndex);
            if (collapsed) {
                spoilerLayout.setVisibility(View.GONE);
                hideSpoilerTV.setAlpha(0f);
            } else {
                showSpoilerTV.setAlpha(0f);
            }

            // The header carries its content view, labels and index as a view tag, so the one
            // shared click listener can find what to toggle.
            SpoilerData spoilerData = new SpoilerData();
            spoilerData.m_layout = spoilerLayout;
            spoilerData.m_showTV = showSpoilerTV;
            spoilerData.m_hideTV = hideSpoilerTV;
            spoilerData.m_spoilerIndex = m_spoilerIndex;
            spoilerHeaderLayout.setOnClickListener(m_spoilerHeaderClickListener);
            spoilerHeaderLayout.setTag(R.id.spoiler_data, spoilerData);

            m_spoilerIndex += 1;

            return spoilerLayout;
        }

        @Override
        protected LayoutType getLayoutType() {
            return LayoutType.Spoiler;
        }

    }

    /**
     * Toggles a spoiler with a 200 ms animation and a cross-fade of the show and hide labels, then
     * records the new state in the caller's BitSet, so a later formatter given the same set starts
     * in that state.
     */
    private class SpoilerHeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            SpoilerData spoilerData = (SpoilerData)v.getTag(R.id.spoiler_data);

            // Only animate if we aren't animating already.  Otherwise the spoiler data
            // will get out of sync with the actual state.
            if (spoilerData.m_layout.getTag(R.id.is_animating) == null) {
                if (spoilerData.m_layout.getVisibility() == View.VISIBLE) {
                    Animation a = new ExpandCollapseAnimation(spoilerData.m_layout, 200, ExpandCollapseAnimation.Type.Collapse, m_listView);
                    spoilerData.m_layout.startAnimation(a);

                    ObjectAnimator.ofFloat(spoilerData.m_showTV, "alpha", 1f).setDuration(200).start();
                    ObjectAnimator.ofFloat(spoilerData.m_hideTV, "alpha", 0f).setDuration(200).start();

                    m_spoilerExpandedStates.clear(spoilerData.m_spoilerIndex);
                } else {
                    // Calculate the width of the layout, with the current measurements of the header.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) spoilerData.m_layout.getLayoutParams();
                    int totalMargins = params.leftMargin + params.rightMargin;
                    totalMargins = totalMargins + spoilerData.m_layout.getPaddingLeft() + spoilerData.m_layout.getPaddingRight();
                    // Example: a 600 px header with margins 8+8 and padding 16+16 gives an AT_MOST
                    // width of 552 px; height is unconstrained, so the content reports its full
                    // desired height.
                    int width = View.MeasureSpec.makeMeasureSpec(v.getMeasuredWidth() - totalMargins, View.MeasureSpec.AT_MOST);
                    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    
                    // The content is not visible here, so it is measured explicitly before the
                    // expand animation starts.
                    spoilerData.m_layout.measure(width, height);
                    
                    Animation a = new ExpandCollapseAnimation(spoilerData.m_layout, 200, ExpandCollapseAnimation.Type.Expand, m_listView);
                    spoilerData.m_layout.startAnimation(a);

                    ObjectAnimator.ofFloat(spoilerData.m_showTV, "alpha", 0f).setDuration(200).start();
                    ObjectAnimator.ofFloat(spoilerData.m_hideTV, "alpha", 1f).setDuration(200).start();

                    m_spoilerExpandedStates.set(spoilerData.m_spoilerIndex);
                }
            }

        }

    }

    private static class SpoilerData {
        int  m_spoilerIndex;
        View m_layout;
        View m_showTV;
        View m_hideTV;
    }

    /**
     * Emits the buffer as one TextView in the layout on top of the stack and empties it; an empty
     * buffer adds no view and skips the handler callbacks.
     */
    private void flushOutputString() {
        if (m_outputString.length() != 0) {
            // Handlers first close any still-open spans at the buffer end, before the buffer is
            // cleared.
            for (TagHandler tagHandler : m_tagHandlers.values()) {
                tagHandler.onFlushOutputString();
            }

            int textColorId = R.color.forum_post_text;
            // Text inside any block (stack deeper than Main) is italicised as a whole and uses the
            // quoted-text color.
            if (m_layoutStack.size() > 1) {
                m_outputString.setSpan(new StyleSpan(Typeface.ITALIC), 0, m_outputString.length(), 0);

                textColorId = R.color.forum_post_quoted_text;
            }

            Matcher m = Patterns.WEB_URL.matcher(m_outputString);
            while (m.find()) {
                int start = m.start();
                int end = m.end();

                String url = m.group();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }

                m_outputString.setSpan(new URLSpan(url), start, end, 0);
            }

            LinearLayout currentLayout = m_layoutStack.peek().m_layout;
            TextView textView = (TextView)m_inflater.inflate(R.layout.forum_post_body_text, currentLayout, false);
            textView.setOnClickListener(m_clickListener);
            textView.setText(m_outputString);
            textView.setTextColor(m_context.getResources().getColor(textColorId));
            // LinkMovementMethod makes the URL spans respond to taps.
            textView.setMovementMethod(m_linkMovementMethod);
            currentLayout.addView(textView);

            m_outputString.clear();
        }
    }

    private enum LayoutType {
        Main, Quote, Spoiler;
    }

    /**
     * One stack frame: the layout that text is written into and the block type that opened it,
     * used for depth counting and unwinding.
     */
    private static class LayoutEntry {
        public LayoutEntry(LayoutType type, LinearLayout layout) {
            m_type = type;
            m_layout = layout;
        }

        LayoutType   m_type;
        LinearLayout m_layout;
    }

    private final Context                     m_context;
    private final String                      m_text;
    private final LinearLayout                m_bodyLayout;
    private final LayoutInflater              m_inflater;
    /**
     * Once Format starts, the bottom entry is the Main body layout; handlers push and pop nested
     * blocks above it.
     */
    private final Stack<LayoutEntry>          m_layoutStack = new Stack<ForumTextFormatter.LayoutEntry>();
    /**
     * Text collected since the last flush; inline handlers store offsets into it, which is why
     * flushing clears their stacks.
     */
    private final SpannableStringBuilder      m_outputString = new SpannableStringBuilder();
    private final Map<String, TagHandler>     m_tagHandlers = new HashMap<String, TagHandler>();
    private final Set<String>                 m_ignoredTags = new HashSet<String>();
    private final View.OnClickListener        m_clickListener;
    /**
     * Owned by the caller and changed by spoiler clicks; bit i is spoiler i in text order, set
     * when expanded.
     */
    private final BitSet                      m_spoilerExpandedStates;
    private final View.OnClickListener        m_spoilerHeaderClickListener;
    private final ListView                    m_listView;
    private final LinkMovementMethod          m_linkMovementMethod = new LinkMovementMethod();
}
