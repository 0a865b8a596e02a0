/*
 * Holds one string constant whose value equals its own name.
 */
package com.prilelio.co_home.me.move;

public class Text {
    public static final String CityChoiceAdapter = "CityChoiceAdapter";

}
