/*
 * greenDAO entity for one airport or city row. greenDAO uses the all-field constructor when
 * reading rows, and the empty one lets a row be built with setters.
 */
package com.galvera.libdb.dto;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 机场/城市数据 (city/cities 接口返回，缓存到本地数据库)
 */
@Entity
public class AirportItemPojo {

    /**
     * Boxed Long so that it can be null before the row is saved.
     */
    @Id
    private Long id;

    private String iata;//iata码

    private String cn;//中文名称

    private String firstLetter;//拼音首字母

    /**
     * Boxed Long: following the field comment, 100001 marks a domestic entry and 100002 an
     * international one, and a null groupId matches neither.
     */
    private Long groupId;//分组id 100001国内 100002国际

    public AirportItemPojo(Long id, String iata, String cn, String firstLetter,
            Long groupId) {
        this.id = id;
        this.iata = iata;
        this.cn = cn;
        this.firstLetter = firstLetter;
        this.groupId = groupId;
    }

    public AirportItemPojo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIata() {
        return this.iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    public String getCn() {
        return this.cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

}
