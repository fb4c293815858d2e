package com.lanlaria.mixsdk.util;

import java.util.Arrays;

public class ArraysUtil {
    public static boolean contain(String[] strs, String key) {
        // Sorts a copy, so the caller's array keeps its order; binarySearch is only valid on a
        // sorted array.
        strs = strs.clone();
        Arrays.sort(strs);  //对数组中的元素排列
        int index = Arrays.binarySearch(strs, key);  //二分法搜索
        // A non-negative index means an equal element was found.
        return index >= 0;
    }
}
