/*
 * Runs a form that adds a new delivery address or edits or deletes one read from
 * GoodsCacheManager, chosen by whether the intent carries an "extra_code" int. Province, city and
 * area choices come from a JSON asset that a worker thread parses into three parallel lists;
 * ActivityHandler starts that thread and, once the data is ready, turns the edited address into
 * picker indices. Confirm validates the fields, then either calls the presenter's addAddress at
 * once or, when editing, opens a confirm dialog; edit and delete requests are sent from
 * onMessageEvent on the event bus. The public finish methods update the per-user default-address
 * preference, set result code 2000 and close the screen.
 */
package com.selnotra.jinshijiankang.modules.market.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.selnotra.base.utils.CacheUtils;
import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.NewJsonBean;
import com.selnotra.jinshijiankang.bean.market.ManagerAddressBean;
import com.selnotra.jinshijiankang.manager.GoodsCacheManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.market.presenter.activity.AddressPresenter;
import com.selnotra.jinshijiankang.utils.AssetReader;
import com.selnotra.jinshijiankang.utils.JsonUtils;
import com.selnotra.jinshijiankang.utils.KeyboardUtils;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;
import com.selnotra.jinshijiankang.weight.dialog.ConfirmDialog;

import event.ActionEvent;
import event.EventBusHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EditAddressActivity extends BaseActivity {
    // static fields
    private static final int MSG_LOAD_DATA  = 1;
    /**
     * MSG_DATA_READY is sent by loadAddressData after provinceList is published; MSG_PARSE_ERROR
     * is sent by parseProvinceJson when parsing throws, and the handler takes no action on it.
     */
    private static final int MSG_DATA_READY = 2;
    private static final int MSG_PARSE_ERROR = 3;

    // instance fields
    private volatile List<NewJsonBean> provinceList = new ArrayList<>();
    /**
     * cityNames.get(p) holds the city names of province p, and areaNames.get(p).get(c) holds the
     * area names of city c in that province, both indexed like provinceList.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    private ActivityHandler handler;
    /**
     * Set once by the MSG_LOAD_DATA case, so the asset is parsed at most once per handler.
     */
    private Thread loadThread;
    /**
     * Picker preselection, left at 0 unless MSG_DATA_READY resolves the edited address; the find
     * methods also fall back to 0 when nothing matches.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int areaIndex = 0;
    /**
     * isDefault follows the switch; wasDefault keeps the loaded address's flag so the finish
     * methods can tell when a former default must be cleared from preferences.
     */
    private boolean isDefault;
    private boolean wasDefault;
    private ManagerAddressBean address;
    /**
     * Server id of the edited address; it stays null for a new address, so delete does nothing and
     * editAddress is never reached.
     */
    private String placeSid;
    private String province;
    private String city;
    private String area;
    /**
     * -1 means a new address, and initData, the delete button and confirm all branch on it.
     */
    private int extraCode;
    private OptionsPickerView pickerView;
    private AddressPresenter presenter;
    private ConfirmDialog dialog;

    // views
    private ImageView backIcon;
    private TextView titleView;
    private TextView deleteView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView phoneErrorView;
    private TextView regionView;
    private EditText detailEdit;
    private ImageView defaultSwitch;
    private TextView cancelView;
    private TextView confirmView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_address);
        StatusBarUtils.setStatusBar(this);
        backIcon = findViewById(R.id.base_iv_back);
        titleView = findViewById(R.id.base_tv_title);
        deleteView = findViewById(R.id.base_tv_delete);
        nameEdit = findViewById(R.id.et_edit_name);
        phoneEdit = findViewById(R.id.et_edit_phone);
        phoneErrorView = findViewById(R.id.tv_tip_error_phone);
        regionView = findViewById(R.id.tv_edit_address);
        detailEdit = findViewById(R.id.et_edit_address_detail);
        defaultSwitch = findViewById(R.id.iv_default);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_comfirm);
        // Registration lets onMessageEvent receive ActionEvents; finish, onBackPressed and
        // releaseResources each unregister.
        EventBusHelper.register(this);
    }

    @Override
    public void initData() {
        extraCode = getIntent().getIntExtra("extra_code", -1);
        if (extraCode != -1) {
            // The cached address is copied into the form fields and then removed at the end of
            // this block, so each cache entry is read once.
            address = GoodsCacheManager.getInstance().getAddress(extraCode);
            placeSid = address.getPlaceSid();
            nameEdit.setText(address.getReceiveName());
            phoneEdit.setText(address.getReceivePhone());
            province = address.getProvince();
            city = address.getCity();
            area = address.getArea();
            // Names are joined with no separator, the same form onOptionsSelect writes, and
            // confirm only checks that this text is non-empty.
            regionView.setText(address.getProvince() + address.getCity() + address.getArea());
            detailEdit.setText(address.getDetailAddress());
            isDefault = address.isDefault();
            wasDefault = address.isDefault();
            defaultSwitch.setImageResource(address.isDefault() ? R.drawable.switch_on_red : R.drawable.switch_off_gray);
            GoodsCacheManager.getInstance().remove(extraCode);
        }
        presenter = new AddressPresenter();
        presenter.attachView(this);
        backIcon.setOnClickListener(v -> EditAddressActivity.this.onBackIconClick(v));
        titleView.setText(R.string.str_edit_goods_address);
        titleView.setVisibility(View.VISIBLE);
        // Only an existing address can be deleted, so the delete button is shown only when
        // extraCode was supplied.
        if (extraCode != -1) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        deleteView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (TextUtils.isEmpty(placeSid)) {
                    return;
                }
                // The dialog is tagged "delete_address", the action that onMessageEvent turns into
                // presenter.deleteAddress.
                dialog = new ConfirmDialog("delete_address");
                dialog.show(getSupportFragmentManager(), "delete");
            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the phone number hides the length error shown by confirm.
                if (phoneErrorView.getVisibility() == View.VISIBLE) {
                    phoneErrorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        regionView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                KeyboardUtils.hideKeyboard(EditAddressActivity.this);
                showAreaPicker();
            }
        });
        confirmView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Checks run in order and the first failure stops the chain; the phone check is
                // only on length, so "1380013800" with 10 digits shows the inline error and takes
                // focus instead of a toast.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    ToastUtils.show("请输入收获人姓名");
                } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.show("请输入手机号码");
                } else if (phoneEdit.getText().toString().length() != 11) {
                    phoneErrorView.setVisibility(View.VISIBLE);
                    phoneEdit.requestFocus();
                } else if (TextUtils.isEmpty(regionView.getText().toString())) {
                    ToastUtils.show("请选择省/市/（县）区");
                } else if (TextUtils.isEmpty(detailEdit.getText().toString())) {
                    ToastUtils.show("请输入详细地址");
                } else if (extraCode != -1) {
                    dialog = new ConfirmDialog("edit_address");
                    dialog.show(getSupportFragmentManager(), "edit");
                } else {
                    // A new address is sent at once, with the default flag encoded as "1" or "0".
                    presenter.addAddress(province, city, area,
                            detailEdit.getText().toString(),
                            isDefault ? "1" : "0",
                            nameEdit.getText().toString(),
                            phoneEdit.getText().toString());
                }
            }
        });
        cancelView.setOnClickListener(v -> EditAddressActivity.this.onCancelClick(v));
        defaultSwitch.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (isDefault) {
                    isDefault = false;
                    defaultSwitch.setImageResource(R.drawable.switch_off_gray);
                } else {
                    isDefault = true;
                    defaultSwitch.setImageResource(R.drawable.switch_on_red);
                }
            }
        });
        // The handler must exist before the worker starts, because loadAddressData and
        // parseProvinceJson post to it.
        handler = new ActivityHandler(this);
        handler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void initListener() {
    }

    private void onBackIconClick(View view) {
        onBackPressed();
    }

    private void onCancelClick(View view) {
        onBackPressed();
    }

    private void showAreaPicker() {
        // Until loadAddressData has built all three lists there is nothing to pick.
        if (provinceList.isEmpty()) {
            return;
        }
        // The picker is built on first use and reused afterward, so its listeners are attached
        // once.
        if (pickerView == null) {
            pickerView = new OptionsPickerBuilder(this,
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int provIdx, int cityIdx, int areaIdx, View view) {
                            // Maps the chosen indices back to names through the three parallel
                            // lists built by loadAddressData.
                            province = provinceList.get(provIdx).getPickerViewText();
                            city = cityNames.get(provIdx).get(cityIdx);
                            area = areaNames.get(provIdx).get(cityIdx).get(areaIdx);
                            regionView.setText(province + city + area);
                        }
                    })
                    .setLayoutRes(R.layout.layout_uc_areapicker,
                            new CustomListener() {
                                @Override
                                public void customLayout(View view) {
                                    TextView finishView = view.findViewById(R.id.tv_finish);
                                    LinearLayout rootLayout = view.findViewById(R.id.ll_root);
                                    finishView.setOnClickListener(v -> onFinishClick(v));
                                    rootLayout.setOnClickListener(v -> onLayoutClick(v));
                                }

                                private void onFinishClick(View view) {
                                    // returnData reports the current wheel positions to the
                                    // OnOptionsSelectListener above, which updates the fields
                                    // before the picker closes.
                                    pickerView.returnData();
                                    pickerView.dismiss();
                                }

                                // consumes clicks on the picker's root so they do nothing
                                private void onLayoutClick(View view) {
                                }
                            })
                    .build();
        }
        // The lists are rebound on every show, as loadAddressData replaced provinceList with a new
        // list.
        pickerView.setPicker(provinceList, cityNames, areaNames);
        // These indices are set only in MSG_DATA_READY and not by onOptionsSelect, so each show
        // starts at the loaded address, or at 0,0,0 for a new one.
        pickerView.setSelectOptions(provinceIndex, cityIndex, areaIndex);
        pickerView.show();
    }

    /**
     * Runs on the worker thread started by MSG_LOAD_DATA. It fills cityNames and areaNames in
     * province order so they stay parallel to provinceList, which is set only after both are
     * built, so the main thread never reads them half-built.
     */
    private void loadAddressData() {
        AssetReader reader = new AssetReader();
        String json = reader.read(EditAddressActivity.this, "province_3.json");
        // On a parse failure this is the part parsed so far, often empty; an empty result leaves
        // provinceList empty and showAreaPicker returns early.
        ArrayList<NewJsonBean> provinces = parseProvinceJson(json);
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> areas = new ArrayList<>();
            for (int j = 0; j < provinces.get(i).getCityList().size(); j++) {
                cities.add(provinces.get(i).getCityList().get(j).getName());
                ArrayList<String> areaList = new ArrayList<>();
                // A city with a null or empty area list gets a single "" entry, so the third
                // picker column is never empty and index 0 stays valid for it.
                if (provinces.get(i).getCityList().get(j).getArea() == null
                        || provinces.get(i).getCityList().get(j).getArea().size() == 0) {
                    areaList.add("");
                } else {
                    areaList.addAll(provinces.get(i).getCityList().get(j).getArea());
                }
                areas.add(areaList);
            }
            cityNames.add(cities);
            areaNames.add(areas);
        }
        // The volatile write publishes the finished list to the main thread after cityNames and
        // areaNames are complete.
        provinceList = provinces;
        handler.sendEmptyMessage(MSG_DATA_READY);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that runs initData, so
     * messages posted from the worker thread are handled there.
     */
    class ActivityHandler extends Handler {
        WeakReference<EditAddressActivity> activityRef;

        public ActivityHandler(EditAddressActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // parse the region data off the main thread once
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadAddressData();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case MSG_DATA_READY:
                    // preselect the picker at the address being edited
                    if (!TextUtils.isEmpty(province)) {
                        // Each lookup depends on the previous one: if the province is not found,
                        // index 0 is used and the city is then searched in the first province's
                        // list.
                        provinceIndex = findProvinceIndex(province);
                        cityIndex = findCityIndex(provinceIndex, city);
                        areaIndex = findAreaIndex(provinceIndex, cityIndex, area);
                    }
                    break;
                case MSG_PARSE_ERROR:
                default:
                    break;
            }
        }
    }

    /**
     * Converts each element of the top-level JSON array to a NewJsonBean with Gson. Any exception
     * stops the loop, returns the beans parsed so far and posts MSG_PARSE_ERROR.
     */
    public ArrayList<NewJsonBean> parseProvinceJson(String json) {
        ArrayList<NewJsonBean> provinces = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                NewJsonBean bean = gson.fromJson(array.optJSONObject(i).toString(), NewJsonBean.class);
                provinces.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_PARSE_ERROR);
        }
        return provinces;
    }

    /**
     * Linear search on getName that returns the first match, or 0 when none matches.
     */
    public int findProvinceIndex(String name) {
        int result = 0;
        for (int i = 0; i < provinceList.size(); i++) {
            if (name.equals(provinceList.get(i).getName())) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Searches the bean's own city list, which has the same order as cityNames.get(provIdx).
     */
    public int findCityIndex(int provIdx, String name) {
        int result = 0;
        for (int i = 0; i < provinceList.get(provIdx).getCityList().size(); i++) {
            if (name.equals(provinceList.get(provIdx).getCityList().get(i).getName())) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Searches the padded areaNames, so a city whose area list is null gives 0. It returns 0 when
     * nothing matches.
     */
    public int findAreaIndex(int provIdx, int cityIdx, String name) {
        int result = 0;
        for (int i = 0; i < areaNames.get(provIdx).get(cityIdx).size(); i++) {
            if (name.equals(areaNames.get(provIdx).get(cityIdx).get(i))) {
                result = i;
                break;
            }
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering after super.finish keeps bus events from reaching a closing form.
        EventBusHelper.unregister(this);
    }

    @Override
    protected void releaseResources() {
        // A form destroyed without finish() (rotation) leaves the bus here.
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onMessageEvent(ActionEvent event) {
        String action = event.getAction();
        if ("edit_address".equals(action)) {
            presenter.editAddress(placeSid, province, city, area,
                    detailEdit.getText().toString(),
                    isDefault ? "1" : "0",
                    nameEdit.getText().toString(),
                    phoneEdit.getText().toString());
        } else if ("delete_address".equals(action)) {
            presenter.deleteAddress(placeSid);
        }
    }

    /**
     * The preference key is the user id plus "_isDefault" and holds the default address as JSON.
     * If the address is now default, the bean is stored; if it was default and has been switched
     * off, the key is set to ""; otherwise the key is left as it is.
     */
    public void finishWithDefaultSaved(ManagerAddressBean bean) {
        if (isDefault) {
            CacheUtils.SpHelper.putString(
                    UserManager.getInstance().getUserId() + "_isDefault",
                    JsonUtils.toJson(bean));
        } else if (wasDefault) {
            CacheUtils.SpHelper.putString(
                    UserManager.getInstance().getUserId() + "_isDefault",
                    "");
        }
        Intent intent = new Intent(getBaseContext(), ManagerAddressActivity.class);
        // Result code 2000 carries an intent that names ManagerAddressActivity and has no extras.
        setResult(2000, intent);
        finish();
    }

    /**
     * Stores the bean as the default when the switch is on, and never clears an earlier default.
     */
    public void finishAfterSave(ManagerAddressBean bean) {
        if (isDefault) {
            CacheUtils.SpHelper.putString(
                    UserManager.getInstance().getUserId() + "_isDefault",
                    JsonUtils.toJson(bean));
        }
        Intent intent = new Intent(getBaseContext(), ManagerAddressActivity.class);
        setResult(2000, intent);
        finish();
    }

    /**
     * Both branches write "", so the stored default is cleared when the address is either
     * currently default or was default when loaded.
     */
    public void clearDefaultAndFinish() {
        if (isDefault) {
            CacheUtils.SpHelper.putString(
                    UserManager.getInstance().getUserId() + "_isDefault",
                    "");
        } else if (wasDefault) {
            CacheUtils.SpHelper.putString(
                    UserManager.getInstance().getUserId() + "_isDefault",
                    "");
        }
        Intent intent = new Intent(getBaseContext(), ManagerAddressActivity.class);
        setResult(2000, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusHelper.unregister(this);
        razerdp.util.KeyboardUtils.close(this);
    }
}
