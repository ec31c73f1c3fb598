/*
 * Pairs a push message's type with its content id as plain strings; with only String fields and
 * Serializable, the bean can travel whole in an Intent extra.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

/**
 * A push message's target: type is doctorAnswer, doctorQuestion, vaccinQuestion, signIn or live,
 * and id the content it opens.
 */
public class GetuiBean implements Serializable {

    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
