// Stand-in for AMap's search SDK (com.amap.api.services.help): a type-ahead query, a keyword within a city (empty: anywhere).
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
