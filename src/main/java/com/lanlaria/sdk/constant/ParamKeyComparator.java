/*
 * Raw Comparator that orders keys as Strings with String.compareTo, so "B" sorts before "a"; an
 * argument that is not a String throws ClassCastException.
 */
package com.lanlaria.sdk.constant;

import java.util.Comparator;

public final class ParamKeyComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        String firstKey = (String)first;
        String secondKey = (String)second;
        return firstKey.compareTo(secondKey);
    }
}
