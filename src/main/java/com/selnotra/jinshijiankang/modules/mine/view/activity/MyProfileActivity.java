/*
 * Profile screen where a signed-in user views and edits nickname, avatar, gender, birthday and
 * area, and can log out. initView looks up the views and wires the row clicks, and initData fills
 * the header and masked phone and then starts two loads. A handler message starts a one-time
 * background read of the province/city asset, and presenter.loadUserInfo feeds fillUserInfo. Each
 * picker is built on first use and reused. Its finish button copies the wheel choice into a field
 * and then sends that field to the presenter. The nickname and avatar flows return through
 * onActivityResult; the avatar goes on to uploadAvatar and saveAvatar.
 */
package com.selnotra.jinshijiankang.modules.mine.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.selnotra.base.utils.CacheUtils;
import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.JsonBean;
import com.selnotra.jinshijiankang.bean.OssBean;
import com.selnotra.jinshijiankang.bean.UserInfoBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.manager.LoginManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.mine.presenter.activity.ProfilePresenter;
import com.selnotra.jinshijiankang.modules.stat.manager.StatManager;
import com.selnotra.jinshijiankang.utils.ActivityTransitionUtils;
import com.selnotra.jinshijiankang.utils.AssetReader;
import com.selnotra.jinshijiankang.utils.DateUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.UserManager;

