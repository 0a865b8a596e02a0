/*
 * Declares an empty class with no members.
 */
package com.hl.libs.util;

public class SwipeMenuListViewUtil {
}
