/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.valdelor.bungiemobile.experiences.advancedwriteactions.data;

public class AdvancedWriteActionData_$$ExternalSynthetic0 {
}
