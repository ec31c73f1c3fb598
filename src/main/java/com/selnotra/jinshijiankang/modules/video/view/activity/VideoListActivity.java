/*
 * Shows a vertical list of short videos headed by the article the user opened, plays them inline
 * and reports the head's like, collect and count state on the event bus when leaving. initView
 * reads the intent extras, sets up the adapter and has the presenter load data for the intent's
 * article id, or for the passed article's id if that is empty. showVideoList puts the head row
 * first, appends a footer and schedules auto-play of the first row after 500 ms. A scroll listener
 * tracks the visible range, releases a video that leaves it and, when scrolling stops, hands
 * playback to the first fully visible player. Event bus subscribers open comment dialogs, share
 * sheets and the player detail screen, and copy counts changed elsewhere into the matching row.
 */
package com.selnotra.jinshijiankang.modules.video.view.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.selnotra.base.utils.ThreadHelper;
import com.selnotra.base.widget.StatusLayout;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.FooterBean;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity2;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.modules.video.adapter.VideoListAdapter;
import com.selnotra.jinshijiankang.modules.video.presenter.VideoListPresenter;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.weight.videoplayer.ShortVideoGsyVideoPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.umeng.socialize.UMShareAPI;

import event.ArticleResult;
import event.CommentShowEvent;
import event.EventBusHelper;
import event.PlayDetailEvent;
import event.ShareParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoListActivity extends BaseActivity2 {

	private TextView titleView;
	private ImageView backIcon;

	private RecyclerView videoRecycler;
	private StatusLayout statusLayout;
	private SmartRefreshLayout refreshLayout;

	private VideoListAdapter videoAdapter;
	private List<DetailBaseBean> videoList;
	private LinearLayoutManager layoutManager;
	private VideoListPresenter presenter;

	/**
	 * Row passed in by the opening screen; it becomes the head row when articleId is empty.
	 */
	private InformationFlowBean.RowsBean articleInfo;
	private long pendingStartTime;
	private ThreadHelper handler = new ThreadHelper();
	private int pendingPosition = -1;
	/**
	 * Position of the tapped item on the opening screen, 0 if absent; it is echoed back in the
	 * ArticleResult posted on back.
	 */
	private int clickPosition;
	private int visibleCount;
	private int firstVisiblePosition;
	private int lastVisiblePosition;
	/**
	 * True between onResume and onPause; share requests are shown only while it is set.
	 */
	private boolean isVisibleToUser;
	/**
	 * Set as soon as showVideoList runs and posted back on exit, so a receiver can ignore results
	 * from a list that never loaded.
	 */
	private boolean dataLoaded;
	/**
	 * When non-empty, this id is used in place of articleInfo both for loading and for building
	 * the head row.
	 */
	private String articleId;
	private ConstraintLayout rootLayout;
	// Starts the first video automatically when auto-play is enabled and the network is Wi-Fi
	Runnable autoPlayRunnable = new Runnable() {
		public void run() {
			// Child 0 of the layout manager is the first attached row, which after the initial
			// load is the head article.
			ShortVideoGsyVideoPlayer player = layoutManager.getChildAt(0).findViewById(R.id.video_player);
			player.setIsTouchWiget(false);
			// Starts playback only in the normal or error state, with a start button present, with
			// auto-play enabled and on Wi-Fi.
			if ((player.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL || player.getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR)
					&& player.getStartButton() != null
					&& UserManager.getInstance().isAutoPlayEnabled()
					&& VideoListActivity.this.getNetworkType(VideoListActivity.this.getBaseContext()) == NetworkType.WIFI) {
				player.getStartButton().performClick();
			}
		}
	};


	@Override
	public void initView() {
		Intent intent = this.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			// Carries the head row's data into the list; it is read only when the intent is
			// present.
			this.articleInfo = (InformationFlowBean.RowsBean) bundle.getSerializable("extra_to_videolist");
			this.clickPosition = intent.getIntExtra("extra_item_click_position", 0);
			this.articleId = intent.getStringExtra("extra_article_id");
		}

		EventBusHelper.register(this);
		this.videoList = new ArrayList<>();
		this.videoAdapter = new VideoListAdapter(this.getBaseContext(), videoList);
		this.layoutManager = new LinearLayoutManager(this.getBaseContext());
		this.videoRecycler.setLayoutManager(this.layoutManager);
		this.videoRecycler.setAdapter(this.videoAdapter);
		((SimpleItemAnimator) this.videoRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
		// An id passed in the intent takes precedence; otherwise the id comes from the passed row.
		this.presenter = new VideoListPresenter(TextUtils.isEmpty(articleId) ? this.articleInfo.getArticleId() : this.articleId);
		this.presenter.attachView(this);
		this.presenter.loadData();

		this.videoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			boolean isScrolling = false;

			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				switch (newState) {
					// The auto-play check runs only once scrolling stops.
					case RecyclerView.SCROLL_STATE_IDLE:
						this.isScrolling = false;
						VideoListActivity.this.autoPlayVisibleVideo(recyclerView);
						break;
					case RecyclerView.SCROLL_STATE_DRAGGING:
						this.isScrolling = true;
						break;
					case RecyclerView.SCROLL_STATE_SETTLING:
						this.isScrolling = true;
				}

			}

			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				int firstVisible = VideoListActivity.this.layoutManager.findFirstVisibleItemPosition();
				VideoListActivity.this.lastVisiblePosition = VideoListActivity.this.layoutManager.findLastVisibleItemPosition();
				// The rows from first to last visible position, e.g. with rows 2 to 5 on screen this is
				// 4. autoPlayVisibleVideo checks that many children.
				VideoListActivity.this.visibleCount = VideoListActivity.this.lastVisiblePosition - firstVisible + 1;
				int lastVisible  = VideoListActivity.this.lastVisiblePosition;
				// Release the playing video once it scrolls out of the visible range
				if (GSYVideoManager.instance().getPlayPosition() >= 0) {
					int position = GSYVideoManager.instance().getPlayPosition();
					// Example: with rows 2 to 5 visible and position 7 playing, 7 is above 5, so
					// every video is released and all rows rebind to reset their players. A player
					// in full screen is never released here.
					if (GSYVideoManager.instance().getPlayTag().equals("")
							&& (position < firstVisible || position > lastVisible)) {
						if (GSYVideoManager.isFullState(VideoListActivity.this)) {
							return;
						}
						GSYVideoManager.releaseAllVideos();
						videoAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_videolist);
		StatusBarUtils.setStatusBar(this);
		// The views are bound here, and initView uses videoRecycler, so this must have run before
		// initView.
		this.backIcon = this.findViewById(R.id.base_iv_back);
		this.titleView = this.findViewById(R.id.base_tv_title);
		this.refreshLayout = this.findViewById(R.id.srf_layout);
		this.videoRecycler = this.findViewById(R.id.srcv_list);
		this.rootLayout = this.findViewById(R.id.cl_root);
		this.statusLayout = this.findViewById(R.id.view_status);

		// Pull-to-refresh and load-more are both off, so the list comes from a single load.
		this.refreshLayout.setEnableRefresh(false);
		this.refreshLayout.setEnableLoadMore(false);

		this.backIcon.setOnClickListener((view) -> {
			this.onBackIconClick(view);
		});
		EventBusHelper.register(this);
	}

	@Override
	protected void onNetworkConnected() {

	}

	@Override
	protected void showNoWifiToast() {
		ToastUtils.show(this.getString(R.string.str_toast_play_no_wifi));
	}

	@Override
	protected void showNoNetwork() {
		this.statusLayout.setVisibility(View.VISIBLE);
		this.statusLayout.setStatus(StatusLayout.StatusType.NONET);
		// The reload button repeats the same presenter load as the first one.
		this.statusLayout.setOnReloadClickListener(() -> {
			this.retryLoad();
		});
	}

	/**
	 * Rebuilds the list from scratch: the head row goes first (built from the detail data when
	 * articleId is set, else articleInfo), every row gets the same item type 52, and a footer is
	 * added last.
	 */
	public void showVideoList(DetailBean.DataBean data, List<InformationFlowBean.RowsBean> videos) {
		this.videoList.clear();
		this.dataLoaded = true;
		if (!TextUtils.isEmpty(articleId)) {
			InformationFlowBean.RowsBean detail = this.presenter.toRowsBean(data);
			videos.add(0, detail);
		} else {
			videos.add(0, this.articleInfo);
		}
		if (videos != null && videos.size() != 0) {
			this.statusLayout.setVisibility(View.GONE);
		} else {
			this.statusLayout.setVisibility(View.VISIBLE);
			this.statusLayout.setStatus(StatusLayout.StatusType.NODATA);
		}
		Iterator<InformationFlowBean.RowsBean> iterator = videos.iterator();

		while (iterator.hasNext()) {
			InformationFlowBean.RowsBean bean = iterator.next();
			bean.setItemType(52);
			this.videoList.add(bean);
		}

		// The footer is always the last entry; onBackPressed and the ArticleResult handler rely on
		// the head staying at index 0.
		this.videoList.add(new FooterBean());
		this.videoAdapter.notifyDataSetChanged();

		// The first row is looked up only after a delay, once the adapter change has been laid
		// out; onBackPressed removes this callback.
		handler.postDelayed(autoPlayRunnable, 500L);
	}

	// Handles the first fully visible player when scrolling stops; releases all videos if none is fully visible
	private void autoPlayVisibleVideo(RecyclerView recyclerView) {
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		for (int i = 0; i < this.visibleCount; i++) {
			// Skips missing children and rows without a player, such as the footer.
			if (manager == null || manager.getChildAt(i) == null || manager.getChildAt(i).findViewById(R.id.video_player) == null) {
				continue;
			}
			ShortVideoGsyVideoPlayer player = manager.getChildAt(i).findViewById(R.id.video_player);
			player.setIsTouchWiget(false);
			Rect rect = new Rect();
			player.getLocalVisibleRect(rect);
			int playerHeight = player.getHeight();
			// The player counts only if it is fully visible: a 600 px player with its top 120 px
			// clipped gets rect.top 120, so it is skipped.
			if (rect.top == 0 && rect.bottom == playerHeight) {
				if ((player.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL || player.getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR)
						&& player.getStartButton() != null) {
					// On mobile data the no-Wi-Fi toast still shows, and playback starts only if a
					// video was already playing.
					if (this.getNetworkType(this.getBaseContext()) == NetworkType.GPRS) {
						ToastUtils.show(this.getString(R.string.str_toast_play_no_wifi));
					}
					// It takes over from a playing video, or starts as auto-play does when none plays.
					if (GSYVideoManager.instance().isPlaying() || (UserManager.getInstance().isAutoPlayEnabled()
							&& this.getNetworkType(this.getBaseContext()) == NetworkType.WIFI)) {
						player.getStartButton().performClick();
					}
				}
				// Stops at the first fully visible player whether or not it starts; all videos are
				// released only when no player is fully visible.
				return;
			}
		}
		GSYVideoManager.releaseAllVideos();
	}

	@Override
	public void initListener() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("janedoe", "do this -----------------------     ------------" + requestCode + "," + resultCode);
		// 10010 is the request code used when opening PlayerDetailActivity below, so those results
		// skip the event record and the share SDK.
		if (requestCode != 10010) {
			EventManager.getInstance().recordEvent("1007");
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first leaves window full screen; only a second back press closes the page.
		if (GSYVideoManager.backFromWindowFull(this)) {
			return;
		}
		super.onBackPressed();
		// Posts the head row's like, collect and count state with clickPosition and dataLoaded.
		if (this.videoList != null && this.videoList.size() != 0) {
			InformationFlowBean.RowsBean head = (InformationFlowBean.RowsBean) this.videoList.get(0);
			ArticleResult result = new ArticleResult();
			result.setArticleId(head.getArticleId());
			result.setPosition(this.clickPosition);
			result.setLiked(head.getIsMark() == 1);
			result.setCommentsNums(head.getCommentsNums());
			result.setCollected(head.getIsCollect() == 1);
			result.setFavoritesNums(head.getFavoritesNums());
			result.setLikeNums(head.getLikeNums());
			result.setDataLoaded(this.dataLoaded);
			EventBusHelper.post(result);
		}

		// Unregisters, cancels any pending auto-play and drops the handler after the page closes.
		EventBusHelper.unregister(this);
		this.handler.removeCallbacks(autoPlayRunnable);
		this.handler = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestFeature has to be called before any content view is set, so the Explode
		// transitions are set up ahead of super.onCreate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
			this.getWindow().setEnterTransition(new Explode());
			this.getWindow().setExitTransition(new Explode());
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases every player, unregisters from the bus and releases the share SDK when the page
		// is destroyed.
		GSYVideoManager.releaseAllVideos();
		EventBusHelper.unregister(this);
		UMShareAPI.get(this).release();
	}

	private void retryLoad() {
		this.presenter.loadData();
	}

	private void onBackIconClick(View v) {
		this.onBackPressed();
	}

	@Subscribe
	public void onMessageEvent(CommentShowEvent event) {
		if (!this.isFinishing()) {
			this.showCommentDialog(event.getId(), event.getType(), event.getContent(), 4);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses playback when the page leaves the foreground; onResume resumes it and sets
		// visibility again.
		GSYVideoManager.onPause();
		this.isVisibleToUser = false;
		StatManager.getInstance().onPageEnd("shortList");
	}

	@Override
	protected void onResume() {
		super.onResume();
		GSYVideoManager.onResume(false);
		this.isVisibleToUser = true;
		StatManager.getInstance().onPageStart("shortList");
	}

	@Subscribe
	public void onMessageEvent(ArticleResult result) {
		if (!this.isFinishing()) {
			if (!result.isDataLoaded()) {
				return;
			}
			DetailBaseBean row = this.videoList.get(result.getPosition());
			if (((InformationFlowBean.RowsBean) row).getArticleId().equals(result.getArticleId())) {
				if (!result.isCommentOnly()) {
					((InformationFlowBean.RowsBean) this.videoList.get(result.getPosition())).setIsMark(result.isLiked() ? 1 : 0);
					((InformationFlowBean.RowsBean) this.videoList.get(result.getPosition())).setIsCollect(result.isCollected() ? 1 : 0);
					((InformationFlowBean.RowsBean) this.videoList.get(result.getPosition())).setFavoritesNums(result.getFavoritesNums());
					((InformationFlowBean.RowsBean) this.videoList.get(result.getPosition())).setLikeNums(result.getLikeNums());
					((InformationFlowBean.RowsBean) this.videoList.get(result.getPosition())).setCommentsNums(result.getCommentsNums());
				} else {
					((InformationFlowBean.RowsBean) this.videoList.get(result.getPosition())).setCommentsNums(result.getCommentsNums());
					// Rebinds only that row so the new comment count is shown.
					this.videoAdapter.notifyItemChanged(result.getPosition());
				}
			}
		}
	}

	@Subscribe
	public void onMessageEvent(ShareParams event) {
		// Shares only while this page is in the foreground and not closing, so a hidden instance
		// ignores the event.
		if (!this.isFinishing() && this.isVisibleToUser) {
			this.showShare(event);
		}
	}

	@Subscribe
	public void onMessageEvent(PlayDetailEvent event) {
		// Opens the detail screen with request code 10010, which onActivityResult skips, and
		// always sends click position 0.
		this.pendingStartTime = event.getStartTime();
		this.pendingPosition = event.getPosition();
		Intent intent = new Intent(this, PlayerDetailActivity.class);
		intent.putExtra("extra_player_detail", event.getDetail());
		intent.putExtra("extra_item_click_position", 0);
		this.startActivityForResult(intent, 10010);
	}
}
