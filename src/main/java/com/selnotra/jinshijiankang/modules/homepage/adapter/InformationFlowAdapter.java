/*
 * Binds a list of flow rows to cards and routes their taps. Each bind reads the row's id, comment
 * count and covers from either a ClubBaseBean or an InformationFlowBean.RowsBean, fills the card,
 * and builds one ShareParams for the share button. Click listeners are created on every bind and
 * read the holder's adapter position at tap time. openDetail picks the target screen from the view
 * type and the row's type string. A live row first asks the server for its status through
 * openLive.
 */
package com.selnotra.jinshijiankang.modules.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.club.ClubBaseBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.modules.detail.view.activity.ArticleDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.DoctorAskDetailActivity;
import com.selnotra.jinshijiankang.modules.detail.view.activity.PlayerDetailActivity;
import com.selnotra.jinshijiankang.modules.h5.WebviewActivity;
import com.selnotra.jinshijiankang.modules.video.view.activity.VideoListActivity;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.CommentShowEvent;
import event.EventBusHelper;
import event.ShareParams;

/**
 * Rows of the information flow: programmes (51), doctor asks (59), club programmes (352), the
 * footer (150), and any other row as a plain article. Comment and share post a CommentShowEvent
 * (content = the row's position) and ShareParams for the screen to open the input or the share
 * board; a tap on a programme, doctor ask, article, short video, live or club row opens its screen.
 */
public class InformationFlowAdapter extends RecyclerView.Adapter<InformationFlowAdapter.RowHolder> {

    /**
     * These must equal the getItemType values of the beans in items, because that value is also
     * the view type passed to onCreateViewHolder.
     */
    private static final int TYPE_PROGRAM = 51;
    private static final int TYPE_DOCTOR_ASK = 59;
    private static final int TYPE_FOOTER = 150;
    private static final int TYPE_CLUB = 352;

    private final Context context;
    /**
     * Shared with the owning fragment, which changes it and calls notifyDataSetChanged; the
     * adapter reads it directly on every call.
     */
    private final List<DetailBaseBean> items;

    public InformationFlowAdapter(Context context, List<DetailBaseBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own item type doubles as the view type, so footers and other rows are kept in
        // separate holder pools.
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every non-footer type shares one row layout; only footers get their own.
        int layout = viewType == TYPE_FOOTER ? R.layout.item_flow_footer : R.layout.item_flow_row;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        DetailBaseBean item = items.get(position);
        // Footers have no data to bind, and returning here also keeps them out of the casts below.
        if (item.getItemType() == TYPE_FOOTER) {
            return;
        }
        ShareParams share = new ShareParams();
        String id;
        String comments;
        List<String> covers;
        // Every non-footer row that is not a ClubBaseBean must be an InformationFlowBean.RowsBean
        // for the cast in the else branch.
        if (item instanceof ClubBaseBean) {
            ClubBaseBean bean = (ClubBaseBean) item;
            id = bean.getArticle_Id();
            comments = bean.getComment_Num();
            covers = bean.getCoverPicAddresses();
            holder.titleView.setText(bean.getArticle_Title());
            holder.infoView.setText(bean.getPastTime());
            share.setTitle(bean.getArticle_Title());
            share.setDescription(bean.getArticle_Description());
            share.setUrl(bean.getContent_Url());
            share.setSource("club");
        } else {
            InformationFlowBean.RowsBean bean = (InformationFlowBean.RowsBean) item;
            id = bean.getArticleId();
            comments = bean.getCommentsNums();
            covers = bean.getCoverPicAddresses();
            // getTitile wins when it is non-empty, otherwise getArticleTitle is used; the chosen
            // title is also the share title.
            String title = TextUtils.isEmpty(bean.getTitile()) ? bean.getArticleTitle() : bean.getTitile();
            holder.titleView.setText(title);
            // Doctor asks show str_flow_asked when getIsQuestions equals "1", else str_flow_ask.
            // Other rows show the time, like and favourite counts, with empty counts shown as 0.
            holder.infoView.setText(item.getItemType() == TYPE_DOCTOR_ASK
                    ? context.getString("1".equals(bean.getIsQuestions()) ? R.string.str_flow_asked : R.string.str_flow_ask)
                    : context.getString(R.string.str_flow_counts, time(bean), count(bean.getLikeNums()), count(bean.getFavoritesNums())));
            share.setTitle(title);
            share.setDescription(bean.getDescription());
            share.setUrl(bean.getLinkUrl());
            share.setVideoUrl(bean.getVideoAddress());
            // The source is doctorAsk or program by view type; club rows set club in the branch
            // above.
            share.setSource(item.getItemType() == TYPE_DOCTOR_ASK ? "doctorAsk" : "program");
        }
        // Set after both branches so every share carries the row's id.
        share.setArticleId(id);
        // Only the first cover is used, for both the share image and the card; with no covers
        // neither image is set here.
        if (covers != null && !covers.isEmpty()) {
            share.setImageUrl(covers.get(0));
            ImageLoader.load(context, covers.get(0), holder.coverView);
        }
        // Doctor asks hide the comment button, but its text and listener are still set.
        holder.commentView.setVisibility(item.getItemType() == TYPE_DOCTOR_ASK ? View.GONE : View.VISIBLE);
        holder.commentView.setText(context.getString(R.string.str_flow_comment, count(comments)));
        holder.commentView.setOnClickListener(v -> {
            CommentShowEvent event = new CommentShowEvent();
            event.setFrom("informationFlow");
            event.setId(id);
            // getAdapterPosition is read at tap time rather than bind time, so the posted position
            // is current even after rows have shifted without a rebind.
            event.setContent(holder.getAdapterPosition());
            EventBusHelper.post(event);
        });
        // Posts the ShareParams built in this bind; each later bind of the holder builds and posts
        // a new one.
        holder.shareView.setOnClickListener(v -> EventBusHelper.post(share));
        holder.itemView.setOnClickListener(v -> openDetail(v.getContext(), item, id, holder.getAdapterPosition()));
    }

