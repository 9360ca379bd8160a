/*
 * City entry for the indexablerv list. getFieldIndexBy returns cnFull, so cities are indexed by
 * their Chinese full name, and the library hands the pinyin back through setFieldPinyinIndexBy.
 */
package com.galvera.module_service_flight.bean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市(按中文全称的拼音索引)
 */
public class FlightCityDto implements IndexableEntity {
    private String code;//城市三字码
    private String cnFull;//中文全称
    /**
     * Has no getter; it is only stored when setFieldPinyinIndexBy is called.
     */
    private String pinyin;//中文全称的拼音

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCnFull() {
        return cnFull;
    }

    public void setCnFull(String cnFull) {
        this.cnFull = cnFull;
    }

    @Override
    public String getFieldIndexBy() {
        return cnFull;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writes into cnFull, so a call here also changes the name that FlightCityAdapter shows.
        this.cnFull = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
