/*
 * Holds one shared string constant, Success, whose value equals its own name.
 */
package com.prilelio.co_home.mainhome.utils;

public class Broadcast {

    public static final String Success = "Success";

}
