/*
 * Takes one comment for the content named in newInstance's arguments, sends it to comment/add and
 * reports the result through EventBus. On success it posts a CommentEvent with the server's
 * comment and new comment total, then an ActionEvent naming the long or short points task, then
 * closes itself. On failure it shows the server's message and stays open, so the text can be sent
 * again.
 */
package com.selnotra.jinshijiankang.modules.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CommentPlusBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import event.ActionEvent;
import event.CommentEvent;
import event.EventBusHelper;

/**
 * The comment input for one piece of content. A sent comment is posted as a CommentEvent with the
 * new comment count, and as the long or short comment points task.
 */
public class CommentInputDialog extends DialogFragment {

    /** Comments at least this long count as long comments for points. */
    private static final int LONG_COMMENT = 20;

    /**
     * Set in onCreateView; send only runs from the send button, so it is set by then.
     */
    private EditText inputEdit;

    /**
     * id and type are stored as arguments so they survive the dialog being recreated; send reads
     * them back with requireArguments.
     */
    public static CommentInputDialog newInstance(String id, int type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        CommentInputDialog dialog = new CommentInputDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment_input, container, false);
        inputEdit = view.findViewById(R.id.et_comment);
        view.findViewById(R.id.tv_send).setOnClickListener(v -> send());
        return view;
    }

    private void send() {
        // Trimmed, so whitespace-only input is refused, and surrounding spaces neither reach the
        // server nor count toward the length.
        String content = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.str_comment_empty));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The content id goes out as articleId, and the int type as a decimal string, e.g. 2
        // becomes "2".
        params.put("articleId", requireArguments().getString("id"));
        params.put("type", String.valueOf(requireArguments().getInt("type")));
        params.put("content", content);
        HttpManager.getInstance().post("comment/add", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                CommentPlusBean bean = JsonUtils.fromJson(data.optJSONObject("comment").toString(), CommentPlusBean.class);
                EventBusHelper.post(new CommentEvent(bean, data.optInt("commentNums")));
                // Length is counted in chars after trimming: a 20-character comment is long and a
                // 19-character one is short.
                EventBusHelper.post(new ActionEvent(content.length() >= LONG_COMMENT
                        ? "show_integeral_input_long" : "show_integral_input_short"));
                // The reply can arrive after the host has saved its state, when a plain dismiss
                // would throw IllegalStateException.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