import event.AvatarUpdateEvent;
import event.EventBusHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class MyProfileActivity extends BaseActivity {

    /**
     * Messages for the handler below. MSG_LOAD_AREA starts the area thread and MSG_AREA_LOADED
     * marks the data ready.
     */
    private static final int MSG_LOAD_AREA = 0x0001;
    private static final int MSG_AREA_LOADED = 0x0002;
    private static final int MSG_AREA_FAILED = 0x0003;
    private static final int REQUEST_IMAGE_SELECT = 0x0011;
    private static final int REQUEST_STORAGE_PERMISSION = 0x0012;

    private Context context;
    private ImageView backButton;
    private TextView titleView, logoutView;
    private ImageView avatarView;
    private TextView phoneView, nicknameView;

    private RelativeLayout avatarRow, nicknameRow, genderRow, birthRow, areaRow;
    private TextView genderView, birthView, areaView;


    private OptionsPickerView genderPicker;
    private TimePickerView birthPicker;
    private OptionsPickerView areaPicker;
    private List<String> genderOptions;

    /**
     * provinceList and cityList are parallel: cityList.get(i) holds the city names of
     * provinceList.get(i), which is how the area picker maps its two wheel positions back to
     * names.
     */
    private List<JsonBean> provinceList = new ArrayList<>();

    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();

    private ArrayList<ArrayList<ArrayList<String>>> districtList = new ArrayList<>();
    /**
     * Set once this instance has read the area lists.
     */
    private boolean areaDataLoaded = false;
    /**
     * Kept so that a repeated MSG_LOAD_AREA does not start a second parsing thread.
     */
    private Thread areaThread;

    private String province;
    private String city;
    private String gender;
    private String birthday;
    private String avatarPath;
    /**
     * Placeholder shown in the gender, birth and area text views when no value is set. Other code
     * compares the view text with it to tell "unset" from a real value.
     */
    private static final String NOT_SELECTED_TEXT = "未选择";

    private String cachedValue;
    private ProfilePresenter presenter;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_AREA:
                    if (areaThread == null) {//如果已创建就不再重新创建子线程了
                        areaThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadAreaData();
                            }
                        });
                        areaThread.start();
                    }
                    break;
                case MSG_AREA_LOADED:
                    areaDataLoaded = true;
                    break;

            }
        }
    };

    /**
     * Runs on areaThread: it reads "province.json" from assets, parses it and builds the city
     * lists, then posts MSG_AREA_LOADED. Until that message is handled, onAreaClicked ignores
     * taps.
     */
    private void loadAreaData() {
        String jsonData = new AssetReader().read(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> provinceBeanList = parseAreaJson(jsonData);//解析省份json数据

        /**
         * 添加省份数据
         */
        provinceList = provinceBeanList;

        /**
         * 添加城市数据
         */

        for (int i = 0; i < provinceBeanList.size(); i++) {
            //该省的城市列表（第二级）
            ArrayList<String> cityList = new ArrayList<>();

            for (int c = 0; c < provinceBeanList.get(i).getCityList().size(); c++) {
                String cityName = provinceBeanList.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市

            }
            this.cityList.add(cityList);

        }
        messageHandler.sendEmptyMessage(MSG_AREA_LOADED);
    }

    private void onNicknameClicked(View view) {
        Intent intent = new Intent(this, EditNickActivity.class);
        intent.putExtra("extra_setup_nick", nicknameView.getText().toString());
        // 1004 is the request code that onActivityResult matches, where result code 1005 carries
        // the edited nickname back.
        startActivityForResult(intent, 1004);
    }

    private void onAvatarClicked(View view) {
        // The image picker starts only once the storage permission is granted; otherwise
        // onRequestPermissionsResult starts the same picker after the user accepts.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ImageSelector.preload(this);
            ImageSelector.builder().useCamera(true).setCrop(true).setCropRatio(1.0f).setSingle(true).canPreview(true).start(MyProfileActivity.this, REQUEST_IMAGE_SELECT);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);

        }
    }

    private void onGenderClicked(View view) {
        showGenderPicker();
    }

    private void onBirthClicked(View view) {
        showBirthPicker();
    }

    /**
     * Taps before the background parse finishes do nothing, so the picker is never shown with
     * empty lists.
     */
    private void onAreaClicked(View view) {
        if (areaDataLoaded) {
            showAreaPicker();
        }
    }

    /**
     * Shows the built-in man, woman or default drawable for the given label. Any other value,
     * including "" and "其他", gets the default.
     */
    private void showAvatarByGender(String gender) {
        if (avatarView == null) {
            return;
        }
        if ("男".equals(gender)) {
            ImageLoader.load(getBaseContext(), R.drawable.ic_avatar_man_square_f3f3f3, avatarView);
        } else if ("女".equals(gender)) {
            ImageLoader.load(getBaseContext(), R.drawable.ic_avatar_woman_square_f3f3f3, avatarView);
        } else {
            ImageLoader.load(getBaseContext(), R.drawable.ic_avatar_default_square_f3f3f3, avatarView);
        }
    }

    /**
     * The picker is created once and then reused. Its lists are set again on every show, so it
     * always has the latest parsed data.
     */
    private void showAreaPicker() {
        if (areaPicker == null) {
            //条件选择器初始化
            areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String provinceName = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "";

                    String cityName = (cityList.get(options1) != null && cityList.size() > 0
                            && cityList.get(options1).size() > 0)
                            ? cityList.get(options1).get(options2) : "";
                    province = provinceName;
                    city = cityName;
                    String area = provinceName + " " + cityName;

                    areaView.setText(area);
                }
            })
                    .setLayoutRes(R.layout.layout_uc_areapicker, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            //自定义布局中的控件初始化及事件处理
                            TextView finishButton = v.findViewById(R.id.tv_finish);
                            LinearLayout rootLayout = v.findViewById(R.id.ll_root);
                            finishButton.setOnClickListener(view -> onFinishClick(view));
                            rootLayout.setOnClickListener(view -> onRootClick(view));

                        }

                        private void onFinishClick(View view) {
                            // returnData hands the current wheel positions to the select listener
                            // above, which sets province and city. That must happen before
                            // updateArea reads those fields.
                            areaPicker.returnData();
                            presenter.updateArea(province, city, genderView.getText().toString());
                            areaPicker.dismiss();
                        }

                        private void onRootClick(View view) {

                        }

                    })
                    .build();
        }
        areaPicker.setPicker(provinceList, cityList);
        areaPicker.show();
    }

    private void showBirthPicker() {
        if (birthPicker == null) {
            //时间选择器
            birthPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    birthView.setText(DateUtils.formatDate(date));
                    birthday = DateUtils.formatDate(date);
                }
            })
                    .setLayoutRes(R.layout.layout_uc_timepicker, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            //自定义布局中的控件初始化及事件处理
                            TextView finishButton = v.findViewById(R.id.tv_finish);
                            LinearLayout rootLayout = v.findViewById(R.id.ll_root);
                            finishButton.setOnClickListener(view -> onFinishClick(view));
                            rootLayout.setOnClickListener(view -> onRootClick(view));
                        }

                        private void onFinishClick(View view) {
                            // returnData runs the time-select listener first, which formats and
                            // stores birthday, so updateBirthday sends the date just chosen.
                            birthPicker.returnData();
                            presenter.updateBirthday(birthday, genderView.getText().toString());
                            birthPicker.dismiss();
                        }

                        private void onRootClick(View view) {
                        }

                    }).build();
        }
        //如果不为空弹起者更新当前选择的时间
        if (!TextUtils.isEmpty(birthView.getText().toString())) {
            if (!NOT_SELECTED_TEXT.equals(birthView.getText().toString())) {
                birthPicker.setDate(DateUtils.parseDate(birthView.getText().toString()));
            }
        }
        birthPicker.show();
    }

    private void showGenderPicker() {
        if (genderPicker == null) {
            genderPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    genderView.setText(genderOptions.get(options1));
                    gender = genderOptions.get(options1);
                }
            })
                    .setLayoutRes(R.layout.layout_uc_genderpicker, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            //自定义布局中的控件初始化及事件处理
                            TextView finishButton = v.findViewById(R.id.tv_finish);
                            LinearLayout rootLayout = v.findViewById(R.id.ll_root);
                            finishButton.setOnClickListener(view -> onFinishClick(view));
                            rootLayout.setOnClickListener(view -> onRootClick(view));

                        }

                        private void onFinishClick(View view) {
                            // returnData sets gender through the select listener before it is sent
                            // and cached. The cached code is "1" for 男, "2" for 女 and "0" for
                            // anything else, including 其他.
                            genderPicker.returnData();
                            presenter.updateGender(gender);
                            String genderNo = "0";
                            if("男".equals(gender)){
                                genderNo = "1";
                            }else if("女".equals(gender)){
                                genderNo = "2";
                            }
                            CacheUtils.SpHelper.putString("gender", genderNo);
                            if (TextUtils.isEmpty(UserManager.getInstance().getAvatar())) {
                                // 没有头像时更新图片
                                showAvatarByGender(gender);
                            }
                            genderPicker.dismiss();
                        }

                        private void onRootClick(View view) {
                        }

                    })
                    .build();
        }
        // The wheel starts on the currently shown option. The placeholder text is not in
        // genderOptions, so indexOf returns -1 in that case.
        int position = genderOptions.indexOf(genderView.getText().toString());
        genderPicker.setSelectOptions(position);
        genderPicker.setPicker(genderOptions);
        genderPicker.show();
    }

    /**
     * Starts this screen from another activity and applies the shared enter transition.
     */
    public static void launch(BaseActivity activity) {
        activity.startActivity(new Intent(activity, MyProfileActivity.class));
        ActivityTransitionUtils.applyTransition(activity, true);
    }

    /**
     * Uses views that initView looked up, so initView must run first.
     */
    @Override
    public void initData() {

        titleView.setText(getString(R.string.my_profile_title));
        titleView.setVisibility(View.VISIBLE);
        nicknameView.setText(UserManager.getInstance().getNickname());
        StringBuilder phoneStr = new StringBuilder(UserManager.getInstance().getPhone());
        // Masks the four characters at indices 3 to 6; for example "12345678901" becomes
        // "123****8901". An empty phone is left as it is.
        if (phoneStr.length() != 0) {
            phoneStr.replace(3, 7, "****");
        }
        phoneView.setText(phoneStr.toString());

        genderOptions = new ArrayList<>();
        genderOptions.add("男");
        genderOptions.add("女");
        genderOptions.add("其他");
        presenter = new ProfilePresenter();
        presenter.attachView(this);

        // The area data load and the profile fetch are both started here and run separately;
        // either may finish first.
        messageHandler.sendEmptyMessage(MSG_LOAD_AREA);
        presenter.loadUserInfo();
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_profile);
        context = this;
        StatusBarUtils.setStatusBar(this);
        backButton = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        avatarView = findViewById(R.id.iv_avatar);
        phoneView = findViewById(R.id.tv_phone);
        logoutView = findViewById(R.id.tv_logout);
        nicknameView = findViewById(R.id.tv_nickname);
        nicknameRow = findViewById(R.id.rl_nickname);
        avatarRow = findViewById(R.id.rl_avatar);
        genderRow = findViewById(R.id.rl_gender);
        birthRow = findViewById(R.id.rl_birth);
        areaRow = findViewById(R.id.rl_area);
        genderView = findViewById(R.id.tv_gender);
        birthView = findViewById(R.id.tv_birth);
        areaView = findViewById(R.id.tv_area);

        if (!TextUtils.isEmpty(UserManager.getInstance().getAvatar())) {
            ImageLoader.load(getBaseContext(), UserManager.getInstance().getAvatar(), avatarView);
        } else {
            ImageLoader.load(getBaseContext(), getResources().getDrawable(
                    R.drawable.ic_avatar_default_square_white), avatarView);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging out blanks the stored token, id, phone, nickname and avatar and resets
                // the cached gender code before the session is closed and the login screen opened.
                UserManager.getInstance().setToken("");
                UserManager.getInstance().setUserId("");
                UserManager.getInstance().setPhone("");
                UserManager.getInstance().setNickname("");
                UserManager.getInstance().setAvatar("");
                CacheUtils.SpHelper.putString("gender", "0");//未选择为0，男为1女为2

                UserManager.getInstance().setLoggedIn(false);
                LoginManager.getInstance().logout(getBaseContext());
                AppRouter.toLogin(getBaseContext(), true);
            }
        });
        nicknameRow.setOnClickListener(view -> onNicknameClicked(view));
        avatarRow.setOnClickListener(view -> onAvatarClicked(view));
        genderRow.setOnClickListener(view -> onGenderClicked(view));
        birthRow.setOnClickListener(view -> onBirthClicked(view));
        areaRow.setOnClickListener(view -> onAreaClicked(view));
    }


    /**
     * Each array element is decoded into a JsonBean with Gson. If any step throws, MSG_AREA_FAILED
     * is posted and the provinces read so far are returned, so the caller always gets a list.
     */
    public ArrayList<JsonBean> parseAreaJson(String result) {//Gson 解析
        ArrayList<JsonBean> provinces = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                provinces.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            messageHandler.sendEmptyMessage(MSG_AREA_FAILED);
        }
        return provinces;
    }

    /**
     * Builds the storage object key from a timestamp, a random three-digit number and ".png". For
     * example, Math.random() = 0.5 gives 100 + 450 = 550. The cast keeps the number within
     * 100..999. avatarPath must already hold the picked file.
     */
    public void uploadAvatar(OssBean ossBean) {
        String fileName = DateUtils.getTimestamp();
        int rand = (int) (100.0 + Math.random() * 900.0);
        String object = "images/" + fileName + rand + ".png";
        presenter.uploadAvatar(ossBean.getaLiYunHost(), ossBean.getAccessid(), ossBean.getAccessKey(),
                ossBean.getPolicy(), ossBean.getSignature(), object, avatarPath, ossBean.getHost(),
                genderView.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                if (resultCode == 1005) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String nickname = bundle.getString("extra_setup_nick");
                            nicknameView.setText(nickname);
                            UserManager.getInstance().setNickname(nickname);
                        }
                    }
                }
                break;
            case REQUEST_IMAGE_SELECT:
                if (data == null) {
                    return;
                }
                // Only the first selected path is used, and a non-empty path starts the upload by
                // asking the presenter for the storage config.
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
                avatarPath = images.get(0);
                if (!TextUtils.isEmpty(avatarPath)) {
                    presenter.requestOssConfig();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Event "1012" is recorded only when an avatar is stored and neither birthday nor area
        // still shows the placeholder.
        super.onBackPressed();
        if (!TextUtils.isEmpty(UserManager.getInstance().getAvatar())) {
            //无完整资料
            if (NOT_SELECTED_TEXT.equals(birthView.getText().toString()) || NOT_SELECTED_TEXT.equals(areaView.getText().toString())) {

            } else {
                //有完整资料
                EventManager.getInstance().recordEvent("1012");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {//销毁消息
            // Drops any queued area messages so the handler does no more work for a destroyed
            // screen.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the "personData" page that onResume starts.
        StatManager.getInstance().onPageEnd("personData");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageSelector.preload(this);
                ImageSelector.builder().useCamera(true).setCrop(true).setCropRatio(1.0f).setSingle(true).canPreview(true).start(this, REQUEST_IMAGE_SELECT);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatManager.getInstance().onPageStart("personData");
    }


    /**
     * Fills the fields and text views from the fetched profile. Birthday, gender and area each
     * show the placeholder when empty, and area needs both province and city. The stored fields
     * are what the pickers later send back.
     */
    public void fillUserInfo(UserInfoBean data) {
        birthday = data.getBirthday();
        province = data.getProvince();
        city = data.getCity();
        // Server codes map as "1" to 男 and "0" to 其他; none shows 未选择, anything else 女.
        gender = TextUtils.isEmpty(data.getGender()) ? "" : "1".equals(data.getGender()) ? "男" : ("0".equals(data.getGender()) ? "其他" : "女");
        if (TextUtils.isEmpty(UserManager.getInstance().getAvatar())) {
            // 没有头像时更新图片
            showAvatarByGender(gender);
        }
        if (TextUtils.isEmpty(birthday)) {
            birthView.setText(NOT_SELECTED_TEXT);
        } else {
            birthView.setText(birthday);
        }
        if (TextUtils.isEmpty(gender)) {
            genderView.setText(NOT_SELECTED_TEXT);
        } else {
            genderView.setText(gender);
        }
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            areaView.setText(NOT_SELECTED_TEXT);
        } else {
            areaView.setText(province + " " + city);
        }
    }

    /**
     * Shows the new URL, stores it as the user's avatar, and posts an AvatarUpdateEvent carrying
     * the URL for the event bus.
     */
    public void saveAvatar(String url) {
        ImageLoader.load(getBaseContext(), url, avatarView);
        UserManager.getInstance().setAvatar(url);

        AvatarUpdateEvent avatarUpdateEvent = new AvatarUpdateEvent();
        avatarUpdateEvent.setAvatarUrl(url);
        EventBusHelper.post(avatarUpdateEvent);
    }
}
