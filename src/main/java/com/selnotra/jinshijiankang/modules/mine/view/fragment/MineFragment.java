/*
 * Builds the profile tab: a header with the user's name and avatar, and a vertical list of rows,
 * each inflated from one layout and opening another screen. Sign-in is judged only by whether a
 * token is stored, and it is checked at tap time, so signing in elsewhere unlocks the rows without
 * rebuilding them. onResume resets the header to the default avatar. It then shows either the
 * login prompt or the name and picture fetched fresh from the server.
 */
package com.selnotra.jinshijiankang.modules.mine.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.integral.view.InviteFriendActivity;
import com.selnotra.jinshijiankang.modules.integral.view.MyIntegralActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsCollectActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.GoodsListActivtiy;
import com.selnotra.jinshijiankang.modules.market.view.activity.ManagerAddressActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.MineOrderActivity;
import com.selnotra.jinshijiankang.modules.message.view.activity.MessageListActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.AboutUsActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.BrowseHistoryActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.CustomerActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyNoteActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MyProfileActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.MySubscribeActivity;
import com.selnotra.jinshijiankang.modules.mine.view.activity.SettingActivity;
import com.selnotra.jinshijiankang.modules.setting.view.FeedbackActivity;
import com.selnotra.jinshijiankang.modules.setting.view.UseGuideActivity;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.UserManager;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The "mine" tab: the user (opening the profile, or the login while signed out) and a row for
 * each of the user's own screens; a row marked as the user's opens the login while signed out.
 */
public class MineFragment extends BaseFragment {

    private ImageView avatarView;
    private TextView nameView;
    private LinearLayout rowList;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        avatarView = view.findViewById(R.id.iv_mine_avatar);
        nameView = view.findViewById(R.id.tv_mine_name);
        rowList = view.findViewById(R.id.ll_mine_rows);
        // The header's target is chosen on each tap: the profile when a token exists, otherwise
        // the login screen with need_HIDE_back false.
        view.findViewById(R.id.ll_mine_user).setOnClickListener(v -> startActivity(isSignedIn()
                ? to(MyProfileActivity.class) : to(LoginActivity.class).putExtra("need_HIDE_back", false)));
        // Rows appear in the order they are added. A true third argument marks a row that needs a
        // signed-in user; a false row opens its screen even while signed out.
        addRow(R.string.home_mine_note, to(MyNoteActivity.class), true);
        addRow(R.string.home_mine_subscribe, to(MySubscribeActivity.class), true);
        // History and collect open the same screen, told apart by extra_intent_browse 5 or 6.
        addRow(R.string.home_mine_history, to(BrowseHistoryActivity.class).putExtra("extra_intent_browse", 5), true);
        addRow(R.string.home_mine_collect, to(BrowseHistoryActivity.class).putExtra("extra_intent_browse", 6), true);
        addRow(R.string.home_mine_integral, to(MyIntegralActivity.class), true);
        addRow(R.string.home_mine_invite, to(InviteFriendActivity.class), true);
        addRow(R.string.home_mine_message, to(MessageListActivity.class), true);
        addRow(R.string.str_title_market, to(GoodsListActivtiy.class), false);
        addRow(R.string.home_mine_order, to(MineOrderActivity.class), true);
        addRow(R.string.home_mine_goods_collect, to(GoodsCollectActivity.class), true);
        // Each intent is built once here and reused on every tap, so its extras stay fixed for the
        // fragment's view.
        addRow(R.string.home_mine_address, to(ManagerAddressActivity.class).putExtra("extra_article_id", "0"), true);
        addRow(R.string.home_mine_customer, to(CustomerActivity.class), false);
        addRow(R.string.home_mine_guide, to(UseGuideActivity.class), false);
        addRow(R.string.home_mine_feedback, to(FeedbackActivity.class), false);
        addRow(R.string.str_setting, to(SettingActivity.class), false);
        // About us gets a null intent, and its listener replaces the one addRow set, because its
        // screen is opened through AboutUsActivity.start, which takes the hosting BaseActivity.
        addRow(R.string.mine_about_us, null, false).setOnClickListener(v -> AboutUsActivity.start((BaseActivity) requireActivity()));
        return view;
    }

    /**
     * getContext() is read when the intent is built, so this is only called while the fragment is
     * attached.
     */
    private Intent to(Class<? extends Activity> screen) {
        return new Intent(getContext(), screen);
    }

    /**
     * Inflates with attachToRoot false and then adds the row explicitly, so rows keep call order.
     * The row is returned so a caller can replace its click.
     */
    private TextView addRow(int title, Intent screen, boolean forUser) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_home_row, rowList, false);
        row.setText(title);
        // A signed-out tap on a forUser row opens the login instead of screen. A row with forUser
        // false must have a non-null screen unless its click is replaced, as About us does.
        row.setOnClickListener(v -> startActivity(forUser && !isSignedIn()
                ? to(LoginActivity.class).putExtra("need_HIDE_back", false) : screen));
        rowList.addView(row);
        return row;
    }

    /**
     * Any non-empty token counts as signed in; the token's validity is not checked here.
     */
    private static boolean isSignedIn() {
        return !TextUtils.isEmpty(UserManager.getInstance().getToken());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset first, so the previous picture never stays after signing out or while the new
        // profile loads.
        avatarView.setImageResource(R.drawable.ic_avatar_default_square_f3f3f3);
        if (!isSignedIn()) {
            nameView.setText(R.string.home_mine_login);
            return;
        }
        // Fetched again on every resume, so edits made in the profile screen show when the user
        // returns to the tab.
        HttpManager.getInstance().post("user/info", new HashMap<>(), new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                JSONObject user = response.optJSONObject("data");
                // Stops if the fragment lost its view during the request or the reply has no data
                // object.
                if (getView() == null || user == null) {
                    return;
                }
                String nick = user.optString("nickName");
                // Falls back to the phone number when no nickname is set.
                nameView.setText(TextUtils.isEmpty(nick) ? user.optString("phone") : nick);
                // Without an avatar URL, the default picture set above stays.
                if (!TextUtils.isEmpty(user.optString("avatarUrl"))) {
                    ImageLoader.loadAvatar(getContext(), user.optString("avatarUrl"), avatarView);
                }
            }
        });
    }
}
