/*
 * Shows one program's video player above a four-tab detail pager and a comment list, driven by a
 * DetailPresenter that this activity creates and that reports back through showDetail,
 * onCommentsLoaded, showGoods, updateLikeState and updateCollectState. initView binds the views,
 * reads the program id from the intent, attaches the presenter and requests the detail. initData
 * builds the lists, adapters, tab fragments and player listeners, and it dereferences views found
 * in initView, so it has to run after it. When detail arrives, showDetail resets the list state,
 * sets the player's sources, start position and part markers, and pushes the data into the
 * fragments. Event-bus subscribers switch programs, seek to parts, open comment input and share.
 * Leaving saves the play position and posts an ArticleResult carrying the like, collect and count
 * state.
 */
package com.selnotra.jinshijiankang.modules.detail.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnotra.base.utils.CacheUtils;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppApplication;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CommentPlusBean;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.LikeBean;
import com.selnotra.jinshijiankang.bean.VideoBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.detail.DetailCommentBean;
import com.selnotra.jinshijiankang.bean.detail.DetailNoteBean;
import com.selnotra.jinshijiankang.bean.detail.DetailPartInfoBean;
import com.selnotra.jinshijiankang.bean.detail.DetailTitleBean;
import com.selnotra.jinshijiankang.bean.market.GoodsBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.manager.ReadProgressManager;
import com.selnotra.jinshijiankang.manager.ShareManager;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseActivity2;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.common.CommentInputDialog;
import com.selnotra.jinshijiankang.modules.detail.adapter.DetailAdapter;
import com.selnotra.jinshijiankang.modules.detail.presenter.DetailPresenter;
import com.selnotra.jinshijiankang.modules.detail.view.fragment.CommentFragment;
import com.selnotra.jinshijiankang.modules.detail.view.fragment.DetailFragment;
import com.selnotra.jinshijiankang.modules.detail.view.fragment.DoctorFragment;
import com.selnotra.jinshijiankang.modules.detail.view.fragment.NoteFragment;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.modules.market.adapter.GroupOrderAdapter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.DateUtils;
import com.selnotra.jinshijiankang.utils.DensityUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.UnitUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.rx.rxbus.RxBus;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.utils.view.CustomViewPager;
import com.selnotra.jinshijiankang.weight.dialog.ConfirmDialog;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.MagicIndicatorHelper;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.selnotra.jinshijiankang.weight.magicindicator.buildins.commonnavigator.titles.NewSimplePagerTitleView;
import com.selnotra.jinshijiankang.weight.popup.PartInfoPopupWindow;
import com.selnotra.jinshijiankang.weight.popup.RelatedProgramPopupWindow;
import com.selnotra.jinshijiankang.weight.videoplayer.UCStandardGSYVideoPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import event.ActionEvent;
import event.ArticleResult;
import event.CollectEvent;
import event.CommentEvent;
import event.CommentShowEvent;
import event.EventBusHelper;
import event.PartInfoClickEvent;
import event.PlayProgramEvent;
import event.ProgramMessage;
import event.ShareParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;


