package com.lanlaria.mixsdk.util;

import java.util.Arrays;

public class ArraysUtil {
    public static boolean contain(String[] strs, String key) {
        // Sorts the caller's array in place, so its order is changed after the call; binarySearch
        // is only valid on a sorted array.
        Arrays.sort(strs);  //对数组中的元素排列
        int index = Arrays.binarySearch(strs, key);  //二分法搜索
        // A non-negative index means an equal element was found.
        return index >= 0;
    }
}
