/*
 * Offers a static back-press hook whose body is empty, so calling it changes nothing.
 */
package com.gallaria.briderix;

public class BackPressHandler {

    public static void handle() {
        // Back on the login screen is swallowed: nothing happens.
    }
}
