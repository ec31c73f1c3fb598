/*
 * Shows either the question form or the user's own question, depending on the state the detail
 * screen passes in through setData. show applies that state and is called both from onViewCreated
 * and from setData, so whichever comes first, the later one fills the layout. Submitting trims the
 * question, refuses it when empty and shows the subscribe popup; the question is posted only when
 * the popup's listener fires, and a success asks the hosting DoctorAskDetailActivity to reload.
 */
package com.selnotra.jinshijiankang.modules.ask.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.detail.view.activity.DoctorAskDetailActivity;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.weight.popup.SubscribePopup;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The doctor-ask question form, or the user's question once asked. Asking subscribes the user to
 * the answer, so the subscribe popup comes first; then the detail screen reloads.
 */
public class AskFormFragment extends BaseFragment {

    /**
     * Set with data by setData and kept while the view is recreated; false until then, so the form
     * is shown.
     */
    private boolean hasQuestions;
    private DetailBean.DataBean data;

    public AskFormFragment() {
    }

    /**
     * The article id lives in the arguments, which survive the fragment being recreated, so
     * sendQuestion can still read it.
     */
    public AskFormFragment(String articleId) {
        Bundle args = new Bundle();
        args.putString("extra_article_id", articleId);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_form, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        show();
    }

    public void setData(boolean hasQuestions, DetailBean.DataBean data) {
        this.hasQuestions = hasQuestions;
        this.data = data;
        show();
    }

    private void show() {
        // setData can run before the view exists; the values are kept and applied in
        // onViewCreated.
        if (getView() == null) {
            return;
        }
        TextView question = getView().findViewById(R.id.tv_my_question);
        question.setVisibility(hasQuestions ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.ll_form).setVisibility(hasQuestions ? View.GONE : View.VISIBLE);
        if (hasQuestions) {
            // data is read only when hasQuestions is true, so a caller passing true must also pass
            // non-null data.
            question.setText(getString(R.string.str_ask_my_question, data.getQuesContent(), data.getQuesGender(), data.getQuesAge()));
        }
    }

    private void submit() {
        // Trimmed, so a question of only spaces counts as empty.
        String content = ((EditText) requireView().findViewById(R.id.et_content)).getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.str_ask_empty);
            return;
        }
        SubscribePopup popup = new SubscribePopup(requireActivity());
        // The question is sent only from this listener; if the popup closes without calling it,
        // nothing is posted.
        popup.setListener(() -> sendQuestion(content));
        popup.showPopupWindow();
    }

    private void sendQuestion(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", requireArguments().getString("extra_article_id"));
        // Age is sent exactly as typed, so an empty box sends an empty value.
        params.put("quesAge", ((EditText) requireView().findViewById(R.id.et_age)).getText().toString());
        // Any checked button other than rb_male, including none checked (id -1), sends the female
        // string.
        params.put("quesGender", getString(((RadioGroup) requireView().findViewById(R.id.rg_gender)).getCheckedRadioButtonId()
                == R.id.rb_male ? R.string.str_ask_male : R.string.str_ask_female));
        params.put("quesContent", content);
        HttpManager.getInstance().post("ask/question", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The reload runs only when the host is that detail activity; under any other host
                // a success changes nothing on screen.
                if (getActivity() instanceof DoctorAskDetailActivity) {
                    ((DoctorAskDetailActivity) getActivity()).reloadAfterSubscribe();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
