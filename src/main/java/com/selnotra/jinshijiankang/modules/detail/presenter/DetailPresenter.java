/*
 * Calls the detail endpoints for one content id, held in articleId, which every request built by
 * params() sends and setProgramId can replace for later calls. Most requests go through post,
 * which calls back into DetailView only while the view is attached and shows the message as a
 * toast on failure. Each caller passes a Reply that parses the response and calls one DetailView
 * method. sendComment reports through EventBus instead, and saveProgress posts straight to
 * HttpManager with a callback that overrides nothing.
 */
package com.selnotra.jinshijiankang.modules.detail.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnotra.jinshijiankang.bean.CollectBean;
import com.selnotra.jinshijiankang.bean.CommentPlusBean;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.LikeBean;
import com.selnotra.jinshijiankang.bean.market.GoodsBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.CommentEvent;
import event.EventBusHelper;

/**
 * The detail of an article, programme or consult: the detail itself, its comments (pages of 10),
 * like, collect, the programme's goods and play progress.
 */
public class DetailPresenter extends BasePresenter<DetailPresenter.DetailView> {

    private static final int PAGE_SIZE = 10;

    /**
     * Every method has an empty default, so article, programme and consult screens override only
     * what they show.
     */
    public interface DetailView {
        default void showDetail(DetailBean detailBean) {
        }

        default void onCommentsLoaded(List<CommentPlusBean> list, int total) {
        }

        default void updateLikeState(LikeBean likeBean) {
        }

        default void updateCollectState(int isCollect, String favoritesNums) {
        }

        default void showGoods(boolean need, List<GoodsBean> goodsList) {
        }
    }

    /**
     * Not final: setProgramId replaces it, and every later request built by params() sends the new
     * value.
     */
    private String articleId;

    public DetailPresenter(String articleId) {
        this.articleId = articleId;
    }

    public void setProgramId(String programId) {
        this.articleId = programId;
    }

    public void loadDetail() {
        // The whole response is parsed as a DetailBean, not a "data" field inside it.
        post("detail/get", params(), (view, response) ->
                view.showDetail(JsonUtils.fromJson(response.toString(), DetailBean.class)));
    }

    public void loadComments(int page) {
        Map<String, String> params = params();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // total is the server's count across all pages and comes with each page of rows. The
        // TypeToken keeps the element type, so Gson builds CommentPlusBean items instead of maps.
        post("comment/list", params, (view, response) -> view.onCommentsLoaded(
                new Gson().fromJson(response.optJSONArray("rows").toString(),
                        new TypeToken<List<CommentPlusBean>>() {}.getType()),
                response.optInt("total")));
    }

    public void toggleLike() {
        post("detail/like", params(), (view, response) -> view.updateLikeState(
                JsonUtils.fromJson(response.optJSONObject("data").toString(), LikeBean.class)));
    }

    /** current is the collect state shown now (0 = not collected); the server turns it over. */
    public void toggleCollect(int current) {
        Map<String, String> params = params();
        // Sends the wanted state, e.g. a shown 0 sends "1". The screen then shows the state and
        // count from the reply, and the reply's state is parsed with Integer.parseInt.
        params.put("isCollect", current == 0 ? "1" : "0");
        post("detail/collect", params, (view, response) -> {
            CollectBean collect = JsonUtils.fromJson(response.optJSONObject("data").toString(), CollectBean.class);
            view.updateCollectState(Integer.parseInt(collect.getIsCollect()), collect.getNum());
        });
    }

    /** A sent comment reaches the screens as a CommentEvent, as from the comment input. */
    public void sendComment(String content) {
        Map<String, String> params = params();
        // The type is always "1" here, while CommentInputDialog sends the type from its arguments.
        params.put("type", "1");
        params.put("content", content);
        // The view is not used, but the event is still posted only while a view is attached,
        // because post checks getView first.
        post("comment/add", params, (view, response) -> {
            JSONObject data = response.optJSONObject("data");
            EventBusHelper.post(new CommentEvent(JsonUtils.fromJson(data.optJSONObject("comment").toString(),
                    CommentPlusBean.class), data.optInt("commentNums")));
        });
    }

    public void loadGoods(boolean need) {
        // need is not sent; it goes back to the screen unchanged along with the goods list.
        post("program/goods", params(), (view, response) -> view.showGoods(need,
                new Gson().fromJson(response.optJSONArray("data").toString(),
                        new TypeToken<List<GoodsBean>>() {}.getType())));
    }

    /** seconds: how far the programme was played. */
    public void saveProgress(String programId, String seconds) {
        // Uses the programId argument rather than articleId, so it can record progress for a
        // different id from the one on screen.
        Map<String, String> params = new HashMap<>();
        params.put("articleId", programId);
        params.put("learnTime", seconds);
        HttpManager.getInstance().post("program/progress", params, new HttpCallback() {
        });
    }

    private Map<String, String> params() {
        // A new map on every call, so extra fields added for one request never reach the next.
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        return params;
    }

    /**
     * Handles a successful reply; it is given the attached view and the full response.
     */
    private interface Reply {
        void accept(DetailView view, JSONObject response);
    }

    private void post(String path, Map<String, String> params, Reply reply) {
        HttpManager.getInstance().post(path, params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The reply is dropped if the screen has gone.
                if (getView() != null) {
                    reply.accept(getView(), response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
