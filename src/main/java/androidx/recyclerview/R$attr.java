/*
 * Holds the integer resource ID of the recycler view style attribute.
 */
package androidx.recyclerview;

public abstract class R$attr {
    public static final int recyclerViewStyle = 2130969734;
}
