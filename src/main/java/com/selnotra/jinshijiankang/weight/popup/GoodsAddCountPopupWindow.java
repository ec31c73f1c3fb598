/*
 * Shows a quantity picker for one goods item, with its cover, title and price, and posts the
 * chosen count when the user confirms. The constructor stores the goods id and sets the layout.
 * onViewCreated looks up the views and wires the buttons, and bindGoods then fills in the item's
 * details. The minus and plus handlers share the count field and keep the "x" label and the plain
 * number display in step. Confirm sends an ActionEvent over EventBusHelper, and some other
 * subscriber decides what to do with it.
 */
package com.selnotra.jinshijiankang.weight.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnotra.base.utils.OnSingleClickListener;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.market.GoodsBean;
import com.selnotra.jinshijiankang.utils.SpanUtils;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import event.ActionEvent;
import event.EventBusHelper;

import razerdp.basepopup.BasePopupWindow;

public class GoodsAddCountPopupWindow extends BasePopupWindow {

    private ImageView closeIcon;
    private ImageView coverIcon;
    private TextView titleText;
    private TextView priceText;
    private TextView countText;
    private ImageView cutIcon;
    private TextView countDisplay;
    private ImageView addIcon;
    private TextView confirmText;

    /**
     * Quantity starts at 1. The minus button keeps it at 1 or above, and the plus button sets no
     * upper limit.
     */
    private int count = 1;
    /**
     * The caller supplies this id. It is sent back unchanged, as a string, in the confirm event's
     * request code.
     */
    private int goodsId;

    public GoodsAddCountPopupWindow(Context context, int goodsId) {
        super(context);
        this.goodsId = goodsId;
        // Views are not looked up here; onViewCreated assigns every view field.
        setContentView(R.layout.popup_create_order);
    }

    /**
     * Uses the views assigned in onViewCreated, so call it only after onViewCreated has run; before that the view fields
     * are null. The group price wins over the plain price when both are set.
     */
    public void bindGoods(GoodsBean bean) {
        // A cover image is loaded only when the small icon URL is non-empty, so otherwise
        // coverIcon shows whatever the layout gives it.
        if (!TextUtils.isEmpty(bean.getSmallIco())) {
            ImageLoader.load(getContext(), bean.getSmallIco(), coverIcon);
        }
        titleText.setText(bean.getGoodsName());
        String priceStr = "";
        if (!TextUtils.isEmpty(bean.getGroupPrice())) {
            priceStr = "￥" + bean.getGroupPrice();
        } else if (!TextUtils.isEmpty(bean.getPrice())) {
            priceStr = "￥" + bean.getPrice();
        }
        // scale the part before the decimal point
        int index = priceStr.indexOf(".");
        // Example: "￥12.5" gives index 3, so "￥12" is scaled and ".5" keeps its normal size.
        if (index != -1) {
            priceText.setText(SpanUtils.scaleText(1.4285715F, priceStr, 0, index));
        } else {
            // Example: "￥12" has length 3 and becomes "￥12.00", with the range 0 to 3 scaled. With
            // neither price set, the text is just ".00" and the scaled range is empty.
            int len = priceStr.length();
            priceStr += ".00";
            priceText.setText(SpanUtils.scaleText(1.4285715F, priceStr, 0, len));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);

        closeIcon = view.findViewById(R.id.iv_close);
        coverIcon = view.findViewById(R.id.iv_goods_cover);
        titleText = view.findViewById(R.id.tv_goods_title);
        priceText = view.findViewById(R.id.tv_goods_price);
        countText = view.findViewById(R.id.tv_goods_count);
        cutIcon = view.findViewById(R.id.iv_cut_num);
        countDisplay = view.findViewById(R.id.tv_show_count);
        addIcon = view.findViewById(R.id.iv_add_num);
        confirmText = view.findViewById(R.id.tv_confirm);

        // This matches the initial count of 1. countDisplay is not written here, only when the
        // count changes.
        countText.setText("x1");

        closeIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
            }
        });
        cutIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // A tap at 1 shows a toast and leaves the count and both labels unchanged.
                if (count == 1) {
                    ToastUtils.show("至少要购买1件哦~");
                } else {
                    count--;
                    countText.setText("x" + count);
                    countDisplay.setText(String.valueOf(count));
                }
            }
        });
        // This button uses a method reference as a plain click listener, while the other buttons
        // use OnSingleClickListener.
        addIcon.setOnClickListener(this::addCount);
        confirmText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Only posts the chosen count and goodsId (as a string). Nothing here calls dismiss() or
                // resets count.
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setAction("action_choose_goods_count");
                actionEvent.setCount(count);
                actionEvent.setRequestCode(String.valueOf(goodsId));
                EventBusHelper.post(actionEvent);
            }
        });
    }

    /**
     * Both text views are updated together, so the "x" label and the plain number never disagree.
     */
    private void addCount(View view) {
        count++;
        countText.setText("x" + count);
        countDisplay.setText(String.valueOf(count));
    }
}
