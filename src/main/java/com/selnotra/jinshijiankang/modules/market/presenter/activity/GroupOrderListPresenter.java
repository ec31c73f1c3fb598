/*
 * Pages through the open groups of the one goods fixed at construction. pageNum is kept between
 * calls: refresh true starts again at 1, and otherwise the next page is asked for. For example, a
 * refresh and then two more calls ask for pages 1, 2 and 3. The refresh flag goes back to the view
 * so it can replace or append.
 */
package com.selnotra.jinshijiankang.modules.market.presenter.activity;

import com.selnotra.jinshijiankang.bean.market.GoodsGroupOrderBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.market.view.activity.MoreGroupOrderListActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The open groups of one goods, 10 a page. */
public class GroupOrderListPresenter extends BasePresenter<MoreGroupOrderListActivity> {

    private final String goodsId;
    private int pageNum = 1;

    public GroupOrderListPresenter(String goodsId) {
        this.goodsId = goodsId;
    }

    public void requestList(boolean refresh) {
        // The page moves before the request is sent, whatever its outcome.
        pageNum = refresh ? 1 : pageNum + 1;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        HttpManager.getInstance().post("market/groupOrders", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                GoodsGroupOrderBean.GoodsGroupModel[] groups = JsonUtils.fromJson(String.valueOf(response.optJSONArray("rows")),
                        GoodsGroupOrderBean.GoodsGroupModel[].class);
                if (getView() != null) {
                    // A null parse result reaches the view as a null list.
                    getView().showGroupOrders(groups == null ? null : Arrays.asList(groups), refresh);
                }
            }
        });
    }
}
