/*
 * Shows one article and its comments in a single RecyclerView built from detail beans: an
 * author/title head row, an optional HTML body row, then a "精选留言" title row and comment rows.
 * initView calls DetailPresenter.loadDetail, and the presenter answers through showDetail.
 * showDetail fixes headerCount and requests the first comment page. Each page comes back through
 * onCommentsLoaded, which appends rows and advances commentPage. A CommentEvent from RxBus reloads
 * the comments from page one through onCommentAdded. Like and collect state and the counts are
 * kept in fields and posted as an ArticleResult when the user leaves with back.
 */
package com.selnotra.jinshijiankang.modules.detail.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CommentPlusBean;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.LikeBean;
import com.selnotra.jinshijiankang.bean.detail.DetailArticleHeadBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.detail.DetailCommentBean;
import com.selnotra.jinshijiankang.bean.detail.DetailTitleBean;
import com.selnotra.jinshijiankang.bean.detail.DetailWebBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.manager.ShareManager;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.common.CommentInputDialog;
import com.selnotra.jinshijiankang.modules.detail.adapter.DetailAdapter;
import com.selnotra.jinshijiankang.modules.detail.presenter.DetailPresenter;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.DateUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.RxBus;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import event.ActionEvent;
import event.ArticleResult;
import event.CommentEvent;
import event.EventBusHelper;
import event.ShareParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ArticleDetailActivity extends BaseActivity implements DetailPresenter.DetailView {
    /**
     * Page numbers start at 1, state flags use 0 for not set and 1 for set, and emptyCount marks
     * an empty comment page.
     */
    private final int defaultPage = 1;
    private final int noneState = 0;
    private final int emptyCount = 0;
    private final int activeState = 1;
    private String articleId;
    /**
     * Next comment page to request. It moves forward only after a page comes back non-empty, so an
     * empty page is requested again on the next load-more.
     */
    private int commentPage = defaultPage;
    /**
     * Set by the load-more callback so that onCommentsLoaded knows to call finishLoadMore and stop
     * the footer spinner.
     */
    private boolean isRefreshing = false;
    private int totalItemCount;// 已经加载的item总数
    /**
     * Backing list shared with the adapter; every change to it must be followed by an adapter
     * notify call.
     */
    private List<DetailBaseBean> items;
    private ImageView backButton;
    private ImageView shareButton;
    private RecyclerView recyclerView;
    private DetailAdapter adapter;
    private DetailPresenter presenter;
    private ConstraintLayout inputLayout;
    private View backgroundView;
    private EditText inputEdit;
    private ConstraintLayout unInputBar;
    private TextView sendButton;
    private SmartRefreshLayout refreshLayout;

    private ImageView likeButton;
    private ImageView collectButton;

    private DetailBean.DataBean articleData;

    private List<String> coverUrls;

    /**
     * Holds 0 or 1 and is passed to toggleCollect so the presenter knows the current state.
     */
    private int collectState;

    private int clickPosition = 0;
    /**
     * Number of rows before the first comment row: the head row, the web row if any, and the
     * comment title once it has been added. For example, head plus web gives 2, and adding the
     * title makes it 3, so comments start at index 3.
     */
    private int headerCount = 0;
    private int commentSectionStart;

    /**
     * These are the values onBackPressed reports in the ArticleResult; the counts stay null until
     * showDetail sets them.
     */
    private boolean isLiked;
    private boolean isCollected;
    private String likeCount;
    private String favoriteCount;
    private String commentCount;
    /**
     * True once any comment response has arrived; it is reported as dataLoaded in the
     * ArticleResult.
     */
    private boolean commentsLoaded;

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);
        recyclerView = findViewById(R.id.srcv_detail);
        refreshLayout = findViewById(R.id.srf_layout);
        // Pull-to-refresh stays off for good, and load-more stays off until showDetail enables it.
        refreshLayout.setEnableRefresh(false);
        unInputBar = findViewById(R.id.cl_un_input);
        likeButton = findViewById(R.id.iv_like);
        collectButton = findViewById(R.id.iv_collect);
        inputLayout = findViewById(R.id.cl_input);
        backgroundView = findViewById(R.id.view_bg);
        inputEdit = findViewById(R.id.et_input_comment);
        sendButton = findViewById(R.id.tv_send);
        //获取文章id
        Intent intent = getIntent();
        articleId = intent.getStringExtra("extra_article_id");
        // Position of the tapped item in the calling list, returned unchanged in the
        // ArticleResult.
        clickPosition = intent.getIntExtra("extra_item_click_position", 0);
        //初始化适配器
        items = new ArrayList<>();
        // The presenter keeps the article id and calls back into this activity through the
        // DetailView methods.
        presenter = new DetailPresenter(articleId);
        presenter.attachView(this);
        adapter = new DetailAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //设置监听
        backButton.setOnClickListener(v -> onBackClicked(v));

        shareButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // articleData is set only in showDetail, so taps before the article arrives
                // are ignored.
                if (articleData == null) {
                    return;
                }

                ShareParams params = new ShareParams();
                params.setTitle(articleData.getTitile());
                params.setDescription(articleData.getArticleDescription());
                params.setFlag(false);

                // Only the first cover image is shared, and only when the list is non-empty.
                if (articleData.getCoverPicAddresses() != null && articleData.getCoverPicAddresses().size() > 0) {
                    params.setImageUrl(articleData.getCoverPicAddresses().get(0));
                }
                params.setUrl("http://www.baidu.com");
                params.setArticleId(articleData.getArticleId());
                params.setSource("articleDetail");

                // The parameters are posted rather than shared directly; the ShareParams
                // subscriber below opens the share board when one arrives.
                EventBusHelper.post(params);
            }
        });
        unInputBar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Users without a token are sent to login instead of the comment dialog; the like
                // and collect buttons below use the same check.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("need_HIDE_back", false));
                } else {
                    CommentInputDialog.newInstance(articleId, 1).show(getSupportFragmentManager(), "");
                }
            }
        });
        likeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("need_HIDE_back", false));
                } else {
                    presenter.toggleLike();
                }
            }
        });
        collectButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("need_HIDE_back", false));
                } else {
                    // Passes the current state, not the wanted one.
                    presenter.toggleCollect(collectState);
                }
            }
        });
        // Tapping the dimmed area around the inline input hides the keyboard and the input panel.
        inputLayout.setOnClickListener(v -> onInputBackgroundClicked(v));
        sendButton.setOnClickListener(v -> onSendClicked(v));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                // Clearing isNewComment makes the next response append below the existing comments
                // instead of wiping them, as a page-one reload does.
                isNewComment = false;
                presenter.loadComments(commentPage);
            }
        });
        refreshLayout.setEnableLoadMore(false);

        // Comments are requested only from showDetail, after the header rows exist and
        // headerCount is set.
        presenter.loadDetail();
    }

    private String formatTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            long longTime = Long.valueOf(time);
            return DateUtils.formatDate(longTime);
        } else {
            return "未知";
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onInputBackgroundClicked(View v) {
        KeyboardUtils.hideKeyboard(this);
        inputLayout.setVisibility(View.GONE);
    }

    private void onSendClicked(View v) {
        // Blank input is ignored. The field is cleared only in onCommentAdded, so the typed text
        // stays until a new comment is reported.
        if (TextUtils.isEmpty(inputEdit.getText().toString())) {
            return;
        }
        presenter.sendComment(inputEdit.getText().toString());
        KeyboardUtils.hideKeyboard(inputEdit);
        inputLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_article_detail);
        StatusBarUtils.setStatusBar(this);
        // Registers the @Subscribe methods for CommentEvent, ShareParams and ActionEvent;
        // onDestroy unregisters them.
        RxBus.get().register(this);
    }

    /**
     * Set when a posted comment triggers a reload, so onCommentsLoaded replaces the comment rows
     * and scrolls to them.
     */
    private boolean isNewComment = false;

    public void onCommentAdded(CommentPlusBean commentPlusBean, int commentCount) {
        // When items holds only header rows, no comment title exists yet. It is added here and
        // counted into headerCount, so the page-one reload below keeps it.
        if (items.size() == headerCount) {
            // 添加"精选留言"标题
            DetailTitleBean titleBean = new DetailTitleBean();
            titleBean.setTitleIcon(R.drawable.icon_title_comment);
            titleBean.setRvTitle("精选留言");
            titleBean.setProgramList(false);
            if (hasWebContent) {
                titleBean.setShowTop(true);
            } else {
                titleBean.setShowTop(false);
            }
            headerCount++;
            items.add(titleBean);
            commentSectionStart = items.size();
        }

        isNewComment = true;

        this.commentPage = defaultPage;
        presenter.loadComments(commentPage);
        inputEdit.setText("");
    }

    public void updateCollectState(int isFavorite, String favoriteCounts) {
        // Only 0 means not collected; any other value counts as collected, matching
        // showDetail.
        if (isFavorite == noneState) {
            collectState = noneState;
            collectButton.setImageDrawable(getDrawable(R.drawable.ic_clooect_club_blank));
            isCollected = false;
        } else {
            collectState = activeState;
            collectButton.setImageDrawable(getDrawable(R.drawable.ic_collect_red_48_48));
            isCollected = true;
        }
        favoriteCount = favoriteCounts;
    }

    public void updateLikeState(LikeBean likeBean) {
        // An isMark of 1 means liked, and any other value shows the blank icon; likeCount takes
        // the server's count as it is.
        likeButton.setImageResource(likeBean.getIsMark() == activeState ? R.drawable.ic_like_browse_red : R.drawable.ic_detail_like_blank);
        isLiked = likeBean.getIsMark() == activeState;
        likeCount = likeBean.getMarkNum();
    }

    /**
     * Opens the share board and shares the same params to whichever platform is picked. Only a
     * successful result records an event and reports the share to the server, and the report's
     * outcome is ignored.
     */
    protected void shareArticle(final ShareParams params) {
        ShareManager.getInstance().openShareBoard(new WeakReference<>(this), new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // 点击了某个分享选项
                ShareManager.getInstance().share(new WeakReference<>(ArticleDetailActivity.this),
                        share_media,
                        params.getTitle(),
                        params.getDescription(),
                        params.getUrl(),
                        params.getImageUrl(),
                        params.getArticleId(),
                        "",
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA media) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA media) {
                                EventManager.getInstance().recordEvent("1007");

                                // 上报服务器
                                ApiUrls.getInstance().reportShare(new HttpCallback() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String errMsg, JSONObject result) {
                                    }

                                    @Override
                                    public void onFailure(int error, String errMsg) {
                                    }
                                }, params.getArticleId());
                            }

                            @Override
                            public void onError(SHARE_MEDIA media, Throwable throwable) {
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA media) {
                            }
                        });
            }
        });
    }

    private boolean hasReportedScan = false;

    public void onCommentsLoaded(List<CommentPlusBean> list, int commentCount) {
        // The analytics event fires once per activity instance, on the first comment response.
        if (!hasReportedScan) {
            hasReportedScan = true;
            MobclickAgent.onEvent(getBaseContext(), "scanComment");
        }

        commentsLoaded = true;

        // Only a load-more call sets isRefreshing, so the first page and reloads leave the footer
        // alone.
        if (isRefreshing) {
            isRefreshing = false;
            refreshLayout.finishLoadMore();
        }

        if (commentPage == defaultPage) {
            if (isNewComment) {
                // 保留前几项，删除评论
                items.subList(headerCount, items.size()).clear();
                adapter.notifyDataSetChanged();
            } else if (list != null && list.size() != emptyCount) {
                // 添加"精选留言"标题
                DetailTitleBean titleBean = new DetailTitleBean();
                titleBean.setTitleIcon(R.drawable.icon_title_comment);
                titleBean.setRvTitle("精选留言");
                titleBean.setProgramList(false);
                if (hasWebContent) {
                    titleBean.setShowTop(true);
                } else {
                    titleBean.setShowTop(false);
                }

                headerCount++;
                items.add(titleBean);
                commentSectionStart = items.size();
            }
        }

        // An empty or null page leaves commentPage, the rows and commentCount unchanged.
        if (list != null && list.size() != emptyCount) {
            commentPage++;
            for (CommentPlusBean plusBean : list) {
                DetailCommentBean commentBean = new DetailCommentBean();
                commentBean.setNickname(plusBean.getNickname());
                commentBean.setCourse_commnet_id(plusBean.getCourse_commnet_id());
                commentBean.setAvatarurl(plusBean.getAvatarurl());
                commentBean.setCid(plusBean.getCid());
                commentBean.setCommnet_content(plusBean.getCommnet_content());
                commentBean.setIsmark(plusBean.getIsmark());
                commentBean.setMarkcount(plusBean.getMarkcount());
                commentBean.setPastTime(plusBean.getPastTime());
                commentBean.setHrcList(plusBean.getHcrlist());
                items.add(commentBean);
            }
            totalItemCount = items.size();
            // The title row may have come with this page, so the whole list is redrawn.
            adapter.notifyDataSetChanged();
            if (isNewComment) {
                // Index headerCount is the first comment row, so the view jumps to the top of the
                // refreshed comments.
                recyclerView.scrollToPosition(headerCount);
            }
            this.commentCount = String.valueOf(commentCount);
        }
    }

    private boolean hasWebContent = false;

    public void showDetail(DetailBean detailInfo) {
        articleData = detailInfo.getData();

        // Like and collect start as false and 0, so the like icon switches only for 1, while any
        // non-zero collect value counts as collected, as in updateCollectState.
        if (detailInfo.getData().getIsMark() == activeState) {//点赞状态切换
            likeButton.setImageResource(R.drawable.ic_like_browse_red);
            isLiked = true;
        }
        if (detailInfo.getData().getIsCollect() != noneState) {
            collectState = activeState;
            collectButton.setImageResource(R.drawable.ic_collect_red_48_48);
            isCollected = true;
        }
        likeCount = detailInfo.getData().getLikeNums();
        favoriteCount = detailInfo.getData().getFavoritesNums();
        commentCount = detailInfo.getData().getCommentNums();

        DetailArticleHeadBean articleHeadBean = new DetailArticleHeadBean();
        articleHeadBean.setArticleAuthor(detailInfo.getData().getArticleAuthor());
        articleHeadBean.setArticleTitle(detailInfo.getData().getArticleTitle());
        articleHeadBean.setPastTime(detailInfo.getData().getPastTime());
        items.add(articleHeadBean);
        //若有h5填充h5
        if (!TextUtils.isEmpty(detailInfo.getData().getContent())) {
            DetailWebBean webBean = new DetailWebBean();
            webBean.setContent(detailInfo.getData().getContent());
            items.add(webBean);
            hasWebContent = true;
        }

        adapter.notifyDataSetChanged();

        // Taken after the head row and the optional web row are in, so headerCount is 1 or 2 when
        // the first comment page is requested.
        headerCount = items.size();

        refreshLayout.setEnableLoadMore(true);
        presenter.loadComments(commentPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK, which needs them to complete shares that return
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super runs first. The ArticleResult then carries the tapped position and the last like,
        // collect and count values to any RxBus subscriber.
        super.onBackPressed();
        ArticleResult result = new ArticleResult();
        result.setArticleId(articleId);
        result.setPosition(clickPosition);
        result.setLiked(isLiked);
        result.setCollected(isCollected);
        result.setLikeNums(likeCount);
        result.setFavoritesNums(favoriteCount);
        result.setCommentsNums(commentCount);
        result.setDataLoaded(commentsLoaded);

        RxBus.get().post(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initLayout; release is the share SDK's cleanup for this
        // activity.
        RxBus.get().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Subscribe
    public void onMessageEvent(CommentEvent event) {
        // Posted comments arrive here through RxBus.
        onCommentAdded(event.getComment(), event.getCommentCount());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        StatManager.getInstance().onPageEnd("articleDetail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("articleDetail");
    }

    @Subscribe
    public void onMessageEvent(ShareParams params) {
        // Runs for every ShareParams posted on RxBus while this activity is registered.
        shareArticle(params);
    }

    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        // Records a separate event for each of the two input actions; any other action is ignored.
        if ("show_integeral_input_long".equals(event.getAction())) {// 输入
            EventManager.getInstance().recordEvent("1009");
        } else if ("show_integral_input_short".equals(event.getAction())) {// 输入
            EventManager.getInstance().recordEvent("1006");
        }
    }
}
