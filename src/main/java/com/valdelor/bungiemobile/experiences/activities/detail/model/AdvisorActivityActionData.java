/*
 * Holds the title of one activity action in a final field, stored exactly as given, null included.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.model;

public class AdvisorActivityActionData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityActionData(String title) {
        m_title = title;
    }

    //
    //
    // Member Variables
    //
    //

    public final String m_title;
}
