/*
 * Loads a goods detail, collects it and starts its group buy for any screen that implements
 * DetailView. Both detail loaders go through loadDetail to the same path and differ only in the
 * parameter name. toggleCollect returns the new state as a CollectBean. requestGroupBuy goes
 * through ApiUrls and on success calls buyGroupGoods. Results that fail to parse are dropped
 * without a call, and errors show a toast.
 */
package com.selnotra.jinshijiankang.modules.market.presenter.activity;

import com.selnotra.jinshijiankang.bean.CollectBean;
import com.selnotra.jinshijiankang.bean.market.GoodsDetailBean;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A goods detail (plain goods by goods id, group-buy goods by booking id), collecting it, joining its group buy. */
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailPresenter.DetailView> {

    /**
     * The presenter depends only on this interface, so any screen implementing it can use it.
     */
    public interface DetailView {
        void bindGoodsDetail(GoodsDetailBean goodsDetail);

        void updateCollectState(CollectBean collect);

        /**
         * This has an empty default, so screens without a group buy need not implement it.
         */
        default void buyGroupGoods() {
        }
    }

    public void loadGoodsDetail(String goodsId) {
        loadDetail("goodsId", goodsId);
    }

    public void requestGoodsDetail(String bookingId) {
        loadDetail("bookingId", bookingId);
    }

    private void loadDetail(String key, String id) {
        Map<String, String> params = new HashMap<>();
        // For example, requestGoodsDetail("b1") posts {bookingId: b1}, and loadGoodsDetail("g1")
        // posts {goodsId: g1}.
        params.put(key, id);
        HttpManager.getInstance().post("market/goods/detail", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                GoodsDetailBean detail = JsonUtils.fromJson(String.valueOf(response.optJSONObject("data")), GoodsDetailBean.class);
                // A failed parse or a detached view skips the bind without notice.
                if (detail != null && getView() != null) {
                    getView().bindGoodsDetail(detail);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void toggleCollect(String goodsId) {
        Map<String, String> params = new HashMap<>();
        // Only goodsId is sent, with no wanted state. The view takes the new state from the
        // returned CollectBean rather than flipping its own.
        params.put("goodsId", goodsId);
        HttpManager.getInstance().post("market/goods/collect", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                CollectBean collect = JsonUtils.fromJson(String.valueOf(response.optJSONObject("data")), CollectBean.class);
                if (collect != null && getView() != null) {
                    getView().updateCollectState(collect);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void requestGroupBuy(String goodsId) {
        // checkGroupBuy takes the callback first and the goods id after it.
        ApiUrls.getInstance().checkGroupBuy(new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                if (getView() != null) {
                    getView().buyGroupGoods();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
            }
        }, goodsId);
    }
}
