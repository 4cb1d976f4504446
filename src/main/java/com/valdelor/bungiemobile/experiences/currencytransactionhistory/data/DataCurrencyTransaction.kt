package com.valdelor.bungiemobile.experiences.currencytransactionhistory.data

import java.io.Serializable

data class DataCurrencyTransaction(
    val orderNumber: String? = null,
    val dateTime: String? = null,
    val purchaseDetails: String? = null,
    val costDetails: String? = null,
    val status: String? = null,
    val purchaseType: String? = null,
) : Serializable {
    companion object {
        /**
         * Builds a sample transaction with random order number, cost and product. Status is always
         * "Paid", and purchaseType is never passed, so it stays null.
         */
        fun random(): DataCurrencyTransaction {
            val orderNumber = "#${random(0..65565)}"
            val dateTime = "-"
            // Cost is always a multiple of 100 from 100 to 100000; a draw of 7 gives "700".
            val cost = "${random(1..1000) * 100}"
            val purchaseDetails = random(listOf("Silver", "Weapon Ornament", "Armor Ornament"))
            return DataCurrencyTransaction(orderNumber, dateTime, purchaseDetails, cost, "Paid")
        }
    }
}

// Picks a random value from the range for sample transactions.
private fun random(range: IntRange): Int = range.random()

// Picks a random element from the list for sample transactions.
private fun <T> random(list: List<T>): T = list.random()
