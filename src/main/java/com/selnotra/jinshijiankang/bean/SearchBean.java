/*
 * Wraps a mutable keyword list that starts empty.
 */
package com.selnotra.jinshijiankang.bean;

import java.util.ArrayList;

/** The saved search keywords, newest first. The list is never null on a new bean. */
public class SearchBean {

    private ArrayList<String> searchList = new ArrayList<>();

    public ArrayList<String> getSearchList() {
        return searchList;
    }

    /**
     * Replaces the list itself, so passing null makes getSearchList return null.
     */
    public void setSearchList(ArrayList<String> searchList) {
        this.searchList = searchList;
    }
}
