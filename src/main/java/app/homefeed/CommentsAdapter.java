package app.homefeed;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;
import java.util.List;

import social.gift.ArticleMenuAction;
import social.gift.CommentsThread;

/**
 * Rows of a comments thread. View type 0 is a comment, 2 the "show more" footer (its button has
 * the id show_more_comments) and 3 the row shown for a thread without comments. Every action on
 * a comment is posted to the thread view's handler, which runs it: 100001 vote (CommentItem with
 * +1 or -1), 100002 delete (CommentItem), 100005 share, 100008 copy and 100009 report (the
 * comment itself).
 */
public final class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_EMPTY = 3;

    public static final int MSG_VOTE = 100001;
    public static final int MSG_DELETE = 100002;
    public static final int MSG_SHARE = 100005;
    public static final int MSG_COPY = 100008;
    public static final int MSG_REPORT = 100009;

    public final CommentsThread thread;
    public final Handler handler;
    public final Service service;
    public final List<ArticleMenuAction> comments = new ArrayList<>();

    public CommentsAdapter(CommentsThread thread, Handler handler, Service service) {
        this.thread = thread;
        this.handler = handler;
        this.service = service;
        if (thread != null) {
            comments.addAll(thread.comments);
        }
    }

    @Override
    public int getItemCount() {
        return comments.isEmpty() ? 1 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return comments.isEmpty() ? TYPE_EMPTY : TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (viewType == TYPE_FOOTER) {
                TextView more = newText(context, 16);
                more.setId(R.id.show_more_comments);
                more.setText(R.string.see_all);
                row.addView(more);
            }
            return new FooterViewHolder(row);
        }
        return new CommentViewHolder(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder && position >= 0 && position < comments.size()) {
            ((CommentViewHolder) holder).bind(comments.get(position));
        }
    }

    static TextView newText(Context context, int sizeSp) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding / 2, padding, padding / 2);
        return text;
    }

    /** The signed-in user wrote the comment: only then is deleting offered. */
    boolean isOwnComment(ArticleMenuAction comment) {
        return service != null && service.userInfo != null && service.userInfo.userId != null
                && service.userInfo.userId.equals(String.valueOf(comment.authorId));
    }

    void post(int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    /** A vote (value +1 or -1) or a delete request (value 0) for one comment. */
    public static final class CommentItem {
        public final ArticleMenuAction comment;
        public final int value;

        public CommentItem(ArticleMenuAction comment, int value) {
            this.comment = comment;
            this.value = value;
        }
    }

    /** The "show more" footer and the empty-thread row. */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** One comment: author, text, the counts of likes, dislikes and replies, and its actions. */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final TextView authorView;
        public final TextView textView;
        public final TextView likeView;
        public final TextView dislikeView;
        public final TextView repliesView;
        public final TextView menuView;

        CommentViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            authorView = newText(context, 14);
            textView = newText(context, 16);
            LinearLayout actions = new LinearLayout(context);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            likeView = newText(context, 14);
            dislikeView = newText(context, 14);
            repliesView = newText(context, 14);
            menuView = newText(context, 14);
            menuView.setText("\u22ee");
            actions.addView(likeView);
            actions.addView(dislikeView);
            actions.addView(repliesView);
            actions.addView(menuView);
            root.addView(authorView);
            root.addView(textView);
            root.addView(actions);
        }

        public void bind(final ArticleMenuAction comment) {
            String author = comment.profile != null ? comment.profile.nickname : null;
            authorView.setText(author);
            authorView.setVisibility(author == null || author.isEmpty() ? View.GONE : View.VISIBLE);
            textView.setText(comment.text);
            likeView.setText("\u25b2 " + comment.likes);
            dislikeView.setText("\u25bc " + comment.dislikes);
            repliesView.setText("\u21a9 " + comment.replies);
            likeView.setOnClickListener(v -> post(MSG_VOTE, new CommentItem(comment, 1)));
            dislikeView.setOnClickListener(v -> post(MSG_VOTE, new CommentItem(comment, -1)));
            menuView.setOnClickListener(v -> showMenu(v, comment));
            itemView.setOnLongClickListener(v -> {
                showMenu(v, comment);
                return true;
            });
        }

        void showMenu(View anchor, final ArticleMenuAction comment) {
            PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
            menu.getMenu().add(0, MSG_COPY, 0, android.R.string.copy);
            menu.getMenu().add(0, MSG_SHARE, 1, R.string.btn_share);
            menu.getMenu().add(0, MSG_REPORT, 2, R.string.report_reason);
            if (isOwnComment(comment)) {
                menu.getMenu().add(0, MSG_DELETE, 3, R.string.btn_delete);
            }
            menu.setOnMenuItemClickListener(item -> {
                int what = item.getItemId();
                post(what, what == MSG_DELETE ? new CommentItem(comment, 0) : comment);
                return true;
            });
            menu.show();
        }
    }
}
