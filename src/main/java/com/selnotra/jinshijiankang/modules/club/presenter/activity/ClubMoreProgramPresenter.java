/*
 * Pages through one category's programmes. setParams fixes the filter, and it must run before the
 * first loadData. Each loadData copies the filter and adds the page number and size. On success it
 * records the page and hands the rows to the screen, which replaces or appends them according to
 * the refresh flag. A failure goes to onRequestFailed and leaves the page unchanged.
 */
package com.selnotra.jinshijiankang.modules.club.presenter.activity;

import com.selnotra.jinshijiankang.bean.club.ClubBaseBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.club.view.activity.ClubMoreProgramActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** One category of a club's programmes, ten a page. */
public class ClubMoreProgramPresenter extends BasePresenter<ClubMoreProgramActivity> {

    private static final int PAGE_SIZE = 10;

    /**
     * This filter is shared by every page request and never holds page fields, because each
     * request works on its own copy.
     */
    private final Map<String, String> params = new HashMap<>();
    /**
     * The last page loaded successfully; it is 0 until the first success.
     */
    private int page;

    public void setParams(String serviceId, String contentType, String categoryId, String displayModel) {
        params.put("serviceId", serviceId);
        params.put("contentType", contentType);
        params.put("categoryId", categoryId);
        params.put("displayModel", displayModel);
    }

    /** The first page when refresh, else the next one. */
    public void loadData(boolean refresh) {
        // For example, after pages 1 and 2 have loaded, page is 2 and a non-refresh load asks for
        // 3. A refresh always asks for 1, and page goes back to 1 once that succeeds.
        int pageNum = refresh ? 1 : page + 1;
        Map<String, String> request = new HashMap<>(params);
        request.put("pageNum", String.valueOf(pageNum));
        request.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpManager.getInstance().post("club/programs", request, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // This is set only on success, so after a failed load the next call asks for the
                // same page number again.
                page = pageNum;
                ClubBaseBean[] rows = JsonUtils.fromJson(String.valueOf(response.optJSONArray("rows")), ClubBaseBean[].class);
                if (getView() != null) {
                    getView().appendItems(refresh, Arrays.asList(rows));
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
}
