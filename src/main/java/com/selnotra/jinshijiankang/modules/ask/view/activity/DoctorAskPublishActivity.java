/*
 * Shows an article detail page as one RecyclerView: header rows for a cover image and a reward
 * user list, followed by question and reply rows built from comments. loadDetail leads to
 * onDetailLoaded, which rebuilds the headers and then calls loadComments(true); onCommentsLoaded
 * appends rows, and load-more fetches further pages with loadComments(false). Voice playback
 * events from the bus are turned into MSG_PLAY messages on handler. While playing, a tick message
 * reposts itself each second and advances the playing reply row's second counter until the
 * duration is reached. The bus handler and handler share currentPosition, previousPosition and the
 * second counters, and all of them index into itemList.
 */
package com.selnotra.jinshijiankang.modules.ask.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CommentPlusBean;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.detail.DetailConsultCoverBean;
import com.selnotra.jinshijiankang.bean.detail.DetailExpertRewardBean;
import com.selnotra.jinshijiankang.bean.detail.DetailExpertVoiceQuestionBean;
import com.selnotra.jinshijiankang.bean.detail.DetailExpertVoiceReplyBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.ask.presenter.activity.DoctorAskPublishPresenter;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.detail.adapter.DetailAdapter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.utils.AudioPlayerManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import event.VoicePlayEvent;
import event.EventBusHelper;
import event.ShareParams;

import java.util.ArrayList;
import java.util.List;

public class DoctorAskPublishActivity extends BaseActivity3 {

    /**
     * MSG_PLAY is the only message what used; arg1 carries one of the three actions below.
     */
    private static final int MSG_PLAY = 5000;
    private static final int ACTION_TICK = 5010;
    private static final int ACTION_PAUSE = 5020;
    private static final int ACTION_STOP = 5030;

    private DoctorAskPublishPresenter presenter;

    private String articleId;
    private ImageView ivBack;
    private ImageView ivShare;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Collects the same cover and reward beans that are also added to itemList.
     */
    private List<DetailBaseBean> headerList;
    /**
     * The adapter's backing list; positions carried by VoicePlayEvent are used as indexes into it.
     */
    private List<DetailBaseBean> itemList;
    private DetailAdapter adapter;

    /**
     * Indexes into itemList; previousPosition moves only when a tick is handled, and goes back
     * to 0 when a refresh rebuilds the rows.
     */
    private int previousPosition = 0;
    private int currentPosition = 0;
    /**
     * Taken from the event duration and compared with playSeconds, so once the counter reaches it
     * no further tick is scheduled.
     */
    private int totalSeconds;
    private int playSeconds = 0;
    /**
     * The time in milliseconds of the last counter increment. A tick arriving less than 1000 ms
     * later, such as one sent by a new bus event right after a scheduled tick, does not add a
     * second.
     */
    private long lastTickTime = 0;
    /**
     * Makes the scanComment analytics event fire at most once per activity instance.
     */
    private boolean commentsTracked = false;
    /**
     * Set by onDetailLoaded; share clicks are ignored until it arrives.
     */
    private DetailBean.DataBean data;

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onShareClick(View view) {
        if (data == null)
            return;

        ShareParams params = new ShareParams();
        params.setTitle("名医问答");
        params.setDescription("悦享生活APP，向做客养生堂的专家提问，名额限量开放！");
        params.setFlag(false);
        params.setSource("doctorPublish");

        // The first cover picture becomes the share image; without covers no image URL is set.
        if (data.getCoverPicAddresses() != null && data.getCoverPicAddresses().size() > 0) {
            params.setImageUrl(data.getCoverPicAddresses().get(0));
        }
        params.setUrl("http://www.baidu.com");
        params.setArticleId(data.getArticleId());

        showShare(params);
    }

