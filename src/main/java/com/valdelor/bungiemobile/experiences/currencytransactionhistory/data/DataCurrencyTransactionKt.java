/*
 * Picks random values for this package: an integer from an inclusive range, or a random list
 * element found by reusing that integer pick over the list's indices.
 */
package com.valdelor.bungiemobile.experiences.currencytransactionhistory.data;

import java.util.List;
import java.util.Random;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

public abstract class DataCurrencyTransactionKt {
    public static final int access$random(ClosedRange range) {
        return random(range);
    }

    public static final Object access$random(List list) {
        return random(list);
    }

    // Picks a value within the inclusive range
    private static final int random(ClosedRange range) {
        // The + 1 keeps the end reachable: for 3..5, nextInt(3) gives 0 to 2, so the result is 3,
        // 4 or 5.
        return ((Number) range.getStart()).intValue() + new Random().nextInt(((Number) range.getEndInclusive()).intValue() - ((Number) range.getStart()).intValue() + 1);
    }

    private static final Object random(List list) {
        if (list.isEmpty()) {
            return null;
        }
        // until(0, size) ends at size - 1, so the index stays in bounds.
        return list.get(random(RangesKt.until(0, list.size())));
    }
}
