/*
 * Plays a live stream for a viewer and shows it beside a details and chat pager, a landscape chat
 * overlay, like animations and the viewer's mute state. initLayout sets up the window and content
 * view, then initView finds the views, creates the room manager, wires the listeners, and asks
 * LivePresenter for the live info. The presenter then calls back into applyLiveInfo, bindArticle
 * and the message methods. Those methods update counters and push chat entries through addMessage,
 * which forwards them to CommentFragment and trims the landscape list on the main thread.
 * uiHandler runs the like animation loop (what 1000) and a delayed event record (what 2000).
 * onConfigurationChanged swaps the portrait and landscape view groups and starts or stops the 2500
 * ms mask auto-hide.
 */
package com.selnotra.jinshijiankang.modules.living.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.live.LiveInitBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.common.CommentDialog;
import com.selnotra.jinshijiankang.modules.living.LiveRoomManager;
import com.selnotra.jinshijiankang.modules.living.adapter.LiveChatMessage;
import com.selnotra.jinshijiankang.modules.living.adapter.LiveMessageAdapter;
import com.selnotra.jinshijiankang.modules.living.bean.LoginInfo;
import com.selnotra.jinshijiankang.modules.living.bean.LiveMessageBean;
import com.selnotra.jinshijiankang.modules.living.presenter.LivePresenter;
import com.selnotra.jinshijiankang.modules.living.view.fragment.CommentFragment;
import com.selnotra.jinshijiankang.modules.living.view.fragment.DetailFragment;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.DensityUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.utils.SpanUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.weight.FlutteringLayout;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicatorHelper;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.titles.NewSimplePagerTitleView;
import com.selnotra.live.bean.JSJKMsgBean;
import com.selnotra.live.im.IMMessageMgr;
import com.selnotra.live.listener.IMLVBLiveRoomListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareAPI;

import event.EventBusHelper;
import event.KickEvent;
import event.ShareParams;

import com.selnotra.jinshijiankang.utils.UnitUtils;

import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 直播拉流页面
 */

public class LivingPullActivity extends BaseActivity3 implements CommentDialog.CommentDialogListener, View.OnClickListener, CancelAdapt {

