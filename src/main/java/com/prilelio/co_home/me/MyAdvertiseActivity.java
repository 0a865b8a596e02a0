/*
 * Declares an empty class with no fields, methods or supertype beyond Object.
 */
package com.prilelio.co_home.me;

public class MyAdvertiseActivity {
}
