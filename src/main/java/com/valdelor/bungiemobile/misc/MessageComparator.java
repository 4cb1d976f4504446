/*
 * Orders messages by dateSent using that field's own compareTo; identical references compare equal
 * without reading the field.
 */
package com.valdelor.bungiemobile.misc;

import com.valdelor.bungiemobile.platform.codegen.contracts.messages.BnetMessage;

import java.util.Comparator;

public class MessageComparator implements Comparator<BnetMessage> {
    @Override
    public int compare(BnetMessage lhs, BnetMessage rhs) {
        int result;

        if (lhs == rhs) {
            result = 0;
        } else {
            result = lhs.dateSent.compareTo(rhs.dateSent);
        }

        return result;
    }
}
