/*
 * Pairs one CommentPlusBean answer with playback state, a playing flag and an index, as item type
 * 116.
 */
package com.selnotra.jinshijiankang.bean.detail;

import com.selnotra.jinshijiankang.bean.CommentPlusBean;

public class DetailExpertVoiceReplyBean extends DetailBaseBean {
    private CommentPlusBean answer;
    /**
     * isPlaying and playIndex are set separately, so clearing the flag leaves the last index, 0 by
     * default, in place.
     */
    private boolean isPlaying;
    private int playIndex;

    public CommentPlusBean getAnswer() {
        return answer;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setAnswer(CommentPlusBean answer) {
        this.answer = answer;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public int getItemType() {
        return 116;
    }
}
