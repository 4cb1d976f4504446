/*
 * Friend list sections; each ordinal is the section index FriendsListAdapter passes to addChild.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments.adapters;

public enum  SectionType {
    Online,
    Offline,
}
