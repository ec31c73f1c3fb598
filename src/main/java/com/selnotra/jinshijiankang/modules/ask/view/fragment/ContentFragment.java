/*
 * Shows a doctor-ask's HTML introduction and its doctors. setContent keeps both values and show
 * applies them; show also runs from onViewCreated, so content set before the view exists is still
 * displayed.
 */
package com.selnotra.jinshijiankang.modules.ask.view.fragment;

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
import com.selnotra.jinshijiankang.bean.DoctorBean;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.detail.view.fragment.DoctorFragment;

import java.util.List;

/** A doctor-ask's introduction (HTML) and its doctors. */
public class ContentFragment extends BaseFragment {

    private String content;
    private List<DoctorBean> doctors;

    public static ContentFragment newInstance(String articleId) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString("extra_article_id", articleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        show();
    }

    public void setContent(String content, List<DoctorBean> relatedDoctor) {
        this.content = content;
        this.doctors = relatedDoctor;
        show();
    }

    private void show() {
        if (getView() == null) {
            return;
        }
        ((TextView) getView().findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        // Also runs when the view is created before setContent, so DoctorFragment.showDoctors can
        // be called with doctors still null.
        DoctorFragment.showDoctors(getView().findViewById(R.id.ll_doctors), doctors);
    }
}
