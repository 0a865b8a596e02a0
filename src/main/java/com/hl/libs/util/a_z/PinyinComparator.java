package com.hl.libs.util.a_z;

import java.util.Comparator;

/**
 * 根据拼音来排列ListView里面的数据类
 */
public class PinyinComparator implements Comparator<CitySortModel> {

    public static PinyinComparator instance = null;

    public static PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {

        // Equal keys are equal; "@" sorts before every other key and "#" after every other key;
        // the rest compare by String order of shou. A null shou throws.
        if (o1.shou.equals(o2.shou)) {
            return 0;
        } else if (o1.shou.equals("@")
                || o2.shou.equals("#")) {
            return -1;
        } else if (o1.shou.equals("#")
                || o2.shou.equals("@")) {
            return 1;
        } else {
            return o1.shou.compareTo(o2.shou);
        }
    }

}
