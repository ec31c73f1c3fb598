/*
 * Pairs a text value with a chosen flag; the flag starts false, so a new instance is unchosen
 * until setChoosed(true).
 */
package com.selnotra.jinshijiankang.bean;

public class BaseStateBean {
    private String content;
    private boolean isChoosed;

    public String getContent() {
        return content;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
