/*
 * Lets a viewer type a question and send it with the article id to live/question/add. A click on
 * the send view trims the text, rejects an empty one with a toast, and posts it. On success the
 * field is cleared and, when the host is a LiveDetailActivity, its onSubscribeSuccess is called.
 * Errors reported by the server are only toasted.
 */
package com.selnotra.jinshijiankang.modules.living.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.living.view.activity.LiveDetailActivity;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The question a subscriber asks the doctor before the live. Once it is sent, the live detail
 * shows the subscription done.
 */
public class LiveQuestionFragment extends BaseFragment {

    private final String articleId;
    private EditText questionEdit;

    /**
     * The article id comes only through this constructor and is kept in a final field, not in the
     * arguments.
     */
    public LiveQuestionFragment(String articleId) {
        this.articleId = articleId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_question, container, false);
        questionEdit = view.findViewById(R.id.et_live_question);
        view.findViewById(R.id.tv_live_question_send).setOnClickListener(v -> sendQuestion());
        return view;
    }

    private void sendQuestion() {
        // Trimming first means a question of only spaces counts as empty and is never sent.
        String question = questionEdit.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            ToastUtils.show(R.string.str_live_question_empty);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("content", question);
        HttpManager.getInstance().post("live/question/add", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The field is cleared only after the server accepts the question, so a failed
                // send keeps the text for another try.
                questionEdit.setText("");
                // Any other host gets no notice. The instanceof check also covers a fragment no
                // longer attached, where getActivity() returns null.
                if (getActivity() instanceof LiveDetailActivity) {
                    ((LiveDetailActivity) getActivity()).onSubscribeSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
