/*
 * Shows the programme's HTML note and a collected marker, and can block touch-driven scrolling.
 * Content and collected state are kept in fields and drawn by show. Both setters and onViewCreated
 * call show, so values set before the view exists are applied when it appears. getContentHeight
 * reports the text view's measured height, and 0 when there is no view.
 */
package com.selnotra.jinshijiankang.modules.detail.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;

/** The programme's note (its HTML content) and whether the user collected it. */
public class NoteFragment extends BaseFragment {

    private String content;
    private boolean collected;
    private boolean scrollable = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_text, container, false);
        // Returning true consumes the touch, so while scrollable is false the view ignores
        // touches; the flag is read on each event, so setScrollable takes effect at once.
        view.setOnTouchListener((v, event) -> !scrollable);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        show();
    }

    public void setDetailData(DetailBean.DataBean data) {
        content = data.getContent();
        show();
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
        show();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public int getContentHeight() {
        // This also gives 0 before layout has measured the text view.
        return getView() == null ? 0 : getView().findViewById(R.id.tv_content).getHeight();
    }

    private void show() {
        if (getView() == null) {
            return;
        }
        ((TextView) getView().findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        getView().findViewById(R.id.tv_collected).setVisibility(collected ? View.VISIBLE : View.GONE);
    }
}
