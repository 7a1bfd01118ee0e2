/*
 * Serves as the base for views that show an article's comment thread. A ViewFlipper switches
 * between the comment list and an AddCommentView form, and a Handler turns numbered messages into
 * actions: progress display, delete confirmation, voting, reporting, sharing checks and copying.
 * load stores the service and article, calls setupViews and then loads comments; subclasses supply
 * the layout and the remaining hooks. Network work uses ApiRequest when connected, or the comments
 * repository for offline votes. Results are observed on the main thread, and all subscriptions go
 * into one CompositeDisposable.
 */
package com.evsanor.dravino.android.reading.nativeflow.comments;

import app.homefeed.CommentsAdapter;
import app.events.EventBus;
import app.catalog6.ResultConsumer;
import app.di.AppContainer;
import app.category.Injector;
import app.publications.DialogClickListener;
import events.CommentEvent;
import app.callbacks.ErrorConsumer;
import app.callbacks.TaskConsumer;
import app.issue.Article;
import app.reading.comments.CommentDialogClickListener;
import app.reading.comments.CommentRefreshAction;
import app.reading.comments.CommentVotesCallback;
import app.reading.comments.CommentsThreadCancelListener;
import app.reading.comments.CommentsThreadDismissListener;
import app.reading.comments.DialogDismissListener;
import app.reader.actions.ArticleErrorConsumer;
import app.player.ServiceMapper;
import social.gift.ArticleMenuAction;
import social.gift.Attachment;
import social.gift.CommentsThread;
import app.access.CommentClickListener;
import app.access.NetworkUtils;
import app.provider.CommentsLoader;
import repository.VoteResultMapper;
import app.provider.VoteUpdateTask;
import app.events.ServicePair;
import utils.ClipboardUtils;
import functions.FunctionWrapper;
import app.auth.ResponseHandler;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;

import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;

