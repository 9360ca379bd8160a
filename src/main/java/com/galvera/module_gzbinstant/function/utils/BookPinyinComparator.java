/*
 * Orders contact cards by their pinyin string, placing cards whose pinyin is exactly "#" after all
 * others.
 */
package com.galvera.module_gzbinstant.function.utils;

import com.jm.toolkit.manager.organization.entity.SimpleVCard;

import java.util.Comparator;

public class BookPinyinComparator implements Comparator<SimpleVCard> {

    @Override
    public int compare(SimpleVCard simpleVCard, SimpleVCard t1) {
        // Entries with "#" are sorted to the end
        if (simpleVCard.getPinYin().equals("#") && t1.getPinYin().equals("#")) {
            return 0;
        } else if (t1.getPinYin().equals("#")) {
            return -1;
        } else if (simpleVCard.getPinYin().equals("#")) {
            return 1;
        } else {
            // String.compareTo compares char values, so case matters: "B" sorts before "a".
            return simpleVCard.getPinYin().compareTo(t1.getPinYin());
        }
    }
}
