/*
 * Lists the categories by which news entries can be filtered, ALL included.
 */
package com.valdelor.bungiemobile.experiences.news;

public enum NewsFilter {
    ALL, TORRINO, COMMUNITY, DESTINY, UPDATES
}
