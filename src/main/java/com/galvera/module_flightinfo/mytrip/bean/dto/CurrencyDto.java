/*
 * Holds two currency strings and an exchange rate, with no accessors declared.
 */
package com.galvera.module_flightinfo.mytrip.bean.dto;

public class CurrencyDto {

    /** 出发国货币 */
    private String departureCurrency;
    /** 目的国货币 */
    private String destinationCurrency;
    /** 出发国换目的国汇率 */
    private Double exchangeRate;

}
