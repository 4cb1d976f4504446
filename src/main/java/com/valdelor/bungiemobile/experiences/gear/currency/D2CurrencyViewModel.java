/*
 * Builds display data for one currency from an item definition, an owned quantity and a required
 * amount. The constructor reads the icon and name from the definition's display properties and
 * formats both numbers with the default locale's integer format. It then chooses plain text or a
 * colored spannable depending on which numbers are present.
 */
package com.valdelor.bungiemobile.experiences.gear.currency;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

import java.text.Format;
import java.text.NumberFormat;
import java.util.Locale;

public class D2CurrencyViewModel {
    public final BnetDestinyInventoryItemDefinition m_itemDefinition;

    // managed state
    final boolean m_showName;

    // generated display data
    public final String m_text;
    final Spannable m_spannableText;
    public int m_quantityColor;
    final String m_iconUrl;
    public final String m_name;
    public final Integer m_quantity;
    public final Integer m_required;
    public boolean m_sufficientQuantity;
    private final String m_quantityText;
    private final String m_requiredText;

    /**
     * itemDef must be non-null because its display properties are read directly; a missing
     * display-properties object only leaves the icon and name null.
     */
    public D2CurrencyViewModel(BnetDestinyInventoryItemDefinition itemDef, Integer quantity, Integer required, boolean showName, Context context){
        m_itemDefinition = itemDef;
        m_showName = showName;
        // Sufficient only when both numbers exist and quantity >= required, so 5 of 5 is
        // sufficient and 4 of 5 is not.
        m_sufficientQuantity = quantity != null && required != null && quantity >= required;

        BnetDestinyDisplayPropertiesDefinition displayProperties = itemDef.getDisplayProperties();

        m_iconUrl = displayProperties == null ? null : displayProperties.getIcon();
        m_name = displayProperties == null ? null : displayProperties.getName();

        m_quantity = quantity;
        m_required = required;
        Format format = NumberFormat.getIntegerInstance(Locale.getDefault());
        m_quantityText = quantity == null ? null : format.format(quantity);
        m_requiredText = required == null ? null : format.format(required);

        // Neither number gives null text; only required shows the required amount; only quantity
        // shows the quantity; both give "quantity/required" with a span.
        if (m_quantityText == null) {
            if (m_requiredText != null) {
                m_text = m_requiredText;
                m_spannableText = null;
            } else {
                m_text = null;
                m_spannableText = null;
            }
        } else if (m_requiredText == null) {
            m_text = m_quantityText;
            m_spannableText = null;
        } else {
            // With 1200 owned and 1000 required in an English locale, m_text is "1,200/1,000", the
            // quantity counts as sufficient, and only "1,200" gets the currency_sufficient color
            // span.
            m_text = m_quantityText + "/" + m_requiredText;

            if (m_sufficientQuantity) {
                m_quantityColor = ContextCompat.getColor(context, R.color.currency_sufficient);
            } else {
                m_quantityColor = ContextCompat.getColor(context, R.color.currency_insufficient);
            }
            ForegroundColorSpan firstColor = new ForegroundColorSpan(m_quantityColor);

            SpannableStringBuilder secondSpan = new SpannableStringBuilder();
            secondSpan.append(m_quantityText, firstColor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            secondSpan.append("/").append(m_requiredText);

            m_spannableText = secondSpan;
        }
    }
}
