/*
 * Holds one dictionary entry of five text fields: id, type, type description, key and value, each
 * stored and returned unchanged. Nothing here looks up, groups or checks entries; finding a value
 * by type and key is the caller's work, and any field may be null if unset.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

/**
 * Serializable, so entries can go through Java object streams; all five fields are Strings, which
 * are themselves Serializable.
 */
public class DictionaryBean implements Serializable {

    private String dictionary_Sid; //	字典标识
    private String dictionary_Type; //	字典类型
    private String dictionary_Type_Desc; //	字典类型描述
    private String dictionary_Key; //	字典键
    private String dictionary_Value; //	字典值

    public String getDictionary_Sid() {
        return dictionary_Sid;
    }

    public String getDictionary_Type() {
        return dictionary_Type;
    }

    public String getDictionary_Type_Desc() {
        return dictionary_Type_Desc;
    }

    public String getDictionary_Key() {
        return dictionary_Key;
    }

    public String getDictionary_Value() {
        return dictionary_Value;
    }

    public void setDictionary_Sid(String dictionary_Sid) {
        this.dictionary_Sid = dictionary_Sid;
    }

    public void setDictionary_Type(String dictionary_Type) {
        this.dictionary_Type = dictionary_Type;
    }

    public void setDictionary_Type_Desc(String dictionary_Type_Desc) {
        this.dictionary_Type_Desc = dictionary_Type_Desc;
    }

    public void setDictionary_Key(String dictionary_Key) {
        this.dictionary_Key = dictionary_Key;
    }

    public void setDictionary_Value(String dictionary_Value) {
        this.dictionary_Value = dictionary_Value;
    }
}
