/*
 * Shows the user's inbox messages in a pull-to-refresh list and opens the content each message
 * points to. initData wires the views and listeners, then asks MessagePresenter for the first
 * load. The presenter answers through updateMessageList, onMessageActionResult, onDeleteConfirmed
 * and openLiveRoom. Long-press and the clear button open ConfirmDialogs tagged "delete_msg" and
 * "read_all", and onMessageEvent acts on bus ActionEvents with those same action strings.
 * selectedMessage and deleteTargetId carry the chosen row from the click to those later callbacks.
 * The screen registers on the event bus in initLayout and unregisters in onBackPressed or
 * releaseResources.
 */
package com.selnotra.jinshijiankang.modules.message.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.AppApplication;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.MessageListBean;
import com.selnotra.jinshijiankang.modules.ask.view.activity.DoctorAskPublishActivity;
import com.selnotra.jinshijiankang.modules.base.BaseActivity2;
import com.selnotra.jinshijiankang.modules.detail.view.activity.ArticleDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.ConsultDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.DoctorAskDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.integral.view.MyIntegralActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.modules.message.adapter.MessageListAdapter;
import com.selnotra.jinshijiankang.modules.message.presenter.MessagePresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.modules.video.view.activity.VideoListActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.DateUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.weight.dialog.ConfirmDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.ActionEvent;
import event.EventBusHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageListActivity extends BaseActivity2 {
    private ImageView backView;
    private TextView titleView;
    private TextView clearView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusLayout statusLayout;
    private MessageListAdapter messageAdapter;
    private List<MessageListBean> messages;
    private MessagePresenter presenter;
    /**
     * Set on long-press and read when a "delete_msg" action arrives. It is not cleared after a
     * delete.
     */
    private String deleteTargetId;
    /**
     * The row last tapped or long-pressed. Later callbacks find it again in messages through
     * indexOf.
     */
    private MessageListBean selectedMessage;
    private View inputBgView;
    /**
     * Default customer-service page, replaced in initData when UserManager holds a non-empty
     * address.
     */
    private String serviceUrl = "https://cschat-ccs.aliyun.com/index.htm?tntInstId=_2Sk5C52&scene=SCE00010857";
    /**
     * Formatted date of the last row of the most recent non-empty batch. In this class it is only
     * logged.
     */
    private String lastDate = "";
    /**
     * Date label of the row just handled while time headers are assigned. It is reset to "" after
     * each batch, so every batch starts with a header.
     */
    private String previousDate = "";

    @Override
    public void initData() {
        presenter = new MessagePresenter();
        presenter.attachView(this);
        messages = new ArrayList<>();
        backView = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        clearView = findViewById(R.id.base_tv_clear);
        refreshLayout = findViewById(R.id.srf_layout);
        recyclerView = findViewById(R.id.srcv_list);
        statusLayout = findViewById(R.id.view_status);
        inputBgView = findViewById(R.id.view_bg_input);
        // Load-more is switched off, so new rows come only from pull-down refreshes. Those request
        // loadMessages(false), which puts each batch before the existing rows.
        refreshLayout.setEnableLoadMore(false);
        if (!TextUtils.isEmpty(UserManager.getInstance().getCustomerServiceUrl())) {
            serviceUrl = UserManager.getInstance().getCustomerServiceUrl();
        }
        messageAdapter = new MessageListAdapter(getBaseContext(), messages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(messageAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {

                // After a one-second delay it issues a non-replacing load and ends the pull
                // animation right after issuing the request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadMessages(false);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadMessages(false);
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
        backView.setOnClickListener(view -> {
            onBackClick(view);
        });
        clearView.setOnClickListener(view -> {
            showReadAllDialog(view);
        });
        // The first load uses refresh true. That clears the list and shows NODATA when the result
        // is empty.
        presenter.loadMessages(true);
        messageAdapter.setItemListener(new MessageListAdapter.MessageItemListener() {
            @Override
            public void onItemClick(String messageId, MessageListBean bean, int pos) {

                // A read message ("1") opens its target at once. An unread one is marked read
                // first, and onMessageActionResult then opens it through selectedMessage. Messages
                // of type "0" with no target get no failure toast.
                if ("1".equals(bean.getmESSAGE_STATUS())) {
                    if (!TextUtils.isEmpty(bean.getType()) && bean.getId() != null) {
                        openMessageTarget(bean.getType(), bean.getId());
                    } else {
                        if (!"0".equals(bean.getmESSAGE_TYPE())) {

                            ToastUtils.show(getResources().getString(R.string.str_toast_msg_fail));
                        }
                    }
                } else {
                    presenter.markRead(messageId);
                }
                // Kept for onMessageActionResult, which locates the row by indexOf once the
                // presenter answers.
                selectedMessage = bean;
            }

            @Override
            public void onItemLongClick(String messageId, MessageListBean bean, int pos) {
                deleteTargetId = messageId;
                selectedMessage = bean;
                // The tag "delete_msg" matches the action string that onMessageEvent checks before
                // deleting deleteTargetId.
                ConfirmDialog dialog = new ConfirmDialog("delete_msg");
                dialog.setCancelable(true);
                dialog.show(getSupportFragmentManager(), "delete");
            }
        });
        inputBgView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens serviceUrl with an empty title and no floating button.
                Intent intent = new Intent(getApplicationContext(), WebviewActivity.class);
                intent.putExtra("extra_url", serviceUrl);
                intent.putExtra("extra_title", "");
                intent.putExtra("extra_show_floating", false);
                startActivity(intent);
            }
        });

    }

    /**
     * Switches on the message type string, and unknown types do nothing. Targets that need sign-in
     * send the user to LoginActivity, with its back button shown, when the token or the user id is
     * empty. Disabled features show a toast, except "live", which returns silently.
     */
    private void openMessageTarget(String type, String targetId) {
        switch (type) {
            case "doctorAnswer":
                if (!AppApplication.getInstance().isDoctorAskEnabled()) {

                    ToastUtils.show(getResources().getString(R.string.str_state_doctor_list));
                    return;
                }
                Intent intent = new Intent(this, DoctorAskPublishActivity.class);
                intent.putExtra("extra_article_id", targetId);
                startActivity(intent);
                break;
            case "article":
                Intent articleIntent = new Intent(this, ArticleDetailActivity.class);
                articleIntent.putExtra("extra_article_id", targetId);
                articleIntent.putExtra("extra_item_click_position", 0);
                startActivity(articleIntent);
                break;
            // Both spellings open the video list, given an empty RowsBean, position 0 and the
            // target id.
            case "vedio":
            case "video":
                Intent videoIntent = new Intent(this, VideoListActivity.class);
                videoIntent.putExtra("extra_to_videolist", new InformationFlowBean.RowsBean());
                videoIntent.putExtra("extra_item_click_position", 0);
                videoIntent.putExtra("extra_article_id", targetId);
                startActivity(videoIntent);
                break;
            case "program":
                Intent programIntent = new Intent(this, PlayerDetailActivity.class);
                programIntent.putExtra("extra_player_detail", targetId);
                programIntent.putExtra("extra_item_click_position", 0);
                startActivity(programIntent);
                break;
            case "live":
                if (!AppApplication.getInstance().isLiveEnabled()) {
                    return;
                }
                if (TextUtils.isEmpty(UserManager.getInstance().getToken()) || TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    Intent liveIntent = new Intent(this, LoginActivity.class);
                    liveIntent.putExtra("need_HIDE_back", false);
                    startActivity(liveIntent);
                    return;
                }
                // The presenter fetches the live details and calls openLiveRoom with the live type
                // and article id.
                presenter.requestLiveDetail(targetId);
                break;
            case "doctorQuestion":
                if (!AppApplication.getInstance().isDoctorAskEnabled()) {

                    ToastUtils.show(getResources().getString(R.string.str_state_doctor_list));
                    return;
                }
                if (TextUtils.isEmpty(UserManager.getInstance().getToken()) || TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.putExtra("need_HIDE_back", false);
                    startActivity(loginIntent);
                    return;
                }
                Intent doctorIntent = new Intent(this, DoctorAskDetailActivity.class);
                doctorIntent.putExtra("extra_article_id", targetId);
                startActivity(doctorIntent);
                break;
            case "vaccinQuestion":
                if (!AppApplication.getInstance().isConsultEnabled()) {
                    ToastUtils.show(getResources().getString(R.string.str_state_vaccin_list));
                    return;
                }
                if (TextUtils.isEmpty(UserManager.getInstance().getToken()) || TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    Intent vaccinIntent = new Intent(this, LoginActivity.class);
                    vaccinIntent.putExtra("need_HIDE_back", false);
                    startActivity(vaccinIntent);
                    return;
                }
                Intent consultIntent = new Intent(this, ConsultDetailActivity.class);
                consultIntent.putExtra("extra_article_id", targetId);
                consultIntent.putExtra("extra_item_click_position", 1);
                startActivity(consultIntent);
                break;
            case "signIn":
                startActivity(new Intent(this, MyIntegralActivity.class));
                break;
            case "advertisement":
                Intent webIntent = new Intent(context, WebviewActivity.class);
                // For advertisements, the target id is used directly as the web page address.
                webIntent.putExtra("extra_url", targetId);
                webIntent.putExtra("extra_title", "");
                startActivity(webIntent);
                break;
            default:
                break;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void showReadAllDialog(View view) {
        // The tag "read_all" matches the action that makes onMessageEvent call markRead with an
        // empty id.
        ConfirmDialog dialog = new ConfirmDialog("read_all");
        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), "read all");
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_messagelist);

        StatusBarUtils.setStatusBar(this);
        // Registration here is undone in onBackPressed, or in releaseResources when the screen
        // closes another way.
        EventBusHelper.register(this);


    }

    private void reloadData() {
        // autoRefresh fires the refresh listener above, so a reload is the same delayed
        // non-replacing load.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onNetworkConnected() {
        // Acts only while the status layout is showing: with no rows it switches to NODATA,
        // otherwise it hides the layout.
        if (statusLayout.getVisibility() == View.VISIBLE) {
            if (messages == null || messages.size() == 0) {
                statusLayout.setStatus(StatusLayout.StatusType.NODATA);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void showNoNetwork() {
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.setStatus(StatusLayout.StatusType.NONET);
        // The reload button on the no-network state calls reloadData, which starts a pull refresh.
        statusLayout.setOnReloadClickListener(() -> reloadData());
    }

    @Override
    protected void showNoWifiToast() {
        // Same handling as onNetworkConnected.
        if (statusLayout.getVisibility() == View.VISIBLE) {
            if (messages == null || messages.size() == 0) {
                statusLayout.setStatus(StatusLayout.StatusType.NODATA);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the page timing started under the same key in onResume.
        StatManager.getInstance().onPageEnd("innnerMsgMain");
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatManager.getInstance().onPageStart("innnerMsgMain");
    }

    /**
     * Refresh true, the read-all path, reloads the whole list. Otherwise the selected row is
     * marked read locally and its target is opened.
     */
    public void onMessageActionResult(boolean refresh, boolean success) {
        if (refresh) {
            EventBusHelper.post(new ActionEvent("action_refresh_mine_msg"));
            presenter.loadMessages(true);
            return;
        }
        if (selectedMessage == null) {
            return;
        }
        int pos = messages.indexOf(selectedMessage);
        // Sets status "1" in place so the row redraws as read without a reload.
        messages.get(pos).setmESSAGE_STATUS("1");
        messageAdapter.notifyItemChanged(pos);
        // Type "0" messages are only marked read. Others open their target, or toast a failure
        // when the type or id is missing.
        if (!"0".equals(selectedMessage.getmESSAGE_TYPE())) {
            if (!TextUtils.isEmpty(selectedMessage.getType()) && selectedMessage.getId() != null) {
                openMessageTarget(selectedMessage.getType(), selectedMessage.getId());
            } else {

                ToastUtils.show(getResources().getString(R.string.str_toast_msg_fail));
            }
        }
        // The same refresh action is posted on both paths, so bus subscribers for
        // "action_refresh_mine_msg" can update.
        EventBusHelper.post(new ActionEvent("action_refresh_mine_msg"));
    }

    public void onDeleteConfirmed(String messageId, boolean success) {
        // Removes selectedMessage, not the messageId argument, and success is not checked.
        int pos = messages.indexOf(selectedMessage);
        messages.remove(pos);
        messageAdapter.notifyItemRemoved(pos);
        // Rebinds the rows from pos to the end so their bound positions follow the removal.
        messageAdapter.notifyItemRangeChanged(pos, messages.size());
        selectedMessage = null;
        ToastUtils.show("消息已删除");
    }

    public void openLiveRoom(String liveType, String articleId) {
        // Called by the presenter after requestLiveDetail, which is reached only from the "live"
        // case.
        AppRouter.openLive(this, liveType, articleId);
    }

    /**
     * refresh true replaces the list: it clears first and shows NODATA for an empty or null
     * result. refresh false puts a non-empty batch before the existing rows.
     */
    public void updateMessageList(List<MessageListBean> list, boolean refresh) {
        if (refresh) {
            if (list == null || list.size() == 0) {
                statusLayout.setVisibility(View.VISIBLE);
                statusLayout.setStatus(StatusLayout.StatusType.NODATA);
            } else {
                statusLayout.setVisibility(View.GONE);
            }
            messages.clear();
        }
        if (list != null && list.size() != 0) {
            // lastDate is taken before the reversal, from the batch's last element. Long.parseLong
            // throws NumberFormatException for a non-numeric created-on value, here and in the
            // loop below.
            lastDate = DateUtils.formatDate(Long.parseLong(list.get(list.size() - 1).getcREATED_ON()));
            Log.i("devtrace", "do this ------->>>date : " + lastDate);
            // The batch order is flipped, so [c, b, a] becomes [a, b, c] before headers are
            // assigned and the rows are inserted.
            Collections.reverse(list);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        for (MessageListBean bean : list) {
            // Only the first row of each run of equal formatted dates shows the time. For example,
            // dates D1, D1, D2 give true, false, true.
            if (DateUtils.formatDate(Long.parseLong(bean.getcREATED_ON())).equals(previousDate)) {
                bean.setShowNeedTime(false);
            } else {
                bean.setShowNeedTime(true);
            }
            previousDate = DateUtils.formatDate(Long.parseLong(bean.getcREATED_ON()));
        }
        previousDate = "";
        if (!refresh) {
            if (list.size() != 0) {
                // A non-empty batch goes in at index 0, above the current rows. Headers are
                // computed only within the batch, so the old first row keeps its header even when
                // its date matches.
                messages.addAll(0, list);
            }
        } else {
            messages.addAll(list);
        }
        messageAdapter.notifyDataSetChanged();

        if (list.size() != 0) {
            // Scrolls to the batch's last row. For five prepended rows that is position 4, just
            // above the previous first row. After a refresh it is the end of the list.
            recyclerView.scrollToPosition(list.size() - 1);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unregistered after super has handled back. Leaving any other way unregisters in
        // releaseResources.
        EventBusHelper.unregister(this);
    }

    @Override
    protected void releaseResources() {
        // Unregisters when the screen is released without going through onBackPressed.
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        if ("read_all".equals(event.getAction())) {
            // An empty id stands for read-all. Single reads pass the tapped row's id.
            presenter.markRead("");
        } else if ("delete_msg".equals(event.getAction())) {
            // A delete is sent only after a long-press has chosen a row.
            if (deleteTargetId != null)
                presenter.deleteMessage(deleteTargetId);
        }
    }
}
