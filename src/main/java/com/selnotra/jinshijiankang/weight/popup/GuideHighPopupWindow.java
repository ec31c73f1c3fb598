/*
 * Shows a full-screen guide as a dimmed overlay, one image and caption per page in a ViewPager2,
 * with the page set chosen by a pageType number. onViewCreated creates the guides list and the
 * pager and records the selected page. showGuides must come after it: it builds the pages and
 * attaches the adapter. Swiping is turned off, so pages only advance through each page's next
 * button, which reads the tracked currentPosition. The done button, or next on the last page,
 * dismisses the popup, while the back key is swallowed.
 */
package com.selnotra.jinshijiankang.weight.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.GuideBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GuideHighPopupWindow extends BasePopupWindow {

    private ViewPager2 pager;
    private List<GuideBean> guides;
    private GuideAdapter adapter;

    private Context context;
    private int pageType;

    /**
     * Each image array pairs index for index with the text array below it. buildGuides loops over
     * the image array's length, so each texts array must be at least as long as its images array.
     * Page counts are 5 here, 6 for club, 1 for program, 4 for note and 1 for comment.
     */
    private int[] guideImages = {
            R.drawable.pic_guide_hp_1,
            R.drawable.pic_guide_hp_2,
            R.drawable.pic_guide_hp_3,
            R.drawable.pic_guide_hp_4,
            R.drawable.pic_guide_hp_5,
    };
    private int[] guideTexts = {
            R.string.str_guide_content_hp_1,
            R.string.str_guide_content_hp_2,
            R.string.str_guide_content_hp_3,
            R.string.str_guide_content_hp_4,
            R.string.str_guide_content_hp_5
    };
    private int[] clubImages = {
            R.drawable.pic_guide_club_1,
            R.drawable.pic_guide_club_2,
            R.drawable.pic_guide_club_3,
            R.drawable.pic_guide_club_4,
            R.drawable.pic_guide_club_5,
            R.drawable.pic_guide_club_6
    };
    private int[] clubTexts = {
            R.string.str_guide_content_club_1,
            R.string.str_guide_content_club_2,
            R.string.str_guide_content_club_3,
            R.string.str_guide_content_club_4,
            R.string.str_guide_content_club_5,
            R.string.str_guide_content_club_6
    };
    private int[] programImages = {
            R.drawable.pic_guide_program_1
    };
    private int[] programTexts = {
            R.string.str_guide_content_program_1,
    };
    private int[] noteImages = {
            R.drawable.pic_guide_program_note_1,
            R.drawable.pic_guide_program_note_2,
            R.drawable.pic_guide_program_note_3,
            R.drawable.pic_guide_program_note_4,
    };
    private int[] noteTexts = {
            R.string.str_guide_content_note_1,
            R.string.str_guide_content_note_2,
            R.string.str_guide_content_note_3,
            R.string.str_guide_content_note_4
    };
    private int[] commentImages = {
            R.drawable.pic_guide_program_comment_1,
    };
    private int[] commentTexts = {
            R.string.str_guide_content_comment_1
    };


    /**
     * The pager callback writes this value, and clickNext reads it to choose the next page.
     */
    private int currentPosition;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_guide_high);
    }

    public GuideHighPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Needs guides and pager from onViewCreated, so call it only after onViewCreated. guides is not
     * cleared here, so each call appends another full set of pages.
     */
    public void showGuides(int pageType) {
        this.pageType = pageType;
        guides.addAll(buildGuides());
        adapter = new GuideAdapter();
        // Forcing left-to-right keeps the page order from flipping in right-to-left locales.
        pager.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Turning off user input means pages change only through the next button in each page.
        pager.setUserInputEnabled(false);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private List<GuideBean> buildGuides() {
        List<GuideBean> guides = new ArrayList<>();
        int[] images;
        int[] texts;
        // Type 1 maps to the main guide, 2 to club, 3 to program and 4 to note. Any other value,
        // such as 0 or 5, falls through to the comment pages.
        if (pageType == 1) {
            images = guideImages;
            texts = guideTexts;
        } else if (pageType == 2) {
            images = clubImages;
            texts = clubTexts;
        } else if (pageType == 3) {
            images = programImages;
            texts = programTexts;
        } else if (pageType == 4) {
            images = noteImages;
            texts = noteTexts;
        } else {
            images = commentImages;
            texts = commentTexts;
        }

        // Example: with pageType 2 the loop makes 6 beans, and only index 5 gets the last flag.
        for (int i = 0; i < images.length; i++) {
            GuideBean bean = new GuideBean();
            bean.setGuideBg(context.getResources().getDrawable(images[i]));
            bean.setContent(context.getResources().getString(texts[i]));
            if (i == images.length - 1) {
                bean.setLast(true);
            }
            guides.add(bean);
        }

        return guides;
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // BACK returns true here and never reaches super.onDispatchKeyEvent; every other key keeps
        // the base handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // The list is created here, so showGuides and the adapter fail if they run before this.
        guides = new ArrayList<>();

        // This dims the screen behind the guide with translucent black.
        setBackgroundColor(Color.parseColor("#b3000000"));

        pager = view.findViewById(R.id.vp2_guide);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
            }
        });
    }

    class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // onCreateViewHolder ignores the view type and always inflates the same layout.
            return guides.get(position).getItemType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.scene_popup_guide_high_1, parent, false);
            return new GuideViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            ((GuideViewHolder) holder).bind(guides.get(position));

        }

        @Override
        public int getItemCount() {
            return guides.size();
        }

        /**
         * Holds the background image, the caption and the next and done buttons of one guide page.
         */
        class GuideViewHolder extends RecyclerView.ViewHolder {

            private ImageView tabIcon;
            private ImageView nextIcon;
            private ImageView doneIcon;
            private TextView contentText;

            public GuideViewHolder(@NonNull View itemView) {
                super(itemView);

                tabIcon = itemView.findViewById(R.id.iv_guide_tab);
                nextIcon = itemView.findViewById(R.id.iv_next_1);
                doneIcon = itemView.findViewById(R.id.iv_done_1);
                contentText = itemView.findViewById(R.id.tv_content);


            }

            /**
             * On the last page dismiss() is called instead of moving past the final index.
             */
            private void clickNext(GuideBean guide, View view) {
                if (!guide.isLast()) {
                    // currentPosition + 1 is always a valid index here, because only the final
                    // bean lacks a following page.
                    pager.setCurrentItem(currentPosition + 1);
                } else {
                    dismiss();
                }
            }

            private void clickDone(View view) {
                dismiss();
            }

            public void bind(DetailBaseBean bean) {

                // The cast holds because onBindViewHolder passes entries taken from the guides
                // list.
                GuideBean guide = (GuideBean) bean;

                ImageLoader.loadImage(context, guide.getGuideBg(), tabIcon);

                contentText.setText(guide.getContent());

                // Listeners are set again on every bind, so a recycled holder acts on its current
                // guide and not on an earlier one.
                nextIcon.setOnClickListener(v -> clickNext(guide, v));
                doneIcon.setOnClickListener(v -> clickDone(v));

                // Both branches set visibility and the icon, because a recycled holder may have
                // shown the last page before. On the last page, next is the only exit, and it
                // dismisses the popup.
                if (guide.isLast()) {
                    doneIcon.setVisibility(View.GONE);
                    nextIcon.setImageResource(R.drawable.pic_guide_learn_shape);
                } else {
                    doneIcon.setVisibility(View.VISIBLE);
                    nextIcon.setImageResource(R.drawable.pic_guide_next);
                }
            }
        }
    }
}
