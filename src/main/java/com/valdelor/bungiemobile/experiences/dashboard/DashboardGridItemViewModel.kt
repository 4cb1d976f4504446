package com.valdelor.bungiemobile.experiences.dashboard

/**
 * Model for DashboardGridItem
 */
data class DashboardGridItemViewModel(
    val iconRes : Int? = null,
    var iconPath : String? = null,
    val title : String? = null,
    val short : Boolean = false,
    var detailText : String? = null,
    val usesRegular : Boolean = false
)