/** 视频播放详情页. */
public class PlayerDetailActivity extends BaseActivity2
    implements View.OnClickListener, UCStandardGSYVideoPlayer.OrientationChangeListener,
    RelatedProgramPopupWindow.OnProgramSelectListener, DetailPresenter.DetailView {
  /**
   * Created in initView with the program id from the intent; loadProgram hands it a new id before
   * each further detail request.
   */
  private DetailPresenter presenter;
  private List<DetailBaseBean> detailItems; // 详情列表数据
  /**
   * Backs the horizontal goods strip: showDetail and loadProgram empty it, and only showGoods adds
   * to it.
   */
  private List<DetailBaseBean> goodsList; // 当前视频关联商品数据
  private List<DetailPartInfoBean> partInfoList; // 详情-分集列表数据
  /**
   * Begin second of each part, in the same order as the converted part list; handed to the player
   * as its progress-bar mark points.
   */
  private List<Integer> partBeginTimes; // 全部分集开始时间
  /**
   * Filled only when a detail response carries related programs, so an empty response keeps the
   * previous list; shown by showRelatedPrograms in landscape.
   */
  private List<VideoBean> relatedPrograms; // 相关课程
  public static final int TAB_PART = 0; // 分集 Tab
  public static final int TAB_NOTE = 1; // 笔记 Tab

  private List<BaseFragment> tabFragments; // Tab 页面集合
  private ConfirmDialog confirmDialog; // 确认对话框

  private String programId; // 节目 id
  private String playUrl; // 正片播放地址
  private String previewUrl; // 试看播放地址
  private List<String> coverPicUrls; // 封面图片 URL 集合
  /**
   * Read from the "extra_item_click_position" extra (default 0), reset to 0 by loadProgram, and
   * sent back in the ArticleResult on back.
   */
  private int itemPosition; // 外部传入的当前选择节目位置
  /**
   * 1 while the program is collected and 0 otherwise; passed as-is to presenter.toggleCollect from
   * both the bottom icon and the player's top button.
   */
  private int collectType; // 收藏类型

  private ConstraintLayout inputLayout; // 输入窗口
  private ImageView shareImage;
  private View inputBackground;
  private EditText commentEdit; // 评论输入框
  private TextView sendButton; // 发送评论按钮

  private RecyclerView goodsRecyclerView;
  private GroupOrderAdapter goodsAdapter;
  private ConstraintLayout goodsContainer;

  private ViewGroup playerContainer; // 播放器容器
  private ImageView gotoTopButton; // go to top button
  private FrameLayout fragmentContainer;
  private UCStandardGSYVideoPlayer videoPlayer; // 视频播放器
  private ImageView coverImage; // 封面
  private ConstraintLayout unInputLayout; // 未输入评论条目容器

  private MagicIndicator magicIndicator; // tab 标签
  private CommonNavigator commonNavigator;

  private ImageView collectImage; // 收藏
  private ImageView likeImage; // like
  private OrientationUtils orientationUtils; // 进行屏幕旋转处理的工具类

  private SmartRefreshLayout refreshLayout;
  private RecyclerView detailRecyclerView;
  private DetailAdapter detailAdapter;
  private LinearLayoutManager linearLayoutManager;
  private DetailBean detailBean;

  private CustomViewPager tabViewPager;
  private DetailFragment detailFragment;
  private NoteFragment noteFragment;
  private DoctorFragment doctorFragment;
  private CommentFragment commentFragment;
  private final int optionG = 1;
  private final int optionH = 1;
  private final int optionI = 0;
  private final int optionJ = 0;
  private final int optionK = 1;
  /**
   * Updated by the page listener in setupTabs; index 3 is the comment tab, the only one on which
   * the comment entry bar is shown.
   */
  private int currentTab = TAB_PART;

  /**
   * Next comment page to request: starts at 1, is set back to 1 by loadProgram, and advances only
   * when a page actually returned comments.
   */
  private int pageIndex = 1;
  /**
   * Incremented each time onCommentsLoaded adds the comment header, and used there both as the cut
   * point for replacing comments and as the scroll target.
   */
  private int commentHeaderIndex = 0;

  private ImageView backButton;

  private PartInfoPopupWindow partInfoPopup; // 分集节目 PopupWindow

  /**
   * Set just before a load-more request so that the next onCommentsLoaded ends the refresh
   * layout's loading state exactly once.
   */
  private boolean isRefreshing = false;
  private int pendingCount;
  private int scrollState;
  private int partCount;
  private boolean goodsLoaded;
  /**
   * Captured in onPause and read in onResume; starting as true means the first resume asks the
   * player to resume.
   */
  private boolean wasPlaying = true;
  private DetailPagerAdapter pagerAdapter;
  /**
   * When true on a first-page result, everything from commentHeaderIndex onward is replaced and
   * the list scrolls back to the comment header.
   */
  private boolean isNewComment = false;
  private boolean isCompleted = false;
  /**
   * Turned true by the first comment result or by setDataLoaded, and reported to the caller
   * through the ArticleResult.
   */
  private boolean dataLoaded;
  private int savedPosition = 0;
  private int selectedIndex = -1;
  private int retryCount = 0;

  private boolean isLocalUrl() {
    if (!TextUtils.isEmpty(playUrl)) {
      String scheme = playUrl.substring(0, Math.max(0, playUrl.indexOf(":")));
      if ("http".equals(scheme) || "https".equals(scheme)) {
        return false;
      }

      return true;
    }

    return false;
  }

  /**
   * Runs when the player's countdown finishes, and opens the related-programs popup only in
   * landscape with at least one program. Outside touches neither close it nor pass through, and a
   * pick comes back through onProgramSelected.
   */
  private void showRelatedPrograms() {
    if (orientationUtils.getIsLand() == 1) {
      // 横屏播放状态
      if (relatedPrograms.size() > 0) {
        RelatedProgramPopupWindow popup = new RelatedProgramPopupWindow(this);
        popup.setOutSideTouchable(false);
        popup.setOutSideDismiss(false);

        popup.showPopupWindow();
        popup.bindVideos(relatedPrograms);
        popup.setListener(this);
      }
    }
  }

  private boolean hasPartInfo; // 分集情况

  /**
   * Definition 0 selects the preview source and any other value the full source, matching
   * setupPlayer, which sets definition 0 exactly when a preview URL exists. While playing or
   * paused, the current position is saved, the media player is released, and the new source is set
   * up 500 ms later and seeks back to that position. In any other state only the player's
   * definition flag changes, and the new source takes effect at the next setUp.
   */
  private void switchDefinition(int newDefinition) {
    videoPlayer.setDefinition(newDefinition);

    if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING
        || videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
      String definitionUrl = (newDefinition == 0) ? previewUrl : playUrl;

      // Read before the release so that the replacement source resumes at the same point.
      long position = GSYVideoManager.instance().getCurrentPosition();
      videoPlayer.onVideoPause();
      videoPlayer.getGSYVideoManager().releaseMediaPlayer();
      videoPlayer.stopProgressTimer();
      videoPlayer.hideAllControls();

      // The no-argument Handler posts to the calling thread's looper; the delayed block repeats
      // stopProgressTimer and hideAllControls because startPlayLogic starts a fresh playback.
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          videoPlayer.setUp(definitionUrl, true, "");
          videoPlayer.setSeekOnStart(position);
          videoPlayer.startPlayLogic();
          videoPlayer.stopProgressTimer();
          videoPlayer.hideAllControls();
        }
      }, 500L);
    }
  }

  private boolean isAutoStart = false; // 是否需要自动开始播放

  private void onBackClick(View v) {
    onBackPressed();
  }

  private void scrollToTop(View view) {
    detailRecyclerView.smoothScrollToPosition(0);
  }

  /**
   * An empty token means no user is logged in, so the login screen opens instead of the comment
   * dialog; otherwise the dialog is opened for the current program id.
   */
  private void showCommentInput(View view) {
    if (TextUtils.isEmpty(UserManager.getInstance().getToken())) { // 未登录
      context.startActivity(new Intent(context, LoginActivity.class)
          .putExtra("need_HIDE_back", false));
    } else {
      CommentInputDialog.newInstance(programId, 1)
          .show(getSupportFragmentManager(), "");
    }
  }

  private void hideCommentInput(View view) {
    KeyboardUtils.hideKeyboard(this);
    inputLayout.setVisibility(View.GONE);
  }

  /**
   * Blank input is ignored. The text is handed to the presenter, and the field is not cleared here
   * but in openCommentReply.
   */
  private void sendComment(View view) {
    if (TextUtils.isEmpty(commentEdit.getText().toString())) {
      return;
    }

    presenter.sendComment(commentEdit.getText().toString());

    KeyboardUtils.hideKeyboard(commentEdit);
    inputLayout.setVisibility(View.GONE);
  }

  /**
   * Installed as the one-second callback when isAutoStart is set: the player pauses and then
   * removes this listener.
   */
  private void pauseAndClearListener() {
    videoPlayer.onVideoPause();
    videoPlayer.setOnOneSecListener(null);
  }

  /**
   * Copies each server part into a DetailPartInfoBean with item status 0 and no divider, keeping
   * input order. An empty input gives an empty list and empty begin times.
   */
  private List<DetailPartInfoBean> convertPartInfo(List<DetailBean.PartInfoBean> partInfoBeanList) {
    List<DetailPartInfoBean> partInfos = new ArrayList<>();
    // partBeginTimes is rebuilt here so that it stays parallel to the returned list: one begin
    // time per part, in the same order. setMaxAndMarkPoints reads it later.
    partBeginTimes.clear();

    for (DetailBean.PartInfoBean part : partInfoBeanList) {
      DetailPartInfoBean partInfo = new DetailPartInfoBean();

      partInfo.setArticle_Id(part.getArticle_Id());
      partInfo.setArticle_Title(part.getArticle_Title());
      partInfo.setBegin_Time(part.getBegin_Time());
      partInfo.setBegin_Times(part.getBegin_Times());
      partInfo.setContent(part.getContent());
      partInfo.setEnd_Time(part.getEnd_Time());
      partInfo.setEnd_Times(part.getEnd_Times());
      partInfo.setItemStatus(0);
      partInfo.setShowDivide(false);

      partInfos.add(partInfo);
      partBeginTimes.add(part.getBegin_Times());
    }

    return partInfos;
  }

  /**
   * Switches this screen to another program without starting a new activity. The presenter gets
   * the new id, itemPosition and the comment page reset, and the list and goods are emptied and
   * redrawn before the request. The response comes back through showDetail, which rebuilds the
   * player. onProgramSelected ends the page statistic for the old id before calling this.
   */
  private void loadProgram(String program) {
    this.programId = program;

    presenter.setProgramId(this.programId);

    itemPosition = 0;
    pageIndex = 1;

    detailItems.clear();
    goodsList.clear();
    detailAdapter.notifyDataSetChanged();

    StatManager.getInstance().onPageStart("programDetail");

    // 开始执行请求
    presenter.loadDetail();
  }

  /**
   * Prefers the preview source and falls back to the full one, and sets definition 0 when a
   * preview exists and 1 otherwise. Example: with an empty preview and a play URL present, the
   * player gets the play URL, SD off, HD on and definition 1. Only the first cover URL is used, as
   * both the thumbnail and the audio cover. Whether playback starts is decided afterwards, from
   * isAutoStart, the auto-play setting and the network type.
   */
  private void setupPlayer() {
    // 设置播放地址
    videoPlayer.setUp(TextUtils.isEmpty(previewUrl) ? playUrl : previewUrl, true, "");
    videoPlayer.setHasSD(!TextUtils.isEmpty(previewUrl));
    videoPlayer.setHasHD(!TextUtils.isEmpty(playUrl));
    videoPlayer.setDefinition(TextUtils.isEmpty(previewUrl) ? 1 : 0);

    ImageView thumbImageView = new ImageView(this);
    thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

    if (coverPicUrls != null && coverPicUrls.size() != 0) {
      ImageLoader.load(this, coverPicUrls.get(0), thumbImageView);
      videoPlayer.setAudioCover(coverPicUrls.get(0));
    }

    videoPlayer.setThumbImageView(thumbImageView);
    videoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
    videoPlayer.getThumbImageView().setVisibility(View.VISIBLE);

    // isAutoStart is set by a PlayProgramEvent: playback starts right away, and the one-second
    // callback then pauses it.
    if (isAutoStart) { // 手动切换课程访问

      // 初始化播放器
      videoPlayer.startPlayLogic();

      videoPlayer.setOnOneSecListener(() -> pauseAndClearListener());

      return;
    }

    // Otherwise playback starts by itself only with auto-play enabled and a WIFI connection;
    // mobile data and any other network type leave the player on its cover.
    if (UserManager.getInstance().isAutoPlayEnabled()) {
      NetworkType net = getNetworkType(getBaseContext());
      if (net == NetworkType.GPRS) { // 手机网络
        return;
      }

      if (net == NetworkType.WIFI) { // WIFI网络
        videoPlayer.startPlayLogic();
        return;
      }
    }
  }

  /**
   * Converts the current play position from milliseconds to whole seconds and marks each part
   * whose [begin, end) range contains it with status 2, and every other part with 0. Example: at
   * 75,500 ms the second is 75, so a part spanning 60–120 gets 2 and one spanning 120–180 gets 0.
   * The list is changed in place and returned.
   */
  private List<DetailPartInfoBean> updatePartStatus(List<DetailPartInfoBean> partInfos) {
    int currentSeconds = videoPlayer.getCurrentPositionWhenPlaying() / 1000;

    // 比较当前第几秒
    for (DetailPartInfoBean p : partInfos) {
      if (currentSeconds >= p.getBegin_Times() && currentSeconds < p.getEnd_Times()) {
        p.setItemStatus(2);
      } else {
        p.setItemStatus(0);
      }
    }

    return partInfos;
  }

  /**
   * Parses the text as epoch milliseconds for DateUtils, so a non-numeric value throws
   * NumberFormatException; an empty or null value gives "未知".
   */
  private String formatTimestamp(String publishDate) {
    if (!TextUtils.isEmpty(publishDate)) {
      return DateUtils.formatDate(Long.valueOf(publishDate));
    } else {
      return "未知";
    }
  }

  /**
   * The navigator gets one title per fragment in tabFragments, and a tap on a title selects that
   * pager page. MagicIndicatorHelper keeps the indicator in step with the pager. The page listener
   * records currentTab and shows the comment entry bar only on page 3.
   */
  private void setupTabs() {
    commonNavigator = new CommonNavigator(getBaseContext());
    commonNavigator.setSkimOver(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override public int getCount() {
        return tabFragments.size();
      }

      @Override public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UnitUtils.dpToPx(context, 0.0));
        indicator.setLineHeight(UnitUtils.dpToPx(context, 4.0));
        indicator.setColors(Color.parseColor("#D24247"));
        indicator.setRoundRadius(DensityUtils.dp2px(context, 1.0F));
        indicator.setX(15);
        indicator.setYOffset(12);
        return indicator;
      }

      // Titles follow the fragment order set in initData: 0 parts, 1 notes, 2 doctor, and any
      // other index comments.
      @Override public IPagerTitleView getTitleView(Context context, int index) {
        NewSimplePagerTitleView titleView =
            new NewSimplePagerTitleView(context, 20, 18);
        titleView.setNormalColor(getResources().getColor(R.color.color_333333));
        titleView.setSelectedColor(
            getResources().getColor(R.color.color_D24247));
        titleView.setPadding(0, 0, 0, 0);

        if (index == TAB_PART) {
          titleView.setText(getString(R.string.str_detail_tab_part));
        } else if (index == TAB_NOTE) {
          titleView.setText(getString(R.string.str_detail_note));
        } else if (index == 2) {
          titleView.setText(getString(R.string.str_detail_doctor));
        } else {
          titleView.setText(getString(R.string.live_detail_comment));
        }

        titleView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            tabViewPager.setCurrentItem(index);
          }
        });

        return titleView;
      }
    });

    magicIndicator.setNavigator(commonNavigator);
    MagicIndicatorHelper.bind(magicIndicator, tabViewPager);
    LinearLayout titleContainer = commonNavigator.getTitleContainer();
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    // A ColorDrawable with no color set draws nothing, so the overridden intrinsic width acts as a
    // 20 dp gap between titles.
    titleContainer.setDividerDrawable(new ColorDrawable() {
      @Override public int getIntrinsicWidth() {
        return ActivityTransitionUtils.dpToPx(20);
      }
    });
    tabViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        if (position == 3) {
          unInputLayout.setVisibility(View.VISIBLE);
        } else {
          unInputLayout.setVisibility(View.GONE);
        }

        currentTab = position;
      }
    });
  }

  /**
   * Configures the player's chrome and creates the OrientationUtils that the fullscreen button,
   * showRelatedPrograms and onBackPressed rely on. On mobile data a toast is shown once at setup.
   * The state listener keeps isCompleted and hasStartedPlaying current; hasStartedPlaying decides
   * whether progress is saved on back. The countdown and definition callbacks are routed to
   * showRelatedPrograms and switchDefinition.
   */
  private void setupPlayerListeners() {
    videoPlayer.setAutoFullWithSize(false);
    // 显示返回按钮的操作
    videoPlayer.getBackButton().setVisibility(View.VISIBLE);

    videoPlayer.setIsTouchWiget(false);
    videoPlayer.setFullHideStatusBar(false);

    orientationUtils = new OrientationUtils(this, videoPlayer);
    videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        orientationUtils.resolveByClick();
      }
    });

    // 无WiFi提示
    if (getNetworkType(getBaseContext()) == NetworkType.GPRS) {
      ToastUtils.show(getString(R.string.str_toast_play_no_wifi));
    }

    // 返回键
    videoPlayer.getBackButton().setOnClickListener((view) -> onBackClick(view));

    videoPlayer.setOrientationChangeListener(this);

    videoPlayer.setGSYStateUiListener(new GSYStateUiListener() {
      @Override public void onStateChanged(int state) {
        if (GSYVideoView.CURRENT_STATE_PLAYING == state) {
          isCompleted = false;
          hasStartedPlaying = true;
        } else if (GSYVideoView.CURRENT_STATE_AUTO_COMPLETE == state) {
          isCompleted = true;
          // 视频播放完成
          EventManager.getInstance().recordEvent("1003");
        }
      }
    });

    // Share builds ShareParams from the loaded detail and posts them on the event bus, where this
    // activity's own ShareParams subscriber opens the share board. It does nothing before a detail
    // has arrived. The video URL prefers the full source over the preview. Collect and like go
    // straight to the presenter.
    videoPlayer.setOnTopBtnClickListener(new UCStandardGSYVideoPlayer.TopBtnClickListener() {
      @Override public void onTopShareClick() {
        if (detailBean == null) {
          return;
        }

        if (detailBean.getData() == null) {
          return;
        }

        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(detailBean.getData().getTitile());
        shareParams.setDescription(detailBean.getData().getArticleDescription());
        shareParams.setVideo(true);
        shareParams.setVideoUrl(TextUtils.isEmpty(detailBean.getData().getPlayUrl()) ? detailBean.getData()
            .getPreviewVideoUrl() : detailBean.getData().getPlayUrl());

        if (detailBean.getData().getCoverPicAddresses() != null
            && detailBean.getData().getCoverPicAddresses().size() > 0) {
          shareParams.setImageUrl(detailBean.getData().getCoverPicAddresses().get(0));
        }

        shareParams.setUrl("http://www.baidu.com");
        shareParams.setArticleId(detailBean.getData().getArticleId());
        shareParams.setSource("programDetail");

        EventBusHelper.post(shareParams);
      }

      @Override public void onTopCollectClick() {
        presenter.toggleCollect(collectType);
      }

      @Override public void onTopLikeClick() {
        presenter.toggleLike();
      }
    });

    videoPlayer.setOnFinishCountDownListener(() -> {
            // 显示相关节目列表窗口
            showRelatedPrograms();
          });

    videoPlayer.setOnDefinitionChangeListener((newDefinition) -> {
            switchDefinition(newDefinition);
          });
  }

  public boolean isDataLoaded() {
    return dataLoaded;
  }

  public boolean isAutoStart() {
    return isAutoStart;
  }

  /**
   * Creates every list before the adapters that hold references to them; showDetail and
   * onCommentsLoaded later change these same list instances. setupTabs needs the pager adapter
   * already set so that the indicator binds to a populated pager. setupPlayerListeners creates
   * orientationUtils, which later callbacks dereference.
   */
  @Override public void initData() {
    detailItems = new ArrayList<>();
    partInfoList = new ArrayList<>();
    partBeginTimes = new ArrayList<>();
    relatedPrograms = new ArrayList<>();
    goodsList = new ArrayList<>();

    detailAdapter = new DetailAdapter(detailItems);
    detailRecyclerView.setAdapter(detailAdapter);

    tabFragments = new ArrayList<>();
    detailFragment = new DetailFragment();
    noteFragment = new NoteFragment();
    doctorFragment = new DoctorFragment();
    commentFragment = new CommentFragment();
    tabFragments.add(detailFragment);
    tabFragments.add(noteFragment);
    tabFragments.add(doctorFragment);
    tabFragments.add(commentFragment);
    // The list order defines the page indices used elsewhere: 0 parts, 1 notes, 2 doctor, 3
    // comments (setupTabs titles, onOrientationChanged, openCommentReply).
    pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), tabFragments);
    tabViewPager.setAdapter(pagerAdapter);
    setupTabs();
    // The offscreen limit covers all four tabs, so every fragment instance stays attached and
    // showDetail can push data to each of them.
    tabViewPager.setOffscreenPageLimit(tabFragments.size());

    setupPlayerListeners();

    tabViewPager.setCurrentItem(TAB_PART);

    goodsAdapter = new GroupOrderAdapter(getBaseContext(), goodsList);

    LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(getBaseContext());
    goodsLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    goodsRecyclerView.setLayoutManager(goodsLayoutManager);
    goodsRecyclerView.setAdapter(goodsAdapter);
  }

  /**
   * Needs a launching intent whose extras carry the program id under "extra_player_detail"; the
   * presenter and the read-progress lookup are both created from that id. Registration with
   * EventBusHelper here is undone in onDestroy.
   */
  @Override public void initView() {
    setContentView(R.layout.activity_player_details);

    EventBusHelper.register(this);

    DensityUtils.setFullScreen(this);

    if (getIntent() != null) {
      programId = getIntent().getExtras().getString("extra_player_detail");
      itemPosition = getIntent().getIntExtra("extra_item_click_position", 0);
    }

    presenter = new DetailPresenter(programId);
    presenter.attachView(this);

    readProgress = ReadProgressManager.getInstance().getProgress(programId);

    videoPlayer = findViewById(R.id.view_videoplayer);
    backButton = findViewById(R.id.iv_video_back);
    fragmentContainer = findViewById(R.id.fl_contanier);
    playerContainer = findViewById(R.id.ll_contair);
    coverImage = findViewById(R.id.iv_video_cover);

    videoPlayer.setEnlargeImageRes(R.drawable.ic_scale_big);
    videoPlayer.setShrinkImageRes(R.drawable.ic_scale_small);
    refreshLayout = findViewById(R.id.srf_layout);
    detailRecyclerView = findViewById(R.id.rcv_detail);
    linearLayoutManager = new LinearLayoutManager(this);
    detailRecyclerView.setLayoutManager(linearLayoutManager);

    // Pull-to-refresh is off, and load-more is switched off further down as well, so onLoadMore
    // runs only once load-more is enabled.
    refreshLayout.setEnableRefresh(false);

    unInputLayout = findViewById(R.id.cl_un_input);

    likeImage = findViewById(R.id.iv_like);
    collectImage = findViewById(R.id.iv_collect);

    inputLayout = findViewById(R.id.cl_input);
    inputBackground = findViewById(R.id.view_bg);
    commentEdit = findViewById(R.id.et_input_comment);
    sendButton = findViewById(R.id.tv_send);
    gotoTopButton = findViewById(R.id.iv_goto_top);
    gotoTopButton.setOnClickListener((view) -> scrollToTop(view));
    magicIndicator = findViewById(R.id.view_magic_tab);
    tabViewPager = findViewById(R.id.vp_video);

    goodsContainer = findViewById(R.id.cl_goods);
    goodsRecyclerView = findViewById(R.id.rcv_list);

    unInputLayout.setOnClickListener((view) -> {
      showCommentInput(view);
    });

    // OnSingleClickListener wraps the tap; a logged-out user is sent to login, and otherwise the
    // presenter toggles the like and the result arrives through updateLikeState.
    likeImage.setOnClickListener(
        new OnSingleClickListener() {
          @Override public void onSingleClick(View v) {
            if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
              // 未登录
              context.startActivity(new Intent(context, LoginActivity.class)
                  .putExtra("need_HIDE_back", false));
              return;
            }

            presenter.toggleLike();
          }
        }
    );

    // Same login gate as the like icon; the presenter gets the current collectType, and the
    // outcome comes back through updateCollectState.
    collectImage.setOnClickListener(
        new OnSingleClickListener() {
          @Override public void onSingleClick(View v) {
            if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
              // 未登录
              context.startActivity(new Intent(context, LoginActivity.class)
                  .putExtra("need_HIDE_back", false));
              return;
            }

            presenter.toggleCollect(collectType);
          }
        }
    );

    inputLayout.setOnClickListener((view) -> hideCommentInput(view));

    sendButton.setOnClickListener((view) -> sendComment(view));

    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // isRefreshing tells onCommentsLoaded to finish the load-more state. isNewComment is set to
        // false so the page is appended rather than replacing the comment section.
        isRefreshing = true;
        isNewComment = false;
        presenter.loadComments(pageIndex);
      }
    });

    refreshLayout.setEnableLoadMore(false);

    // 开始执行请求
    presenter.loadDetail();

    // The detail request has just been sent, so showDetail can arrive any time after initView
    // returns.
    backButton.setOnClickListener(this);

    // Paired with clearTimestamps in onDestroy, which runs only when this is the last player
    // screen open.
    AppApplication.pushTimestamp(0L);
  }

  @Override public void initListener() {

  }

  @Override protected void onNetworkConnected() {

  }

  @Override protected void showNoNetwork() {

  }

  /**
   * Opens the share board and shares the chosen platform with the given title, text, link, image,
   * article id and video URL. A successful share records a statistics event and reports the share
   * to the server for the article id. The server response, share errors and cancellation are all
   * ignored.
   */
  @Override protected void showShare(final ShareParams shareParams) {
    ShareManager.getInstance().openShareBoard(new WeakReference<>(this), new ShareBoardlistener() {
      @Override public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        ShareManager.getInstance().share(new WeakReference<>(PlayerDetailActivity.this), share_media,
            shareParams.getTitle(), shareParams.getDescription(),
            shareParams.getUrl(), shareParams.getImageUrl(),
            shareParams.getArticleId(), shareParams.getVideoUrl(),
            new UMShareListener() {
              @Override public void onStart(SHARE_MEDIA share_media) {

              }

              @Override public void onResult(SHARE_MEDIA share_media) {
                // 分享数据点击统计
                EventManager.getInstance().recordEvent("1007");

                // 调用服务器接口
                ApiUrls.getInstance().reportShare(new HttpCallback() {
                  @Override public void onStart() {

                  }

                  @Override public void onSuccess(String returnValue, JSONObject returnJson) {

                  }

                  @Override public void onFailure(int errorCode, String errorMsg) {

                  }
                }, shareParams.getArticleId());
              }

              @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {

              }

              @Override public void onCancel(SHARE_MEDIA share_media) {

              }
            });
      }
    });
  }

  private String likeCount; // 点赞数量
  private String favoriteCount; // 收藏数量
  private String commentCount; // 评论数量
  private boolean isLiked; // 是否点赞
  private boolean isCollected; // 是否收藏

  /**
   * A mark of 1 means liked; the bottom icon, the player's top button, isLiked and likeCount are
   * updated together, and the last two reach the caller through the ArticleResult.
   */
  public void updateLikeState(LikeBean likeBean) {
    likeImage.setImageResource(likeBean.getIsMark() == 1 ? R.drawable.ic_like_browse_red : R.drawable.ic_detail_like_blank);
    videoPlayer.setLikeType(likeBean.getIsMark());
    isLiked = likeBean.getIsMark() == 1;
    likeCount = likeBean.getMarkNum();
  }

  @Override protected void showNoWifiToast() {
    ToastUtils.show(getString(R.string.str_toast_play_no_wifi));
  }

  public void postCommentEvent(String targetId) {
    EventBusHelper.post(new ProgramMessage(programId, targetId));
  }

  public void setCommentCount(String count) {
    commentCount = count;
  }

  public void showGoods(boolean need, List<GoodsBean> newGoods) {
    // A null or empty goods result hides the strip and leaves goodsList unchanged. Otherwise items
    // are appended, and showDetail and loadProgram clear the list beforehand.
    if (newGoods == null) {
      goodsContainer.setVisibility(View.GONE);
      return;
    }

    if (newGoods.size() == 0) {
      goodsContainer.setVisibility(View.GONE);
      return;
    }

    goodsContainer.setVisibility(View.VISIBLE);

    // Every item is tagged with item type 87 before it goes into the list shared with
    // GroupOrderAdapter.
    for (GoodsBean goods : newGoods) {
      goods.setItemType(87);
    }

    goodsList.addAll(newGoods);

    goodsAdapter.notifyDataSetChanged();

    // Appending keeps the previous scroll offset, so the strip is returned to its first item.
    goodsRecyclerView.scrollToPosition(0);
  }

  public void setDataLoaded(boolean dataLoaded) {
    this.dataLoaded = dataLoaded;
  }

  private boolean isPlaying = false;
  private int noteIndex;
  private boolean isTopComments = false; // 是否置顶显示评论
  private boolean hasScannedComments = false; // 是否已经滚动到评论
  private int commentStartIndex; // 评论开始下标
  private int commentEndIndex; // 评论结束下标
  private boolean hasStartedPlaying = false; // 是否开始真正播放

  /**
   * Requires non-null data and a numeric learn time, since Integer.valueOf throws on anything
   * else. Order matters here: the start position is set before setupPlayer so that an immediate
   * start begins at the saved second, and the parts are converted before setMaxAndMarkPoints reads
   * partBeginTimes at the end. Like and collect state come from the response. The three data
   * fragments get the data when they exist. Goods are requested only when one of two cached flags
   * is set.
   */
  public void showDetail(DetailBean result) {
    detailItems.clear();
    goodsList.clear();
    partInfoList.clear();
    hasPartInfo = false;
    detailBean = result;

    DetailBean.DataBean dataBean = result.getData();

    playUrl = dataBean.getPlayUrl();
    previewUrl = dataBean.getPreviewVideoUrl();
    coverPicUrls = dataBean.getCoverPicAddresses();

    if (dataBean.getRelatedPrograms() == null || dataBean.getRelatedPrograms().size() == 0) {
    } else {
      // 设置相关节目列表
      relatedPrograms.clear();
      relatedPrograms.addAll(dataBean.getRelatedPrograms());
    }

    // The learn time is in seconds and the player seeks in milliseconds; for example "90" gives a
    // start position of 90,000.
    String videoPosition = dataBean.getLearnTime();
    int learnSeconds = Integer.valueOf(videoPosition);
    videoPlayer.setSeekOnStart(learnSeconds * 1000);

    // 设置播放地址
    setupPlayer();

    videoPlayer.setTitle(dataBean.getArticleTitle());
    videoPlayer.setVideoNums(DateUtils.formatCount(dataBean.getBroadcastTime()));

    // 查询当前课程是否点赞
    if (result.getData().getIsMark() == 1) {
      likeImage.setImageResource(R.drawable.ic_like_browse_red);
      videoPlayer.setLikeType(1);
      isLiked = true;
    } else {
      likeImage.setImageResource(R.drawable.ic_detail_like_blank);
      videoPlayer.setLikeType(0);
      isLiked = false;
    }

    // 查询当前课程是否收藏
    if (result.getData().getIsCollect() != 0) {
      collectType = 1;
      collectImage.setImageResource(R.drawable.ic_collect_red_48_48);
      videoPlayer.setCollectType(1);

      isCollected = true;
    } else {
      collectType = 0;
      collectImage.setImageResource(R.drawable.ic_clooect_club_blank);
      videoPlayer.setCollectType(0);
      isCollected = false;
    }

    likeCount = result.getData().getLikeNums();
    favoriteCount = result.getData().getFavoritesNums();
    commentCount = result.getData().getCommentNums();

    if (detailFragment != null) {
      detailFragment.setDetailData(dataBean);
    }

    if (noteFragment != null) {
      noteFragment.setDetailData(dataBean);
    }

    if (doctorFragment != null) {
      doctorFragment.setDetailData(dataBean);
    }

    // 处理分集
    List<DetailBean.PartInfoBean> partInfoBeans = dataBean.getRelatedArticleList();

    // A null or empty part list leaves hasPartInfo false, and the player's part button is hidden
    // below.
    if (partInfoBeans == null) {
    } else if (partInfoBeans.size() == 0) {
    } else {
      // 设置分集数据
      hasPartInfo = true;
      partInfoList.addAll(convertPartInfo(partInfoBeans));
    }

    videoPlayer.setPartVisiable(hasPartInfo);

    CacheUtils spHelper = CacheUtils.SpHelper;

    // Either cached flag is enough to show the strip and ask the presenter for goods, which then
    // arrive through showGoods.
    if (spHelper.getBoolean("kv_key_app_mail_self")
        || spHelper.getBoolean("kv_key_app_mail_yz")) {
      goodsContainer.setVisibility(View.VISIBLE);
      presenter.loadGoods(true);
    } else {
      goodsContainer.setVisibility(View.GONE);
    }

    // 设置视频时长及分集开始时间
    videoPlayer.setMaxAndMarkPoints(DateUtils.parseDuration(result.getData().getVideoDuration()),
        partBeginTimes);
  }

  /**
   * Records the comment-scan analytics event once per activity, marks data as loaded and ends any
   * pending load-more. A null or empty page returns before pageIndex advances, so the same page is
   * requested again next time. Otherwise each comment is mapped to a DetailCommentBean and
   * appended, the end index is recorded and the whole adapter is redrawn. Example: ten comments as
   * the first page into an empty list put the header at 0 and the comments at 1–10, with
   * commentStartIndex 1, commentEndIndex 11 and pageIndex 2.
   */
  public void onCommentsLoaded(List<CommentPlusBean> comments, int commentCounts) {
    if (!hasScannedComments) {
      hasScannedComments = true;

      // 评论滚动统计
      MobclickAgent.onEvent(getBaseContext(), "scanComment");
    }

    dataLoaded = true;

    if (isRefreshing) {
      isRefreshing = false;
      refreshLayout.finishLoadMore();
    }

    // On the first page with no new comment pending, a single "精选留言" header is added, but only when
    // comments arrived. commentStartIndex then points just after that header.
    if (pageIndex == 1) { // 第一页数据，清理下拉加载数据
      if (isNewComment) { // 加载更多数据，清理界面
        // subList is a view of the list, so clearing it removes every item from commentHeaderIndex
        // to the end in place.
        detailItems.subList(commentHeaderIndex, detailItems.size()).clear();
        detailAdapter.notifyDataSetChanged();
      } else if (comments != null && comments.size() != 0) {
        DetailTitleBean titleBean = new DetailTitleBean();
        titleBean.setTitleIcon(R.drawable.icon_title_comment);
        titleBean.setRvTitle("精选留言");
        titleBean.setProgramList(false);

        if (isTopComments) {
          titleBean.setShowTop(true);
        } else {
          titleBean.setShowTop(false);
        }

        commentHeaderIndex++;
        detailItems.add(titleBean);

        commentStartIndex = detailItems.size();
      }
    }

    if (comments == null) {
      return;
    } else if (comments.size() == 0) {
      return;
    }

    pageIndex++;

    for (CommentPlusBean bean : comments) {
      DetailCommentBean commentBean = new DetailCommentBean();
      commentBean.setNickname(bean.getNickname());
      commentBean.setCourse_commnet_id(bean.getCourse_commnet_id());
      commentBean.setAvatarurl(bean.getAvatarurl());
      commentBean.setCid(bean.getCid());
      commentBean.setCommnet_content(bean.getCommnet_content());
      commentBean.setIsmark(bean.getIsmark());
      commentBean.setMarkcount(bean.getMarkcount());
      commentBean.setPastTime(bean.getPastTime());
      commentBean.setHrcList(bean.getHcrlist());

      detailItems.add(commentBean);
    }

    // 变动范围通知
    commentEndIndex = detailItems.size();
    detailAdapter.notifyDataSetChanged();

    // Only a replacing load jumps back to the comment header; appended pages keep the current
    // scroll position.
    if (isNewComment) { // 加载跟多数据跳到评论顶部
      detailRecyclerView.scrollToPosition(commentHeaderIndex);
    }

    // The total comes from the server response rather than from the number of items in the list.
    commentCount = String.valueOf(commentCounts);
  }

  /**
   * In landscape the player container fills the screen, the keyboard, the comment bar and the
   * input overlay are hidden, speed selection is offered only for network sources, and note
   * scrolling is turned off. In portrait the container returns to 210 dp, the comment bar comes
   * back on tab 3 and any open part popup is closed. The note fragment scrolls only when its
   * content is at least as tall as the screen; for example, 2400 px of content on a 2340 px screen
   * can scroll.
   */
  @Override public void onOrientationChanged(Configuration newConfig) {
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
      ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      playerContainer.setLayoutParams(params);

      KeyboardUtils.hideKeyboard(this);

      if (currentTab == 3) {
        unInputLayout.setVisibility(View.GONE);
      }

      inputLayout.setVisibility(View.GONE);

      if (isLocalUrl()) {
        videoPlayer.setNeedShowSpeed(false);
      } else {
        videoPlayer.setNeedShowSpeed(true);
      }

      if (noteFragment != null) {
        noteFragment.setScrollable(false);
      }
    } else {
      ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
      params.height = ActivityTransitionUtils.dpToPx(210);
      playerContainer.setLayoutParams(params);

      if (currentTab == 3) {
        unInputLayout.setVisibility(View.VISIBLE);
      }

      inputLayout.setVisibility(View.GONE);

      // The popup is dropped as well as dismissed, so the next part-popup action builds a new one.
      if (partInfoPopup != null && partInfoPopup.isShowing()) {
        partInfoPopup.dismiss();
        partInfoPopup = null;
      }

      if (noteFragment != null) {
        if (noteFragment.getContentHeight() >= ScreenUtils.getScreenSize(getBaseContext())[1]) {
          if (noteFragment != null) {
            noteFragment.setScrollable(true);
          }
        } else {
          if (noteFragment != null) {
            noteFragment.setScrollable(false);
          }
        }
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes the result on to the share SDK, which needs it to complete shares started from this
    // screen.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    // A result for request 10001 rebuilds the player source and reapplies setupPlayer's start
    // rules.
    if (requestCode == 10001) {
      setupPlayer();
    }
  }

  @Override public void onBackPressed() {

    // Back exits fullscreen first, and only while this is the one player screen open (each
    // pushed a timestamp in initView). It clicks the fullscreen button and consumes the back press.
    if (AppApplication.getActivityCount() <= 1) {
      if (orientationUtils != null) {
        // 如果是全屏幕,先退出全屏
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
          videoPlayer.getFullscreenButton().performClick();
          return;
        }

        videoPlayer.resetCountDownTrigger();
        videoPlayer.setVideoAllCallBack(null);
      }
    }

    // 保存进度
    if (hasStartedPlaying) {
      // Saved only once playback has really started; the position is sent in whole seconds, so
      // 125,900 ms becomes "125".
      presenter.saveProgress(programId, String.valueOf(GSYVideoManager.instance()
          .getCurrentPosition() / 1000L));
    }

    super.onBackPressed();

    // Posted after super.onBackPressed so that the previous screen can update its row at
    // itemPosition with the final like, collect and count values.
    ArticleResult event = new ArticleResult();
    event.setArticleId(programId);
    event.setPosition(itemPosition);
    event.setLiked(isLiked);
    event.setCollected(isCollected);
    event.setLikeNums(likeCount);
    event.setFavoritesNums(favoriteCount);
    event.setCommentsNums(commentCount);
    event.setDataLoaded(dataLoaded);

    RxBus.get().post(event);

    // The result code is set and finish is called directly, besides the default back handling
    // above.
    this.setResult(10002);
    this.finish();
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_video_back) {
      onBackPressed();
    }
  }

  private int readProgress; // 课程进度

  @Override protected void onDestroy() {
    super.onDestroy();

    EventBusHelper.unregister(this);

    // Released for every instance, before the early return below.
    if (orientationUtils != null) {
      orientationUtils.releaseListener();
    }

    // Only the last player screen open releases the player and share API. Every other instance
    // only decrements the count.
    if (AppApplication.getActivityCount() > 1) {
      AppApplication.decreaseActivityCount();
      return;
    }
    AppApplication.clearTimestamps();

    GSYVideoManager.releaseAllVideos();

    UMShareAPI.get(this).release();
  }

  /**
   * The part popup is built inside runOnUiThread, so subscribers on any thread can trigger it. Any
   * popup already showing is closed first. The new popup lists the parts with statuses from the
   * current play position, and the player's top buttons stay hidden until it closes. The other two
   * actions only record statistics events.
   */
  @Subscribe public void onMessageEvent(ActionEvent event) {
    if ("show_partinfo_popup".equals(event.getAction())) {
      runOnUiThread(new Runnable() {
        @Override public void run() {
          if (partInfoPopup != null && partInfoPopup.isShowing()) {
            partInfoPopup.dismiss();
            partInfoPopup = null;
          }

          partInfoPopup = new PartInfoPopupWindow(PlayerDetailActivity.this);
          partInfoPopup.setOutSideDismiss(true);
          partInfoPopup.showPopupWindow();
          partInfoPopup.showPartInfos(PlayerDetailActivity.this, updatePartStatus(partInfoList));
          videoPlayer.setTopButtonsVisible(false);

          partInfoPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
              videoPlayer.setTopButtonsVisible(true);
            }
          });
        }
      });
    } else if ("show_integeral_input_long".equals(event.getAction())) {
      EventManager.getInstance().recordEvent("1009");
    } else if ("show_integral_input_short".equals(event.getAction())) {
      EventManager.getInstance().recordEvent("1006");
    }
  }

  @Override protected void onPause() {
    super.onPause();

    // 记录是否在播放
    if (videoPlayer.getGSYVideoManager().isPlaying()) {
      wasPlaying = true;
    } else {
      wasPlaying = false;
    }

    videoPlayer.onVideoPause();

    StatManager.getInstance().onPageEnd("programDetail", programId);
  }

  @Override protected void onResume() {
    super.onResume();

    // Resumes only what was playing at pause time, so a video paused by the user stays paused.
    if (wasPlaying) {
      videoPlayer.onVideoResume();
    }

    StatManager.getInstance().onPageStart("programDetail");
  }

  /**
   * Progress is in milliseconds. Outside the playing states the position is stored and playback
   * started from there; while playing, the player simply seeks. Calls made before the player view
   * is bound do nothing.
   */
  public void seekPlayer(long progress) {
    if (videoPlayer != null) {
      if (!videoPlayer.isInPlayingState()) {
        videoPlayer.setSeekOnStart(progress);
        videoPlayer.startPlayLogic();
      } else {
        videoPlayer.seekTo(progress);
      }
    }
  }

  /**
   * Switches to the comment tab, asks the comment fragment to reload, stores the new total and
   * clears the input field left by sendComment; the comment bean itself is not used.
   */
  public void openCommentReply(CommentPlusBean bean, int commentCounts) {
    tabViewPager.setCurrentItem(3);

    if (commentFragment != null) {
      commentFragment.refreshComments();
    }

    commentCount = String.valueOf(commentCounts);

    commentEdit.setText("");
  }

  public void updateCollectState(int currentType, String favoriteCount) {
    // A type of 0 clears the collected state, and any other value sets it; the clear path also
    // clears the note row at noteIndex when the list has one.
    if (currentType == 0) {
      collectType = 0;
      collectImage.setImageDrawable(getDrawable(R.drawable.ic_clooect_club_blank));
      videoPlayer.setCollectType(0);
      isCollected = false;

      // The bounds and type check keep this from touching a row that is not a note.
      if (noteIndex < detailItems.size() && detailItems.get(noteIndex) instanceof DetailNoteBean) {
        ((DetailNoteBean) detailItems.get(noteIndex)).setNoted(false);
        detailAdapter.notifyItemChanged(noteIndex);
      }
    } else {
      collectType = 1;
      collectImage.setImageDrawable(getDrawable(R.drawable.ic_collect_red_48_48));
      videoPlayer.setCollectType(1);
      isCollected = true;
    }

    this.favoriteCount = favoriteCount;
  }

  public String getProgramId() {
    return programId;
  }

  public String getCommentCount() {
    return commentCount;
  }

  @Override public void onProgramSelected(String programId) {
    // Ends the statistic for the current id before loadProgram replaces programId.
    StatManager.getInstance().onPageEnd("programDetail", this.programId);
    loadProgram(programId);
  }

  @Subscribe
  public void onMessageEvent(CommentEvent event) {
    openCommentReply(event.getComment(), event.getCommentCount());
  }

  @Subscribe
  public void onMessageEvent(ShareParams shareParams) {
    showShare(shareParams);
  }

  @Subscribe
  public void onMessageEvent(CommentShowEvent event) {
    // Events arriving while the activity is finishing are dropped, so no dialog is shown on a
    // closing screen.
    if (isFinishing()) {
      // 检测到 activity 已经结束
      return;
    }

    showCommentDialog(event.getId(), event.getType(), event.getContent(), 0);
  }

  /** A part picked in the part popup plays from the part's start. */
  @Subscribe
  public void onMessageEvent(PartInfoClickEvent event) {
    // The event carries seconds, while seekPlayer expects milliseconds.
    seekPlayer(event.getBeginTimes() * 1000L);
  }

  @Subscribe
  public void onMessageEvent(CollectEvent event) {
    // The note fragment gets every collect change, but this activity updates its own collect state
    // only when the event reports collected.
    if (noteFragment != null) {
      noteFragment.setCollected(event.isCollected());
    }

    if (event.isCollected()) {
      updateCollectState(1, event.getFavoritesNums());
    }
  }

  @Subscribe
  public void onMessageEvent(PlayProgramEvent playProgramEvent) {
    // An empty id is ignored. isAutoStart is never cleared in this class, so every later detail
    // load in this activity also starts and then pauses playback.
    if (!TextUtils.isEmpty(playProgramEvent.getProgramId())) {
      isAutoStart = true;
      loadProgram(playProgramEvent.getProgramId());
    }
  }

  /**
   * Returns the same fragment instances that initData created, so page positions follow list order
   * and showDetail can push data into them directly.
   */
  class DetailPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public DetailPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @NonNull @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public int getCount() {
      return fragments.size();
    }
  }
}
