/*
 * Holds the name shared by the logged-in flag's prefs file and key.
 */
package com.prilelio.co_home.utils;

public class Atteribute {

    /** The prefs file and key of the logged-in flag. */
    public static final String ISLOGIN = "ISLOGIN";
}
