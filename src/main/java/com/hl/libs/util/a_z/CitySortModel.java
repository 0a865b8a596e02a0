/*
 * Serializable city record; PinyinComparator orders these by shou.
 */
package com.hl.libs.util.a_z;

import java.io.Serializable;

public class CitySortModel implements Serializable {

    public String name;

    public String shou;

    public int code_parent;
}
