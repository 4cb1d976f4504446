/*
 * Integer id constant for the large file download notification.
 */
package com.valdelor.bungiemobile.misc;

public class NotificationIds {

    public static final int BIG_FILE_DOWNLOAD = 0x0001;
}
