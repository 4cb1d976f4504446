/*
 * Binds one currency row, made of an icon, a name text view and a quantity text view, from a
 * D2CurrencyViewModel. Each of the three populate methods loads the icon and uses the colored
 * spannable text when there is one, falling back to plain m_text. It then places that text
 * according to m_showName. The cost and reward variants also pass the name and quantity through
 * D2StringVariablesUtilities with the caller's stringVariables map, and the reward variant puts
 * name and quantity together in the name view.
 */
package com.valdelor.bungiemobile.experiences.gear.currency;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.D2CurrencyViewBinding;
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.views.LoaderImageView;

import java.util.Map;

public class D2CurrencyViewHolder extends ItemViewHolder {
    public D2CurrencyViewHolder(View v) {
        super(v);

        // View references are taken from the binding once here, so later populate calls only set
        // text and images.
        final D2CurrencyViewBinding binding = D2CurrencyViewBinding.bind(v);
        m_iconImageView = binding.D2CURRENCYVIEWIconImageView;
        m_costQuantityTextView = binding.D2CURRENCYVIEWQuantityTextView;
        m_currencyName = binding.D2CURRENCYVIEWCurrencyName;
    }

    LoaderImageView     m_iconImageView;
    TextView            m_costQuantityTextView;
    TextView            m_currencyName;

    public void populate(final D2CurrencyViewModel d2CurrencyViewModel) {
        m_iconImageView.loadImage(d2CurrencyViewModel.m_iconUrl);

        CharSequence displayText = d2CurrencyViewModel.m_spannableText == null ? d2CurrencyViewModel.m_text : d2CurrencyViewModel.m_spannableText;

        // With m_showName the name view shows the name and the quantity view shows the count.
        // Without it the name view carries the count and the quantity view is cleared: for
        // quantity 3 of 5, "3/5" appears in the name view.
        if (d2CurrencyViewModel.m_showName) {
            String currencyName = d2CurrencyViewModel.m_name != null ? d2CurrencyViewModel.m_name : "";
            m_currencyName.setText(currencyName);
            m_costQuantityTextView.setText(displayText);
        } else {
            m_currencyName.setText(displayText);
            m_costQuantityTextView.setText("");
        }

        // Zero means no color was chosen; the model's constructor sets one only when both quantity
        // and required are present.
        if (d2CurrencyViewModel.m_quantityColor != 0)
            m_currencyName.setTextColor(d2CurrencyViewModel.m_quantityColor);
    }

    public void populateCostCurrency(D2CurrencyViewModel d2CurrencyViewModel, Map<Long, ?> stringVariables) {
        m_iconImageView.loadImage(d2CurrencyViewModel.m_iconUrl);

        CharSequence displayText = d2CurrencyViewModel.m_spannableText == null ? d2CurrencyViewModel.m_text : d2CurrencyViewModel.m_spannableText;

        String finalQuantity = "";

        if (displayText != null) {
            // toString drops the ForegroundColorSpan, so cost rows show the count as plain text
            // before variable replacement.
            String quantityText = displayText.toString();
            finalQuantity = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(quantityText, stringVariables);
        }

        if (d2CurrencyViewModel.m_showName) {
            String currencyName = d2CurrencyViewModel.m_name != null ? d2CurrencyViewModel.m_name : "";
            currencyName = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(currencyName, stringVariables);
            m_currencyName.setText(currencyName);
            m_costQuantityTextView.setText(finalQuantity);
        } else {
            m_currencyName.setText(finalQuantity);
            m_costQuantityTextView.setText("");
        }

        if (d2CurrencyViewModel.m_quantityColor != 0)
            m_currencyName.setTextColor(d2CurrencyViewModel.m_quantityColor);
    }

    public void populateRewardCurrency(Context context, D2CurrencyViewModel d2CurrencyViewModel, Map<Long, ?> stringVariables) {
        m_iconImageView.loadImage(d2CurrencyViewModel.m_iconUrl);

        CharSequence displayText = d2CurrencyViewModel.m_spannableText == null ? d2CurrencyViewModel.m_text : d2CurrencyViewModel.m_spannableText;

        String finalQuantity = "";

        // A count is shown only above one: a reward with quantity 1, or a null quantity, leaves
        // finalQuantity empty, so only the name is shown.
        if (displayText != null && d2CurrencyViewModel.m_quantity != null && d2CurrencyViewModel.m_quantity > 1) {
            String quantityText = displayText.toString();
            finalQuantity = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(quantityText, stringVariables);
        }

        if (d2CurrencyViewModel.m_showName) {
            String currencyName = d2CurrencyViewModel.m_name != null ? d2CurrencyViewModel.m_name : "";
            currencyName = D2StringVariablesUtilities.Companion.getStringWithReplacedValues(currencyName, stringVariables);
            if (finalQuantity.isEmpty()) {
                m_currencyName.setText(currencyName);
            } else {
                // Name and count are merged through the GEAR_reward_quantity_format string
                // resource; for rewards the quantity view below is always cleared.
                String text = context.getString(R.string.GEAR_reward_quantity_format, currencyName, finalQuantity);
                m_currencyName.setText(text);
            }
        } else {
            m_currencyName.setText(finalQuantity);
        }

        m_costQuantityTextView.setText("");
    }
}