    /** Programmes, doctor asks, articles, short videos and club rows open their screens, with the row's position for the result; a live asks its status first. */
    private static void openDetail(Context context, DetailBaseBean item, String id, int position) {
        // Only RowsBean carries a type string; club rows get null, so the string checks below
        // never match them.
        String type = item instanceof InformationFlowBean.RowsBean ? ((InformationFlowBean.RowsBean) item).getType() : null;
        Intent intent;
        // A view type of 51, or a type of program in any letter case, opens the player. This check
        // comes before the club check, so a club row with view type 51 opens the player too.
        if (item.getItemType() == TYPE_PROGRAM || "program".equalsIgnoreCase(type)) {
            intent = new Intent(context, PlayerDetailActivity.class).putExtra("extra_player_detail", id);
        } else if (item instanceof ClubBaseBean) {
            // club content type 2 is a programme; other club content is its web page
            ClubBaseBean bean = (ClubBaseBean) item;
            intent = "2".equals(bean.getContent_Type())
                    ? new Intent(context, PlayerDetailActivity.class).putExtra("extra_player_detail", id)
                    : new Intent(context, WebviewActivity.class).putExtra("extra_url", bean.getContent_Url());
        } else if ("live".equalsIgnoreCase(type)) {
            // Live rows return early because their screen opens later from the status reply,
            // without the position extra.
            openLive(context, id);
            return;
        } else if (item.getItemType() == TYPE_DOCTOR_ASK) {
            intent = new Intent(context, DoctorAskDetailActivity.class).putExtra("extra_article_id", id);
        } else if ("article".equalsIgnoreCase(type)) {
            intent = new Intent(context, ArticleDetailActivity.class).putExtra("extra_article_id", id);
        } else if ("video".equalsIgnoreCase(type)) {
            // The whole row bean goes along as an extra, so DetailBaseBean must be Serializable or
            // Parcelable for this putExtra to compile.
            intent = new Intent(context, VideoListActivity.class).putExtra("extra_to_videolist", item)
                    .putExtra("extra_article_id", id);
        } else {
            // Rows that match none of the cases do nothing on tap.
            return;
        }
        // Every screen started here receives the tapped position under extra_item_click_position.
        context.startActivity(intent.putExtra("extra_item_click_position", position));
    }

    /** As the home page opens a live: by the status the server gives. */
    private static void openLive(Context context, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", id);
        HttpManager.getInstance().post("home/liveStatus", params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // The room status string and the id go to AppRouter when the reply arrives, using
                // the context captured when the row was tapped.
                AppRouter.openLive(context, response.optJSONObject("data").optString("roomStatus"), id);
            }
        });
    }

    /** The time the row carries: programmes their publish time, searches their past or broadcast time. */
    private static String time(InformationFlowBean.RowsBean bean) {
        // Publish time comes first, then past time, then broadcast time; e.g. an empty publish
        // time with a non-empty past time yields the past time.
        if (!TextUtils.isEmpty(bean.getPublishTime())) {
            return bean.getPublishTime();
        }
        return TextUtils.isEmpty(bean.getPastTime()) ? bean.getBroadcastTime() : bean.getPastTime();
    }

    private static String count(String count) {
        // Null or empty counts display as "0"; any other text passes through unchanged.
        return TextUtils.isEmpty(count) ? "0" : count;
    }

    /**
     * Looks up the card's views once per holder so that binds skip the lookups; footer holders are
     * built the same way, but onBindViewHolder never uses their fields.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        private final ImageView coverView;
        private final TextView titleView;
        private final TextView infoView;
        private final TextView commentView;
        private final TextView shareView;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_flow_cover);
            titleView = itemView.findViewById(R.id.tv_flow_title);
            infoView = itemView.findViewById(R.id.tv_flow_info);
            commentView = itemView.findViewById(R.id.tv_flow_comment);
            shareView = itemView.findViewById(R.id.tv_flow_share);
        }
    }
}
