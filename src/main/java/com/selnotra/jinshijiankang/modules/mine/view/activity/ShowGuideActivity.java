/*
 * Shows a paged guide of images loaded through a presenter or, when no item number arrives in the
 * intent, a single QR-code image in place of the pager. initView reads the intent extras, binds
 * the adapter, and then either asks ShowGuidePresenter for banners or hides the pager and its
 * buttons and shows the QR layout. Loaded banners come back through showBanners, which appends
 * them to bannerList. The adapter reads that same list for its page count and images. The page
 * callback and the next button both compare currentPosition with bannerList.size() to choose the
 * button label and to decide when to close.
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.BannerListBean;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.mine.presenter.activity.ShowGuidePresenter;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowGuideActivity extends BaseActivity {

    /**
     * Shared by the adapter and the navigation listeners; it starts empty, so the pager shows no
     * pages until showBanners fills it.
     */
    private List<BannerListBean.BannerBean> bannerList;

    private ImageView ivBack;

    private TextView tvTitle;

    private ViewPager2 vpGuide;

    private GuideAdapter guideAdapter;

    private LayoutInflater inflater;

    private ShowGuidePresenter presenter;

    private TextView tvPrev;

    private TextView tvNext;

    /**
     * Index last reported by onPageSelected; the prev and next buttons step from this value, not
     * from the pager.
     */
    private int currentPosition;

    /**
     * Overwritten in initView by getStringExtra, which gives null for any extra the intent lacks.
     */
    private String fromPath = "";
    private String extraNo = "";
    private String extraName = "";

    private ConstraintLayout clOther;
    private ImageView ivQrCode;
    /**
     * Loaded into ivQrCode and also opened as a web page when that image is tapped.
     */
    private final String qrCodeUrl = "https://assets.example/dev/erweimakefu.jpg";

    @Override
    public void initLayout() {
        this.setContentView(R.layout.activity_showguide);
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        presenter = new ShowGuidePresenter();
        presenter.attachView(this);

        this.ivBack = this.findViewById(R.id.base_iv_back);
        this.tvTitle = this.findViewById(R.id.base_tv_title);
        this.vpGuide = this.findViewById(R.id.vp2_guide);
        this.tvPrev = this.findViewById(R.id.tv_prev);
        this.tvNext = this.findViewById(R.id.tv_next);
        this.clOther = this.findViewById(R.id.cl_other);
        this.ivQrCode = this.findViewById(R.id.iv_qr_code);

        this.ivBack.setOnClickListener(v -> this.onBackClick(v));

        this.bannerList = new ArrayList<>();
        // Used by the adapter to inflate each page view.
        this.inflater = LayoutInflater.from(this.getBaseContext());

        this.fromPath = this.getIntent().getStringExtra("bundle_from_path");
        this.extraNo = this.getIntent().getStringExtra("extra_no");
        this.extraName = this.getIntent().getStringExtra("extra_name");
        this.tvTitle.setText(this.extraName);
        this.tvTitle.setVisibility(View.VISIBLE);
        this.guideAdapter = new GuideAdapter();
        // Keeps the page order left to right whatever the locale's layout direction is.
        this.vpGuide.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        this.vpGuide.setAdapter(this.guideAdapter);

        // TextUtils.isEmpty is also true for null, so a missing extra_no takes the QR-code branch.
        if (!TextUtils.isEmpty(this.extraNo)) { // 获取引导页
            this.presenter.loadBanners(this.fromPath, this.extraNo);
        } else { // 二维码页
            this.tvPrev.setVisibility(View.GONE);
            this.tvNext.setVisibility(View.GONE);
            this.vpGuide.setVisibility(View.GONE);
            this.clOther.setVisibility(View.VISIBLE);

            ImageLoader.load(getBaseContext(), this.qrCodeUrl, this.ivQrCode);
            this.ivQrCode.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    AppRouter.openWebPage(getBaseContext(), qrCodeUrl);
                }
            });
        }

        this.tvNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With 3 banners on page 2, 2 + 1 >= 3 closes the screen. With an empty list, 0 +
                // 1 >= 0, so the first tap closes it.
                if (currentPosition + 1 >= bannerList.size()) { // 结束 关闭页面
                    onBackPressed();
                } else {
                    vpGuide.setCurrentItem(currentPosition + 1);
                }
            }
        });
        this.tvPrev.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                vpGuide.setCurrentItem(currentPosition - 1);
            }
        });
        this.vpGuide.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // The label changes only past the first page; for example, at position 2 of 3 it
                // becomes the finish text.
                if (currentPosition > 0) {
                    tvPrev.setVisibility(View.VISIBLE);
                    if (currentPosition + 1 == bannerList.size()) {
                        tvNext.setText("学会了~");
                    } else {
                        tvNext.setText("下一个");
                    }
                } else {
                    tvPrev.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Appends rather than replaces, so a second call keeps the earlier banners;
     * notifyDataSetChanged then rebinds every page.
     */
    public void showBanners(BannerListBean bannerListBean) {
        this.bannerList.addAll(bannerListBean.getData());
        this.guideAdapter.notifyDataSetChanged();
    }

    private void onBackClick(View view) {
        this.onBackPressed();
    }

    class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {
        @NonNull
        @Override
        public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView inside the pager adds the view to the
            // parent itself.
            View view = inflater.inflate(R.layout.item_viewholder_guide_mine, parent, false);
            return new GuideViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GuideViewHolder holder, int position) {
            // Each bind loads the image for that position into the recycled holder's ImageView.
            ImageLoader.load(getBaseContext(), bannerList.get(position).getPictureUrl(), holder.ivGuide);
        }

        @Override
        public int getItemCount() {
            return bannerList.size();
        }

        class GuideViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivGuide;

            public GuideViewHolder(@NonNull View itemView) {
                super(itemView);
                ivGuide = itemView.findViewById(R.id.iv_guide);
            }
        }
    }
}
