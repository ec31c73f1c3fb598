/*
 * Lets the user pick one or more clubs from a two-column grid and then either upload the choice or
 * skip. The presenter fetches clubs and hands them to showClubs, which fills the list this class
 * shares with the adapter and always puts one button item last. Selection and action events arrive
 * on the event bus. Selection events toggle ids in selectedIds and in the two maps keyed by id,
 * and turn the button on or off. An upload action sends the joined ids to the presenter. Each of
 * the three exits (finishWithSelection, back and skip) sets result code 1000 and finishes.
 */
package com.selnotra.jinshijiankang.modules.club.view.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.club.ClubChooseBean;
import com.selnotra.jinshijiankang.bean.club.ClubChooseBtnBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.manager.EventManager;
import com.selnotra.jinshijiankang.modules.base.BaseActivity;
import com.selnotra.jinshijiankang.modules.club.adapter.ClubChooseAdapter;
import com.selnotra.jinshijiankang.modules.club.presenter.activity.ClubChoosePresenter;
import com.selnotra.jinshijiankang.modules.homepage.view.activity.HomepageActivity;
import com.selnotra.jinshijiankang.utils.UserManager;
import com.selnotra.jinshijiankang.utils.StatusBarUtils;
import com.selnotra.jinshijiankang.utils.rx.rxbus.annotation.Subscribe;

import event.ActionEvent;
import event.EventBusHelper;
import event.SelectionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClubChooseActivity extends BaseActivity {

    private RecyclerView clubRecycler;

    private ClubChooseAdapter adapter;
    private List<DetailBaseBean> items;

    /**
     * Selected ids in the order they were picked; removals keep the order of the rest, and
     * finishWithSelection reads the first one.
     */
    private List<String> selectedIds;
    /**
     * selectedExtras and selectedNames hold the extra and name for each id in selectedIds, and are
     * added to and removed from together with it.
     */
    private HashMap<String, String> selectedExtras;
    private HashMap<String, String> selectedNames;

    /**
     * Records whether the button item was last made clickable, so further picks do not refresh it
     * again.
     */
    private boolean buttonEnabled = false;
    private long lastClickTime = 0;

    private ClubChoosePresenter presenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_club_firstchoose);
        StatusBarUtils.setStatusBar(this);
        presenter = new ClubChoosePresenter();
        presenter.attachView(this);

        clubRecycler = findViewById(R.id.rcv_club);

    }

    @Override
    public void initData() {

        EventBusHelper.register(this);

        items = new ArrayList<>();

        selectedIds = new ArrayList<>();
        selectedNames = new HashMap<>();
        selectedExtras = new HashMap<>();

        // Sets the current key's flag to true as soon as the screen's data is set up, before any
        // club is picked.
        UserManager.getInstance().setFlag(UserManager.getInstance().getCurrentKey(), true);
        adapter = new ClubChooseAdapter(getBaseContext(), items);

        final GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // The button item spans both columns
            @Override
            public int getSpanSize(int position) {
                if (items.get(position).getItemType() == 304) {
                    return 2;
                }

                // Club items, typed 300 in showClubs, take one column each, so clubs sit two to a
                // row.
                return 1;
            }
        });
        clubRecycler.setLayoutManager(layoutManager);
        clubRecycler.setAdapter(adapter);
        // The grid stays empty until the presenter answers through showClubs.
        presenter.loadClubs();
    }

    public void showClubs(List<ClubChooseBean> clubs) {
        // Clearing first makes each call replace the list; a null or empty result leaves only the
        // button.
        items.clear();
        if (clubs != null && clubs.size() != 0) {
            for (ClubChooseBean bean : clubs) {
                bean.setItemType(300);
                items.add(bean);
            }
        }

        ClubChooseBtnBean btnBean = new ClubChooseBtnBean();
        // The button starts unclickable; the selection handler finds it at items.size() - 1, which
        // relies on it being added last.
        btnBean.setClickable(false);

        items.add(btnBean);

        adapter.notifyDataSetChanged();

    }

    public void finishWithSelection(int status){
        // Uses the earliest still-selected id, so at least one club must be selected; its name and
        // extra come from the maps keyed by that id.
        UserManager.getInstance().setServiceAccountId(selectedIds.get(0));
        UserManager.getInstance().setServiceAccountName(selectedNames.get(selectedIds.get(0)));
        UserManager.getInstance().setServicePic(selectedExtras.get(selectedIds.get(0)));
        EventManager.getInstance().postWithArg("1001", status);
        setResult(1000, new Intent(this, HomepageActivity.class));
        finish();
    }


    @Override
    public void finish() {
        super.finish();
        // Unregistering here as well as in releaseResources covers every finish call, including
        // those made by onBackPressed and the skip action.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onBackPressed() {

        // super is not called; back ends the screen the same way as the skip action does.
        setResult(1000, new Intent(this, HomepageActivity.class));
        finish();

    }

    @Override
    public void releaseResources() {
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onMessageEvent(ActionEvent e) {
        if ("choose_upload".equals(e.getAction())) {
            StringBuilder stringBuilder = new StringBuilder();

            for (String s : selectedIds) {
                stringBuilder.append(s).append(",");
            }

            String clubIds = stringBuilder.toString();
            // For ids 12 and 7 the loop builds "12,7,", and dropping the last char gives "12,7";
            // the count 2 is sent along with it.
            if (',' == clubIds.charAt(clubIds.length() - 1)) {

                clubIds = clubIds.substring(0, clubIds.length() - 1);
            }

            presenter.uploadClubs(clubIds, selectedIds.size());

        }else if("action_skip".equals(e.getAction())){
            setResult(1000, new Intent(this, HomepageActivity.class));
            finish();
        }
    }

    @Subscribe
    public void onMessageEvent(SelectionEvent e) {
        // A second event for the same id removes it, so each event toggles; for example, picking
        // id 5 and then tapping it again leaves the selection empty.
        int index = selectedIds.indexOf(e.getId());
        if (index != -1) {
            selectedIds.remove(index);
            selectedNames.remove(e.getId());
            selectedExtras.remove(e.getId());
        } else {
            selectedIds.add(e.getId());
            selectedNames.put(e.getId(), e.getName());
            selectedExtras.put(e.getId(), e.getExtra());
        }

        if (selectedIds.size() > 0) {
            // Only the change from no selection to some selection refreshes the button; later
            // picks skip the refresh.
            if (!buttonEnabled) {
                buttonEnabled = true;
                ((ClubChooseBtnBean) items.get(items.size() - 1)).setClickable(true);
                adapter.notifyItemChanged(items.size() - 1);
            }

        } else {
            // With nothing selected, the button is switched off and refreshed on every such event.
            buttonEnabled = false;
            ((ClubChooseBtnBean) items.get(items.size() - 1)).setClickable(false);
            adapter.notifyItemChanged(items.size() - 1);
        }
    }
}
