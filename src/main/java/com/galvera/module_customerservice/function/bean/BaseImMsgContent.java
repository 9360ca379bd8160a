package com.galvera.module_customerservice.function.bean;

/**
 * A robot answer given as a JSON object: its "model" (pic_1..pic_6, form_1..form_3) picks the row
 * layout.
 */
public class BaseImMsgContent {
    private String model;

    public String getModel() {
        return model;
    }
}
