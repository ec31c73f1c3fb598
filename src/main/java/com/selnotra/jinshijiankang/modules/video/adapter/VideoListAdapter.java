/*
 * Binds a list of feed beans as full-width video rows; any item of type 150 is drawn as the
 * footer. Each bind sets up the row's player, cover and counts. Like and collect, from both the
 * row's buttons and the player's top bar, go to one mark method that posts to the server and
 * redraws from the reply. The items list belongs to the caller, and the adapter reads it in place.
 */
package com.selnotra.jinshijiankang.modules.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.InformationFlowBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.manager.myhttp.HttpManager;
import com.selnotra.jinshijiankang.manager.myhttp.interceptor.HttpCallback;
import com.selnotra.jinshijiankang.utils.ImageLoader;
import com.selnotra.jinshijiankang.utils.ToastUtils;
import com.selnotra.jinshijiankang.weight.videoplayer.ShortVideoGsyVideoPlayer;
import com.selnotra.jinshijiankang.weight.videoplayer.UCStandardGSYVideoPlayer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.CommentShowEvent;
import event.EventBusHelper;
import event.PlayDetailEvent;
import event.ShareParams;

/**
 * Rows of the short video list (type 52): the video and its like, collect, comment and share, and
 * the whole programme it comes from; then the footer (150). Like and collect go to the server here;
 * comment, share and the programme post CommentShowEvent, ShareParams and PlayDetailEvent for the
 * screen.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must match the item type the list's footer rows report.
     */
    private static final int TYPE_FOOTER = 150;
    /**
     * Comment target type for videos, sent in CommentShowEvent.
     */
    private static final int COMMENT_TYPE_VIDEO = 2;

    private final Context context;
    private final List<DetailBaseBean> items;

    public VideoListAdapter(Context context, List<DetailBaseBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type drives the view type.
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated in the activity, which the player needs for full screen
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_flow_footer, parent, false)) {
            };
        }
        // Every type other than the footer gets a video row.
        return new VideoHolder(inflater.inflate(R.layout.item_videolist_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Footer rows have nothing to bind.
        if (!(viewHolder instanceof VideoHolder)) {
            return;
        }
        VideoHolder holder = (VideoHolder) viewHolder;
        // Every non-footer item must be an InformationFlowBean.RowsBean for this cast.
        InformationFlowBean.RowsBean bean = (InformationFlowBean.RowsBean) items.get(position);
        // Falls back to the article title when the row's own title is empty.
        String title = TextUtils.isEmpty(bean.getTitile()) ? bean.getArticleTitle() : bean.getTitile();
        ShortVideoGsyVideoPlayer player = holder.player;
        // Tag and position are set on every bind, because a recycled holder still carries the
        // previous row's values.
        player.setPlayTag("");
        player.setPlayPosition(position);
        // The true flag is the player library's cache-while-playing option.
        player.setUp(bean.getVideoAddress(), true, title);
        // A new cover view is made on each bind; the first cover picture is loaded into it, and
        // without one the cover stays blank.
        ImageView cover = new ImageView(holder.itemView.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bean.getCoverPicAddresses() != null && !bean.getCoverPicAddresses().isEmpty()) {
            ImageLoader.load(context, bean.getCoverPicAddresses().get(0), cover);
        }
        player.setThumbImageView(cover);
        // Counts and selection come from the bean, which mark updates in place.
        bindMarks(holder, bean);

        // Listeners are set on every bind so that they hold this row's bean and holder, not a
        // recycled row's.
        holder.likeView.setOnClickListener(v -> mark("video/like", holder, bean));
        holder.collectView.setOnClickListener(v -> mark("video/collect", holder, bean));
        holder.commentView.setOnClickListener(v -> {
            CommentShowEvent event = new CommentShowEvent();
            event.setFrom("shortList");
            event.setId(bean.getArticleId());
            event.setType(COMMENT_TYPE_VIDEO);
            // Uses the adapter position at tap time, not the bound position, so it stays right
            // after rows move.
            event.setContent(holder.getAdapterPosition());
            EventBusHelper.post(event);
        });
        holder.shareView.setOnClickListener(v -> share(bean, title));
        // Only rows linked to a programme show the button.
        holder.detailView.setVisibility(TextUtils.isEmpty(bean.getRelativeArticleId()) ? View.GONE : View.VISIBLE);
        holder.detailView.setOnClickListener(v -> {
            PlayDetailEvent event = new PlayDetailEvent();
            // The current playback position travels with the event, together with the row position
            // and the programme id.
            event.setStartTime(player.getCurrentPositionWhenPlaying());
            event.setPosition(holder.getAdapterPosition());
            event.setDetail(bean.getRelativeArticleId());
            EventBusHelper.post(event);
        });
        // The player's top-bar buttons reuse the same like, collect and share paths as the row's
        // buttons.
        player.setOnTopBtnClickListener(new UCStandardGSYVideoPlayer.TopBtnClickListener() {
            @Override
            public void onTopCollectClick() {
                mark("video/collect", holder, bean);
            }

            @Override
            public void onTopShareClick() {
                share(bean, title);
            }

            @Override
            public void onTopLikeClick() {
                mark("video/like", holder, bean);
            }
        });
    }

    private void bindMarks(VideoHolder holder, InformationFlowBean.RowsBean bean) {
        // Empty counts show as 0 through count().
        holder.likeView.setText(context.getString(R.string.str_video_like, count(bean.getLikeNums())));
        holder.likeView.setSelected(bean.getIsMark() == 1);
        holder.collectView.setText(context.getString(R.string.str_video_collect, count(bean.getFavoritesNums())));
        holder.collectView.setSelected(bean.getIsCollect() == 1);
        holder.commentView.setText(context.getString(R.string.str_flow_comment, count(bean.getCommentsNums())));
        // The player's own collect button follows the same state.
        holder.player.setCollectType(bean.getIsCollect());
    }

    /** Likes or collects the video, or takes the like or collect back; the server answers the new state and count. */
    private void mark(String path, VideoHolder holder, InformationFlowBean.RowsBean bean) {
        // Any path other than video/like is handled as collect.
        boolean like = "video/like".equals(path);
        boolean marked = (like ? bean.getIsMark() : bean.getIsCollect()) == 1;
        Map<String, String> params = new HashMap<>();
        params.put("articleId", bean.getArticleId());
        // Example: a video with isMark 1 sends type 0 to take the like back, and with isMark 0 it
        // sends 1. The bean does not change until the server replies.
        params.put("type", marked ? "0" : "1");
        HttpManager.getInstance().post(path, params, new HttpCallback() {
            @Override
            public void onSuccess(String msg, JSONObject response) {
                // State and count are both taken from the reply rather than flipped locally, so
                // the row shows what the server holds.
                JSONObject data = response.optJSONObject("data");
                if (like) {
                    bean.setIsMark(data.optInt("isMark"));
                    bean.setLikeNums(data.optString("likeNums"));
                } else {
                    bean.setIsCollect(data.optInt("isCollect"));
                    bean.setFavoritesNums(data.optString("favoritesNums"));
                }
                // Redraws through the holder captured at bind time.
                bindMarks(holder, bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    private void share(InformationFlowBean.RowsBean bean, String title) {
        ShareParams params = new ShareParams();
        params.setTitle(title);
        params.setDescription(bean.getDescription());
        params.setUrl(bean.getLinkUrl());
        // Flags the share as a video and adds the stream address; the image is the first cover
        // picture when there is one.
        params.setVideo(true);
        params.setVideoUrl(bean.getVideoAddress());
        if (bean.getCoverPicAddresses() != null && !bean.getCoverPicAddresses().isEmpty()) {
            params.setImageUrl(bean.getCoverPicAddresses().get(0));
        }
        params.setArticleId(bean.getArticleId());
        // Marks the share as coming from this list, the same tag the comment event carries.
        params.setSource("shortList");
        EventBusHelper.post(params);
    }

    /**
     * A null or empty count reads 0.
     */
    private static String count(String count) {
        return TextUtils.isEmpty(count) ? "0" : count;
    }

    /**
     * Holds one video row's player and its five action texts, looked up once when the row is
     * created.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        private final ShortVideoGsyVideoPlayer player;
        private final TextView likeView;
        private final TextView collectView;
        private final TextView commentView;
        private final TextView shareView;
        private final TextView detailView;

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.video_player);
            likeView = itemView.findViewById(R.id.tv_video_like);
            collectView = itemView.findViewById(R.id.tv_video_collect);
            commentView = itemView.findViewById(R.id.tv_video_comment);
            shareView = itemView.findViewById(R.id.tv_video_share);
            detailView = itemView.findViewById(R.id.tv_video_detail);
        }
    }
}
