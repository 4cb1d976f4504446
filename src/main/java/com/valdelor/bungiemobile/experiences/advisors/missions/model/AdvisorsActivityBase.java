/*
 * Empty class with no fields or methods; it declares only the type.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.model;

public class AdvisorsActivityBase {
}
