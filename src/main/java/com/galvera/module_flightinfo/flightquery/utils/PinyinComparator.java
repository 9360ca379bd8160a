/*
 * Orders airport items by their first-letter string and sorts any item whose letter is "#" after
 * all others.
 */
package com.galvera.module_flightinfo.flightquery.utils;

import com.galvera.libdb.dto.AirportItemPojo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<AirportItemPojo> {

    @Override
    public int compare(AirportItemPojo lhs, AirportItemPojo rhs) {

        // When both entries are "#" the method returns 0.
        if (lhs.getFirstLetter().equals("#") && rhs.getFirstLetter().equals("#")) {
            return 0;
        } else if (rhs.getFirstLetter().equals("#")) {
            return -1;
        } else if (lhs.getFirstLetter().equals("#")) {
            return 1;
        } else {
            return lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
        }

    }
}
