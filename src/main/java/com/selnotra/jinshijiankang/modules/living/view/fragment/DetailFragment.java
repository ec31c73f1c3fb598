/*
 * Shows an article's status line and HTML body in two TextViews. The setters and loadArticle only
 * store values and call show(), which copies the stored status and content into the views once
 * they exist. Calls made before onCreateView are therefore kept and shown when the view is built.
 * The article id comes from the arguments unless refreshArticle set one first, and the body is
 * fetched from live/detail only when no content was set.
 */
package com.selnotra.jinshijiankang.modules.living.view.fragment;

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
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * An article's introduction (its html content), loaded by article id unless the host sets it.
 * Before a live (showStatus) a status line above it tells the viewer's questions.
 */
public class DetailFragment extends BaseFragment {

    private TextView statusText, contentText;
    private String articleId;
    /**
     * A null or empty status hides the status line. The value is kept across view rebuilds.
     */
    private String status;
    private String content;

    public static DetailFragment newInstance(String articleId, boolean showStatus) {
        Bundle args = new Bundle();
        args.putString("extra_article_id", articleId);
        args.putBoolean("show_status", showStatus);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_detail, container, false);
        statusText = view.findViewById(R.id.tv_live_status);
        contentText = view.findViewById(R.id.tv_live_content);
        // An id given through refreshArticle before the view existed takes precedence over the
        // argument.
        if (articleId == null) {
            articleId = requireArguments().getString("extra_article_id");
        }
        show();
        // Content set by the host before the view existed means no request is made.
        if (content == null) {
            loadArticle();
        }
        return view;
    }

    public void setStatusText(String status) {
        this.status = status;
        show();
    }

    public void refreshArticle(String articleId) {
        this.articleId = articleId;
        // Without a view, the new id is only stored. onCreateView then loads it, unless content
        // was already set by then.
        if (contentText != null) {
            loadArticle();
        }
    }

    public void setContent(String html) {
        this.content = html;
        show();
    }

    private void show() {
        if (contentText == null) {
            return;
        }
        // The status line shows only when the fragment was created with show_status true and a
        // non-empty status is set. For example, show_status false hides it whatever the status is.
        boolean showStatus = requireArguments().getBoolean("show_status") && !TextUtils.isEmpty(status);
        statusText.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        statusText.setText(status);
        // Null content clears the text; otherwise the HTML is rendered into styled text.
        contentText.setText(content == null ? "" : Html.fromHtml(content));
    }

    /** Only a live's article is found; for others the host sets the content. */
    private void loadArticle() {
        // With no id, no request is made and the content stays as it is.
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        HttpManager.getInstance().post("live/detail", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // Only data.content is used, and a reply without a data object leaves the content
                // unchanged. optString gives an empty string when content is missing, which clears
                // the text.
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    setContent(data.optString("content"));
                }
            }
        });
    }
}
