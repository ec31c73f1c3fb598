/*
 * Runs a live room for LivingPullActivity in a fixed order: requestLiveInfo loads and keeps
 * liveInfo, login uses it to sign in to the IM and enter the room, and startPlay plays pullUrl on
 * a TXLivePlayer. The presenter listens to both the room manager and the player, turning text
 * messages, custom commands and play events into view calls. release undoes this: it stops the
 * player, unhooks from the room and leaves it, and detaches the view.
 */
package com.selnotra.jinshijiankang.modules.living.presenter;

import android.content.Context;
import android.os.Bundle;

import com.selnotra.jinshijiankang.bean.live.LiveInitBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.living.LiveRoomManager;
import com.selnotra.jinshijiankang.modules.living.adapter.LiveChatMessage;
import com.selnotra.jinshijiankang.modules.living.bean.LoginInfo;
import com.selnotra.jinshijiankang.modules.living.view.activity.LivingPullActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.live.bean.JSJKMsgBean;
import com.selnotra.live.listener.IMLVBLiveRoomListener;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The live room: its figures from the server, then the IM room (entered on login) and the stream
 * on the player. Room messages and player events reach the screen as its callbacks.
 */
public class LivePresenter extends BasePresenter<LivingPullActivity> implements IMLVBLiveRoomListener, ITXLivePlayListener {

    /**
     * A text message equal to this marker is a like; it starts the flutter animation instead of
     * adding a chat row.
     */
    private static final String LIKE_MESSAGE = "[love_msg]";

    private final Context context;
    private final LiveRoomManager roomManager;
    private LiveInitBean liveInfo;
    private String articleId;
    private String pullUrl;
    private TXLivePlayer player;

    public LivePresenter(Context context, LiveRoomManager roomManager) {
        this.context = context;
        this.roomManager = roomManager;
    }

    public void requestLiveInfo(String articleId) {
        this.articleId = articleId;
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        HttpManager.getInstance().post("live/init", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // liveInfo is kept even when the view is gone, because login reads it later.
                liveInfo = JsonUtils.fromJson(response.optJSONObject("data").toString(), LiveInitBean.class);
                if (getView() != null) {
                    getView().applyLiveInfo(liveInfo);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /** Signs in to the IM, enters the live's room, then has the screen start the stream. */
    public void login(LoginInfo loginInfo) {
        roomManager.setListener(this);
        // liveInfo must already be loaded and a view attached: before requestLiveInfo succeeds
        // liveInfo is null and this line throws.
        roomManager.login(loginInfo, liveInfo.getIdentityCode(), liveInfo.getIdentityName());
        // The room is named by liveInfo's getArticleid, and bindArticle receives it alongside the
        // stored articleId.
        roomManager.enterRoom(liveInfo.getArticleid());
        getView().bindArticle(articleId, liveInfo.getArticleid());
    }

    public void startPlay(String articleId, TXCloudVideoView videoView) {
        player = new TXLivePlayer(context);
        player.setPlayerView(videoView);
        player.setPlayListener(this);
        // pullUrl must be set with setPullUrl before this call, and the stream is played as live
        // FLV.
        player.startPlay(pullUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    public void release() {
        if (player != null) {
            player.stopPlay(true);
        }
        // The listener is cleared before exitRoom so that messages arriving while leaving no
        // longer reach this presenter; the exit notice is still sent.
        roomManager.setListener(null);
        roomManager.exitRoom(null);
        detachView();
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String message) {
        LivingPullActivity view = getView();
        if (view == null) {
            return;
        }
        if (LIKE_MESSAGE.equals(message)) {
            view.scheduleLikeFlutter();
        } else {
            LiveChatMessage chatMessage = new LiveChatMessage();
            chatMessage.nickname = userName;
            view.onTextMessage(chatMessage, message);
        }
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, JSJKMsgBean message, long msgSeq) {
        LivingPullActivity view = getView();
        // Messages without a cmd are dropped, and unknown cmds fall to the default case and are
        // ignored.
        if (view == null || message.getCmd() == null) {
            return;
        }
        switch (message.getCmd()) {
            case LiveRoomManager.CMD_CHAT:
                view.onUserMessage(message, msgSeq);
                break;
            case LiveRoomManager.CMD_ENTER:
            // Enter and exit notices share one view call, which receives the whole message with
            // its cmd.
            case LiveRoomManager.CMD_EXIT:
                view.onEnterOrExit(message);
                break;
            case LiveRoomManager.CMD_DELETE:
                view.deleteMessage(message);
                break;
            case LiveRoomManager.CMD_KICK:
                view.onKickedOut(message);
                break;
            case LiveRoomManager.CMD_NO_TALK:
                view.onNoTalkChanged(message);
                break;
            case LiveRoomManager.CMD_ALL_NO_TALK:
                view.onAllNoTalkChanged(message);
                break;
            case LiveRoomManager.CMD_FINISH:
                view.openFinishPage(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        LivingPullActivity view = getView();
        if (view == null) {
            return;
        }
        // Play begin means the anchor's stream is up; play end and a network disconnect both show
        // the no-anchor state, and other events are ignored.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            view.onAnchorOnline();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            view.showNoAnchor();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }
}
