// Stand-in for AMap's search SDK (com.amap.api.services.poisearch): a keyword search's result (no keyword search is made here).
package com.amap.api.services.poisearch;

public class PoiResult {
}