    //竖向模式
    private final static int PORTRAIT_MODE = 0;
    //横向模式
    private final static int LANDSCAPE_MODE = 1;
    private final static long MESSAGE_DELAY_MS = 10000;
    //信息条数上限
    private int maxMessageCount = 1000;
    //修剪信息阈值
    private int trimMessageCount = 900;
    //2000消息的延时时间
    private final static long LIVE_TIMEOUT_MS = 600000;
    private final static int VISIBLE_FLAG = 1;
    private final static boolean ENABLED_FLAG = true;
    //是否有人进入过直播间
    private boolean hasEnterMessage = false;
    /**
     * Flag value compared against the server strings for leaving the room (isGoout), shut-up
     * (isShutup) and no-talk (isNoTalk). applyLiveInfo checks isNotalk against the literal "true"
     * instead.
     */
    private final static String TRUE_VALUE = "1";
    /**
     * Identity code of an ordinary viewer in onUserMessage. Any other code gets the worker prefix
     * and item type 12.
     */
    private final static String FALSE_VALUE = "0";
    //消息列表
    private ArrayList<LiveMessageBean> messageList = new ArrayList<>();
    //消息适配器
    private LiveMessageAdapter messageAdapter;
    //房间管理器
    private LiveRoomManager liveRoomManager;
    //IM消息管理器
    protected IMMessageMgr messageMgr;
    //当前屏幕方向
    private int orientation;
    //主线程Handler
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    //更新UI的Handler
    private Handler uiHandler = new Handler() {
        /**
         * Subclasses must implement this to receive messages.
         *
         * @param msg
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            // arg1 picks the animation layout and arg2 says whether the like step repeats. Both
            // are copied into the repeat message so one held press keeps its layout.
            final int arg1 = msg.arg1;
            final int arg2 = msg.arg2;
            switch (msg.what) {
                // Posted once from initListeners with LIVE_TIMEOUT_MS (600000 ms), so it fires ten
                // minutes after the listeners are set. It does not fire if finish removed it
                // first.
                case 2000:
                    EventManager.getInstance().recordEvent("1010");
                    break;
                // 500 comes from the landscape like button. 501, and any other value, animates the
                // portrait layout.
                case 1000:
                    if (arg1 == 500) {
                        landLikeLayout.addFlutter();
                    } else {
                        portLikeLayout.addFlutter();
                    }
                    // The count only grows locally here. Both number views are set so that
                    // switching orientation shows the same value.
                    ++favorCount;
                    likeNumText.setText(String.valueOf(favorCount));
                    portLikeNum.setText(String.valueOf(favorCount));
                    // arg2 600 marks a held like button: each pass sends a room text message and
                    // re-posts itself after 200 ms, so holding for one second adds about six
                    // likes, until ACTION_UP or ACTION_CANCEL removes every pending what=1000
                    // message.
                    if (arg2 == 600) {
                        // Only the held-button path reports a like to the room. One text message
                        // goes out per 200 ms step, with no callback. A single step with arg2 601
                        // sends nothing.
                        liveRoomManager.sendRoomTextMsg("[love_msg]", null);
                        Message repeatMsg = Message.obtain();
                        repeatMsg.arg1 = arg1;
                        repeatMsg.what = 1000;
                        repeatMsg.arg2 = arg2;
                        uiHandler.sendMessageDelayed(repeatMsg, 200);
                    }
                    break;
            }
        }
    };
    //文章Id
    private String articleId;
    //直播结束页使用的文章Id
    private String finishArticleId;
    //拉流地址
    private String pullUrl = "http://pull.live.example/live/SDK_APP_ID_STREAM_ID.flv";
    //观众数
    private int audienceCount = 0;
    //点赞数
    private int favorCount = 0;
    //身份标识
    private int identityType = 1;
    //身份标识
    private String identityLabel = "";
    //在线表示数字
    private long viewerCount;
    private long giftCount;
    //观众数
    private TextView audienceNumView;
    private TextView portAudienceNum;
    //点赞数
    private TextView likeNumText;
    private TextView portLikeNum;
    //点赞动画布局
    private FlutteringLayout portLikeLayout, landLikeLayout;
    //直播PartView
    private TXCloudVideoView videoView;
    //直播界面分页适配
    private LivePagerAdapter pagerAdapter;
    //分页集合
    private List<BaseFragment> fragments;
    //是否有待执行的隐藏任务
    private boolean hideTaskPending = false;
    //是否正在滚动
    private boolean userScrolling = false;
    //动画切换
    private TranslateAnimation topInAnimation, bottomInAnimation, topOutAnimation, bottomOutAnimation;
    //tab标签
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    //缩放按钮
    private ImageView scaleView;
    private ImageView iconView;
    //输入框
    private ConstraintLayout inputLayout, noTalkLayout;
    //直播区域
    private ConstraintLayout livePartLayout;
    //分页
    private ViewPager videoPager;
    //输入
    private TextView unInputView, noTalkTextView;
    //分享
    private ImageView portShareView, landShareView;
    //评论view
    private RecyclerView commentRecycler;
    //评论
    private ImageView landCommentButton;
    //点赞按钮
    private ImageView landLikeButton;
    private ImageView portLikeButton;
    //返回
    private ImageView backView;
    //主播头像
    private ImageView avatarView;
    //返回
    private ImageView backLandView;
    //直播标题
    private TextView titleView;
    //主播
    private TextView anchorInfoView;
    //进场消息
    private TextView commonMessageView;
    //主播头像
    private ImageView anchorAvatarView;
    //遮罩层
    private View topMask, bottomMask;
    //无主播
    private Group noAnchorGroup;
    //占位图
    private ImageView liveHolderView;
    //底部占位
    private View bottomSpace;
    //横竖屏分组
    private Group portGroup, landGroup;
    //成员标记
    private TextView memberCountView;
    //分割
    private View leftDivider;
    //最上角分割
    private View leftDividerTop;
    //横屏顶部
    private ConstraintLayout landHeadLayout;
    //竖屏顶部
    private ConstraintLayout portHeadLayout;

    boolean isHideScheduled = false;
    //登录信息
    private LoginInfo loginInfo;
    //文章描述
    private String articleDescription;
    //文章标题
    private String articleTitle;
    //封面
    private String cover;
    private long timestamp;
    //评论按钮事件
    private CommentClickListener commentClickListener;
    //请求Presenter
    private LivePresenter presenter;
    /**
     * Both fragments are created in initView only after presenter.requestLiveInfo has been issued,
     * so every callback that uses them checks for null first.
     */
    private DetailFragment detailFragment;
    private CommentFragment commentFragment;
    /**
     * 当前界面
     * 0:详情界面
     * 1:聊天界面
     */
    private int currentPageIndex;

    /**
     * 显示或隐藏遮罩
     */
    private void setMasksVisible(final boolean visible) {
        // Wrapped in runOnUiThread so callers on any thread may use it. When already on the UI
        // thread, the runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    // The slide-in starts only when the masks are not already visible, so repeated
                    // taps while shown don't restart it. The slide-out always starts.
                    if (topMask.getVisibility() != View.VISIBLE) {
                        topMask.startAnimation(topInAnimation);
                        bottomMask.startAnimation(bottomInAnimation);
                    }
                } else {
                    topMask.startAnimation(topOutAnimation);
                    bottomMask.startAnimation(bottomOutAnimation);
                }
                topMask.setVisibility(visible ? View.VISIBLE : View.GONE);
                bottomMask.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // Each animation moves by one of the view's own heights over 300 ms. The top mask enters
        // from -1.0 (above) and leaves to -1.0. The bottom mask enters from +1.0 (below) and
        // leaves to +1.0.
        topInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0);
        topInAnimation.setDuration(300);
        bottomInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, +1.0f,
                Animation.RELATIVE_TO_SELF, 0);
        bottomInAnimation.setDuration(300);
        topOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0f);
        topOutAnimation.setDuration(300);
        bottomOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f);
        bottomOutAnimation.setDuration(300);
    }

    /**
     * 初始化标签
     */
    private void initTabs() {
        // The offscreen limit equals the page count, here 2, so neither page is torn down while
        // the other is shown.
        videoPager.setOffscreenPageLimit(fragments.size());
        commonNavigator = new CommonNavigator(getBaseContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 10 dp by 4 dp line. The x of 15 and the y offset of
                // 12 are passed as raw values with no dp conversion.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UnitUtils.dpToPx(context, 10));
                indicator.setLineHeight(UnitUtils.dpToPx(context, 4));
                indicator.setColors(Color.parseColor("#D24247"));
                indicator.setRoundRadius(DensityUtils.dp2px(context, 1));
                indicator.setX(15);
                indicator.setYOffset(12);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                NewSimplePagerTitleView tabView = new NewSimplePagerTitleView(context, 20, 20);
                tabView.setNormalColor(getResources().getColor(R.color.color_333333));
                tabView.setSelectedColor(getResources().getColor(R.color.color_D24247));
                tabView.setTextSize(20);
                // Titles depend only on the index. Index 0 gets the detail title and any other
                // index gets the message title.
                if (fragments != null && fragments.get(index) != null) {
                    if (index == 0) {
                        tabView.setText(getString(R.string.str_bar_detail));
                    } else {
                        tabView.setText(getString(R.string.str_bar_message));
                    }
                }
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title click switches the page and records the index. The page-change
                        // listener below sets currentPageIndex again when the page actually
                        // changes.
                        videoPager.setCurrentItem(index);
                        currentPageIndex = index;
                    }
                });
                return tabView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with swipes on the pager, not just with title
        // clicks.
        MagicIndicatorHelper.bind(magicIndicator, videoPager);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A colourless ColorDrawable whose only job is its intrinsic width. With
        // SHOW_DIVIDER_MIDDLE it leaves a 20 dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ActivityTransitionUtils.dpToPx(20);
            }
        });
        videoPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The input bar is shown only on the chat page (index 1). onConfigurationChanged
                // reads currentPageIndex to restore the bar when returning to portrait.
                currentPageIndex = position;
                if (currentPageIndex == 0) {
                    inputLayout.setVisibility(View.GONE);
                } else {
                    inputLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Every view registered here is handled by the onClick switch below. landCommentButton's
        // listener is replaced again by refreshNoTalk.
        liveHolderView.setOnClickListener(this);
        videoView.setOnClickListener(this);
        unInputView.setOnClickListener(this);
        backView.setOnClickListener(this);
        scaleView.setOnClickListener(this);
        // This registration holds only until refreshNoTalk runs, which sets the listener to null
        // or to commentClickListener.
        landCommentButton.setOnClickListener(this);
        backLandView.setOnClickListener(this);
        portShareView.setOnClickListener(this);
        landShareView.setOnClickListener(this);
        // Returning true consumes the whole gesture. A press starts the repeating like loop and a
        // release or a cancelled gesture stops it.
        landLikeButton.setOnTouchListener(new View.OnTouchListener() {

            /**
             * Called when a touch event is dispatched to a view. This allows listeners to
             * get a chance to respond before the target view.
             *
             * @param v     The view the touch event has been dispatched to.
             * @param event The MotionEvent object containing full information about
             *              the event.
             * @return True if the listener has consumed the event, false otherwise.
             */
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A press posts one immediate like step with arg1 500 (landscape layout) and
                    // arg2 600 (repeat). The handler then re-posts itself every 200 ms.
                    case MotionEvent.ACTION_DOWN:
                        Message msg = Message.obtain();
                        msg.arg1 = 500;
                        msg.arg2 = 600;
                        msg.what = 1000;
                        uiHandler.sendMessage(msg);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // removeMessages(1000) clears every pending like step, including a single
                        // step queued by scheduleLikeFlutter.
                        uiHandler.removeMessages(1000);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        portLikeButton.setOnTouchListener(new View.OnTouchListener() {

            /**
             * Called when a touch event is dispatched to a view. This allows listeners to
             * get a chance to respond before the target view.
             *
             * @param v     The view the touch event has been dispatched to.
             * @param event The MotionEvent object containing full information about
             *              the event.
             * @return True if the listener has consumed the event, false otherwise.
             */
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Message msg = Message.obtain();
                        // Same loop as the landscape button, but arg1 501 makes the handler
                        // animate the portrait layout.
                        msg.arg1 = 501;
                        msg.arg2 = 600;
                        msg.what = 1000;
                        uiHandler.sendMessage(msg);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        uiHandler.removeMessages(1000);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        commentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // userScrolling becomes true on drag and false only at idle. SETTLING leaves it
                // unchanged, so a fling keeps auto-scroll off until the list stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        userScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        userScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        // Seeds the list with a system notice (item type 10) at index 0 before the adapter exists.
        // Trimming removes from index 0, so this notice is the first entry dropped once the cap is
        // passed.
        LiveMessageBean sysBean = new LiveMessageBean();
        sysBean.setNickname(" 系统消息");
        sysBean.setItemType(10);
        sysBean.setContent(getString(R.string.str_system_tip));
        sysBean.setStatus(0);
        messageList.add(sysBean);
        // The adapter shares messageList itself. Every change to the list must be followed by a
        // notify call on the main thread, as addMessage and deleteMessage do.
        messageAdapter = new LiveMessageAdapter(getBaseContext(), messageList, true);
        commentRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        commentRecycler.setAdapter(messageAdapter);
        maxMessageCount = UserManager.getInstance().getMaxMessageCount();
        // With a server cap of 1000, the trim target is 900. The list is trimmed only after it
        // grows past 1000 entries.
        trimMessageCount = maxMessageCount - 100;
        Message msg = Message.obtain();
        msg.what = 2000;
        // The ten-minute event message, removed in finish.
        uiHandler.sendMessageDelayed(msg, LIVE_TIMEOUT_MS);
    }

    private void refreshNoTalk(boolean isNoTalk) {
        Log.i("xiaoming", "do this ------>>>>>noTalkUIChange : " + isNoTalk);
        // Muting detaches the comment click listeners so the dialog cannot open. Unmuting installs
        // commentClickListener, which stays null until the end of initView.
        if (isNoTalk) {
            // Muted state shows the no-talk bar in place of the tap-to-input text and switches the
            // landscape comment icon to the mute image.
            noTalkLayout.setVisibility(View.VISIBLE);
            unInputView.setVisibility(View.GONE);
            landCommentButton.setImageResource(R.drawable.icon_mute);
            landCommentButton.setOnClickListener(null);
            noTalkLayout.setOnClickListener(null);
        } else {
            noTalkLayout.setVisibility(View.GONE);
            unInputView.setVisibility(View.VISIBLE);
            landCommentButton.setImageResource(R.drawable.icon_live_comment);
            landCommentButton.setOnClickListener(commentClickListener);
            noTalkLayout.setOnClickListener(commentClickListener);
        }
    }

    /**
     * @param liveMessageBean 返回的消息内容
     */
    private void addMessage(final LiveMessageBean liveMessageBean) {
        // The fragment receives the message on the caller's thread. The landscape list is changed
        // only inside the posted runnable, which keeps list and adapter updates on the main
        // thread.
        if (commentFragment != null){
            commentFragment.addMessage(liveMessageBean);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Example with max 1000 and trim 900: when 1001 entries are present, entries are
                // removed from the front until 900 remain, then the new one makes 901.
                if (messageList.size() > maxMessageCount) {
                    while (messageList.size() > trimMessageCount) {
                        messageList.remove(0);
                    }
                }
                messageList.add(liveMessageBean);
                messageAdapter.notifyDataSetChanged();
                // Jumps to the newest entry only while the user isn't dragging or flinging, so
                // reading older messages is not interrupted.
                if (!userScrolling) {
                    commentRecycler.scrollToPosition(messageList.size() - 1);
                }
            }
        });
    }

    /**
     * 展示评论对话框
     */
    private void showCommentDialog() {
        // A new dialog is made on each call and the field is overwritten, so the sendComment
        // callbacks dismiss the most recently shown dialog.
        commentDialog = CommentDialog.newInstance();
        commentDialog.show(getSupportFragmentManager(), "");
        // This activity is the listener, so text submitted in the dialog arrives in sendComment.
        commentDialog.setCommentDialogListener(this);
    }

    /**
     * cancel the auto hide task
     */
    protected void cancelAutoHide() {
        // Clears the pending flag and removes the hide task from videoView's queue. Removal works
        // because the same Runnable instance is always posted.
        hideTaskPending = false;
        videoView.removeCallbacks(hideControlsTask);
    }

    private CommentDialog commentDialog;

    /**
     * 删除消息
     *
     * @param bean 返回的消息实体
     */
    public void deleteMessage(final JSJKMsgBean bean) {
        // Parsed on the calling thread before posting. Long.parseLong throws NumberFormatException
        // for a null or non-numeric sequence.
        final long msgSeq = Long.parseLong(bean.getMsgSeq());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                long before = SystemClock.currentThreadTimeMillis();
                int index = -1;
                // Linear search for the first entry with that sequence number, so the cost grows
                // with the list, up to maxMessageCount.
                for (int i = 0; i < messageList.size(); i++) {
                    LiveMessageBean message = messageList.get(i);
                    if (message.getMsgSeq() == msgSeq) {
                        index = i;
                        break;
                    }
                }
                long after = SystemClock.currentThreadTimeMillis();

                Log.i("xiaoming", "do this message 查找耗时： " + (after - before) + " 毫秒");
                // If the sequence is not in the landscape list (for example already trimmed), the
                // method returns before the fragment is told to remove anything.
                if (index == -1) {
                    return;
                }
                messageList.remove(index);
                if (commentFragment != null) {
                    // The fragment keeps its own list (with enter notices), so it removes by
                    // sequence number.
                    commentFragment.removeMessage(msgSeq);
                }
                // The removal notice is followed by a full refresh of the adapter.
                messageAdapter.notifyItemRemoved(index);
                messageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化信息
     *
     * @param liveInitBean 返回的信息
     */
    public void applyLiveInfo(LiveInitBean liveInitBean) {
        // A leave flag of "1" posts a KickEvent and closes the page without applying any of the
        // info below.
        if(TRUE_VALUE.equals(liveInitBean.getIsGoout())){
            EventBusHelper.post(new KickEvent());
            onBackPressed();
            return;
        }
        // Integer.valueOf throws on a non-numeric string. The identity label is kept only for
        // types other than 1, and sendComment uses it as a nickname prefix.
        this.identityType = Integer.valueOf(liveInitBean.getIdentityType());
        if (identityType != 1) {
            this.identityLabel = liveInitBean.getIdentityName();
        }
        this.audienceCount = Integer.valueOf(liveInitBean.getPersonNum());
        this.favorCount = Integer.valueOf(liveInitBean.getFavorNum());
        this.pullUrl = liveInitBean.getPullAddress();
        titleView.setText(liveInitBean.getArticleTitle());
        ImageLoader.load(getBaseContext(), liveInitBean.getHeadurl(), avatarView);
        ImageLoader.load(getBaseContext(), liveInitBean.getHeadurl(), anchorAvatarView);
        anchorInfoView.setText(liveInitBean.getAnchor() + " " + liveInitBean.getHonor());
        // The shown number adds this viewer. The stored audienceCount keeps the server value, and
        // onEnterOrExit counts up or down from that.
        audienceNumView.setText(String.valueOf(audienceCount + 1));//初始化后观众人数+1
        portAudienceNum.setText(String.valueOf(audienceCount + 1));//初始化后观众人数+1
        likeNumText.setText(String.valueOf(favorCount));
        portLikeNum.setText(String.valueOf(favorCount));
        this.articleDescription = liveInitBean.getArticleDescription();
        this.articleTitle = liveInitBean.getArticleTitle();
        this.cover = liveInitBean.getCover();
        Log.i("xiaoming", "do this ----->>> init : " + "true".equals(liveInitBean.getIsNotalk()) + " : " + TRUE_VALUE.equals(liveInitBean.getIsShutup()) + "   。");
        // Muted when isNotalk is the literal "true" or isShutup equals "1". In every other case
        // the comment listeners are installed.
        if ("true".equals(liveInitBean.getIsNotalk()) || TRUE_VALUE.equals(liveInitBean.getIsShutup())) {
            refreshNoTalk(true);
        } else {
            refreshNoTalk(false);
        }
        // Long.parseLong throws if the app id is not numeric.
        loginInfo = new LoginInfo();
        loginInfo.userId = UserManager.getInstance().getUserId();
        loginInfo.avatar = UserManager.getInstance().getAvatar();
        loginInfo.nickname = UserManager.getInstance().getNickname();
        loginInfo.sdkAppId = Long.parseLong(liveInitBean.getSdkAppID());
        loginInfo.userSig = liveInitBean.getUserSig();
        // The pull address from the server is handed to the presenter before login starts.
        presenter.setPullUrl(pullUrl);
        presenter.login(loginInfo);
    }

    /**
     * 初始化页面
     */
    @Override
    public void initView() {
        // Used for the live info request, the detail page and the share parameters. It is null
        // when the intent has no such extra.
        articleId = getIntent().getStringExtra("extra_article_id");
        //横竖屏分组
        landGroup = findViewById(R.id.group_land);
        portGroup = findViewById(R.id.group_port);
        livePartLayout = findViewById(R.id.cl_live_part);
        inputLayout = findViewById(R.id.cl_input);
        //直播view
        videoView = findViewById(R.id.anchor_video_view);
        //返回按钮
        backView = findViewById(R.id.iv_back);
        //直播标题
        titleView = findViewById(R.id.tv_title);
        //缩放按钮
        scaleView = findViewById(R.id.iv_scale);
        //输入
        unInputView = findViewById(R.id.tv_un_input);
        //指示器
        magicIndicator = findViewById(R.id.view_magic_tab);
        //分页
        videoPager = findViewById(R.id.vp_video);
        //白色背景
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        //横屏评论列表
        commentRecycler = findViewById(R.id.rcv_comment_land);
        //评论图标
        landCommentButton = findViewById(R.id.iv_comment_land);
        //点赞图标
        landLikeButton = findViewById(R.id.iv_like_land);
        //禁言提示
        noTalkTextView = findViewById(R.id.tv_un_input_notalk);
        //直播顶部
        landHeadLayout = findViewById(R.id.cl_land_head);
        //头像
        avatarView = findViewById(R.id.iv_live_avatar);
        //名称
        anchorInfoView = findViewById(R.id.tv_doctor_land);
        //观众数
        audienceNumView = findViewById(R.id.tv_audience_num);
        //点赞数
        likeNumText = findViewById(R.id.tv_like_num);
        //返回按钮
        backLandView = findViewById(R.id.iv_back_land);
        //点赞动画
        landLikeLayout = findViewById(R.id.view_like_land);
        portLikeLayout = findViewById(R.id.view_like_port);
        //进场消息
        commonMessageView = findViewById(R.id.tv_common_message_land);
        //竖向点赞
        portLikeButton = findViewById(R.id.iv_port_like);
        noTalkLayout = findViewById(R.id.cl_un_input_notalk);
        topMask = findViewById(R.id.view_top_mask);
        bottomMask = findViewById(R.id.view_bottom_mask);
        anchorAvatarView = findViewById(R.id.iv_anchor_avater);
        noAnchorGroup = findViewById(R.id.group_no_anchor);
        liveHolderView = findViewById(R.id.iv_live_holder);
        portShareView = findViewById(R.id.iv_share_port);
        landShareView = findViewById(R.id.iv_share_land);
        bottomSpace = findViewById(R.id.view_bottom_space);
        //成员数
        memberCountView = findViewById(R.id.anchor_tv_member_counts);
        leftDividerTop = findViewById(R.id.view_left_divide_top);
        leftDivider = findViewById(R.id.view_left_divide);
        portHeadLayout = findViewById(R.id.cl_port_head);
        portAudienceNum = findViewById(R.id.tv_audience_num_port);
        portLikeNum = findViewById(R.id.tv_like_num_port);
        // Starts hidden because page 0, the detail page, is shown first.
        inputLayout.setVisibility(View.GONE);
        //成员UI
        ++viewerCount;
        memberCountView.setText(String.format(Locale.CHINA, "%d", viewerCount));
        //房间管理器
        liveRoomManager = LiveRoomManager.sharedInstance(this);
        //监听器
        initListeners();
        //创建Presenter
        presenter = new LivePresenter(getBaseContext(), liveRoomManager);
        //加入当前页面
        presenter.attachView(this);
        // The response comes back through applyLiveInfo.
        presenter.requestLiveInfo(articleId);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Page order matters: index 0 is the detail page and index 1 is the chat page. initTabs
        // titles and currentPageIndex assume this order.
        fragments = new ArrayList<>();
        detailFragment = DetailFragment.newInstance(articleId, false);
        commentFragment = new CommentFragment();
        fragments.add(detailFragment);
        fragments.add(commentFragment);
        pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), fragments);
        videoPager.setAdapter(pagerAdapter);
        // The animations must exist before scheduleHideControls, whose task starts
        // topOutAnimation. initTabs needs the fragments and pager adapter built above.
        initAnimations();
        initTabs();
        //隐藏UI控件
        scheduleHideControls();
        //评论按钮事件
        commentClickListener = new CommentClickListener();
    }

    /**
     * Opens the comment dialog. refreshNoTalk installs it on the comment icon and the no-talk bar
     * when the user is not muted.
     */
    class CommentClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showCommentDialog();
        }
    }

    /**
     * The complete argument is not read. The finish page gets finishArticleId from bindArticle,
     * which is null if bindArticle never ran.
     */
    public void openFinishPage(JSJKMsgBean complete) {
        Intent intent = new Intent(this, LiveFinishActivity.class);
        intent.putExtra("extra_article_id", finishArticleId);
        startActivity(intent);
        finish();
    }

    /**
     * 初始化Windows
     */
    @Override
    public void initLayout() {
        // Display cutout mode exists from API 28. Short-edges mode lets the layout extend into the
        // cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            //设置刘海模式
            windowParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            //给页面设置刘海进行填充
            getWindow().setAttributes(windowParams);
        }
        //点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The views exist only after this line, so initView must run later.
        setContentView(R.layout.activity_livingpull);
        // Applied after the content view is set.
        DensityUtils.setFullScreen(this);
    }

    /**
     * Only counts into giftCount. No view is updated.
     */
    public void onMessageClicked(LiveChatMessage msg) {
        ++giftCount;
    }

    /**
     * A plain chat entry with item type 11 and no sequence number set.
     */
    public void onTextMessage(LiveChatMessage message, String content) {
        LiveMessageBean msg = new LiveMessageBean();
        msg.setNickname(message.nickname);
        msg.setContent(content);
        msg.setStatus(0);
        msg.setItemType(11);
        Log.i("xiaoming", "do this -----message  handleTextMsg >>");
        addMessage(msg);
    }

    /**
     * Posted to the main thread. Only a kick aimed at the current user id closes the page and
     * shows the toast.
     */
    public void onKickedOut(final JSJKMsgBean bean) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String toAccount = bean.getToAccount();
                if (UserManager.getInstance().getUserId().equals(toAccount)) {
                    onBackPressed();
                    ToastUtils.show("您已被主播移出直播间");
                }
            }
        });
    }

    /**
     * 禁言状态变化处理
     *
     * @param bean
     */
    public void onNoTalkChanged(final JSJKMsgBean bean) {
        // Ignores changes aimed at other accounts. The new state is "muted" only when isNoTalk
        // equals "1".
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String toAccount = bean.getToAccount();
                if (!UserManager.getInstance().getUserId().equals(toAccount)) {
                    return;
                }
                refreshNoTalk(TRUE_VALUE.equals(bean.getIsNoTalk()));
            }
        });
    }

    /**
     * 点赞飘动处理
     */
    public void scheduleLikeFlutter() {
        // arg1 follows the current orientation. arg2 601 makes the handler run one step with no
        // room message and no repeat. A like-button release within the 200 ms delay removes it.
        final Message msg = Message.obtain();
        if (orientation == LANDSCAPE_MODE) {
            msg.arg1 = 500;
        } else {
            msg.arg1 = 501;
        }
        msg.arg2 = 601;
        msg.what = 1000;
        uiHandler.sendMessageDelayed(msg, 200);
    }

    /**
     * 无主播时候
     */
    public void showNoAnchor() {
        // Shows the placeholder image and the no-anchor group together. hideNoAnchor hides both,
        // and onAnchorOnline calls it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveHolderView.getVisibility() == View.GONE) {
                    liveHolderView.setVisibility(View.VISIBLE);
                }
                noAnchorGroup.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 隐藏没有主播
     */
    public void hideNoAnchor() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                liveHolderView.setVisibility(View.GONE);
                noAnchorGroup.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 隐藏遮罩的延时时间
     */
    private static final int HIDE_DELAY_MS = 2500;

    /**
     * schedule a task to hide controllers,
     * and this will reset the former task
     */
    protected void scheduleHideControls() {
        // Cancelling first leaves at most one hide task queued, so each tap restarts the full 2500
        // ms wait.
        cancelAutoHide();
        hideTaskPending = true;
        videoView.postDelayed(hideControlsTask, HIDE_DELAY_MS);
    }

    /**
     * Viewer messages (identity "0") use item type 11 and the plain nickname. Any other identity
     * prefixes the worker name and uses type 12. messageId becomes msgSeq so deleteMessage can
     * find the entry later.
     */
    public void onUserMessage(JSJKMsgBean message, long messageId) {
        LiveMessageBean msg = new LiveMessageBean();
        if (FALSE_VALUE.equals(message.getIdentityCode())) {
            msg.setNickname(message.getFromAccountNick());
            msg.setItemType(11);
        } else {
            msg.setNickname(message.getWorker() + " " + message.getFromAccountNick());
            msg.setItemType(12);
        }
        msg.setMsgSeq(messageId);
        msg.setContent(message.getContent());
        msg.setStatus(0);
        addMessage(msg);
    }

    /**
     * 人员状态变化
     */
    public void onEnterOrExit(JSJKMsgBean message) {
        // Only enter and exit commands are handled. Any other cmd leaves counts and views
        // unchanged.
        final LiveMessageBean msg = new LiveMessageBean();
        Log.i("xiaoming", "do this ------uc enter or out >>>>>  ");
        if (LiveRoomManager.CMD_ENTER.equals(message.getCmd())) {
            msg.setNickname(message.getFromAccountNick());
            // Enter notices (type 13) go only to CommentFragment, not to the landscape list. The
            // landscape view shows them only in the single-line banner.
            msg.setItemType(13);
            msg.setContent(message.getContent());
            msg.setStatus(0);
            // onConfigurationChanged reads this flag to decide whether the landscape banner is
            // shown.
            hasEnterMessage = true;
            if (commentFragment != null){
                commentFragment.addEnterMessage(msg);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    audienceCount++;
                    audienceNumView.setText(String.valueOf(audienceCount));
                    portAudienceNum.setText(String.valueOf(audienceCount));
                    String enterMessage = String.format(getString(R.string.str_welcome_enter_emoji), msg.getNickname());
                    int enterLength = msg.getNickname().length();
                    // The banner is made visible here only in landscape. Portrait keeps it hidden,
                    // although its text is still updated.
                    if (commonMessageView.getVisibility() == View.GONE && orientation == LANDSCAPE_MODE) {
                        commonMessageView.setVisibility(View.VISIBLE);
                    }
                    // The colour span assumes the nickname starts at offset 3 of the formatted
                    // welcome string. A five-character nickname spans offsets 3 to 8.
                    int start = 3;
                    int end = enterLength + 3;
                    commonMessageView.setText(SpanUtils.getColorSpan(enterMessage, start, end, R.color.color_7EB61E));
                }
            });

        } else if (LiveRoomManager.CMD_EXIT.equals(message.getCmd())) {
            // The count never goes below zero. Extra exit events are only logged.
            if (audienceCount > 0) {
                audienceCount--;
            } else {
                Log.d(TAG, "接受多次退出请求，目前人数为负数");
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    audienceNumView.setText(String.valueOf(audienceCount));
                    portAudienceNum.setText(String.valueOf(audienceCount));
                }
            });
        }
    }

    /**
     * 主播上线
     */
    public void onAnchorOnline() {
        hideNoAnchor();
    }

    /**
     * 串联文章Id
     *
     * @param articleId
     * @param finishArticleId
     */
    public void bindArticle(String articleId, String finishArticleId) {
        // The detail page is refreshed with articleId, while finishArticleId drives playback, the
        // presenter's article and later the finish page.
        if (detailFragment != null) {
            detailFragment.refreshArticle(articleId);
        }
        this.finishArticleId = finishArticleId;
        presenter.setArticleId(finishArticleId);
        presenter.startPlay(finishArticleId, videoView);
    }

    /**
     * After super.finish, the pending like and timeout messages are dropped so they can't fire on
     * a closing page. Then the presenter and video view are released.
     */
    @Override
    public void finish() {
        super.finish();
        uiHandler.removeMessages(1000);
        uiHandler.removeMessages(2000);
        presenter.release();
        videoView.onDestroy();
    }

    /**
     * Records an event, then forwards the result to UMShareAPI so the share SDK receives the
     * outcome of a share flow started from this page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventManager.getInstance().recordEvent("1007");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_video_view:
            case R.id.iv_live_holder:
                // A tap on the video or placeholder shows the masks and restarts the hide timer
                // only in portrait. Landscape keeps the masks hidden.
                if (orientation == PORTRAIT_MODE) {
                    setMasksVisible(true);
                    scheduleHideControls();
                }
                break;
            case R.id.iv_scale:
                // Toggles based on the requested orientation, not the current one. Any value other
                // than landscape, including unspecified, switches to landscape.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.tv_un_input:
                showCommentDialog();
                break;
            case R.id.iv_share_land:
            case R.id.iv_share_port:
                // Shared from either orientation's button with the title, description and cover
                // kept by applyLiveInfo. The cover is skipped when empty.
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle(articleTitle);
                shareParams.setDescription(articleDescription);
                shareParams.setFlag(false);
                shareParams.setSource("liveRoom");
                if (!TextUtils.isEmpty(cover)) {
                    shareParams.setImageUrl(cover);
                }
                shareParams.setUrl("http://www.baidu.com");
                shareParams.setArticleId(articleId);
                showShare(shareParams);
                break;
            case R.id.iv_comment_land:
                showCommentDialog();
                break;
            case R.id.iv_like_land:
                landLikeLayout.addFlutter();
                break;
            case R.id.view_like_port:
                portLikeLayout.addFlutter();
                break;
            case R.id.iv_back_land:
            case R.id.iv_back:
                // In landscape, back first returns to portrait. Only in portrait does it hide the
                // keyboard and leave.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    KeyboardUtils.hideKeyboard(this);
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the system when the device configuration changes while your
     * component is running.
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.i("xiaoming", "do this ----------onConfigurationChanged : " + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape mode makes the live area fill the screen and hides the portrait header,
            // input bar and title. The mask timer is cancelled and both masks are cleared and
            // hidden.
            orientation = LANDSCAPE_MODE;
            portHeadLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams livePartLayoutLayoutParams = livePartLayout.getLayoutParams();
            livePartLayoutLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            livePartLayoutLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            livePartLayout.setLayoutParams(livePartLayoutLayoutParams);
            inputLayout.setVisibility(View.GONE);
            portGroup.setVisibility(View.GONE);
            landGroup.setVisibility(View.VISIBLE);
            landHeadLayout.setVisibility(View.VISIBLE);
            backLandView.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            cancelAutoHide();
            topMask.clearAnimation();
            bottomMask.clearAnimation();
            topMask.setVisibility(View.GONE);
            bottomMask.setVisibility(View.GONE);
            // The enter banner appears in landscape only once an enter event has arrived.
            if (hasEnterMessage) {
                if (commonMessageView.getVisibility() == View.GONE) {
                    commonMessageView.setVisibility(View.VISIBLE);
                }
            } else {
                commonMessageView.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams leftDividerLayoutParams = leftDivider.getLayoutParams();
            // The divider is as wide as the status bar. The same LayoutParams object is given to
            // both dividers, so they share one instance.
            leftDividerLayoutParams.width = StatusBarUtils.getStatusBarHeight(getBaseContext());
            leftDividerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            leftDivider.setLayoutParams(leftDividerLayoutParams);
            leftDividerTop.setLayoutParams(leftDividerLayoutParams);
            landShareView.setVisibility(View.VISIBLE);
            portShareView.setVisibility(View.GONE);
        } else {
            // Portrait mode restores the 200 dp live area and shows the masks immediately, with no
            // slide-in. The input bar returns only on the chat page.
            orientation = PORTRAIT_MODE;
            portHeadLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams livePartLayoutLayoutParams = livePartLayout.getLayoutParams();
            livePartLayoutLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            livePartLayoutLayoutParams.height = DensityUtils.dp2px(getBaseContext(), 200);
            livePartLayout.setLayoutParams(livePartLayoutLayoutParams);
            if (currentPageIndex == 1) {
                inputLayout.setVisibility(View.VISIBLE);
            }
            portGroup.setVisibility(View.VISIBLE);
            landGroup.setVisibility(View.GONE);
            landHeadLayout.setVisibility(View.GONE);
            backLandView.setVisibility(View.GONE);
            backView.setVisibility(View.VISIBLE);
            commonMessageView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            topMask.setVisibility(View.VISIBLE);
            bottomMask.setVisibility(View.VISIBLE);
            // Restarts the 2500 ms auto-hide so the masks shown above slide away.
            scheduleHideControls();
            landShareView.setVisibility(View.GONE);
            portShareView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 定时隐藏遮罩
     */
    Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            setMasksVisible(false);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the "liveDetail" page timing, matched by the onPageStart call in onResume.
        StatManager.getInstance().onPageEnd("liveDetail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("liveDetail");
    }

    /**
     * 评论
     *
     * @param comment
     */
    @Override
    public void sendComment(String comment) {
        final LiveMessageBean msg = new LiveMessageBean();
        // Identity type 1 shows the plain nickname. Other types prefix the identity name kept in
        // applyLiveInfo.
        if (identityType == 1) {
            msg.setNickname(UserManager.getInstance().getNickname());
        } else {
            msg.setNickname(identityLabel + " " + UserManager.getInstance().getNickname());
        }
        msg.setContent(comment);
        msg.setStatus(0);
        msg.setItemType(11);
        // Sent as a "common" custom message. The local echo is added only on success, with the
        // returned messageId as its sequence so deleteMessage can remove it. An error just
        // dismisses the dialog.
        liveRoomManager.sendRoomCustomMsg("common", comment, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(long messageId) {
                if (commentDialog != null) {
                    commentDialog.dismiss();
                }
                Log.i("xiaoming", "do this -----------message req is >>> " + messageId + "<<<");
                msg.setMsgSeq(messageId);
                addMessage(msg);
            }
        });
    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onReconnect() {

    }

    /**
     * 刷新不允许说话
     *
     * @param bean
     */
    public void onAllNoTalkChanged(final JSJKMsgBean bean) {
        // No account check: a room-wide mute change is applied to this viewer. "1" means muted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshNoTalk(TRUE_VALUE.equals(bean.getIsNoTalk()));
            }
        });
    }

    public void onGiftReceived(LiveChatMessage message) {

    }

    public void onMessageLongClicked(LiveChatMessage message) {

    }


    /**
     * Pages come from the list passed in, which is the activity's own fragments list. Page
     * position equals list index.
     */
    class LivePagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        /**
         * Constructor.
         *
         * @param fm the FragmentManager to use
         */
        public LivePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
