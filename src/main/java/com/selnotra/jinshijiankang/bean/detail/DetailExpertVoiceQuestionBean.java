/*
 * Holds the question text for its row; its fixed type 115 tells it apart from the voice reply rows
 * of type 116 that follow it.
 */
package com.selnotra.jinshijiankang.bean.detail;

/** A question row above its voice replies (116), item type 115. */
public class DetailExpertVoiceQuestionBean extends DetailBaseBean {

    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public int getItemType() {
        return 115;
    }
}
