/*
 * Joins one cloud IM group for the signed-in user, sends text and custom messages there, and
 * passes incoming messages for that group to one listener. login must come before any send,
 * because every send carries userID and nickName, and these are null until then. Only messages
 * whose groupID equals the current one reach the listener.
 */
package com.selnotra.live.im;

import com.tencent.imsdk.IMCloud;

/**
 * The signed-in user's connection to the cloud IM: it is in one group at a time, sends text and
 * custom messages there and hands on the ones the group's other members send.
 */
public class IMMessageMgr implements IMCloud.Member {

    public interface IMMessageListener {
        void onGroupTextMessage(String groupID, String senderID, String senderNick, String message);

        void onGroupCustomMessage(String groupID, String senderID, byte[] data, long msgSeq);
    }

    /**
     * Only one listener is held; a second call to the setter replaces the first.
     */
    private IMMessageListener listener;
    private String userID;
    private String nickName;
    private String groupID;

    public void setIMMessageListener(IMMessageListener listener) {
        this.listener = listener;
    }

    public void login(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }

    /**
     * Leaving the old group first means this member is only ever in one group, and only the new
     * group's messages pass the filter in onRecvGroupMessage.
     */
    public void joinGroup(String groupID) {
        quitGroup();
        this.groupID = groupID;
        IMCloud.joinGroup(groupID, this);
    }

    public void quitGroup() {
        // Setting groupID to null after leaving makes a second quitGroup call do nothing.
        if (groupID != null) {
            IMCloud.quitGroup(groupID, this);
            groupID = null;
        }
    }

    /** The message's sequence number. */
    public long sendGroupTextMessage(String text) {
        // text is set and data is null; the custom send does the opposite. onRecvGroupMessage
        // tells the two kinds apart by text alone.
        return IMCloud.sendGroupMessage(this, groupID, userID, nickName, text, null);
    }

    public long sendGroupCustomMessage(byte[] data) {
        // Returns a sequence number, the same way sendGroupTextMessage does.
        return IMCloud.sendGroupMessage(this, groupID, userID, nickName, null, data);
    }

    @Override
    public void onRecvGroupMessage(IMCloud.Message message) {
        // Messages are dropped when no listener is set, and also after quitGroup, because then
        // groupID is null and no group ID equals it.
        if (listener == null || !message.groupID.equals(groupID)) {
            return;
        }
        // A message with no text counts as custom and is passed on with its raw bytes and its
        // sequence number.
        if (message.text != null) {
            listener.onGroupTextMessage(message.groupID, message.senderID, message.senderNick, message.text);
        } else {
            listener.onGroupCustomMessage(message.groupID, message.senderID, message.customData, message.seq);
        }
    }
}
