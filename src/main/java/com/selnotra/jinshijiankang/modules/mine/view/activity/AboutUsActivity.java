/*
 * Shows the About screen with a title, a version label, a tappable privacy and user-agreement
 * line, the install channel and an account-deletion entry. initView binds the views, builds the
 * agreement text, wires the clicks and registers the activity on the event bus. initView must run
 * before initData, because initData writes to titleView and versionView, which are assigned there.
 * Account deletion takes two steps: the delete view only opens a ConfirmDialog tagged
 * "delete_account", and the deletion itself runs in onMessageEvent when an ActionEvent with that
 * same action string arrives.
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.selnotra.base.utils.ActivityStack;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.manager.myhttp.ApiUrls;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.login.view.activity.WelcomeActivity;
import com.selnotra.jinshijiankang.modules.mine.HiddenActivity;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.ChannelUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.weight.dialog.ConfirmDialog;
import com.selnotra.jinshijiankang.weight.spanny.ClickMovementMethod;
import com.selnotra.jinshijiankang.weight.spanny.ClickSpan;
import com.selnotra.jinshijiankang.weight.spanny.SpannyBuilder;

import event.ActionEvent;
import event.EventBusHelper;

import java.util.HashMap;

public class AboutUsActivity extends BaseActivity {

    /**
     * Set to this activity in initView. buildAgreementText and its click handlers read it, so the
     * agreement text must be built after that assignment.
     */
    private Context context;

    private ImageView backButton;

    private TextView titleView;

    private TextView versionView;

    private TextView agreementView;

    private TextView channelView;

    private CardView cardView;

    private TextView deleteView;

    /**
     * Created on the first delete tap and reused by later taps.
     */
    private ConfirmDialog deleteDialog;

    /**
     * Number of taps inside the current two-second window; reset to 1 whenever a new window
     * starts.
     */
    private int clickCount = 0;

    /**
     * Start time in milliseconds of the current tap window; 0 means no window has started yet.
     */
    private long firstClickTime;

    /**
     * The caller must be a BaseActivity because the transition is applied to it after the launch.
     */
    public static void start(BaseActivity context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
        ActivityTransitionUtils.applyTransition(context, true);
    }

    @Override
    public void initData() {
        titleView.setText(getString(R.string.mine_about_us));
        titleView.setVisibility(View.VISIBLE);
        versionView.setText("V1.5.2");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_about_us);

        context = this;

        StatusBarUtils.setStatusBar(this);

        // Registration is what lets onMessageEvent receive ActionEvents; the matching unregister
        // calls are in onBackPressed and releaseResources.
        EventBusHelper.register(this);

        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        versionView = findViewById(R.id.tv_version_code);
        agreementView = findViewById(R.id.tv_agreement);
        channelView = findViewById(R.id.tv_channal);
        cardView = findViewById(R.id.view_card);
        deleteView = findViewById(R.id.tv_delete);

        SpannyBuilder spannyBuilder = buildAgreementText();

        // The movement method routes taps on the text to the ClickSpans, and the transparent
        // highlight color keeps the tapped range from being shaded.
        agreementView.setMovementMethod(ClickMovementMethod.getInstance());
        agreementView.setFocusable(false);
        agreementView.setText(spannyBuilder);
        agreementView.setHighlightColor(getResources().getColor(R.color.transparent));
        channelView.setText(ChannelUtils.getChannel(getBaseContext()));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.this.finish();
            }
        });

        cardView.setOnClickListener(this::onVersionClick);

        // Account deletion is only offered on channel 1118
        String channelCode = ChannelUtils.getChannelCode(getBaseContext());
        if ("1118".equals(channelCode)) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        deleteView.setOnClickListener(this::onDeleteClick);

        channelView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(getBaseContext(), HiddenActivity.class));
            }
        });
    }

    /**
     * Each clickable part records the length before it is appended and spans from there to the new
     * length, so the span covers exactly that string. For example, an 8-char privacy text gets the
     * span [0,8); a 3-char "and" follows in black; a 6-char user-agreement text then gets the span
     * [11,17). Both spans open WebviewActivity with "extra_url" and "extra_title". getAgreementUrl
     * gets 1 for the privacy link and 2 for the user agreement.
     */
    private SpannyBuilder buildAgreementText() {
        SpannyBuilder spannyBuilder = new SpannyBuilder();
        int start = spannyBuilder.length();
        String privacy = context.getResources().getString(R.string.about_privacy_policy_content);
        spannyBuilder.append(privacy);
        ClickSpan.ClickSpanInfo privacyInfo = new ClickSpan.ClickSpanInfo(privacy, context.getResources().getColor(R.color.normal_red), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ApiUrls.getAgreementUrl(1);
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("extra_url", url);
                intent.putExtra("extra_title", context.getResources().getString(R.string.mine_privacy_policy));
                startActivity(intent);
            }
        });
        spannyBuilder.setSpan(new ClickSpan(privacyInfo), start, spannyBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannyBuilder.appendWithSpan(context.getResources().getString(R.string.about_and), new ForegroundColorSpan(context.getResources().getColor(R.color.first_black)));
        start = spannyBuilder.length();
        String userAgreement = context.getResources().getString(R.string.about_user_agreement_content);
        spannyBuilder.append(userAgreement);
        ClickSpan.ClickSpanInfo userAgreementInfo = new ClickSpan.ClickSpanInfo(userAgreement, context.getResources().getColor(R.color.normal_red), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ApiUrls.getAgreementUrl(2);
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("extra_url", url);
                intent.putExtra("extra_title", context.getResources().getString(R.string.mine_user_agreement));
                startActivity(intent);
            }
        });
        spannyBuilder.setSpan(new ClickSpan(userAgreementInfo), start, spannyBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannyBuilder;
    }

    // Five taps within two seconds of the first one reveal the channel label
    private void onVersionClick(View view) {
        // A new window starts on the first tap ever or when 2000 ms or more have passed since the
        // window began. Taps at 0, 400, 800, 1200 and 1600 ms give a count of 5. A tap at 2100 ms
        // restarts the count at 1.
        if (firstClickTime == 0 || System.currentTimeMillis() - firstClickTime >= 2000) {
            firstClickTime = System.currentTimeMillis();
            clickCount = 1;
        } else {
            clickCount++;
        }

        // Once the label is visible, later taps only keep updating the counter.
        if (channelView.getVisibility() == View.VISIBLE) return;
        long duration = System.currentTimeMillis() - firstClickTime;
        // Integer division yields whole seconds, so 1600 ms becomes 1 and passes the `< 2` test.
        duration = duration / 1000;

        if (clickCount >= 5 && duration < 2) {
            channelView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only shows the confirmation dialog; nothing is deleted here, and the tag equals the action
     * string that onMessageEvent checks.
     */
    private void onDeleteClick(View view) {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog("delete_account");
        }
        deleteDialog.show(getSupportFragmentManager(), "delete_account");
    }

    @Override
    public void initListener() {

    }

    /**
     * The bus is left after the default back handling has finished the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusHelper.unregister(this);
    }

    /** The header's back finishes without onBackPressed, so the bus is also left here. */
    @Override
    protected void releaseResources() {
        EventBusHelper.unregister(this);
    }

    /**
     * Any ActionEvent whose action is not "delete_account" is ignored.
     */
    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        // The server is asked to delete the account (the request carries the token), then token
        // and user info are cleared before the activity stack is finished, and the welcome screen
        // is started.
        if ("delete_account".equals(event.getAction())) {
            HttpManager.getInstance().post("user/delete", new HashMap<>(), new HttpCallback() {
            });
            UserManager.clearToken();
            UserManager.clearUserInfo();
            ActivityStack.getInstance().finishAll();
            // WelcomeActivity is started after finishAll, so it is not among the activities that
            // call finishes.
            startActivity(new Intent(this, WelcomeActivity.class));
        }
    }

    /**
     * Pairs with onPageStart in onResume so "aboutUs" time covers only the periods the screen is
     * in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatManager.getInstance().onPageEnd("aboutUs");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("aboutUs");
    }
}
