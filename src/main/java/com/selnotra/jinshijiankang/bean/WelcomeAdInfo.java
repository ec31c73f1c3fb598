/*
 * Holds welcome-ad settings in public fields that callers read and write directly, without
 * accessors.
 */
package com.selnotra.jinshijiankang.bean;

public class WelcomeAdInfo{
    public String mImageUrl;
    public String mClickUrl;
    /**
     * Defaults to 0 until assigned, and mCanSkip defaults to false.
     */
    public int mDuration;
    public boolean mCanSkip;
    private String id;


}
