/*
 * Shows up to four related programs, each as a cover image and a title, and reports the article id
 * of the one tapped. onViewCreated finds the views and gives every image and title a click
 * handler. bindVideos then fills the slots from a VideoBean list and keeps that list for later
 * taps. Both views of a slot call openProgram with the slot's zero-based index, which reads the
 * kept list, tells the listener and closes the popup. The close icon dismisses without telling the
 * listener.
 */
package com.selnotra.jinshijiankang.weight.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.VideoBean;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RelatedProgramPopupWindow extends BasePopupWindow {

    private final Context context;
    /**
     * Last list given to bindVideos; openProgram reads it at tap time. It is null before the first
     * bind and after a null bind.
     */
    private List<VideoBean> videos;

    private ImageView ivClose;
    private ImageView ivProgram1;
    private TextView tvProgram1;
    private ImageView ivProgram2;
    private TextView tvProgram2;
    private ImageView ivProgram3;
    private TextView tvProgram3;
    private ImageView ivProgram4;
    private TextView tvProgram4;

    /**
     * Receives the article id of a tapped program; while it is null, taps on programs do nothing.
     */
    private OnProgramSelectListener listener;

    public interface OnProgramSelectListener {
        void onProgramSelected(String articleId);
    }

    public RelatedProgramPopupWindow(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.popup_related_program);
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        ivClose = view.findViewById(R.id.iv_close);
        ivProgram1 = view.findViewById(R.id.iv_program_1);
        tvProgram1 = view.findViewById(R.id.tv_program_1);
        ivProgram2 = view.findViewById(R.id.iv_program_2);
        tvProgram2 = view.findViewById(R.id.tv_program_2);
        ivProgram3 = view.findViewById(R.id.iv_program_3);
        tvProgram3 = view.findViewById(R.id.tv_program_3);
        ivProgram4 = view.findViewById(R.id.iv_program_4);
        tvProgram4 = view.findViewById(R.id.tv_program_4);

        // Handlers are attached once, here, before any data is bound; openProgram checks at tap
        // time whether the slot has a video.
        ivClose.setOnClickListener(this::onCloseClick);
        ivProgram1.setOnClickListener(this::onProgram1ImageClick);
        tvProgram1.setOnClickListener(this::onProgram1TitleClick);
        ivProgram2.setOnClickListener(this::onProgram2ImageClick);
        tvProgram2.setOnClickListener(this::onProgram2TitleClick);
        ivProgram3.setOnClickListener(this::onProgram3ImageClick);
        tvProgram3.setOnClickListener(this::onProgram3TitleClick);
        ivProgram4.setOnClickListener(this::onProgram4ImageClick);
        tvProgram4.setOnClickListener(this::onProgram4TitleClick);
    }

    public OnProgramSelectListener getListener() {
        return listener;
    }

    /**
     * The list is stored even when null, and null returns without touching any view. A size of 0
     * fills no slot, and a size above 4 fills all four. For example, size 3 fills slots 3, 2 and 1
     * and leaves slot 4 as it was.
     */
    public void bindVideos(List<VideoBean> videos) {
        this.videos = videos;
        if (videos == null) return;

        // cases fall through so every slot up to the list size gets filled
        switch (Math.min(videos.size(), 4)) {
            case 4:
                // A video whose cover list is empty keeps whatever image the slot already shows,
                // while its title is still replaced.
                if (this.videos.get(3).getCoverPicAddresses().size() > 0) {
                    ImageLoader.load(context, this.videos.get(3).getCoverPicAddresses().get(0), ivProgram4, 5);
                }
                tvProgram4.setText(this.videos.get(3).getArticleTitle());
            case 3:
                if (this.videos.get(2).getCoverPicAddresses().size() > 0) {
                    ImageLoader.load(context, this.videos.get(2).getCoverPicAddresses().get(0), ivProgram3, 5);
                }
                tvProgram3.setText(this.videos.get(2).getArticleTitle());
            case 2:
                if (this.videos.get(1).getCoverPicAddresses().size() > 0) {
                    ImageLoader.load(context, this.videos.get(1).getCoverPicAddresses().get(0), ivProgram2, 5);
                }
                tvProgram2.setText(this.videos.get(1).getArticleTitle());
            case 1:
                if (this.videos.get(0).getCoverPicAddresses().size() > 0) {
                    ImageLoader.load(context, this.videos.get(0).getCoverPicAddresses().get(0), ivProgram1, 5);
                }
                tvProgram1.setText(this.videos.get(0).getArticleTitle());
                break;
        }
    }

    /**
     * Can be set before or after bindVideos; only the listener present at tap time is used.
     */
    public void setListener(OnProgramSelectListener listener) {
        this.listener = listener;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The slot handlers pass a fixed index; openProgram ignores a slot past the end of the bound
     * list.
     */
    private void onProgram1ImageClick(View view) {
        openProgram(0);
    }

    private void onProgram1TitleClick(View view) {
        openProgram(0);
    }

    private void onProgram2ImageClick(View view) {
        openProgram(1);
    }

    private void onProgram2TitleClick(View view) {
        openProgram(1);
    }

    private void onProgram3ImageClick(View view) {
        openProgram(2);
    }

    private void onProgram3TitleClick(View view) {
        openProgram(2);
    }

    private void onProgram4ImageClick(View view) {
        openProgram(3);
    }

    private void onProgram4TitleClick(View view) {
        openProgram(3);
    }

    /**
     * With no listener set, or no video bound at the index, a tap does nothing and dismiss() is not
     * called. Otherwise the listener gets the id before dismiss() runs.
     */
    private void openProgram(int index) {
        // The size check uses the list from the latest bind. After binding 4 videos and then 2,
        // slots 3 and 4 still show the old videos, but taps on them are ignored because index 2
        // and 3 are not below 2.
        if (listener != null && videos != null && index < videos.size()) {
            listener.onProgramSelected(videos.get(index).getArticleId());
            dismiss();
        }
    }
}
