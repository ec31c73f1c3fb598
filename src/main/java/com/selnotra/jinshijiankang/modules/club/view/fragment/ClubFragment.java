/*
 * Shows the user's saved club and its programme categories. onCreateView wires the layout and the
 * change button, which opens ClubChooseActivity. onResume runs each time the tab becomes visible,
 * so coming back from that screen rereads the saved name and id and fetches the categories again.
 * Each category becomes a row whose tap opens ClubMoreProgramActivity, with the category's ids,
 * content type, display model and name as extras.
 */
package com.selnotra.jinshijiankang.modules.club.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.club.ClubProgramBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.club.view.activity.ClubChooseActivity;
import com.selnotra.jinshijiankang.modules.club.view.activity.ClubMoreProgramActivity;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.UserManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The club tab: the user's club, the way to change it, and its programme categories, each opening its list. */
public class ClubFragment extends BaseFragment {

    /**
     * Set in onCreateView. onResume and the network reply both run after it and use it.
     */
    private TextView nameView;
    private LinearLayout categoryList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club, container, false);
        nameView = view.findViewById(R.id.tv_club_name);
        categoryList = view.findViewById(R.id.ll_club_categories);
        view.findViewById(R.id.tv_club_change).setOnClickListener(v ->
                startActivity(new Intent(getContext(), ClubChooseActivity.class)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String name = UserManager.getInstance().getSavedServiceAccountName();
        // With no saved name, the none string is shown instead of a blank.
        nameView.setText(TextUtils.isEmpty(name) ? getString(R.string.home_club_none) : name);
        Map<String, String> params = new HashMap<>();
        // The id is read at resume time, so a club changed on the choose screen is used as soon as
        // the user comes back.
        params.put("serviceId", UserManager.getInstance().getSavedServiceAccountId());
        HttpManager.getInstance().post("club/categories", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The reply may arrive after the fragment's view is destroyed; a null getView()
                // stops it before it touches old views.
                if (getView() == null) {
                    return;
                }
                // Rows from an earlier resume are cleared first, so repeated resumes don't stack
                // duplicate categories.
                categoryList.removeAllViews();
                // The "data" value is read as a string and parsed as a ClubProgramBean array; rows
                // are added in array order.
                for (ClubProgramBean category : JsonUtils.fromJson(response.optString("data"), ClubProgramBean[].class)) {
                    addCategory(category);
                }
            }
        });
    }

    private void addCategory(ClubProgramBean category) {
        // The row is inflated against the list, so it gets the list's layout params, but it is not
        // attached yet (false); addView below appends it.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_home_row, categoryList, false);
        row.setText(category.getCategoryName());
        // These extra keys must match what ClubMoreProgramActivity reads; the values are captured
        // from this category when the row is built.
        row.setOnClickListener(v -> startActivity(new Intent(getContext(), ClubMoreProgramActivity.class)
                .putExtra("extra_club_service_id", category.getService_Account_Id())
                .putExtra("extra_club_content_type", category.getContent_Type())
                .putExtra("extra_club_category_id", category.getCategory_Id())
                .putExtra("extra_club_display_model", category.getDisplay_Model())
                .putExtra("extra_club_title", category.getCategoryName())));
        categoryList.addView(row);
    }
}
