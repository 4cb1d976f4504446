/*
 * Adds nothing to MessagesParseHandler and parses exactly as that class does.
 */
package com.valdelor.bungiemobile;

public class SendMessageParseHandler extends MessagesParseHandler { 
}
