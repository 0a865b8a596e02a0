/*
 * Declares an empty class with no fields, methods or explicit superclass.
 */
package com.prilelio.co_home.model;

public class TradeDetail {
}