public abstract class BaseCommentsThreadView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;

    /**
     * It must be set before updateButtons runs while the form is showing, because its text decides
     * whether the post button is enabled.
     */
    public AddCommentView addCommentView;
    public TextView actionButton, titleView;
    public View progressMessage;
    public ViewFlipper viewSwitcher;
    /**
     * Non-null only while a dialog from postUiUpdate exists. dismissProgressDialog resets it to
     * null, so the next postUiUpdate creates a new dialog.
     */
    public ProgressDialog progressDialog;
    public Animation slideRightIn, slideRightOut, slideLeftIn, slideLeftOut;

    public CommentsLoader commentsService;
    public CommentsThread commentsThread;
    public CommentsAdapter comment;

    public Handler handler;

    public Article article;
    public String articleKey;

    /**
     * The form counts as showing whenever the flipper's current child is an AddCommentView,
     * whatever its position.
     */
    public final boolean isAddCommentShowing() {
        return viewSwitcher.getCurrentView() instanceof AddCommentView;
    }

    /**
     * When the open form holds changes, it shows a yes/no dialog, runs onDiscard only on yes, and
     * returns true. When the list is showing or nothing changed, it returns false without a
     * dialog, leaving the caller to go on.
     */
    public final boolean confirmDiscard(final Runnable onDiscard) {
        boolean discardAdd = false;
        if (isAddCommentShowing()) {
            AddCommentView currentView = (AddCommentView) viewSwitcher.getCurrentView();
            if (currentView.editing) {
                // An edit has changes when the text differs or attachments were added or removed
                if (currentView.replyTo != null && !currentView.replyTo.text.equals(currentView.commentText.getText().toString())) {
                    discardAdd = true;
                } else if (currentView.replyTo != null) {
                    // Every current attachment must match an original by key, so one unmatched
                    // item, such as a newly uploaded image, marks a change.
                    List<Attachment> original = currentView.replyTo.attachments;
                    for (Attachment attachment : currentView.attachments) {
                        boolean found = false;
                        if (original != null) {
                            for (Attachment existing : original) {
                                if (existing.key.equals(attachment.key)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            discardAdd = true;
                            break;
                        }
                    }
                    // All current keys were found, so only a removal can remain: originals A and B
                    // with current A give 1 != 2, which is a change.
                    if (!discardAdd) {
                        discardAdd = currentView.attachments.size() != (original != null ? original.size() : 0);
                    }
                } else {
                    // An edit without replyTo counts as changed only when attachments exist.
                    discardAdd = !currentView.attachments.isEmpty();
                }
            } else {
                // A new comment counts as changed when it has any text or any attachment.
                discardAdd = !currentView.commentText.getText().toString().isEmpty() || !currentView.attachments.isEmpty();
            }
        }

        if (discardAdd) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.Theme_Dravino_Info_Dialog_Alert);
            dialog.setTitle(R.string.confirmation);
            dialog.setMessage(R.string.dialogs_dlg_discard_changes);
            dialog.setNegativeButton(R.string.btn_no, CommentsThreadDismissListener.INSTANCE);
            dialog.setPositiveButton(R.string.btn_yes, new DialogClickListener(onDiscard, 1));
            dialog.show();
            return true;
        }
        return false;
    }

    public CompositeDisposable disposables = new CompositeDisposable();

    public Service service;

    public BaseCommentsThreadView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Objects.requireNonNull(AppContainer.getExistingInstance());
        Injector.component.inject(this);

        // The subclass layout is inflated before the lookups, so it has to contain progressMessage
        // and the comments__view_switcher flipper.
        LayoutInflater.from(context).inflate(getContentView(), this);
        progressMessage = findViewById(R.id.progressMessage);
        viewSwitcher = (ViewFlipper) findViewById(R.id.comments__view_switcher);
        // The no-argument Handler binds to the constructing thread's looper, and every message
        // goes to handleCommentMessage first.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                handleCommentMessage(msg);

                super.handleMessage(msg);
            }
        };

        slideRightIn = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
        slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(context, R.anim.slide_left_out);

        // Both event-bus subscriptions deliver on the main thread and last until disposables is
        // cleared or disposed.
        disposables.add(EventBus.instance.observe(CommentEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(this, 1)));
        disposables.add(EventBus.instance.observe(ServicePair.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ServiceMapper(this, 1)));
    }

    public abstract int getContentView();

    public abstract void onCommentAction(CommentsAdapter.CommentItem voteInfo);

    public abstract void refreshThread();

    /**
     * Does nothing when there is no dialog. Otherwise it dismisses the dialog if it is shown and
     * always drops the reference.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public final void postUiUpdate() {
        // Shows the progress dialog that message 200005 dismisses again.
        handler.post(() -> {
            // The null check keeps repeated calls, such as 200004 followed by a vote, from
            // stacking a second dialog.
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(getContext(), null, getLocalizedString(R.string.dlg_processing), true);
            }
        });
    }

    /**
     * Returns true for the codes it consumes. 500001 and 100009 show a dialog but still return
     * false, as do unknown codes.
     */
    public boolean handleCommentMessage(Message msg) {
        switch (msg.what) {
            case 200004:
                postUiUpdate();

                return true;
            case 200005:
                dismissProgressDialog();
                return true;
            case 100002: {
                // Ask before deleting a comment
                final CommentsAdapter.CommentItem vote = (CommentsAdapter.CommentItem) msg.obj;
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.Theme_Dravino_Info_Dialog_Alert);
                dialog.setTitle(R.string.confirmation);
                dialog.setMessage(R.string.dialogs_dlg_confirm_delete_comment);
                dialog.setNegativeButton(R.string.btn_no, DialogDismissListener.THREAD_DISMISS);
                dialog.setPositiveButton(R.string.btn_yes, new CommentDialogClickListener(this, vote, 0));

                dialog.show();
                return true;
            }
            case 500001: {
                // msg.obj has to be an Exception, and its message becomes the alert body.
                Exception e = (Exception) msg.obj;
                AppContainer.getExistingInstance().getCoreService().buildDefaultAlert(getContext(), getContext().getString(R.string.error_dialog_title), e.getMessage()).show();
                break;
            }
            case 100001: {
                // Vote for a comment; without a connection the vote goes through the comments repository
                final CommentsAdapter.CommentItem vote = (CommentsAdapter.CommentItem) msg.obj;
                postUiUpdate();

                // Requires a loaded commentsThread for the issue id; the vote value is sent as its
                // decimal string.
                String issueId = commentsThread.issueId;
                Single request;
                if (NetworkUtils.isConnected()) {
                    ApiRequest apiRequest = new ApiRequest(service, "articlecomments/VoteForPost");
                    apiRequest.addParam("issueId", issueId);
                    apiRequest.addParam("postId", vote.comment.id);
                    apiRequest.addParam("vote", String.valueOf(vote.value));
                    Single response = apiRequest.executeQuery();
                    FunctionWrapper mapper = new FunctionWrapper(new VoteResultMapper(vote), 3);
                    request = response.map(mapper);
                } else {
                    request = Single.fromCallable(new VoteUpdateTask(issueId, vote, service));
                }
                Single observed = request.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                // The observer is added to disposables after subscribing, so it is disposed with
                // the view's other work; on success the voted item is passed to
                // CommentVotesCallback.
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CommentVotesCallback(this, vote), new TaskConsumer(this, 4));
                observed.subscribe(observer);
                disposables.add(observer);

                return true;
            }
            case 100009: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                ArticleMenuAction comment = (ArticleMenuAction) msg.obj;
                // The five reasons are listed in fixed order, and that order defines the item
                // indices the dialog reports.
                builder.setTitle(R.string.report_reason).setItems(new CharSequence[]{
                                getLocalizedString(R.string.report_spam),
                                getLocalizedString(R.string.report_unlawful),
                                getLocalizedString(R.string.report_harassment),
                                getLocalizedString(R.string.report_indecent),
                                getLocalizedString(R.string.report_irrelevant)},
                        new CommentClickListener(this, comment, 1))
                        .setNegativeButton(R.string.btn_cancel, CommentsThreadCancelListener.INSTANCE)
                        .create().show();
                break;
            }
            case 100005: {
                // Check whether the comment may be shared by e-mail
                final ArticleMenuAction comment = (ArticleMenuAction) msg.obj;
                postUiUpdate();

                ApiRequest apiRequest = new ApiRequest(service, "sharing/CheckAccessForEmailSharing");
                apiRequest.addParam("articleId", commentsThread.articleId);
                apiRequest.addParam("contentType", "article");
                apiRequest.addParam("commentKey", comment.commentKey);
                // authorId is sent in string form next to the thread's articleId and the comment
                // key.
                apiRequest.addParam("commentAuthorId", String.valueOf(comment.authorId));
                apiRequest.addParam("useContentProxy", "true");
                Single observed = apiRequest.executeQuery().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CommentRefreshAction(this, comment), new ErrorConsumer(this, 4));
                observed.subscribe(observer);
                disposables.add(observer);

                return true;
            }
            case 100008: {
                ArticleMenuAction comment = (ArticleMenuAction) msg.obj;
                // The application context is used here rather than the view's context.
                Context context = AppContainer.getExistingInstance().appContext;
                ClipboardUtils.copyToClipboard(context, "", comment.text, context.getString(R.string.comment_url_copied_to_clipboard));
                return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * The fields are set before setupViews so it can read them, and loading starts only after the
     * views exist; results arrive on the main thread.
     */
    public final void load(Service service, Article article, String articleKey) {
        this.service = service;
        this.article = article;
        this.articleKey = articleKey;

        setupViews();

        disposables.add(commentsService.loadComments(service, article).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler(this, 2), new ArticleErrorConsumer(this, 1)));
    }

    public abstract void onThreadLoaded();

    public final String getLocalizedString(int resourceId) {
        return AppContainer.getExistingInstance().appContext.getResources().getString(resourceId);
    }

    public abstract void setupViews();

    /**
     * Moves the flipper one child forward with the left-slide animations, then refreshes the title
     * and button for the child now showing.
     */
    public final void showCommentForm() {
        viewSwitcher.setInAnimation(slideLeftIn);
        viewSwitcher.setOutAnimation(slideLeftOut);
        viewSwitcher.showNext();
        updateButtons();
    }

    /**
     * Moves the flipper one child back with the right-slide animations, then refreshes the title
     * and button.
     */
    public final void showCommentList() {
        viewSwitcher.setInAnimation(slideRightIn);
        viewSwitcher.setOutAnimation(slideRightOut);
        viewSwitcher.showPrevious();
        updateButtons();
    }

    /**
     * With the form showing, the post button is enabled only when the text is non-empty. With the
     * list showing, the title shows replyCount once a thread exists, and the new-comment button is
     * always enabled.
     */
    public final void updateButtons() {
        Resources res = AppContainer.getExistingInstance().appContext.getResources();
        if (isAddCommentShowing()) {
            titleView.setText(R.string.new_comment);
            actionButton.setText(res.getString(R.string.comment_post).toUpperCase());
            actionButton.setEnabled(!TextUtils.isEmpty(addCommentView.commentText.getText().toString()));
        } else {
            if (commentsThread != null)
                titleView.setText(res.getString(R.string.article_comments, commentsThread.replyCount));

            actionButton.setText(res.getString(R.string.new_comment).toUpperCase());
            actionButton.setEnabled(true);
        }
    }

    /**
     * Also updates the loaded thread's service, so commentsThread has to be set before this is
     * called.
     */
    public void setService(Service service) {
        this.service = service;
        commentsThread.service = service;
    }
}
