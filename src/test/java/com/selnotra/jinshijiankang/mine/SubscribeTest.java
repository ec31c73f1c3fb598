package com.selnotra.jinshijiankang.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MySubscribeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SubscribeTest extends MineTestCase {

    @Test
    public void listsTheSubscribedClubs() {
        login();
        MySubscribeActivity activity = Robolectric.setupActivity(MySubscribeActivity.class);
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        waitFor(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("心血管健康营", ((TextView) first.findViewById(R.id.tv_subscribe_name)).getText().toString());
        assertEquals(activity.getString(R.string.str_subscribed_mine),
                ((TextView) first.findViewById(R.id.tv_subscribe_state)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.view_status).getVisibility());
    }

    @Test
    public void unreachableServerShowsNoNetworkAndReloads() {
        login();
        String reachable = ApiUrls.baseUrl;
        ApiUrls.baseUrl = "http://127.0.0.1:1/";
        MySubscribeActivity activity = Robolectric.setupActivity(MySubscribeActivity.class);
        View reload = activity.findViewById(R.id.status_tv_reload);
        waitFor(() -> reload.getVisibility() == View.VISIBLE);

        ApiUrls.baseUrl = reachable;
        reload.performClick();
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.view_status).getVisibility());
    }
}
