/*
 * Orders AirportItemPojo values by their first-letter field so that "#" entries come last and all
 * others sort by plain string order. As a raw Comparator it casts both arguments, so any other
 * type throws ClassCastException.
 */
package com.galvera.module_flightinfo.flightquery.sort;

import com.galvera.libdb.dto.AirportItemPojo;

import java.util.Comparator;

public class AirportItemComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        AirportItemPojo bean1 = (AirportItemPojo) o1;
        AirportItemPojo bean2 = (AirportItemPojo) o2;
        return compareFirstLetter(bean1, bean2);
    }

    // items whose first letter is "#" are sorted last
    public int compareFirstLetter(AirportItemPojo bean1, AirportItemPojo bean2) {
        // Both first letters must be non-null, because equals and compareTo are called on them.
        if (bean2.getFirstLetter().equals("#")) {
            // For example, "B" against "#" returns -1 and two "#" entries compare equal.
            return bean1.getFirstLetter().equals("#") ? 0 : -1;
        } else if (bean1.getFirstLetter().equals("#")) {
            return 1;
        } else {
            // String.compareTo is case-sensitive, so "A" against "C" gives a negative result, but
            // uppercase letters come before lowercase ones.
            return bean1.getFirstLetter().compareTo(bean2.getFirstLetter());
        }
    }
}