    @Override
    public void initData() {
        EventBusHelper.register(this);
        // Read from the intent extra "extra_article_id" and handed to the presenter's constructor.
        articleId = getIntent().getStringExtra("extra_article_id");

        presenter = new DoctorAskPublishPresenter(articleId);
        presenter.attachView(this);

        headerList = new ArrayList<>();
        itemList = new ArrayList<>();
        adapter = new DetailAdapter(itemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新数据
                        presenter.loadDetail();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                //加载更多
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the next page of comments; a pull refresh goes through loadDetail
                        // instead, which ends in loadComments(true).
                        presenter.loadComments(false);
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        ivBack.setOnClickListener(this::onBackClick);
        ivShare.setOnClickListener(this::onShareClick);
        presenter.loadDetail();
    }

    @Override
    public void releaseResources() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_doctor_ask_publish);
        StatusBarUtils.setStatusBar(this);
        ivBack = findViewById(R.id.iv_back);
        ivShare = findViewById(R.id.iv_share);
        refreshLayout = findViewById(R.id.srf_layout);
        recyclerView = findViewById(R.id.srcv_list);
    }

    //加载评论
    public void onCommentsLoaded(List<CommentPlusBean> comments, boolean refresh) {
        if (!commentsTracked) {
            commentsTracked = true;
            MobclickAgent.onEvent(getBaseContext(), "scanComment");
        }
        if (comments != null && comments.size() != 0) {
            for (CommentPlusBean commentPlusBean : comments) {
                DetailExpertVoiceQuestionBean question = new DetailExpertVoiceQuestionBean();
                question.setQuestion(commentPlusBean.getCommnet_content());
                itemList.add(question);
                List<CommentPlusBean> hcrlist = commentPlusBean.getHcrlist();
                if (hcrlist != null && hcrlist.size() > 0) {
                    for (CommentPlusBean plusBean : hcrlist) {
                        DetailExpertVoiceReplyBean reply = new DetailExpertVoiceReplyBean();
                        reply.setAnswer(plusBean);
                        reply.setPlayIndex(0);
                        itemList.add(reply);
                    }
                }
            }
            // Counts top-level comments, not rows: 10 comments with replies can add 25 rows and
            // still leave load-more on.
            if (comments.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    //加载详情
    public void onDetailLoaded(DetailBean detailBean) {
        // The list is cleared so a pull refresh rebuilds headers and comments. getData must return
        // non-null. A pending tick and the previous voice row pointed into the old rows.
        itemList.clear();
        // handler is set to null in onBackPressed, so it is checked before use here.
        if (handler != null) {
            handler.removeMessages(MSG_PLAY);
        }
        previousPosition = 0;
        // Kept in a field because onShareClick reads the article id and cover from it.
        data = detailBean.getData();
        if (data.getCoverPicAddresses() != null && data.getCoverPicAddresses().size() > 0) {
            String coverPath = data.getCoverPicAddresses().get(0);
            DetailConsultCoverBean coverBean = new DetailConsultCoverBean();
            coverBean.setCoverPath(coverPath);
            itemList.add(coverBean);
            headerList.add(coverBean);
        }
        //添加打赏
        if (data.getUsersList() != null && data.getUsersList().size() != 0) {
            DetailExpertRewardBean reward = new DetailExpertRewardBean();
            reward.setData(data.getUsersList());
            itemList.add(reward);
            headerList.add(reward);
        }
        adapter.notifyDataSetChanged();
        // Comments are requested only after the header rows are in place, so comment rows always
        // follow them.
        presenter.loadComments(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventManager.getInstance().recordEvent("1007");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //停止所有正在进行的工作
        handler.removeMessages(MSG_PLAY);
        handler = null;
        AudioPlayerManager.getInstance().release();
        AudioPlayerManager.getInstance().stop();
    }

    //播放语音消息
    @Subscribe
    public void onMessageEvent(VoicePlayEvent event) {
        currentPosition = event.getPosition();
        totalSeconds = event.getDuration();
        // Switching to another row resets the counter, returns the old row to 0 and not playing if
        // it is a voice reply, and drops ticks scheduled for it. Example: row 3 at 5 s, then row 6
        // is tapped: row 3 shows 0 and the counter starts again from 0.
        if (previousPosition != currentPosition) {
            playSeconds = 0;
            // 116: 语音回复条目
            if (itemList.get(previousPosition).getItemType() == 116) {
                ((DetailExpertVoiceReplyBean) itemList.get(previousPosition)).setPlayIndex(0);
                ((DetailExpertVoiceReplyBean) itemList.get(previousPosition)).setPlaying(false);
                adapter.notifyItemChanged(previousPosition);
            }
            handler.removeMessages(MSG_PLAY);
        }
        Message msg = Message.obtain();
        msg.what = MSG_PLAY;
        // A stopped event maps to STOP; otherwise a playing event maps to TICK and a non-playing
        // one to PAUSE.
        if (!event.isStopped()) {
            if (event.isPlaying()) {
                msg.arg1 = ACTION_TICK;
            } else {
                msg.arg1 = ACTION_PAUSE;
            }
        } else {
            msg.arg1 = ACTION_STOP;
        }
        handler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_PLAY) {
                switch (msg.arg1) {
                    case ACTION_TICK:
                        // Because lastTickTime starts at 0, the first tick increments at once.
                        // Example with a 3 s duration: the row shows 1, then 2 a second later,
                        // then 3, and 3 < 3 stops further scheduling.
                        if (System.currentTimeMillis() - lastTickTime >= 1000) {
                            playSeconds++;
                            lastTickTime = System.currentTimeMillis();
                        }
                        Message message = Message.obtain();
                        message.what = MSG_PLAY;
                        message.arg1 = ACTION_TICK;
                        if (itemList.get(currentPosition).getItemType() == 116) {
                            ((DetailExpertVoiceReplyBean) itemList.get(currentPosition)).setPlayIndex(playSeconds);
                            ((DetailExpertVoiceReplyBean) itemList.get(currentPosition)).setPlaying(true);
                            adapter.notifyItemChanged(currentPosition);
                        }
                        if (playSeconds < totalSeconds) {
                            handler.sendMessageDelayed(message, 1000);
                        }
                        // This is the only place previousPosition advances, so a row counts as
                        // previous only after it has ticked at least once.
                        previousPosition = currentPosition;
                        break;
                    case ACTION_PAUSE:
                        // playSeconds is kept, so a later tick for the same row continues from the
                        // paused second.
                        handler.removeMessages(MSG_PLAY);
                        break;
                    case ACTION_STOP:
                        // Unlike pause, stop resets both the counter and the row's play index.
                        playSeconds = 0;
                        if (itemList.get(currentPosition).getItemType() == 116) {
                            ((DetailExpertVoiceReplyBean) itemList.get(currentPosition)).setPlayIndex(0);
                            ((DetailExpertVoiceReplyBean) itemList.get(currentPosition)).setPlaying(false);
                            adapter.notifyItemChanged(currentPosition);
                        }
                        handler.removeMessages(MSG_PLAY);
                        break;
                }
            }
        }
    };
}
