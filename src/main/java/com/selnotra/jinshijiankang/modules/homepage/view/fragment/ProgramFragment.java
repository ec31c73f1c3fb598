/*
 * Builds the programmes tab: each time the view is created it posts "home/programs" and adds one
 * row per returned programme, and tapping a row opens MoreVideoActicity with that programId. The
 * row with LIVE_PROGRAM_ID stays hidden unless liveEnabled is set. setLiveEnabled may run before
 * or after the rows exist, because addProgram reads the flag when it makes a row and
 * setLiveEnabled finds an existing row by its tag.
 */
package com.selnotra.jinshijiankang.modules.homepage.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.modules.main.view.activity.MoreVideoActicity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The programmes tab: the programmes from the server, each opening its back catalogue. The live
 * look-back (programme 4) shows only while live is open.
 */
public class ProgramFragment extends BaseFragment {

    private static final int LIVE_PROGRAM_ID = 4;

    private LinearLayout programList;
    private boolean liveEnabled;

    public static ProgramFragment newInstance() {
        return new ProgramFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_program, container, false);
        programList = view.findViewById(R.id.ll_program_list);
        // The cast requires the fragment to be hosted by HomepageActivity; under any other host a
        // tap throws ClassCastException.
        view.findViewById(R.id.iv_program_search).setOnClickListener(v -> ((HomepageActivity) requireActivity()).openSearch());
        HttpManager.getInstance().post("home/programs", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                JSONArray programs = response.optJSONArray("data");
                // The reply can arrive after the view is gone, and without this check rows would
                // be added to a detached list; a missing data array adds nothing.
                if (getView() == null || programs == null) {
                    return;
                }
                for (int i = 0; i < programs.length(); i++) {
                    addProgram(programs.optJSONObject(i).optInt("programId"), programs.optJSONObject(i).optString("programName"));
                }
            }
        });
        return view;
    }

    private void addProgram(int programId, String name) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_home_row, programList, false);
        row.setText(name);
        // The boxed programId is the tag, so setLiveEnabled can find the live row with
        // findViewWithTag(LIVE_PROGRAM_ID), which matches tags by equals.
        row.setTag(programId);
        // Only the live programme depends on the flag, and the flag is read at the moment the row
        // is made; every other programme is always visible.
        row.setVisibility(programId == LIVE_PROGRAM_ID && !liveEnabled ? View.GONE : View.VISIBLE);
        row.setOnClickListener(v -> startActivity(new Intent(getContext(), MoreVideoActicity.class)
                .putExtra("extra_program_id", programId)));
        programList.addView(row);
    }

    /** May come before the view exists; the rows read it when they are made. */
    public void setLiveEnabled(boolean enabled) {
        liveEnabled = enabled;
        // Before onCreateView programList is null, and before the reply arrives the row does not
        // exist yet; in both cases only the flag is kept, and addProgram applies it later.
        View liveRow = programList == null ? null : programList.findViewWithTag(LIVE_PROGRAM_ID);
        if (liveRow != null) {
            liveRow.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }
}
