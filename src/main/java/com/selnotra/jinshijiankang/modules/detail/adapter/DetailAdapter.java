/*
 * Binds a mixed detail list in which each bean reports its item type; that type picks the layout
 * in onCreateViewHolder and the cast in onBindViewHolder. Types with no layout of their own (105,
 * 114, 115, 116 and unknown ones) share the text layout and write into its content view.
 * Holder.text does the lookup and set used throughout and returns the view for further styling.
 * Voice rows keep their play state in the bean; a tap starts or stops the shared
 * AudioPlayerManager and posts a VoicePlayEvent with the row's position. commentRow turns a
 * CommentPlusBean into the bean for type 108.
 */
package com.selnotra.jinshijiankang.modules.detail.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.CommentPlusBean;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.detail.DetailArticleHeadBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;
import com.selnotra.jinshijiankang.bean.detail.DetailCommentBean;
import com.selnotra.jinshijiankang.bean.detail.DetailConsultCoverBean;
import com.selnotra.jinshijiankang.bean.detail.DetailExpertRewardBean;
import com.selnotra.jinshijiankang.bean.detail.DetailExpertVoiceQuestionBean;
import com.selnotra.jinshijiankang.bean.detail.DetailExpertVoiceReplyBean;
import com.selnotra.jinshijiankang.bean.detail.DetailTitleBean;
import com.selnotra.jinshijiankang.bean.detail.DetailWebBean;
import com.selnotra.jinshijiankang.utils.AudioPlayerManager;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import java.util.List;

import event.EventBusHelper;
import event.VoicePlayEvent;

