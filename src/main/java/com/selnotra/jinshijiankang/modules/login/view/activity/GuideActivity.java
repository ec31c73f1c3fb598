/*
 * Shows a four-page swipeable introduction and then leaves for the app. The page list backs a
 * ViewPager2 adapter, and a page-change callback keeps currentPage in step and updates three dot
 * indicators, the next arrow and the start button. On the last page, the indicators and arrow give
 * way to a pulsing start button. enterApp chooses the homepage or the login screen by the stored
 * token and user id, clears the first-launch flag and finishes.
 */
package com.selnotra.jinshijiankang.modules.login.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.DensityUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private ViewPager2 viewPager;
    private TextView startButton;
    private ConstraintLayout  indicatorLayout;
    private ImageView indicator1,indicator2,indicator3,indicator4;
    private ImageView arrowRight;
    private GuideAdapter adapter;
    /**
     * The list's size sets the adapter's item count and the last-page test in onNextClick.
     */
    private List<Drawable> guideDrawables = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Kept equal to the selected page by the page-change callback and also advanced by
     * onNextClick.
     */
    private int currentPage = 0;

    class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {
        class GuideViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;

            public GuideViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_guide);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull GuideViewHolder holder, int position) {
            // Loads the drawable for the given position into the page's image.
            ImageLoader.load(getBaseContext(), guideDrawables.get(position), holder.imageView);
        }

        @NonNull
        @Override
        public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater must be assigned before setAdapter, because holders are created from
            // it.
            View itemView = inflater.inflate(R.layout.item_viewholder_guide, parent, false);
            return new GuideViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return guideDrawables.size();
        }
    }

    /**
     * 处理页签状态
     */
    private void updateIndicators(int position) {
        // There are only three indicator dots; position 3 hides the whole dot row instead of
        // selecting a dot.
        if (position == 0) {
            indicator1.setImageResource(R.drawable.ic_circle_selected);
            indicator2.setImageResource(R.drawable.ic_circle_unselected);
            indicator3.setImageResource(R.drawable.ic_circle_unselected);
        } else if (position == 1) {
            // Positions 1 and 2 bring back the dot row and hide the start button, undoing page 3's
            // state when the user swipes back.
            if (indicatorLayout.getVisibility() != View.VISIBLE) {
                indicatorLayout.setVisibility(View.VISIBLE);
            }

            if (startButton.getVisibility() == View.VISIBLE) {
                startButton.setVisibility(View.GONE);
            }
            indicator1.setImageResource(R.drawable.ic_circle_unselected);
            indicator2.setImageResource(R.drawable.ic_circle_selected);
            indicator3.setImageResource(R.drawable.ic_circle_unselected);
        } else if (position == 2) {
            if (indicatorLayout.getVisibility() != View.VISIBLE) {
                indicatorLayout.setVisibility(View.VISIBLE);
            }

            if (startButton.getVisibility() == View.VISIBLE) {
                startButton.setVisibility(View.GONE);
            }

            indicator1.setImageResource(R.drawable.ic_circle_unselected);
            indicator2.setImageResource(R.drawable.ic_circle_unselected);
            indicator3.setImageResource(R.drawable.ic_circle_selected);
            arrowRight.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            // On the last page, the arrow and dots are hidden and the start button is shown and
            // pulsed.
            arrowRight.setVisibility(View.GONE);
             indicatorLayout.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            animateStartButton();
        }
    }

    private void enterApp() {
        startButton.clearAnimation();
        // Both a token and a user id must be non-empty to go straight to the homepage; otherwise
        // the user goes to login.
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken()) &&
                !TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            Intent intent = new Intent(context, HomepageActivity.class);
            context.startActivity(intent);
            ActivityTransitionUtils.applyTransition(context, true);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            // Tells LoginActivity to hide its back control.
            intent.putExtra("need_HIDE_back", true);
            startActivity(intent);
        }
        // The first-launch flag is cleared on either branch, and finish removes the guide from the
        // back stack.
        UserManager.getInstance().setFirstLaunch(false);
        finish();
    }

    private void onStartClick(View view) {
        enterApp();
    }

    private void onNextClick(View view) {
        // Example: with 4 pages, the arrow moves from page 2 to page 3. On page 3 (size − 1) it
        // enters the app instead.
        if (currentPage != guideDrawables.size() - 1) {
            viewPager.setCurrentItem(++currentPage);
        } else {
            enterApp();
        }
    }

    /**
     * 启动放大动画
     */
    private void animateStartButton() {
        // Scales the button from 1.0 to 1.1 and back to 1.0 on both axes together over 500 ms,
        // running once.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(startButton, "scaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(startButton, "scaleY", 1.0f, 1.1f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    @Override
    public void initData() {
        viewPager = findViewById(R.id.view_vp2);
        startButton = findViewById(R.id.tv_start);
        indicatorLayout = findViewById(R.id.cl_indicator);
        indicator1 = findViewById(R.id.iv_indicator_1);
        indicator2 = findViewById(R.id.iv_indicator_2);
        indicator3 = findViewById(R.id.iv_indicator_3);
        indicator4 = findViewById(R.id.iv_indicator_4);
        arrowRight = findViewById(R.id.iv_arrow_right);

        // The order here is the page order; four entries give positions 0 to 3.
        guideDrawables.add(getDrawable(R.drawable.bg_guide_1));
        guideDrawables.add(getDrawable(R.drawable.bg_guide_2));
        guideDrawables.add(getDrawable(R.drawable.bg_guide_3));
        guideDrawables.add(getDrawable(R.drawable.bg_guide_4));

        inflater = LayoutInflater.from(getBaseContext());
        adapter = new GuideAdapter();
        // A fixed left-to-right direction keeps the page order matched to the indicators whatever
        // the locale.
        viewPager.setLayoutDirection(RecyclerView.LAYOUT_DIRECTION_LTR);
        viewPager.setAdapter(adapter);
        startButton.setOnClickListener(this::onStartClick);
        arrowRight.setOnClickListener(this::onNextClick);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Records the page before updating the indicators so onNextClick advances from the
                // right index.
                currentPage = position;
                updateIndicators(position);
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_guide);
        DensityUtils.setFullScreen(this);
    }

    @Override
    public void releaseResources() {

    }
}
