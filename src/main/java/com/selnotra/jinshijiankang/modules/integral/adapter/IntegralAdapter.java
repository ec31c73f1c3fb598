/*
 * Binds the points page's mixed list, where each item's getItemType picks its layout: 200 inflates
 * the header, 201 the title, and every other type the shared rule layout. Binding branches on the
 * item's class instead, so each type must match its bean: IntegralListBean for 200,
 * IntegralTitleBean for 201 and IntegralRuleBean otherwise, or the cast fails. The adapter only
 * reads the caller's list and never changes it. User actions leave through EventBusHelper as
 * posted events, not as callbacks.
 */
package com.selnotra.jinshijiankang.modules.integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.integral.IntegralListBean;
import com.selnotra.jinshijiankang.bean.integral.IntegralRuleBean;
import com.selnotra.jinshijiankang.bean.integral.IntegralTitleBean;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import java.util.List;

import event.ActionEvent;
import event.EventBusHelper;
import event.RemindSwitchEvent;

/**
 * The points page: 200 the points and sign-in header, 201 a section title, 202 a task rule, 203 a
 * score rule. Signing in posts "action_signin" and the remind switch "switch_remind".
 */
public class IntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<DetailBaseBean> list;

    public IntegralAdapter(Context context, List<DetailBaseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 202 and 203 share one layout and differ only in whether the state text is shown in
        // onBindViewHolder.
        int layout = viewType == 200 ? R.layout.item_integral_header
                : viewType == 201 ? R.layout.item_integral_title : R.layout.item_integral_rule;
        // An anonymous holder is enough because binding looks up every view by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        DetailBaseBean item = list.get(position);
        if (item instanceof IntegralListBean) {
            bindHeader(view, (IntegralListBean) item);
        } else if (item instanceof IntegralTitleBean) {
            ((TextView) view.findViewById(R.id.tv_integral_title)).setText(((IntegralTitleBean) item).getTitle());
        } else {
            // Any item that is neither header nor title is taken as a rule; an item of any other
            // class would fail this cast.
            IntegralRuleBean rule = (IntegralRuleBean) item;
            ImageLoader.load(context, rule.getIntegral_Rule_Icon(), view.findViewById(R.id.iv_rule_icon));
            ((TextView) view.findViewById(R.id.tv_rule_name)).setText(rule.getIntegral_Rule_Name());
            ((TextView) view.findViewById(R.id.tv_rule_remark)).setText(rule.getRemark());
            ((TextView) view.findViewById(R.id.tv_rule_num)).setText("+" + rule.getIntegral_Rule_Integral_Num());
            TextView state = view.findViewById(R.id.tv_rule_state);
            // Only task rules (202) show their progress state; score rules hide it.
            state.setVisibility(item.getItemType() == 202 ? View.VISIBLE : View.GONE);
            // isCeiling "1" shows the done text; otherwise the progress string is filled with
            // getIntegral and getIntegral_Rule_Limit, for example 20 and 50.
            state.setText("1".equals(rule.getIsCeiling()) ? context.getString(R.string.str_integral_done)
                    : context.getString(R.string.str_integral_progress, rule.getIntegral(), rule.getIntegral_Rule_Limit()));
            // The divider is hidden whenever the item asks for it with isNeedHide.
            view.findViewById(R.id.view_rule_line).setVisibility(item.isNeedHide() ? View.GONE : View.VISIBLE);
        }
    }

    private void bindHeader(View view, IntegralListBean bean) {
        ((TextView) view.findViewById(R.id.tv_integral_total)).setText(bean.getIntegral());
        ((TextView) view.findViewById(R.id.tv_sign_num)).setText(context.getString(R.string.str_integral_sign_num, bean.getSignNum()));
        LinearLayout days = view.findViewById(R.id.ll_sign_list);
        // The holder may be reused, so the earlier days are cleared first; otherwise a rebind
        // would append a second set of days.
        days.removeAllViews();
        if (bean.getSignList() != null) {
            for (IntegralListBean.SignBean sign : bean.getSignList()) {
                TextView day = new TextView(context);
                day.setText(sign.getMonthDay() + "\n+" + sign.getIntegral());
                day.setGravity(android.view.Gravity.CENTER);
                // Days with a non-null Sign_Sid are drawn in normal_red and all others in
                // color_999999.
                day.setTextColor(context.getResources().getColor(sign.getSign_Sid() != null ? R.color.normal_red : R.color.color_999999));
                // Width 0 with weight 1 splits the row evenly, so with seven entries each day gets
                // a seventh of the width.
                days.addView(day, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        boolean signed = "1".equals(bean.getIsSign());
        TextView signIn = view.findViewById(R.id.tv_sign_in);
        signIn.setText(signed ? R.string.str_integral_signed : R.string.str_integral_sign_in);
        // Once isSign is "1" the button is disabled, so tapping it cannot post a second sign-in.
        signIn.setEnabled(!signed);
        signIn.setOnClickListener(v -> EventBusHelper.post(new ActionEvent("action_signin")));
        CompoundButton remind = view.findViewById(R.id.sw_remind);
        // The old listener is removed before setChecked; otherwise restoring the saved state on a
        // recycled holder would fire it and post a switch_remind event the user never made.
        remind.setOnCheckedChangeListener(null);
        remind.setChecked("1".equals(bean.getIsRemind()));
        // Only real user toggles reach here, and each one posts a RemindSwitchEvent carrying the
        // new checked state.
        remind.setOnCheckedChangeListener((button, on) -> {
            RemindSwitchEvent event = new RemindSwitchEvent();
            event.setAction("switch_remind");
            event.setOn(on);
            EventBusHelper.post(event);
        });
    }
}
