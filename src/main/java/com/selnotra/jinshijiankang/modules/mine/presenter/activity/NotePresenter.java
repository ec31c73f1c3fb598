/*
 * Fetches the user's notes ten at a time for MyNoteActivity. It gives the view the rows, never
 * null, plus the server's total, so the view can tell whether more pages remain. A failure goes to
 * onRequestFailed.
 */
package com.selnotra.jinshijiankang.modules.mine.presenter.activity;

import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BasePresenter;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyNoteActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's programme notes, ten a page. */
public class NotePresenter extends BasePresenter<MyNoteActivity> {

    /**
     * Sent as pageSize and used by the view together with the total.
     */
    private static final int PAGE_SIZE = 10;
    private int pageNum = 1;

    public void loadNotes(boolean refresh) {
        // final so the callback can use the page it asked for.
        final int page = refresh ? 1 : pageNum + 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpManager.getInstance().post("note/list", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // Committed on every success, even when the page is empty. For example, pageNum 2
                // followed by a load-more sets it to 3.
                pageNum = page;
                InformationFlowBean bean = JsonUtils.fromJson(response.toString(), InformationFlowBean.class);
                // Null rows become an empty list, so the view never receives null rows.
                List<InformationFlowBean.RowsBean> rows = bean.getRows() == null ? new ArrayList<>() : bean.getRows();
                if (getView() != null) {
                    getView().updateNoteList(refresh, rows, bean.getTotal());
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
