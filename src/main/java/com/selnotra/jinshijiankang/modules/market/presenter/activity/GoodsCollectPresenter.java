/*
 * Pages through the user's collected goods, keeping the page number between calls. For example,
 * calls with reset true, false, false ask for pages 1, 2 and 3. The reset flag goes back to the
 * view so it can replace or append. pageNum moves before the request whatever its outcome, and no
 * error handler is set.
 */
package com.selnotra.jinshijiankang.modules.market.presenter.activity;

import com.selnotra.jinshijiankang.bean.market.GoodsBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsCollectActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The user's collected goods, 10 a page. */
public class GoodsCollectPresenter extends BasePresenter<GoodsCollectActivity> {

    private int pageNum = 1;

    public void loadCollectList(boolean reset) {
        pageNum = reset ? 1 : pageNum + 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        HttpManager.getInstance().post("market/goods/collectList", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // A missing "rows" array that parses to null reaches the view as a null list, not
                // an empty one.
                GoodsBean[] goods = JsonUtils.fromJson(String.valueOf(response.optJSONArray("rows")), GoodsBean[].class);
                if (getView() != null) {
                    getView().setGoodsList(goods == null ? null : Arrays.asList(goods), reset);
                }
            }
        });
    }
}
