/*
 * Wraps one IMMessageMgr so the user can act as a viewer in a live room's IM group. login records
 * the nickname, identity code and worker that every custom message carries; enterRoom joins the
 * group and announces the entry; exitRoom announces the exit and leaves. Outgoing custom messages
 * are wrapped as SendMsgBean, MsgContentBean and JSJKMsgBean and serialised to UTF-8 JSON, and
 * incoming ones are unwrapped the same way. Text and custom messages go to the single listener.
 * roomID is the shared state, and sending is refused while it is null, so login and enterRoom must
 * come first.
 */
package com.selnotra.jinshijiankang.modules.living;

import android.content.Context;

import com.selnotra.jinshijiankang.bean.MsgContentBean;
import com.selnotra.jinshijiankang.bean.SendMsgBean;
import com.selnotra.jinshijiankang.modules.living.bean.LoginInfo;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.live.bean.JSJKMsgBean;
import com.selnotra.live.im.IMMessageMgr;
import com.selnotra.live.listener.IMLVBLiveRoomListener;

import java.nio.charset.StandardCharsets;

/**
 * The viewer's side of a live room over the cloud IM: sign in, enter and leave the room (the
 * others get an enter or exit command), and the room's text and custom messages. A custom message
 * travels as a SendMsgBean whose Data is a JSJKMsgBean.
 */
public class LiveRoomManager implements IMMessageMgr.IMMessageListener {

    public static final String CMD_CHAT = "common";
    public static final String CMD_ENTER = "7";
    public static final String CMD_EXIT = "8";
    /** The anchor side's commands. */
    public static final String CMD_DELETE = "3";
    public static final String CMD_KICK = "4";
    public static final String CMD_NO_TALK = "5";
    public static final String CMD_ALL_NO_TALK = "6";
    public static final String CMD_FINISH = "9";

    /**
     * Passed to send callbacks when no room has been entered.
     */
    private static final int ERR_NOT_IN_ROOM = -1;

    private static LiveRoomManager instance;

    private final IMMessageMgr messageMgr = new IMMessageMgr();
    private IMLVBLiveRoomListener listener;
    private String roomID;
    private String userName;
    private String identityCode;
    private String worker;

    /**
     * Synchronized so that two first calls cannot build two managers, each with its own
     * IMMessageMgr; the context argument is not read.
     */
    public static synchronized LiveRoomManager sharedInstance(Context context) {
        if (instance == null) {
            instance = new LiveRoomManager();
        }
        return instance;
    }

    private LiveRoomManager() {
        // Registering here routes every group message of this IMMessageMgr to this manager.
        messageMgr.setIMMessageListener(this);
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in with loginInfo's user id and nickname. identityCode "0" is a plain viewer; worker
     * is a staff member's title.
     */
    public void login(LoginInfo loginInfo, String identityCode, String worker) {
        // These values are stored for the custom messages sent later, and they must be set before
        // enterRoom because its enter notice carries them.
        this.userName = loginInfo.nickname;
        this.identityCode = identityCode;
        this.worker = worker;
        messageMgr.login(loginInfo.userId, loginInfo.nickname);
    }

    public void enterRoom(String roomID) {
        messageMgr.joinGroup(roomID);
        // roomID is set before the notice because sendRoomCustomMsg refuses to send while it is
        // null.
        this.roomID = roomID;
        sendRoomCustomMsg(CMD_ENTER, "", null);
    }

    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        if (roomID != null) {
            // The exit notice goes out before quitGroup and before roomID is cleared; in the other
            // order the send would be refused.
            sendRoomCustomMsg(CMD_EXIT, "", null);
            messageMgr.quitGroup();
            roomID = null;
        }
        // The callback reports success even when no room was entered.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        if (roomID == null) {
            if (callback != null) {
                callback.onError(ERR_NOT_IN_ROOM, "not in a room");
            }
            return;
        }
        messageMgr.sendGroupTextMessage(message);
        // Success is reported as soon as the text is handed to messageMgr, not when the server
        // confirms it.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        if (roomID == null) {
            if (callback != null) {
                callback.onError(ERR_NOT_IN_ROOM, "not in a room");
            }
            return;
        }
        JSJKMsgBean data = new JSJKMsgBean();
        data.setCmd(cmd);
        data.setContent(message);
        data.setFromAccountNick(userName);
        data.setIdentityCode(identityCode);
        data.setWorker(worker);
        MsgContentBean content = new MsgContentBean();
        content.setData(data);
        SendMsgBean bean = new SendMsgBean();
        bean.setMsgType("TIMCustomElem");
        bean.setMsgContent(content);
        // The sequence number returned by messageMgr is what the callback receives.
        long seq = messageMgr.sendGroupCustomMessage(JsonUtils.toJson(bean).getBytes(StandardCharsets.UTF_8));
        if (callback != null) {
            callback.onSuccess(seq);
        }
    }

    @Override
    public void onGroupTextMessage(String groupID, String senderID, String senderNick, String message) {
        if (listener != null) {
            listener.onRecvRoomTextMsg(groupID, senderID, senderNick, message);
        }
    }

    @Override
    public void onGroupCustomMessage(String groupID, String senderID, byte[] data, long msgSeq) {
        // Data that does not parse as a SendMsgBean, or that lacks content or data, is dropped,
        // and so is everything while no listener is set.
        SendMsgBean bean = JsonUtils.fromJson(new String(data, StandardCharsets.UTF_8), SendMsgBean.class);
        if (listener != null && bean != null && bean.getMsgContent() != null && bean.getMsgContent().getData() != null) {
            listener.onRecvRoomCustomMsg(groupID, senderID, bean.getMsgContent().getData(), msgSeq);
        }
    }
}
