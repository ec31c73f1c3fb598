/*
 * Receives the live room's incoming messages. Text arrives as a plain string; custom messages
 * arrive already read into a JSJKMsgBean. It also holds the result callbacks for leaving the room
 * and for sending text or custom messages.
 */
package com.selnotra.live.listener;

import com.selnotra.live.bean.JSJKMsgBean;

/**
 * The live room's messages, as the room manager hands them on, and the callbacks of its calls.
 */
public interface IMLVBLiveRoomListener {

    /**
     * userName is the sender's display name and message is the raw text.
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String message);

    /** A custom message; msgSeq is the room's sequence number of the message itself. */
    void onRecvRoomCustomMsg(String roomID, String userID, JSJKMsgBean message, long msgSeq);

    interface ExitRoomCallback {
        /**
         * Each callback reports either onError, with a code and a description, or onSuccess.
         */
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        /** messageId is the sent message's sequence number in the room. */
        void onSuccess(long messageId);
    }
}
