/*
 * Hosts the app's main four-tab screen and acts as the view for HomepagePresenter, which it
 * creates in initData and asks for startup data, dictionary settings and version info. Tab clicks
 * and bus events go through selectTab to a pager with swiping turned off, and the pager's
 * fragments are cached in fields here. Dictionary entries from the server become feature flags
 * (live, doctor ask, consult, mall, floating helper). Those flags later gate every deep link from
 * a VIEW intent and every push payload before a screen opens. It also caches splash and banner
 * images to files, runs the update prompt, and handles the overlay and club-choice results that
 * return with request codes 10000 and 5000.
 */
package com.selnotra.jinshijiankang.modules.homepage.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.selnotra.base.utils.CacheUtils;
import com.selnotra.base.utils.ThreadHelper;
import com.selnotra.jinshijiankang.AppApplication;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.BannerListBean;
import com.selnotra.jinshijiankang.bean.CategoryBean;
import com.selnotra.jinshijiankang.bean.DictionaryListBean;
import com.selnotra.jinshijiankang.bean.GetuiBean;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.VersionBean;
import com.selnotra.jinshijiankang.bean.club.ClubChooseBean;
import com.selnotra.jinshijiankang.bean.club.ClubThemeDataBean;
import com.selnotra.jinshijiankang.getui.config.GetuiConfig;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.manager.LoginManager;
import com.selnotra.jinshijiankang.modules.ask.view.activity.DoctorAskPublishActivity;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.base.BaseActivity3;
import com.selnotra.jinshijiankang.modules.base.BaseDialog;
import com.selnotra.jinshijiankang.modules.browse.view.BrowseFragment;
import com.selnotra.jinshijiankang.modules.club.view.activity.ClubChooseActivity;
import com.selnotra.jinshijiankang.modules.club.view.fragment.ClubFragment;
import com.selnotra.jinshijiankang.modules.detail.view.activity.ArticleDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.ConsultDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.DoctorAskDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.homepage.presenter.activity.HomepagePresenter;
import com.selnotra.jinshijiankang.modules.homepage.view.fragment.DiscoveryFragment;
import com.selnotra.jinshijiankang.modules.homepage.view.fragment.ProgramFragment;
import com.selnotra.jinshijiankang.modules.integral.view.MyIntegralActivity;
import com.selnotra.jinshijiankang.modules.living.LiveRoomManager;
import com.selnotra.jinshijiankang.modules.login.view.activity.LoginActivity;
import com.selnotra.jinshijiankang.modules.main.view.dialog.MainDialog;
import com.selnotra.jinshijiankang.modules.main.view.dialog.UpdateDialog;
import com.selnotra.jinshijiankang.modules.main.view.fragment.MainListFragment;
import com.selnotra.jinshijiankang.modules.main.view.fragment.MainTabFragment;
import com.selnotra.jinshijiankang.modules.mine.service.UpdateService;
import com.selnotra.jinshijiankang.modules.mine.view.fragment.MineFragment;
import com.selnotra.jinshijiankang.modules.search.view.activity.SearchActivity;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.modules.video.view.activity.VideoListActivity;
import com.selnotra.jinshijiankang.utils.ChannelConstants;
import com.selnotra.jinshijiankang.utils.ChannelUtils;
import com.selnotra.jinshijiankang.utils.DateUtils;
import com.selnotra.jinshijiankang.utils.LogUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.VersionUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.utils.view.CustomViewPager;
import com.selnotra.jinshijiankang.weight.dialog.FloatPermissionDialog;
import com.selnotra.jinshijiankang.weight.dialog.KickDialog;
import com.selnotra.live.listener.IMLVBLiveRoomListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;

import event.ActionEvent;
import event.CommentShowEvent;
import event.EventBusHelper;
import event.KickEvent;
import event.ShareParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registered as the click listener of the four bottom tab containers in initView; onClick maps
 * each container to a pager index.
 */
public class HomepageActivity extends BaseActivity3 implements View.OnClickListener {

    /**
     * Order fixes the pager positions and tab indexes: 0 ProgramFragment, 1 BrowseFragment, 2
     * ClubFragment, 3 MineFragment. getItem switches on these exact titles, so a title without a
     * matching case makes getItem return null for that position.
     */
    public static final String[] tabTitles = {"节目", "逛逛", "健康营", "我的"};
    /**
     * Fragment fields stay null until the pager first asks getItem for their position. Callers
     * such as setLiveEnabled and the ActionEvent handler check for null, so they only reach a
     * fragment once it exists.
     */
    private ProgramFragment programFragment;
    private BrowseFragment browseFragment;
    private MainListFragment mainListFragment;
    private MainTabFragment mainTabFragment;
    private DiscoveryFragment discoveryFragment;
    private ClubFragment clubFragment;
    private MineFragment mineFragment;
    private ImageView firstIcon, secondIcon, thirdIcon, fifthIcon;
    private TextView firstLabel, secondLabel, thirdLabel, fifthLabel;
    private LinearLayout firstTab, secondTab, thirdTab, fifthTab;
    private CustomViewPager viewPager;
    /**
     * Icon and label views in tab order, filled by initTabViews. Index i here must match pager
     * position i, because selectTab uses one index for both.
     */
    private List<View> tabIcons;
    private List<View> tabTexts;
    private MainDialog mainDialog;
    private KickDialog kickDialog;
    private FloatPermissionDialog floatPermissionDialog;
    private UpdateDialog updateDialog;
    /**
     * Index of the page last selected; onKeyDown reads it to decide whether Back goes to
     * mainTabFragment.
     */
    private int currentTab;
    /**
     * -1 means no tab is highlighted yet, which makes the first selectTab call skip the deselect
     * step. initData resets it to -1 just before selecting tab 0.
     */
    private int selectedIndex = -1;
    /**
     * Set from APPZB in applyDictionaryConfig and combined with appAllEnabled into liveEnabled.
     */
    private boolean appLiveEnabled;
    private boolean hwLiveEnabled;
    private boolean oppoLiveEnabled;
    private boolean xiaomiLiveEnabled;
    private boolean yybLiveEnabled;
    /**
     * Defaults used when the dictionary lacks the keys. Both start true, so doctor ask and consult
     * are allowed unless an APP_MYWD or APP_YMZX entry sets them otherwise.
     */
    private boolean myQuestionEnabled = true;
    private boolean onlineConsultEnabled = true;
    private boolean healthAideEnabled = false;
    /**
     * Per-version overrides, ANDed with each matching APP_MYWD_AN, APP_YMZX_AN and APP_AN entry.
     * appAllEnabled also gates live, doctor ask, consult and the floating helper.
     */
    private boolean myQuestionAllEnabled = true;
    private boolean ymzxAllEnabled = true;
    private boolean appAllEnabled = true;
    /**
     * Effective flags computed at the end of applyDictionaryConfig. handleDeepLink and
     * handlePushMessage return early when the matching flag is false, and all three stay false
     * until a dictionary result has been applied.
     */
    private boolean liveEnabled;
    private boolean doctorAskEnabled;
    private boolean consultEnabled;
    /**
     * true selects the once-per-day prompt path in checkVersionUpdate; false shows the dialog
     * whenever a newer version exists. The value is also passed into UpdateDialog.newInstance.
     */
    private boolean updateCheckEnabled = true;
    /**
     * Set by onUpdateChoice and sent to UpdateService as extra_down.
     */
    private String downloadUrl;
    /**
     * Derived from APP_MALL: "0" turns both off, "1" selects selfMallEnabled, and any other value
     * selects youzanMallEnabled.
     */
    private boolean selfMallEnabled = false;
    private boolean youzanMallEnabled = false;
    /**
     * Cleared in onPause and set in onResume, so share requests arriving from the bus are shown
     * only while this screen is in the foreground.
     */
    private boolean isResumed = true;
    private boolean splashShownFlag = true;
    private boolean adsFlag = true;
    private boolean shareFlag = true;
    private boolean loginPromptFlag = true;
    private HomepagePresenter presenter;
    private boolean unusedFlag;
    private long lastTimestamp;

