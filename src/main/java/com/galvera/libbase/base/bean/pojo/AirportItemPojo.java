package com.galvera.libbase.base.bean.pojo;

/**
 * 机场/城市(syncData/airport)
 */
public class AirportItemPojo {
    private Long id;
    private String iata;//iata码
    private String cn;//中文名称
    private String firstLetter;//拼音首字母
    private Long groupId;//分组id
}
