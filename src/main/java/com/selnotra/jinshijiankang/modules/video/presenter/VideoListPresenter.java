/*
 * Fetches one article's short video together with the videos listed after it, and hands both to
 * VideoListActivity. loadData posts the article id to "video/list". The single response is parsed
 * twice: once as DetailBean for the article itself, and once as InformationFlowBean for the rows
 * that follow. Both results go to showVideoList in one call. toRowsBean turns the article's
 * DetailBean data into the same row type as the following videos, so the whole list can hold a
 * single type.
 */
package com.selnotra.jinshijiankang.modules.video.presenter;

import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.video.view.activity.VideoListActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** An article's short video and the videos that follow it in the list. */
public class VideoListPresenter extends BasePresenter<VideoListActivity> {

    /**
     * Fixed at construction, so every loadData call asks for this same article.
     */
    private final String articleId;

    public VideoListPresenter(String articleId) {
        this.articleId = articleId;
    }

    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        HttpManager.getInstance().post("video/list", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // Both beans read the same JSON text, and each takes only the fields its class
                // declares.
                DetailBean detail = JsonUtils.fromJson(response.toString(), DetailBean.class);
                InformationFlowBean videos = JsonUtils.fromJson(response.toString(), InformationFlowBean.class);
                // When getView() returns null by the time the reply arrives, the parsed result is
                // dropped.
                if (getView() != null) {
                    // The rows are copied into a new ArrayList, so the view gets a list separate
                    // from the bean's own.
                    getView().showVideoList(detail.getData(), new ArrayList<>(videos.getRows()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().onRequestFailed();
                }
            }
        });
    }

    /** The list row for the article's own video. */
    public InformationFlowBean.RowsBean toRowsBean(DetailBean.DataBean data) {
        // Field names differ between the two beans: shortVideoPath becomes videoAddress and
        // commentNums becomes commentsNums. The other fields copy across under the same name.
        InformationFlowBean.RowsBean bean = new InformationFlowBean.RowsBean();
        bean.setArticleId(data.getArticleId());
        bean.setArticleTitle(data.getArticleTitle());
        bean.setTitile(data.getTitile());
        bean.setVideoAddress(data.getShortVideoPath());
        bean.setCoverPicAddresses(data.getCoverPicAddresses());
        bean.setRelativeArticleId(data.getRelativeArticleId());
        bean.setLikeNums(data.getLikeNums());
        bean.setFavoritesNums(data.getFavoritesNums());
        bean.setCommentsNums(data.getCommentNums());
        bean.setIsMark(data.getIsMark());
        bean.setIsCollect(data.getIsCollect());
        return bean;
    }
}
