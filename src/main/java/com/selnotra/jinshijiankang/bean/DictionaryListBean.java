/*
 * Holds one dictionary entry as five String fields (key, SID, type, type description and value),
 * each with a plain getter and setter and each null until its setter runs.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a member changes it, and copies serialized before the change then fail to read back.
 */
public class DictionaryListBean implements Serializable {
    private String dictionary_KEY;
    private String dictionary_SID;
    private String dictionary_TYPE;
    private String dictionary_TYPE_DESC;
    private String dictionary_VALUE;

    public String getDictionary_KEY() {
        return dictionary_KEY;
    }

    public String getDictionary_SID() {
        return dictionary_SID;
    }

    public String getDictionary_TYPE() {
        return dictionary_TYPE;
    }

    public String getDictionary_TYPE_DESC() {
        return dictionary_TYPE_DESC;
    }

    public String getDictionary_VALUE() {
        return dictionary_VALUE;
    }

    public void setDictionary_KEY(String dictionary_KEY) {
        this.dictionary_KEY = dictionary_KEY;
    }

    public void setDictionary_SID(String dictionary_SID) {
        this.dictionary_SID = dictionary_SID;
    }

    public void setDictionary_TYPE(String dictionary_TYPE) {
        this.dictionary_TYPE = dictionary_TYPE;
    }

    public void setDictionary_TYPE_DESC(String dictionary_TYPE_DESC) {
        this.dictionary_TYPE_DESC = dictionary_TYPE_DESC;
    }

    public void setDictionary_VALUE(String dictionary_VALUE) {
        this.dictionary_VALUE = dictionary_VALUE;
    }
}
