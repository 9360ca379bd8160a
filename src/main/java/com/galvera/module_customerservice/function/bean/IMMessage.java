package com.galvera.module_customerservice.function.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One chat row: who sent it, the head icon, the row type (0 my text, 1 robot text, 2 my voice,
 * 3 robot audio, 4 image, 5 video, 6 link, 7 flight, 8-13 pictures, 14-16 forms, 17 flight
 * header), the message and the suggested questions joined by ";".
 */
public class IMMessage implements MultiItemEntity {
    private String name;
    private int icon;
    private int type;
    private String msg;
    private String date;
    private String questions;

    public IMMessage(String name, int icon, int type, String msg, String questions) {
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.msg = msg;
        this.questions = questions;
        this.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getDate() {
        return date;
    }

    public String getQuestions() {
        return questions;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
