package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import java.util.Comparator
import kotlin.comparisons.compareValues

/**
 * Orders activity graphs by ascending index. The type allows null elements, but passing one throws
 * a NullPointerException from the !! in compare.
 */
class ActivityGraphIndexComparator: Comparator<BnetDestinyFireteamFinderActivityGraphDefinition?> {
    /**
     * Compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.
     *
     *
     * The implementor must ensure that [sgn][Integer.signum]
     * `(compare(x, y)) == -signum}(compare(y, x)))` for
     * all `x` and `y`.  (This implies that `compare(x, y)`
     * must throw an exception if and only if `compare(y, x)`
     * throws an exception.)
     *
     *
     * The implementor must also ensure that the relation is transitive:
     * `((compare(x, y))&gt;0 && (compare(y, z))&gt;0)` implies
     * `compare(x, z)>0`.
     *
     *
     * Finally, the implementor must ensure that `compare(x,
     * y)==0` implies that `sgn(compare(x, z))==sgn(compare(y, z))` for
     * all `z`.
     *
     *
     * It is generally the case, but *not* strictly required that
     * `(compare(x, y)==0) == (x.equals(y))`.  Generally speaking,
     * any comparator that violates this condition should clearly indicate
     * this fact.  The recommended language is "Note: this comparator
     * imposes orderings that are inconsistent with equals."
     *
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return a negative integer, zero, or a positive integer as the
     * first argument is less than, equal to, or greater than the
     * second.
     * @throws NullPointerException if an argument is null and this
     * comparator does not permit null arguments
     * @throws ClassCastException if the arguments' types prevent them from
     * being compared by this comparator.
     */
    override fun compare(o1: BnetDestinyFireteamFinderActivityGraphDefinition?, o2: BnetDestinyFireteamFinderActivityGraphDefinition?): Int {
        // If index itself is null, compareValues sorts it before non-null values. Equal indices
        // return 0, so a stable sort such as sortedWith keeps their input order.
        return compareValues(o1!!.index, o2!!.index)
    }
}
