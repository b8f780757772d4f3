/*
 * Feeds a ListView with article comments, each row showing the commenter's avatar, nickname, time
 * and text plus a nested list of replies. getView reuses rows through a tag-stored holder whose
 * bind fills the views, wires reply taps and checks whether to ask for more data. Tapping a reply
 * turns the parent comment and that reply into a CommentConfig that goes to the reply listener.
 * Binding a row while the list's last visible position is within two of the end calls the
 * load-more listener.
 */
package com.kx.taojin.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.ArticleDetailBean;
import com.kx.taojin.entity.CommentConfig;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.text.TextHelper;
import com.kx.taojin.util.tools.ImageLoader;
import com.kx.taojin.views.commentlist.CommentArticleListView;

import java.util.List;

public class ArticleCommentAdapter extends BaseListAdapter<ArticleDetailBean> {

    /**
     * Called from bind when a row is bound near the end of the list; bind skips the call while
     * this is null.
     */
    private LoadMoreListener loadMoreListener;
    /**
     * Receives the CommentConfig built when a reply is tapped; taps do nothing further while this
     * is null.
     */
    private ReplyListener replyListener;

    /**
     * Only read for its last visible position; while null, bind uses -1 in its place.
     */
    private ListView listView;


    /**
     * Appends to the existing items rather than replacing them, so a caller starting over calls
     * clear first; a null list throws at size().
     */
    @Override
    public void setItems(List<ArticleDetailBean> items) {
        for (int i = 0; i < items.size(); i++) {
            this.items.add(items.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * With no items a fresh empty-state layout is inflated on every call and gets no holder;
     * otherwise a comment row is reused through the holder kept in its tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (items.size() == 0) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_aply, null);

        } else {

            CommentViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_article_comment_list, null);
                holder = new CommentViewHolder(convertView);

                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }

            holder.bind(getItem(position), convertView, position);

       }

        return convertView;
    }

    class CommentViewHolder {

        CircleImageView headerImg;
        TextView userName, content, announceTime;
        CommentArticleListView commentList;

        public CommentViewHolder(View view) {
            headerImg = (CircleImageView) view.findViewById(R.id.header_img);
            userName = (TextView) view.findViewById(R.id.user_name);
            announceTime = (TextView) view.findViewById(R.id.announce_time);
            content = (TextView) view.findViewById(R.id.content);

            commentList = (CommentArticleListView) view.findViewById(R.id.commentList);

        }

        /**
         * Does nothing at all when the comment is null.
         */
        public void bind(final ArticleDetailBean comment, View view, final int position) {

            if (comment != null) {


                ImageLoader.loadImage(comment.memberHeadImg, headerImg, UserSession.getDefaultHeadIcon(view.getContext()));
                TextHelper.setText(userName, comment.memberNickName);

                TextHelper.setText(announceTime, comment.createTime);

                TextHelper.setText(content, comment.detail);


                // A new click listener is set on every bind so it captures this row's comment and
                // position; a null or empty reply list passes null to the nested list instead.
                if (comment.replyResultVos != null && comment.replyResultVos.size() > 0) {
                    commentList.setOnItemClickListener(new CommentArticleListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int replyIndex) {

                            ArticleDetailBean.ReplyResultVosBean replyResultBean = comment.replyResultVos.get(replyIndex);

                            // The parent comment is read again from items by the bound position,
                            // so the config uses whatever item sits at that position when the tap
                            // happens.
                            ArticleDetailBean commentBean = (ArticleDetailBean) items.get(position);

                            CommentConfig config = new CommentConfig();

                            config.bbsId = commentBean.articleId;
                            config.commentId = commentBean.id;
                            config.memberId = UserSession.UserInfoHolder.accountId;

                            // Each reply field is copied only when non-empty; otherwise the config
                            // keeps the value CommentConfig starts with.
                            if (!TextUtils.isEmpty(replyResultBean.replyMemberId)) {
                                config.replyMemberId = replyResultBean.replyMemberId;
                            }

                            if (!TextUtils.isEmpty(replyResultBean.replyMemberNickName)) {
                                config.nickname = replyResultBean.replyMemberNickName;
                            }
                            if (!TextUtils.isEmpty(replyResultBean.replyContent)) {
                                config.replyContent = replyResultBean.replyContent;
                            }

                            if (replyListener != null) {
                                replyListener.onReply(config, commentBean);
                            }


                        }
                    });

                    commentList.setDatas(comment.replyResultVos);
                } else {
                    commentList.setDatas(null);
                }


                int lastIndex = listView != null ? listView.getLastVisiblePosition() : -1;
                // With 10 rows, a last visible position of 8, 9 or 10 triggers load-more and 7
                // does not; with no ListView the -1 passes only when the count is 0 or 1.
                if (loadMoreListener != null && (getCount() - 2) <= lastIndex && lastIndex <= getCount()) {
                    loadMoreListener.onLoadMore(position);

                }



            }
        }


    }


    /**
     * Receives the position of the row being bound when load-more fires, boxed as an Integer.
     */
    public interface LoadMoreListener {
        void onLoadMore(Integer integer);
    }


    /**
     * Gets both the prepared reply config and the parent comment it belongs to.
     */
    public interface ReplyListener {
        void onReply(CommentConfig config, ArticleDetailBean commentBean);
    }


}
