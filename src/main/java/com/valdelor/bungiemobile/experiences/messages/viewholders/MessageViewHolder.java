/*
 * Declares an empty holder type with no fields or methods.
 */
package com.valdelor.bungiemobile.experiences.messages.viewholders;

public class MessageViewHolder {
}
