/*
 * Holds one object that serves one of three roles, depending on the interface the caller uses. As
 * an RxJava Predicate it runs a Function1 filter. As a popup menu listener it routes avatar menu
 * clicks to the picker. As an ObservableOnSubscribe it emits view holders for a comments thread as
 * position/holder pairs. Each role casts threadView to the type it needs.
 */
package analytics3;

import io.reactivex.functions.Predicate;
import android.util.Pair;

import androidx.appcompat.widget.PopupMenu;

import app.homefeed.CommentsAdapter;
import app.authorization.collect.CommentActionClickListener;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.comments.RawCommentsThreadView;
import kotlin.jvm.functions.Function1;
import util.CoroutineUtil;

/**
 * threadView must be a Function1 when used through test and a RawCommentsThreadView when used
 * through subscribe. The wrong type fails with a ClassCastException.
 */
public final class CommentsThreadEmitter implements Predicate, io.reactivex.ObservableOnSubscribe, PopupMenu.OnMenuItemClickListener {
    public final Object threadView;

    public CommentsThreadEmitter(Object threadView) {
        this.threadView = threadView;
    }

    @Override // Predicate
    public final boolean test(Object value) {
        // The result is cast to Boolean and unboxed, so a function that returns null or a
        // non-Boolean throws here.
        return (Boolean) CoroutineUtil.callFunction((Function1) this.threadView, "$tmp0", value, "p0", value);
    }

    /**
     * Menu item clicks of the avatar pick-photo menu: threadView must then be the AvatarPicker.
     * Returns true for the two photo items, false for any other item.
     */
    public final boolean onMenuItemClick(android.view.MenuItem item) {
        app.profile.AvatarPicker picker = (app.profile.AvatarPicker) this.threadView;
        int id = item.getItemId();
        if (id == R.id.take_photo) {
            picker.takePhoto();
            return true;
        }
        if (id == R.id.pick_photo) {
            picker.pickPhoto();
            return true;
        }
        return false;
    }

    @Override // fq.r_2
    public final void subscribe(io.reactivex.ObservableEmitter sink) {
        // Number of comment rows to emit, capped at 10.
        int count;
        RawCommentsThreadView rawCommentsThreadView = (RawCommentsThreadView) this.threadView;
        int pageSize = RawCommentsThreadView.PAGE_SIZE;
        // Worked cases: 25 comments give 10 rows plus a footer. 4 comments give 4 rows and no
        // footer. 0 comments give only the empty-state row.
        if (rawCommentsThreadView.comments.size() > 10) {
            count = 10;
        } else {
            count = rawCommentsThreadView.comments.size();
        }
        if (count != 0) {
            int position = 0;
            while (position < count) {
                // Each row gets a fresh holder of view type 0 from the adapter, paired with its
                // position from 0 to count-1. No comment is bound to the holder here.
                Pair pair = new Pair(Integer.valueOf(position), (CommentsAdapter.CommentViewHolder) rawCommentsThreadView.adapter.onCreateViewHolder(rawCommentsThreadView.parent, 0));
                io.reactivex.ObservableEmitter listener = sink;
                listener.onNext(pair);
                // Stops creating holders once the downstream has disposed. The footer check below
                // still runs after the break.
                if (listener.isDisposed()) {
                    break;
                }
                position++;
            }
            if (rawCommentsThreadView.comments.size() > 10) {
                // View type 2 creates the footer. Its show-more button gets a
                // CommentActionClickListener built with this thread view and code 2.
                CommentsAdapter.FooterViewHolder footerViewHolder = (CommentsAdapter.FooterViewHolder) rawCommentsThreadView.adapter.onCreateViewHolder(rawCommentsThreadView.parent, 2);
                footerViewHolder.itemView.findViewById(R.id.show_more_comments).setOnClickListener(new CommentActionClickListener(rawCommentsThreadView, 2));
                // The footer's position is 10, directly after the last of the ten capped rows.
                Pair footerPair = new Pair(10, footerViewHolder);
                sink.onNext(footerPair);
                return;
            }
            return;
        }
        // With no comments, a single holder of view type 3 is emitted at position 0 and cast as a
        // FooterViewHolder.
        Pair emptyPair = new Pair(0, (CommentsAdapter.FooterViewHolder) rawCommentsThreadView.adapter.onCreateViewHolder(rawCommentsThreadView.parent, 3));
        sink.onNext(emptyPair);
    }
}
