/*
 * Lets a context show messages in place of a toast.
 */
package com.valdelor.core.utilities;

public interface UserNotifier {
    void postToUser(String message);
}
