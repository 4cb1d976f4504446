/*
 * Carries a profile's currency list; null and empty both show nothing.
 */
package com.valdelor.bungiemobile.experiences.guardian

import com.valdelor.bungiemobile.utilities.bnetdata.profile.DataDestinyCurrency

data class D2ProfileCurrenciesViewModel(val currencies: List<DataDestinyCurrency>?)
