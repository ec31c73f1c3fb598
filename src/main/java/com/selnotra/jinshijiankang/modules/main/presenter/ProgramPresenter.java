/*
 * Loads a programme's seasons and its article list for the more-videos screen. Seasons arrive as a
 * JSON array parsed into SeasonBean objects. Articles are paged ten at a time, and the last page
 * loaded is kept in page, so the next call asks for the page after it. Any failure only tells the
 * view onRequestFailed.
 */
package com.selnotra.jinshijiankang.modules.main.presenter;

import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.SeasonBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.main.view.activity.MoreVideoActicity;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** One programme's seasons and its articles, ten a page. */
public class ProgramPresenter extends BasePresenter<MoreVideoActicity> {

    private static final int PAGE_SIZE = 10;

    /**
     * The last page that loaded, which changes only when a request succeeds.
     */
    private int page;

    /**
     * The start value is the page that counts as already loaded; for example, 0 makes the first
     * non-refresh load ask for page 1.
     */
    public ProgramPresenter(int page) {
        this.page = page;
    }

    public void loadSeasons(int programId) {
        Map<String, String> params = new HashMap<>();
        params.put("programId", String.valueOf(programId));
        HttpManager.getInstance().post("program/seasons", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // String.valueOf turns a missing data array into the text null before parsing.
                SeasonBean[] seasons = JsonUtils.fromJson(String.valueOf(response.optJSONArray("data")), SeasonBean[].class);
                if (getView() != null) {
                    // Wrapped in an ArrayList so the view gets a resizable list, since
                    // Arrays.asList alone is fixed in size.
                    getView().showSeasons(new ArrayList<>(Arrays.asList(seasons)));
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

    /** The first page when refresh, else the next one; season is empty but for programme 4. */
    public void loadArticles(boolean refresh, String minTime, String maxTime, String season, String programId) {
        // A refresh always asks for page 1; otherwise the next page is requested. For example,
        // after pages 1 and 2 have loaded, page is 2 and a load-more sends pageNum 3.
        int pageNum = refresh ? 1 : page + 1;
        Map<String, String> params = new HashMap<>();
        params.put("programId", programId);
        params.put("minTime", minTime);
        params.put("maxTime", maxTime);
        params.put("season", season);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpManager.getInstance().post("program/articles", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // page is set only on success, so a failed load-more asks for the same page again
                // next time. The captured pageNum is stored, not a recomputed page + 1.
                page = pageNum;
                InformationFlowBean bean = JsonUtils.fromJson(response.toString(), InformationFlowBean.class);
                if (getView() != null) {
                    // refresh is passed on so the view knows which kind of load these rows answer.
                    getView().showRows(refresh, bean.getRows());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    // Both requests report failure the same way, with no code or message passed
                    // on.
                    getView().onRequestFailed();
                }
            }
        });
    }
}