    /**
     * Callback for the storage request started by requestStoragePermissionForSettings. When
     * granted, both splash images are fetched into external storage. When denied with no rationale
     * allowed (the system will not ask again), the app settings screen opens instead. A denial
     * that still allows a rationale does nothing.
     */
    private void onSplashPermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            downloadSplashImage("https://cdn.example/dev/splash_bg.png", "bg");
            downloadSplashImage("https://cdn.example/dev/splash_content.png", "content");
        } else if (!permission.shouldShowRequestPermissionRationale) {
            startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
        }
    }

    private void onFloatPermissionClick() {
        openOverlaySettings();
    }

    /**
     * Receives the download address chosen in UpdateDialog. On Android 11 (R) and above the store
     * page opens instead of a download. Below that, storage permission is requested first, and
     * UpdateService starts only on a grant, reading the downloadUrl stored here.
     */
    private void onUpdateChoice(String choice) {
        downloadUrl = choice;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            openAppStore();
        } else {
            requestStoragePermissionForUpdate();
        }
    }

    public void moveToBackground() {
        moveTaskToBack(true);
    }

    /**
     * Creates the presenter and wires the pager before any data request. initTabViews reads view
     * fields that initView assigns, so initView must already have run. selectTab(0) then
     * highlights tab 0, and requestInitData starts the presenter's startup chain.
     */
    @Override
    public void initData() {
        this.presenter = new HomepagePresenter();
        this.presenter.attachView(this);
        this.tabIcons = new ArrayList();
        this.tabTexts = new ArrayList();
        this.currentTab = 0;
        this.initTabViews();
        this.viewPager = this.findViewById(R.id.main_view_pager);
        HomepageFragmentAdapter pagerAdapter =
                new HomepageFragmentAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so page changes only come from selectTab.
        this.viewPager.setSwipeDisabled(true);
        // With four pages, a limit of 4 keeps every tab's fragment attached once created. The
        // adapter's resume-only-current behaviour still limits which one is resumed.
        this.viewPager.setOffscreenPageLimit(4);
        this.viewPager.setCurrentItem(0);
        // Reset so selectTab(0) below takes the change branch even though the pager already sits
        // on page 0.
        this.selectedIndex = -1;
        this.selectTab(0);
        this.updateCheckEnabled = true;
        this.presenter.requestInitData();
    }

    public void refreshData() {
        reloadHomeDataInternal();
    }

    /**
     * Binds the layout and tab views; the first, second, third and fifth containers map to pager
     * indexes 0 to 3 in onClick.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_homepage);
        StatusBarUtils.setStatusBar(this);
        firstTab = findViewById(R.id.ll_first);
        firstIcon = findViewById(R.id.iv_first);
        firstLabel = findViewById(R.id.tv_first);
        secondTab = findViewById(R.id.ll_second);
        secondIcon = findViewById(R.id.iv_second);
        secondLabel = findViewById(R.id.tv_second);
        thirdTab = findViewById(R.id.ll_third);
        thirdIcon = findViewById(R.id.iv_third);
        thirdLabel = findViewById(R.id.tv_third);
        fifthTab = findViewById(R.id.ll_fifth);
        fifthIcon = findViewById(R.id.iv_fifth);
        fifthLabel = findViewById(R.id.tv_fifth);
        fifthTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        firstTab.setOnClickListener(this);
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // A launch carrying both type and id string extras is treated as a push payload. The
            // Runnable captures extras and runs 4000 ms later on the main thread.
            // handlePushMessage then checks flags such as doctorAskEnabled, which stay false until
            // applyDictionaryConfig has run, so a gated route is dropped if the dictionary has not
            // arrived by then.
            if (extras != null && extras.getString("type") != null && extras.getString("id") != null) {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetuiBean bean = new GetuiBean();
                        bean.setType(extras.getString("type"));
                        bean.setId(extras.getString("id"));
                        HomepageActivity.this.handlePushMessage(bean);
                    }
                }, 4000L);
            }
        }
    }

    /**
     * Stores every banner picture as a splash file: sort "0" goes to the content slot, any other
     * sort to the background slot. Several banners with the same sort write the same file and
     * preference key, so the download that finishes last wins. getData() must not return null.
     */
    public void cacheBannerImages(BannerListBean bean) {
        List<BannerListBean.BannerBean> beans = bean.getData();
        Iterator<BannerListBean.BannerBean> i = beans.iterator();

        while (i.hasNext()) {
            BannerListBean.BannerBean bannerBean = i.next();
            if ("0".equals(bannerBean.getSort())) {
                this.cacheSplashImage("0", bannerBean.getPictureUrl());
            } else {
                this.cacheSplashImage("1", bannerBean.getPictureUrl());
            }
        }

    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss raises after state has been
     * saved. The unregister pairs with the registration made in onCreate.
     */
    @Override
    public void releaseResources() {
        if (this.mainDialog != null) {
            this.mainDialog.dismissAllowingStateLoss();
            this.mainDialog = null;
        }

        if (this.updateDialog != null) {
            this.updateDialog.dismissAllowingStateLoss();
            this.updateDialog = null;
        }
        EventBusHelper.unregister(this);
    }

    public void openSearch() {
        SearchActivity.start((BaseActivity) mContext);
    }

    /**
     * Acts only when the stored channel differs from the given one. Below Android 11 it asks for
     * storage permissions, and the result handler then downloads both splash images.
     */
    public void checkExternalStorageAccess(String channel) {
        if (!TextUtils.equals(UserManager.getInstance().getChannel(), channel)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager();
            } else {
                this.requestStoragePermissionForSettings();
            }
        }
    }

    /**
     * Chooses the service account for the club tab. With a non-empty subscription list, a
     * previously saved account (judged by a non-empty saved name) wins over the first
     * subscription. With no subscriptions, a user who has not chosen a club goes to
     * ClubChooseActivity with request 5000, and onActivityResult reloads data when it returns
     * result 1000. Every other path reloads home data directly.
     */
    public void handleClubTheme(ClubThemeDataBean themeBean) {
        List<ClubChooseBean> subscribeList = themeBean.getServiceSubscribe();
        if (subscribeList != null && subscribeList.size() != 0) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getSavedServiceAccountName())) {
                UserManager.getInstance().setServiceAccountId(UserManager.getInstance().getSavedServiceAccountId());
                UserManager.getInstance().setServiceAccountName(UserManager.getInstance().getSavedServiceAccountName());
                UserManager.getInstance().setServicePic(UserManager.getInstance().getSavedServicePic());
            } else {
                UserManager.getInstance().setServiceAccountId(subscribeList.get(0).getService_Account_Id());
                UserManager.getInstance().setServiceAccountName(subscribeList.get(0).getService_Account_Name());
                UserManager.getInstance().setServicePic(subscribeList.get(0).getService_Pic());
            }
            this.reloadHomeDataInternal();
        } else if (!UserManager.getInstance().hasChosenClub(UserManager.getInstance().getUserId())) {
            Intent activity = new Intent(this.getBaseContext(), ClubChooseActivity.class);
            this.startActivityForResult(activity, 5000);
        } else {
            this.reloadHomeDataInternal();
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The flag must be set before requestVersion, because checkVersionUpdate reads it.
     */
    public void setUpdateCheckEnabled(boolean updateCheck) {
        this.updateCheckEnabled = updateCheck;
        this.presenter.requestVersion();
    }

    /**
     * The app version literal loses its leading V, so "V1.5.2" becomes "1.5.2", before it is
     * compared with the server's newVersion. A result of -1 is treated as the server being newer
     * and is recorded on the application object.
     */
    public void checkVersionUpdate(VersionBean bean) {
        int comparison = VersionUtils.compareVersion("V1.5.2".substring(1, "V1.5.2".length()), bean.getNewVersion());
        if (comparison == -1) {
            AppApplication.getInstance().setNewVersionAvailable(true);
        } else {
            AppApplication.getInstance().setNewVersionAvailable(false);
        }

        // Prompt path without the daily limit: show the dialog if the server is newer, and leave
        // the pending deep link alone.
        if (!this.updateCheckEnabled) {
            if (comparison == -1) {
                this.showUpdateDialog(bean);
            }

        } else {
            // Daily limit: the stored prompt preference applies only on the same day as the last
            // check; on a new day the prompt is forced on. Example: last check yesterday,
            // preference off, server newer gives a dialog. The same day with the preference off
            // gives no dialog, and the deep link runs at once. getLastUpdateCheckDate must not
            // return null.
            String lastCheckDate = UserManager.getInstance().getLastUpdateCheckDate();
            boolean promptEnabled = UserManager.getInstance().isUpdatePromptEnabled();
            if (!lastCheckDate.equals(DateUtils.getCurrentDate())) {
                promptEnabled = true;
            }

            // When the dialog shows, the deep link waits for the dialog's dismiss listener, so it
            // runs after the user closes the prompt.
            if (comparison == -1 && promptEnabled) {
                this.showUpdateDialog(bean);
            } else {
                this.handleDeepLink(this.getIntent());
            }

            // Written on every pass of this branch, so the next check on the same day falls back
            // to the stored preference.
            UserManager.getInstance().setLastUpdateCheckDate(DateUtils.getCurrentDate());
        }
    }

    /**
     * Byte copy with a 1 KB buffer; read returns -1 at end of stream, which ends the loop.
     * Exceptions are printed and not rethrown, so the caller gets no signal of failure and the
     * target may hold only part of the data.
     */
    public void copyCacheFile(File source, File target) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int length;

            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Three kinds of result arrive here. 10000 comes from the overlay settings screen opened by
     * openOverlaySettings. 5000 with result 1000 is a club chosen in ClubChooseActivity.
     * Everything else, including 5000 with any other result code, is counted as event 1007 and
     * handed to UMShareAPI so share callbacks complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            // The settings screen's result code is not used; the permission is checked again
            // instead. Success both shows the floating helper and stores the grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    ToastUtils.show("健康助手开启失败，请重新授权");
                } else {
                    this.sendShowFloatingBroadcast();
                    UserManager.getInstance().setOverlayPermissionGranted(true);
                }
            } else {
                this.sendShowFloatingBroadcast();
            }
        } else if (requestCode == 5000 && resultCode == 1000) {
            this.reloadHomeDataInternal();
            UserManager.getInstance().setClubChosen(true);
        } else {
            EventManager.getInstance().recordEvent("1007");
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Tabs 0, 1 and 3 switch freely. Tab 2 requires both a user id and a token; otherwise
     * LoginActivity opens and the current tab is kept.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_first) {
            this.selectTab(0);
        } else if (v.getId() == R.id.ll_second) {
            this.selectTab(1);
        } else if (v.getId() == R.id.ll_third) {
            if (TextUtils.isEmpty(UserManager.getInstance().getUserId()) || TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                startActivity(new Intent(HomepageActivity.this, LoginActivity.class).putExtra("need_HIDE_back", false));
                return;
            }
            this.selectTab(2);
        } else if (v.getId() == R.id.ll_fifth) {
            this.selectTab(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        StatManager.getInstance().setUserId(UserManager.getInstance().getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Back never finishes this activity. On tab 2 with mainTabFragment set, it is forwarded to
     * that fragment; otherwise the task moves to the background, so the activity and its tabs stay
     * alive. Returning true consumes the key in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.currentTab == 2 && this.mainTabFragment != null) {
                this.mainTabFragment.onBackPressed();
            } else {
                this.moveTaskToBack(true);
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Opens the comment dialog for the event's id, type and content unless the activity is
     * finishing; the last argument is always 0 here.
     */
    @Subscribe
    public void onMessageEvent(CommentShowEvent commentShowEvent) {
        LogUtils.d(TAG, "do this  --- CommentShowEvent from " + commentShowEvent.getFrom() + "to = " + commentShowEvent.getTo() + " , id is: " + commentShowEvent.getId());
        if (!this.isFinishing()) {
            this.showCommentDialog(commentShowEvent.getId(), commentShowEvent.getType(), commentShowEvent.getContent(), 0);
        }
    }

    /**
     * Re-entering an existing instance resets to tab 0 and restarts the init request. A
     * "bundle_home" extra is a push payload and goes to handlePushMessage; any other extras are
     * tried as a deep link. setIntent is not called, so getIntent() elsewhere still returns the
     * intent the activity was created with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(0);
            this.selectTab(0);
        }
        this.presenter.requestInitData();
        if (intent != null) {
            if (intent.getExtras() == null) {
                return;
            }
            if (intent.getExtras().get("bundle_home") != null) {
                this.handlePushMessage((GetuiBean) intent.getSerializableExtra("bundle_home"));
            } else {
                this.handleDeepLink(intent);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isResumed = false;
        StatManager.getInstance().onPageEnd("appMain");
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isResumed = true;
        StatManager.getInstance().onPageStart("appMain");
    }

    /**
     * Only the dictionary request; reloadHomeDataInternal wraps it with the preload, version and
     * device steps.
     */
    public void reloadHomeData() {
        this.presenter.requestDictionary();
    }

    /**
     * Single pass over the server dictionary. Each entry goes through two if-chains: the first
     * handles CHAT_MSGNUM and APPZB, and the second handles everything else, ending in prefix
     * matches for per-version keys. After the loop, the live, doctor ask, consult and
     * floating-helper flags are derived in that order. An empty list leaves the fields as they
     * were and still recomputes those flags.
     */
    public void applyDictionaryConfig(List<DictionaryListBean> list) {
        // Record whether any APP_MYWD_AN or APP_YMZX_AN key matched this app version. When none
        // did, the update methods fall back to the plain APP_MYWD and APP_YMZX switches.
        boolean myQuestionAllDict = false;
        boolean ymzxAllDict = false;

        DictionaryListBean bean;
        for (Iterator<DictionaryListBean> i = list.iterator(); i.hasNext(); ) {
            bean = i.next();
            if ("CHAT_MSGNUM".equals(bean.getDictionary_KEY())) {
                // Integer.valueOf throws NumberFormatException on a non-numeric value. That ends
                // the method and skips all later entries and the final flag updates; the same
                // holds for CONTENT_ROWS.
                UserManager.getInstance().setChatMsgNum(Integer.valueOf(bean.getDictionary_VALUE()));
            } else if ("APPZB".equals(bean.getDictionary_KEY())) {
                this.appLiveEnabled = "1".equals(bean.getDictionary_VALUE());
            }

            if ("ZB_HW".equals(bean.getDictionary_KEY())) {
                this.hwLiveEnabled = "1".equals(bean.getDictionary_VALUE());
            } else if ("ZB_OPPO".equals(bean.getDictionary_KEY())) {
                this.oppoLiveEnabled = "1".equals(bean.getDictionary_VALUE());
            } else if ("ZB_XM".equals(bean.getDictionary_KEY())) {
                this.xiaomiLiveEnabled = "1".equals(bean.getDictionary_VALUE());
            } else if ("ZB_YYB".equals(bean.getDictionary_KEY())) {
                this.yybLiveEnabled = "1".equals(bean.getDictionary_VALUE());
            } else if ("WXVERSION".equals(bean.getDictionary_KEY())) {
                // nothing is stored for this key
            } else if ("APP_MYWD".equals(bean.getDictionary_KEY())) {
                this.myQuestionEnabled = "1".equals(bean.getDictionary_VALUE());
            } else if ("APP_YMZX".equals(bean.getDictionary_KEY())) {
                this.onlineConsultEnabled = "1".equals(bean.getDictionary_VALUE());
            } else if ("HEALTH_AIDE".equals(bean.getDictionary_KEY())) {
                this.healthAideEnabled = "1".equals(bean.getDictionary_VALUE());
            } else if ("HEALTH_AIDE_URL".equals(bean.getDictionary_KEY())) {
                UserManager.getInstance().setHealthAideUrl(bean.getDictionary_VALUE());
            } else {
                String version;
                String key;
                // Version-scoped key: the text after the last underscore is the version, and
                // String.contains makes this a substring test. Example: APP_MYWD_AN_1.5 gives
                // version "1.5", which "V1.5.2" contains, so the value is ANDed in. A single "0"
                // for a matching key keeps the flag false for the rest of the pass.
                if (bean.getDictionary_KEY().contains("APP_MYWD_AN")) {
                    key = bean.getDictionary_KEY();
                    version = key.substring(key.lastIndexOf("_") + 1, key.length());
                    if ("V1.5.2".contains(version)) {
                        this.myQuestionAllEnabled = this.myQuestionAllEnabled && "1".equals(bean.getDictionary_VALUE());
                        myQuestionAllDict = true;
                    }
                } else if (bean.getDictionary_KEY().contains("APP_YMZX_AN")) {
                    key = bean.getDictionary_KEY();
                    version = key.substring(key.lastIndexOf("_") + 1, key.length());
                    if ("V1.5.2".contains(version)) {
                        this.ymzxAllEnabled = this.ymzxAllEnabled && "1".equals(bean.getDictionary_VALUE());
                        ymzxAllDict = true;
                    }
                } else if (bean.getDictionary_KEY().contains("APP_AN")) {
                    // Keys may name a store channel. Example: APP_AN_XM-1.5 has a dash, so version
                    // is "1.5" and channel is the text between the last underscore and the dash,
                    // "XM". Without a dash, as in APP_AN_1.5.2, the channel is empty and
                    // getMarketPackage maps it to the default. The entry applies only when this
                    // build's channel equals that mapped value.
                    key = bean.getDictionary_KEY();
                    String channel;
                    if (key.indexOf("-") == -1) {
                        version = key.substring(key.lastIndexOf("_") + 1, key.length());
                        channel = "";
                    } else {
                        version = key.substring(key.indexOf("-") + 1, key.length());
                        channel = key.substring(key.lastIndexOf("_") + 1, key.indexOf("-"));
                    }

                    if (ChannelUtils.getChannel(this.getBaseContext()).equals(this.getMarketPackage(channel)) && "V1.5.2".contains(version)) {
                        this.appAllEnabled = this.appAllEnabled && "1".equals(bean.getDictionary_VALUE());
                    }
                } else if ("AUTOPLAY".equals(bean.getDictionary_KEY())) {
                    UserManager.getInstance().setAutoPlay("1".equals(bean.getDictionary_VALUE()));
                } else if ("CONTENT_ROWS".equals(bean.getDictionary_KEY())) {
                    AppApplication.getInstance().setContentRows(Integer.valueOf(bean.getDictionary_VALUE()));
                } else if ("AROUND".equals(bean.getDictionary_KEY())) {
                    // Any value other than "0", including an empty one, turns AROUND on.
                    UserManager.getInstance().setAroundEnabled(!"0".equals(bean.getDictionary_VALUE()));
                } else if ("APP_MALL".equals(bean.getDictionary_KEY())) {
                    if ("0".equals(bean.getDictionary_VALUE())) {
                        this.selfMallEnabled = false;
                        this.youzanMallEnabled = false;
                    } else if ("1".equals(bean.getDictionary_VALUE())) {
                        this.selfMallEnabled = true;
                        this.youzanMallEnabled = false;
                    } else {
                        this.selfMallEnabled = false;
                        this.youzanMallEnabled = true;
                    }

                    // Persisted so that the goods routes in handleDeepLink and handlePushMessage
                    // can read the youzan flag back from preferences.
                    CacheUtils.SpHelper.put("kv_key_app_mail_self", this.selfMallEnabled);
                    CacheUtils.SpHelper.put("kv_key_app_mail_yz", this.youzanMallEnabled);
                } else if ("CROWDFUNDING".equals(bean.getDictionary_KEY())) {
                    Log.i("dev_tag", "do this --show value is : " + bean.getDictionary_VALUE() + "---");
                    boolean crowdfundingOn = "1".equals(bean.getDictionary_VALUE());
                    CacheUtils.SpHelper.put("kv_key_app_crowdfunding", crowdfundingOn);
                }
            }
        }
        // setLiveEnabled also pushes the value to programFragment if it exists, and
        // handleFloatingWindow may open a dialog or unbind the floating service, so these calls
        // have visible side effects.
        this.setLiveEnabled(this.appAllEnabled && this.appLiveEnabled);
        this.updateDoctorAskFlags(myQuestionAllDict, this.appAllEnabled);
        this.updateConsultFlags(ymzxAllDict, this.appAllEnabled);
        this.handleFloatingWindow(this.healthAideEnabled, this.appAllEnabled);
    }

    /**
     * An empty or null url falls back to a fixed mall homepage address; either way
     * LoginManager.openUrl gets true as its third argument.
     */
    public void openMallUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            LoginManager.getInstance().openUrl(this.getBaseContext(), url, true);
        } else {
            LoginManager.getInstance().openUrl(this.getBaseContext(), "https://mall.example/wscshop/showcase/homepage?kdt_id=KDT_ID_PLACEHOLDER", true);
        }

    }

    public void openLiveDetail(String liveStatus, String articleId) {
        // 直播状态：0 打开详情，10 拉流，其余为回放
        AppRouter.openLive(this, liveStatus, articleId);
    }


    /**
     * Full refresh: preloadData runs on a ThreadHelper worker while the dictionary and version
     * requests are issued from the calling thread. Device reporting happens at most once per user
     * id, judged by UserManager's record. Push binding needs both a logged-in user and a non-empty
     * GetuiConfig.clientId.
     */
    public void reloadHomeDataInternal() {
        (new ThreadHelper()).execute(new Runnable() {
            @Override
            public void run() {
                HomepageActivity.this.presenter.preloadData();
            }
        });
        this.reloadHomeData();
        // Passing the current flag keeps the prompt mode unchanged; the call is there to trigger
        // requestVersion.
        this.setUpdateCheckEnabled(this.updateCheckEnabled);
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            if (!UserManager.getInstance().isDeviceReported(UserManager.getInstance().getUserId())) {
                this.presenter.reportDevice(this.getBaseContext());
            }

            if (!TextUtils.isEmpty(GetuiConfig.clientId)) {
                this.presenter.bindPushClient();
            }
        }

    }

    @Subscribe
    public void onMessageEvent(ShareParams params) {
        if (!this.isFinishing() && this.isResumed) {
            this.showShare(params);
        }
    }

    /**
     * Shown even when paused, unlike share requests; only a finishing activity skips it.
     */
    @Subscribe
    public void onMessageEvent(KickEvent kickEvent) {
        if (!this.isFinishing()) {
            this.showKickDialog();
        }
    }

    /**
     * Bus actions that switch tabs: the browse action selects tab 1 and refreshes BrowseFragment
     * if it exists. The club action only selects tab 2, without the login check that onClick
     * applies.
     */
    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        if ("action_goto_browser_refresh".equals(event.getAction())) {
            this.selectTab(1);
            if (this.browseFragment != null) {
                this.browseFragment.refresh();
            }
        } else if ("action_goto_club_refresh".equals(event.getAction())) {
            this.selectTab(2);
        }

    }

    /**
     * A local broadcast, so only receivers registered in this app process with
     * LocalBroadcastManager get it.
     */
    private void sendShowFloatingBroadcast() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_show_floating"));
    }

    /**
     * Any existing kick dialog is dismissed first, so repeated KickEvents leave only one on
     * screen.
     */
    private void showKickDialog() {
        if (this.kickDialog != null) {
            this.kickDialog.dismissAllowingStateLoss();
            this.kickDialog = null;
        }

        this.kickDialog = new KickDialog();
        this.kickDialog.setCancelable(true);
        this.kickDialog.show(this.getSupportFragmentManager(), "kick");
    }

    /**
     * Back and outside touches cannot cancel the dialog. Listeners are set after show(). Dismissal
     * resumes the deep link that checkVersionUpdate held back, and a chosen download address goes
     * to onUpdateChoice.
     */
    private void showUpdateDialog(VersionBean bean) {
        this.updateDialog = UpdateDialog.newInstance(bean, this.updateCheckEnabled);
        this.updateDialog.setCancelable(false);
        this.updateDialog.show(this.getSupportFragmentManager(), "update");
        this.updateDialog.setOnDismissListener(new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                HomepageActivity.this.handleDeepLink(HomepageActivity.this.getIntent());
            }
        });
        this.updateDialog.setOnUpdateListener(s -> this.onUpdateChoice(s));
    }

    /**
     * Same copy as copyCacheFile but flushes before closing; errors are only printed.
     */
    private void copyBackgroundFile(File source, File target) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int length;

            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * getItem resolves pages from tabTitles and reuses the fragment stored in the activity field,
     * so other methods talk to the same instance the pager shows.
     */
    public class HomepageFragmentAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;

        HomepageFragmentAdapter(FragmentManager fm) {
            // Only the visible page is moved to the resumed state; the others stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 3, or a title with no case, return null.
            if (position >= 0 && position < HomepageActivity.tabTitles.length) {
                String title = HomepageActivity.tabTitles[position];
                switch (title) {
                    case "健康营":
                        if (HomepageActivity.this.clubFragment == null) {
                            HomepageActivity.this.clubFragment = new ClubFragment();
                        }
                        return HomepageActivity.this.clubFragment;
                    case "节目":
                        if (HomepageActivity.this.programFragment == null) {
                            HomepageActivity.this.programFragment = ProgramFragment.newInstance();
                        }
                        return HomepageActivity.this.programFragment;
                    case "发现":
                        if (HomepageActivity.this.discoveryFragment == null) {
                            CategoryBean discoveryBean = new CategoryBean();
                            discoveryBean.setCategoryName(" ");
                            discoveryBean.setCategoryTags(" ");
                            HomepageActivity.this.discoveryFragment = DiscoveryFragment.newInstance(discoveryBean, "discovery", "");
                            HomepageActivity.this.secondLabel.setText("发现");
                        }
                        return HomepageActivity.this.discoveryFragment;
                    case "我的":
                        if (HomepageActivity.this.mineFragment == null) {
                            HomepageActivity.this.mineFragment = MineFragment.newInstance();
                        }
                        return HomepageActivity.this.mineFragment;
                    case "逛逛":
                        if (HomepageActivity.this.browseFragment == null) {
                            HomepageActivity.this.browseFragment = BrowseFragment.newInstance();
                            HomepageActivity.this.secondLabel.setText("逛逛");
                        }
                        return HomepageActivity.this.browseFragment;
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    /**
     * Downloads a banner picture into internal files. Glide's get() blocks, so the work is
     * subscribed on the IO scheduler, and observeOn keeps the copy there too. Integer.MIN_VALUE
     * for both sizes asks Glide for the original size. Sort "0" maps to forebackground.jpg and the
     * splash_content key; anything else maps to background.jpg and splash_bg. Failures are only
     * logged.
     */
    private void cacheSplashImage(final String sort, final String pictureUrl) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File file = Glide.with(HomepageActivity.this.mContext)
                        .load(pictureUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                emitter.onNext(file);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                File destinationFile;
                if ("0".equals(sort)) {
                    destinationFile = new File(HomepageActivity.this.getFilesDir(), "forebackground.jpg");
                } else {
                    destinationFile = new File(HomepageActivity.this.getFilesDir(), "background.jpg");
                }

                if (destinationFile.exists()) {
                    destinationFile.delete();
                }
                // The path is stored right after the copy returns; errors inside the copy do not
                // prevent it.
                HomepageActivity.this.copyBackgroundFile(file, destinationFile);
                if ("0".equals(sort)) {
                    CacheUtils.SpHelper.putString("splash_content", destinationFile.getPath());
                } else {
                    CacheUtils.SpHelper.putString("splash_bg", destinationFile.getPath());
                }
            }
        }, throwable -> LogUtils.d(TAG, "do this  --- banner image not saved: " + throwable));

    }

    /**
     * Same download as cacheSplashImage, but the file goes under the app folder in external
     * storage, named after the category plus .jpg. Category "bg" writes splash_bg and anything
     * else writes splash_content. These are the keys cacheSplashImage uses, so whichever download
     * finished last sets the splash path.
     */
    private void downloadSplashImage(final String fileUrl, final String category) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File file = Glide.with(HomepageActivity.this.mContext)
                        .load(fileUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                emitter.onNext(file);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                File storageDir = Environment.getExternalStorageDirectory();
                File dirContent = new File(storageDir, "/jingshijiankang/cache");
                // Creates the cache folder with any missing parents before the copy.
                if (!dirContent.exists()) {
                    dirContent.mkdirs();
                }

                String fileName = category + ".jpg";
                File destinationFile = new File(dirContent, fileName);
                HomepageActivity.this.copyCacheFile(file, destinationFile);
                if ("bg".equals(category)) {
                    CacheUtils.SpHelper.putString("splash_bg", destinationFile.getPath());
                } else {
                    CacheUtils.SpHelper.putString("splash_content", destinationFile.getPath());
                }
            }
        }, throwable -> LogUtils.d(TAG, "do this  --- splash image not saved: " + throwable));

    }

    /**
     * Chooses which switch decides doctor ask. Example: no APP_MYWD_AN key for this version,
     * APP_MYWD = 1 and appAllEnabled true gives true. A matching APP_MYWD_AN_1.5 = 0 gives false
     * whatever APP_MYWD says. The result is also published on the application object.
     */
    private void updateDoctorAskFlags(boolean versionKeyFound, boolean appEnabled) {
        if (!versionKeyFound) {
            // Reset when no version key matched, so a false from an earlier pass is not carried
            // forward.
            this.myQuestionAllEnabled = true;
            this.doctorAskEnabled = this.myQuestionEnabled && appEnabled;
        } else {
            this.doctorAskEnabled = this.myQuestionAllEnabled && appEnabled;
        }
        AppApplication.getInstance().setDoctorAskEnabled(this.doctorAskEnabled);
    }

    /**
     * Both the HEALTH_AIDE switch and appAllEnabled must be on; otherwise the floating service is
     * unbound.
     */
    private void handleFloatingWindow(boolean healthAideFlag, boolean appEnabled) {
        if (healthAideFlag && appEnabled) {
            this.checkOverlayPermission();
        } else {
            AppApplication.getInstance().unbindFloatingService();
        }

    }

    /**
     * Always published to the application object, and to programFragment only if the pager has
     * created it.
     */
    private void setLiveEnabled(boolean enabled) {
        this.liveEnabled = enabled;
        AppApplication.getInstance().setLiveEnabled(this.liveEnabled);
        if (this.programFragment != null) {
            this.programFragment.setLiveEnabled(enabled);
        }

    }

    /**
     * Same selection as updateDoctorAskFlags, using the APP_YMZX and APP_YMZX_AN values for
     * consult.
     */
    private void updateConsultFlags(boolean versionKeyFound, boolean appEnabled) {
        if (!versionKeyFound) {
            this.ymzxAllEnabled = true;
            this.consultEnabled = this.onlineConsultEnabled && appEnabled;
        } else {
            this.consultEnabled = this.ymzxAllEnabled && appEnabled;
        }
        AppApplication.getInstance().setConsultEnabled(this.consultEnabled);
    }

    /**
     * Replaces any dialog already showing. The dialog cannot be cancelled, and confirming opens
     * the system overlay screen, whose result returns as request 10000.
     */
    private void showFloatPermissionDialog() {
        if (this.floatPermissionDialog != null) {
            this.floatPermissionDialog.dismissAllowingStateLoss();
            this.floatPermissionDialog = null;
        }

        this.floatPermissionDialog = new FloatPermissionDialog();
        this.floatPermissionDialog.setCancelable(false);
        this.floatPermissionDialog.show(this.getSupportFragmentManager(), "floatPermission");
        this.floatPermissionDialog.setOnConfirmListener(() -> this.onFloatPermissionClick());
    }

    /**
     * Re-selecting the current tab only matters for tab 1, where a visible BrowseFragment is
     * refreshed. Otherwise the pager and the highlight move. Example: from the initial -1,
     * selectTab(0) highlights index 0 with nothing to clear, and selectTab(2) then highlights 2
     * and clears 0. index must be 0 to 3, since it indexes the tab lists.
     */
    private void selectTab(int index) {
        if (index == this.selectedIndex) {
            if (index == 1 && this.browseFragment != null && this.browseFragment.isVisible()) {
                this.browseFragment.refresh();
            }

        } else {
            this.currentTab = index;
            this.viewPager.setCurrentItem(index);
            this.tabIcons.get(index).setSelected(true);
            this.tabTexts.get(index).setSelected(true);
            if (this.selectedIndex != -1) {
                this.tabIcons.get(this.selectedIndex).setSelected(false);
                this.tabTexts.get(this.selectedIndex).setSelected(false);
            }

            this.selectedIndex = index;
        }
    }

    /**
     * Android 6 and above needs Settings.canDrawOverlays. Without it, the explanation dialog
     * appears only if UserManager reports the user has not been asked yet; otherwise nothing
     * happens.
     */
    private void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                this.sendShowFloatingBroadcast();
            } else if (!UserManager.getInstance().isOverlayPermissionAsked()) {
                this.showFloatPermissionDialog();
            }
        } else {
            this.sendShowFloatingBroadcast();
        }

    }

    /**
     * Routes a VIEW intent by its page and id query parameters; such an intent must carry a data
     * URI, since getData() is dereferenced. A missing page means no action, and unknown pages open
     * the home page. Live, doctor ask, consult and self-mall pages return silently when their flag
     * is off, and several ask for login first.
     */
    private void handleDeepLink(Intent intent) {
        if (intent != null && "android.intent.action.VIEW".equals(intent.getAction())) {
            Uri uri = intent.getData();
            String page = uri.getQueryParameter("page");
            String id = uri.getQueryParameter("id");
            if (page == null) return;
            switch (page) {
                case "articleDetail":
                    Intent articleIntent = new Intent(this, ArticleDetailActivity.class);
                    articleIntent.putExtra("extra_article_id", id);
                    articleIntent.putExtra("extra_item_click_position", 0);
                    this.startActivity(articleIntent);
                    return;
                case "programDetail":
                    Intent programIntent = new Intent(this, PlayerDetailActivity.class);
                    programIntent.putExtra("extra_player_detail", id);
                    programIntent.putExtra("extra_item_click_position", 0);
                    this.startActivity(programIntent);
                    return;
                case "doctorAsk":
                    if (!this.doctorAskEnabled) {
                        return;
                    }
                    if (!TextUtils.isEmpty(UserManager.getInstance().getUserId()) && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        Intent doctorAskIntent = new Intent(this, DoctorAskDetailActivity.class);
                        doctorAskIntent.putExtra("extra_article_id", id);
                        this.startActivity(doctorAskIntent);
                        return;
                    }
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.putExtra("need_HIDE_back", false);
                    this.startActivity(loginIntent);
                    return;
                case "doctorPublish":
                    if (!this.doctorAskEnabled) {
                        return;
                    }
                    Intent doctorIntent = new Intent(this, DoctorAskPublishActivity.class);
                    doctorIntent.putExtra("extra_article_id", id);
                    this.startActivity(doctorIntent);
                    return;
                case "vaccinAsk":
                    if (!this.consultEnabled) {
                        return;
                    }
                    Intent vaccinIntent = new Intent(this, ConsultDetailActivity.class);
                    vaccinIntent.putExtra("extra_article_id", id);
                    this.startActivity(vaccinIntent);
                    return;
                case "liveDetail":
                    if (!this.liveEnabled) {
                        return;
                    }
                    if (!TextUtils.isEmpty(UserManager.getInstance().getUserId()) && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        this.presenter.requestLiveStatus(id);
                        return;
                    }
                    Intent liveLoginIntent = new Intent(this, LoginActivity.class);
                    liveLoginIntent.putExtra("need_HIDE_back", false);
                    this.startActivity(liveLoginIntent);
                    return;
                // liveReview skips both the liveEnabled check and the login check that liveDetail
                // applies.
                case "liveReview":
                    this.presenter.requestLiveStatus(id);
                    return;
                case "liveRoom":
                    if (!this.liveEnabled) {
                        return;
                    }
                    if (!TextUtils.isEmpty(UserManager.getInstance().getUserId()) && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        // Leaves any current live room before requesting the new room's status.
                        // Both callbacks are empty, so the status request does not wait for the
                        // exit to finish.
                        LiveRoomManager.sharedInstance(this.getBaseContext()).exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
                            @Override
                            public void onError(int errorCode, String msg) {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                        this.presenter.requestLiveStatus(id);
                        return;
                    }
                    Intent liveIntent = new Intent(this, LoginActivity.class);
                    liveIntent.putExtra("need_HIDE_back", false);
                    this.startActivity(liveIntent);
                    return;
                case "groupOrderDetail":
                    if (!this.selfMallEnabled) {
                        return;
                    }
                    AppRouter.openGroupOrderDetail(this.getBaseContext(), "", id);
                    return;
                case "goodsDetail":
                    // With the self mall off, goods links go to the youzan mall only when that
                    // flag was saved from APP_MALL; the presenter then fetches the goods url.
                    if (!this.selfMallEnabled) {
                        if (CacheUtils.SpHelper.getBoolean("kv_key_app_mail_yz")) {
                            this.presenter.requestGoodsUrl(id);
                        }
                        return;
                    }
                    AppRouter.openGoodsDetail(this.getBaseContext(), id);
                    return;
                case "shortList":
                    Intent videoIntent = new Intent(this, VideoListActivity.class);
                    videoIntent.putExtra("extra_to_videolist", new InformationFlowBean.RowsBean());
                    videoIntent.putExtra("extra_item_click_position", 0);
                    videoIntent.putExtra("extra_article_id", id);
                    this.startActivity(videoIntent);
                    return;
                default:
                    AppRouter.openHomePage(this.getBaseContext());
            }
        }
    }

    /**
     * Routes a push payload by type, with the same feature and login gates as handleDeepLink. A
     * null bean is ignored, but type must be non-null, because switching on a null String throws
     * NullPointerException. Unknown types open the home page.
     */
    private void handlePushMessage(GetuiBean bean) {
        if (bean == null) return;

        String type = bean.getType();
        String id = bean.getId();
        switch (type) {
            case "doctorAnswer":
                if (!this.doctorAskEnabled) {
                    return;
                }
                Intent doctorIntent = new Intent(this, DoctorAskPublishActivity.class);
                doctorIntent.putExtra("extra_article_id", id);
                this.startActivity(doctorIntent);
                return;
            case "doctorQuestion":
                if (!this.doctorAskEnabled) {
                    return;
                }
                if (!TextUtils.isEmpty(UserManager.getInstance().getUserId()) && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Intent doctorAskIntent = new Intent(this, DoctorAskDetailActivity.class);
                    doctorAskIntent.putExtra("extra_article_id", id);
                    this.startActivity(doctorAskIntent);
                    return;
                }
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.putExtra("need_HIDE_back", false);
                this.startActivity(loginIntent);
                return;
            case "vaccinQuestion":
                if (!this.consultEnabled) {
                    return;
                }
                if (!TextUtils.isEmpty(UserManager.getInstance().getUserId()) && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Intent consultIntent = new Intent(this, ConsultDetailActivity.class);
                    consultIntent.putExtra("extra_article_id", id);
                    this.startActivity(consultIntent);
                    return;
                }
                Intent consultLoginIntent = new Intent(this, LoginActivity.class);
                consultLoginIntent.putExtra("need_HIDE_back", false);
                this.startActivity(consultLoginIntent);
                return;
            case "signIn":
                if (!TextUtils.isEmpty(UserManager.getInstance().getUserId()) && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    Intent signInIntent = new Intent(this, MyIntegralActivity.class);
                    this.startActivity(signInIntent);
                    return;
                }
                Intent signInLoginIntent = new Intent(this, LoginActivity.class);
                signInLoginIntent.putExtra("need_HIDE_back", false);
                this.startActivity(signInLoginIntent);
                return;
            case "live":
                if (!this.liveEnabled) {
                    return;
                }
                if (!TextUtils.isEmpty(UserManager.getInstance().getUserId()) && !TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    this.presenter.requestLiveStatus(id);
                    return;
                }
                Intent liveIntent = new Intent(this, LoginActivity.class);
                liveIntent.putExtra("need_HIDE_back", false);
                this.startActivity(liveIntent);
                return;
            case "video":
            // Both spellings route to the video list.
            case "vedio":
                Intent videoIntent = new Intent(this, VideoListActivity.class);
                videoIntent.putExtra("extra_to_videolist", new InformationFlowBean.RowsBean());
                videoIntent.putExtra("extra_item_click_position", 0);
                videoIntent.putExtra("extra_article_id", id);
                this.startActivity(videoIntent);
                return;
            // Goods ids are told apart by shape, and id must be non-null here. With the self mall
            // off, only ids shorter than 10 characters are resolved through the youzan mall. With
            // it on, an id containing http is opened as a url if the youzan flag is saved.
            // Otherwise length decides: a 12-character id opens group order detail, while an 8- or
            // 10-character id opens goods detail.
            case "goods":
                if (!this.selfMallEnabled) {
                    if (CacheUtils.SpHelper.getBoolean("kv_key_app_mail_yz") && id.length() < 10) {
                        this.presenter.requestGoodsUrl(id);
                    }
                    return;
                }
                if (id.contains("http")) {
                    if (!CacheUtils.SpHelper.getBoolean("kv_key_app_mail_yz")) {
                        return;
                    }
                    LoginManager.getInstance().openUrl(this.getBaseContext(), id, true);
                    return;
                }
                if (id.length() > 10) {
                    AppRouter.openGroupOrderDetail(this.getBaseContext(), "", id);
                } else {
                    AppRouter.openGoodsDetail(this.getBaseContext(), id);
                }
                return;
            // The id is used as the page url.
            case "advertisement":
                Intent adIntent = new Intent(this.mContext, WebviewActivity.class);
                adIntent.putExtra("extra_url", id);
                adIntent.putExtra("extra_title", "");
                this.startActivity(adIntent);
                return;
            case "program":
                Intent programIntent = new Intent(this, PlayerDetailActivity.class);
                programIntent.putExtra("extra_player_detail", id);
                programIntent.putExtra("extra_item_click_position", 0);
                this.startActivity(programIntent);
                return;
            case "article":
                Intent articleIntent = new Intent(this, ArticleDetailActivity.class);
                articleIntent.putExtra("extra_article_id", id);
                articleIntent.putExtra("extra_item_click_position", 0);
                this.startActivity(articleIntent);
                return;
            default:
                AppRouter.openHomePage(this.getBaseContext());
                return;
        }
    }

    /**
     * onUpdateChoice must have set downloadUrl first.
     */
    private void startUpdateService() {
        Intent serviceIntent = new Intent(this, UpdateService.class);
        serviceIntent.putExtra("extra_down", this.downloadUrl);
        this.startService(serviceIntent);
    }

    /**
     * Maps a dictionary channel code to the value ChannelUtils reports for that store build; empty
     * or unknown codes map to CHANNEL_DEFAULT.
     */
    private String getMarketPackage(String channel) {
        String packageName = ChannelConstants.CHANNEL_DEFAULT;
        switch (channel) {
            case "YYB":
                packageName = ChannelConstants.CHANNEL_YYB;
                break;
            case "XM":
                packageName = ChannelConstants.CHANNEL_XM;
                break;
            case "HW":
                packageName = ChannelConstants.CHANNEL_HW;
                break;
            case "OPPO":
                packageName = ChannelConstants.CHANNEL_OPPO;
        }

        return packageName;
    }

    /**
     * requestEach emits one Permission per requested name, so the handler runs once for each of
     * the two permissions.
     */
    private void requestStoragePermissionForUpdate() {
        (new RxPermissions(this)).requestEach("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe((permission) -> this.onUpdatePermissionResult(permission));
    }

    /**
     * Same per-permission emission as the update request, feeding onSplashPermissionResult.
     */
    private void requestStoragePermissionForSettings() {
        (new RxPermissions(this)).requestEach("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe((permission) -> this.onSplashPermissionResult(permission));
    }

    /**
     * Tries a market: link to this package first, then the web store page; if no app resolves
     * either intent, nothing opens.
     */
    private void openAppStore() {
        Intent marketIntent = new Intent("android.intent.action.VIEW");
        marketIntent.setData(Uri.parse("market://details?id=" + this.getPackageName()));
        if (marketIntent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(marketIntent);
        } else {
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
            if (marketIntent.resolveActivity(this.getPackageManager()) != null) {
                this.startActivity(marketIntent);
            }
        }

    }

    /**
     * Opens the per-app overlay permission screen with request code 10000, which onActivityResult
     * reads back. Below Android 6 there is no such screen, and nothing happens.
     */
    private void openOverlaySettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            this.startActivityForResult(intent, 10000);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            this.startActivityForResult(intent, 10000);
        }

    }

    /**
     * Order must match tabTitles and the pager: the first, second, third and fifth views sit at
     * indexes 0 to 3.
     */
    private void initTabViews() {
        this.tabIcons.add(this.firstIcon);
        this.tabIcons.add(this.secondIcon);
        this.tabIcons.add(this.thirdIcon);
        this.tabIcons.add(this.fifthIcon);
        this.tabTexts.add(this.firstLabel);
        this.tabTexts.add(this.secondLabel);
        this.tabTexts.add(this.thirdLabel);
        this.tabTexts.add(this.fifthLabel);
    }

    /**
     * Same handling as onSplashPermissionResult, except that a grant starts the update download.
     */
    private void onUpdatePermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            this.startUpdateService();
        } else if (!permission.shouldShowRequestPermissionRationale) {
            this.startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
        }

    }
}