/**
 * The rows of a detail list by item type: 105 HTML body, 106 section title, 107 article head,
 * 108 comment, 112 cover, 114 reward users, 115 question, 116 voice reply (a tap plays or stops
 * it and posts a VoicePlayEvent).
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.Holder> {

    /**
     * This is the caller's list itself; each position's type and bean are read from it on every
     * call.
     */
    private final List<DetailBaseBean> items;

    public DetailAdapter(List<DetailBaseBean> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This must stay in step with onBindViewHolder: a row that looks up a view id missing from
        // the layout chosen here gets null from findViewById.
        int layout;
        switch (viewType) {
            case 106:
                layout = R.layout.item_detail_title;
                break;
            case 107:
                layout = R.layout.item_detail_head;
                break;
            case 108:
                layout = R.layout.item_detail_comment;
                break;
            case 112:
                layout = R.layout.item_detail_cover;
                break;
            // Types 105, 114, 115, 116 and any unknown type share this layout and write into its
            // tv_content.
            default:
                layout = R.layout.item_detail_text;
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DetailBaseBean item = items.get(position);
        switch (item.getItemType()) {
            case 105:
                // Html.fromHtml turns the body into styled text shown in a plain TextView.
                holder.text(R.id.tv_content, Html.fromHtml(((DetailWebBean) item).getContent()));
                break;
            case 106:
                DetailTitleBean title = (DetailTitleBean) item;
                holder.itemView.findViewById(R.id.view_top).setVisibility(title.isShowTop() ? View.VISIBLE : View.GONE);
                ((ImageView) holder.itemView.findViewById(R.id.iv_icon)).setImageResource(title.getTitleIcon());
                holder.text(R.id.tv_title, title.getRvTitle());
                break;
            case 107:
                DetailArticleHeadBean head = (DetailArticleHeadBean) item;
                holder.text(R.id.tv_title, head.getArticleTitle());
                // Author and relative time are joined by two spaces.
                holder.text(R.id.tv_author, head.getArticleAuthor() + "  " + head.getPastTime());
                break;
            case 108:
                bindComment(holder, (DetailCommentBean) item);
                break;
            case 112:
                ImageView cover = holder.itemView.findViewById(R.id.iv_cover);
                ImageLoader.load(cover.getContext(), ((DetailConsultCoverBean) item).getCoverPath(), cover);
                break;
            case 114:
                StringBuilder users = new StringBuilder();
                for (DetailBean.UserListBean user : ((DetailExpertRewardBean) item).getData()) {
                    // The mark goes only between names: A, B, C gives "A、B、C", and an empty list
                    // gives an empty name part in the string.
                    users.append(users.length() == 0 ? "" : "、").append(user.getNickName());
                }
                holder.text(R.id.tv_content, holder.itemView.getContext().getString(R.string.str_detail_reward, users));
                break;
            case 115:
                holder.text(R.id.tv_content, holder.itemView.getContext().getString(R.string.str_detail_question,
                        ((DetailExpertVoiceQuestionBean) item).getQuestion()));
                break;
            case 116:
                bindVoiceReply(holder, (DetailExpertVoiceReplyBean) item);
                break;
            default:
                // Unknown types still use the text layout, so clearing its text keeps a recycled
                // view from showing an earlier row's content.
                holder.text(R.id.tv_content, "");
        }
    }

    private void bindComment(Holder holder, DetailCommentBean comment) {
        ImageLoader.loadAvatar(holder.itemView.getContext(), comment.getAvatarurl(),
                holder.itemView.findViewById(R.id.iv_avatar));
        holder.text(R.id.tv_nickname, comment.getNickname());
        holder.text(R.id.tv_content, comment.getCommnet_content());
        holder.text(R.id.tv_time, comment.getPastTime());
        TextView like = holder.text(R.id.tv_like, String.valueOf(comment.getMarkcount()));
        // ismark 1 colors the count with color_D24247; any other value uses color_999999.
        like.setTextColor(like.getResources().getColor(comment.getIsmark() == 1 ? R.color.color_D24247 : R.color.color_999999));
        StringBuilder replies = new StringBuilder();
        // A null reply list is treated the same as no replies.
        if (comment.getHrcList() != null) {
            for (CommentPlusBean reply : comment.getHrcList()) {
                // One reply per line, as nickname, full-width colon, then content.
                replies.append(replies.length() == 0 ? "" : "\n").append(reply.getNickname()).append("：")
                        .append(reply.getCommnet_content());
            }
        }
        // The reply box is hidden when there are no replies, so it takes no space.
        holder.text(R.id.tv_replies, replies).setVisibility(replies.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** Shows the seconds played of the voice's length; a tap plays it, a second tap stops it. */
    private void bindVoiceReply(Holder holder, DetailExpertVoiceReplyBean reply) {
        // Only the first ring is used. With a null or empty list, a new empty RingBean stands in,
        // so the duration shows 0 unless that bean says otherwise.
        CommentPlusBean.RingBean ring = reply.getAnswer().getRinglist() == null || reply.getAnswer().getRinglist().isEmpty()
                ? new CommentPlusBean.RingBean() : reply.getAnswer().getRinglist().get(0);
        // The duration string is parsed as whole seconds: empty gives 0, and a non-numeric value
        // throws NumberFormatException during binding.
        int duration = TextUtils.isEmpty(ring.getRing_Duration()) ? 0 : Integer.parseInt(ring.getRing_Duration());
        // The format gets playIndex, then duration, e.g. 5 and 30 for a 30-second reply played to
        // second 5.
        holder.text(R.id.tv_content, holder.itemView.getContext().getString(reply.isPlaying()
                ? R.string.str_detail_voice_playing : R.string.str_detail_voice, reply.getPlayIndex(), duration));
        holder.itemView.setOnClickListener(v -> {
            VoicePlayEvent event = new VoicePlayEvent();
            // The position is read at tap time, not bind time, so it is right even after rows
            // above were inserted; it is NO_POSITION (-1) if the row is no longer in the adapter.
            event.setPosition(holder.getAdapterPosition());
            event.setDuration(duration);
            // The choice uses the bean's flag as last bound. The bean is not changed here, so the
            // label changes only after the owner updates isPlaying and playIndex and rebinds.
            if (reply.isPlaying()) {
                AudioPlayerManager.getInstance().stop();
                event.setStopped(true);
            } else {
                AudioPlayerManager.getInstance().play(ring.getRing_Url());
                event.setPlaying(true);
            }
            EventBusHelper.post(event);
        });
    }

    /** The comment row of a comment. */
    public static DetailCommentBean commentRow(CommentPlusBean comment) {
        // Copies the fields the comment row shows, plus the comment id.
        DetailCommentBean row = new DetailCommentBean();
        row.setNickname(comment.getNickname());
        row.setCourse_commnet_id(comment.getCourse_commnet_id());
        row.setAvatarurl(comment.getAvatarurl());
        row.setCommnet_content(comment.getCommnet_content());
        row.setIsmark(comment.getIsmark());
        row.setMarkcount(comment.getMarkcount());
        row.setPastTime(comment.getPastTime());
        // The comment's replies become the row's reply list, which bindComment prints one per
        // line.
        row.setHrcList(comment.getHcrlist());
        return row;
    }

    static class Holder extends RecyclerView.ViewHolder {

        Holder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Looks the view up on every call and returns it, so callers can also set its color or
         * visibility.
         */
        TextView text(int id, CharSequence text) {
            TextView view = itemView.findViewById(id);
            view.setText(text);
            return view;
        }
    }
}
