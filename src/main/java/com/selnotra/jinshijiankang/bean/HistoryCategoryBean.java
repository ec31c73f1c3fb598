/*
 * Holds a category name and an int type as public fields, with a fixed serialVersionUID.
 */
package com.selnotra.jinshijiankang.bean;

import java.io.Serializable;

public class HistoryCategoryBean implements Serializable {
    private static final long serialVersionUID = 2091190937369173370L;

    public String mHistoryCategoryName;

    public int mType;

}
