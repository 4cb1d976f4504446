/*
 * Adds nothing to MessagesParseHandler; its parsing behaviour is inherited unchanged.
 */
package com.valdelor.bungiemobile;

public class BlockUserParseHandler extends MessagesParseHandler {
}
