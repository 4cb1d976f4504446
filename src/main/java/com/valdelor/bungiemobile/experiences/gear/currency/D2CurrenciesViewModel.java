/*
 * Holds a list of currency view models plus an optional failure-reason string; a null list is
 * replaced by an empty ArrayList, so m_currencyViewModels is never null.
 */
package com.valdelor.bungiemobile.experiences.gear.currency;

import java.util.ArrayList;
import java.util.List;

public class D2CurrenciesViewModel {
    public final List m_currencyViewModels;
    public final String m_failureReasons;

    public D2CurrenciesViewModel(List<D2CurrencyViewModel> currencyViewModels) {
        this(currencyViewModels, null);
    }

    public D2CurrenciesViewModel(List<?> currencyViewModels, String failureReasons) {
        m_currencyViewModels = currencyViewModels == null ? new ArrayList<D2CurrencyViewModel>() : currencyViewModels;
        m_failureReasons = failureReasons;
    }
}
