/*
 * Provides the form for writing a new comment or editing an existing one, with image attachments,
 * and submits it. showNewComment or showEditComment resets the shared state before the form is
 * used: the editing flag, replyTo, the attachment list with its preview row, and the text.
 * postComment then reads that state to build either an online request or a repository call.
 * Uploads and submissions run through RxJava with results observed on the main thread, and every
 * subscription is kept in one CompositeDisposable. Each text change is reported to the optional
 * handler as a message and to the optional Listener.
 */
package com.evsanor.dravino.android.reading.nativeflow.comments;

import app.authorization.collect.CommentActionClickListener;
import app.activity.DialogCallback;
import app.di.AppContainer;
import app.category.Injector;
import app.notification.CallbackDispatcher;
import feed.FeedClickListener;
import app.analytics2.MappingFunction;
import app.reading.comments.AddCommentClickListener;
import app.reading.comments.AddCommentImageCallback;
import app.reading.comments.CommentImageUploadTask;
import mappers.ServiceResponseMapper;
import social.gift.ArticleMenuAction;
import social.gift.Attachment;
import social.gift.CommentsThread;
import app.access.NetworkUtils;
import app.publications.search.ActionClickListener;
import app.provider.CommentSubmitCall;
import repository.CommentSubmitMapper;
import app.provider.CommentsLoader;
import app.comments.CommentsCallback;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class AddCommentView extends FrameLayout {
    /**
     * Set from outside; afterTextChanged skips it when null, and postComment sends 200004 through
     * it before building the request.
     */
    public Handler handler;

    public TextView commentText;
    public ProgressBar uploadProgress;
    public LinearLayout attachmentList;

    /**
     * Attachment ids are sent as fileIds by postComment; the list is cleared and refilled by
     * showNewComment and showEditComment.
     */
    public ArrayList<Attachment> attachments = new ArrayList<>();
    /**
     * True after showEditComment and false after showNewComment; postComment uses it to choose
     * EditComment or PostComment and passes it to the offline path.
     */
    public boolean editing;
    /**
     * The comment being replied to or edited. In edit mode its text and attachments prefill the
     * form. Online, its id becomes parentPostId.
     */
    public ArticleMenuAction replyTo;

    /**
     * Holds the upload and post subscriptions started by this view.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CommentsLoader commentsApi;

    public CommentsThread commentsThread;

    /** Told whether the field holds text after every change; may stay null. */
    public Listener listener;

    public void setCommentsThread(CommentsThread commentsThread) {
        this.commentsThread = commentsThread;
    }

    public AddCommentView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws a NullPointerException if the app container does not exist yet, before injection
        // relies on it.
        Objects.requireNonNull(AppContainer.getExistingInstance());
        Injector.component.inject(this);

        LayoutInflater.from(context).inflate(R.layout.article_comments_add_view, this);

        View videoButton, imageButton;
        imageButton = findViewById(R.id.comment_add_photo);
        videoButton = findViewById(R.id.comment_add_video);
        attachmentList = findViewById(R.id.attachment_list);
        commentText = findViewById(R.id.comment_text);
        uploadProgress = (ProgressBar) findViewById(R.id.upload_progress);
        // Upload progress uses a 0 to 100 scale.
        uploadProgress.setMax(100);

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 200002 is sent when the field has text and 200003 when it is empty, so deleting
                // the last character sends 200003.
                if (null != handler) {
                    handler.sendEmptyMessage(s.length() > 0 ? 200002 : 200003);
                }
                if (null != listener) {
                    listener.onTextChanged(s.length() > 0);
                }
            }
        });

        imageButton.setOnClickListener(new CommentActionClickListener(this, 1));
        videoButton.setOnClickListener(new FeedClickListener(this, 5));

        findViewById(R.id.bottom_panel).setOnClickListener(AddCommentClickListener.INSTANCE);
    }

    public final void showNewComment(ArticleMenuAction replyTo) {
        editing = false;
        this.replyTo = replyTo;

        // The data list and the preview row are cleared together so they stay in step.
        attachments.clear();
        attachmentList.removeAllViews();

        // Setting empty text fires afterTextChanged, so the handler and listener are told the form
        // is empty.
        commentText.setText("");
    }

    public final void showEditComment(ArticleMenuAction replyTo) {
        this.replyTo = replyTo;
        editing = true;

        attachments.clear();
        if (replyTo.attachments != null) {
            attachments.addAll(replyTo.attachments);
        }

        attachmentList.removeAllViews();
        // The row is hidden when the edited comment has no attachments.
        attachmentList.setVisibility(attachments.size() > 0 ? View.VISIBLE : View.GONE);
        for (Attachment attachment : attachments) {
            ImageView imageView = createAttachmentPreview(attachment, attachmentList);
            // Each preview is added to the row before its image loads. replaceAll rewrites every
            // wN-hN segment in the url, not only the first. Each side is capped on its own, so
            // when only one side exceeds the cap, the requested proportions differ from the
            // original.
            addAttachmentView(imageView);
            // Request the preview at a size no larger than MAX_DIMENSION
            Glide.with(imageView.getContext())
                    .load(attachment.url.replaceAll("w[0-9]+-h[0-9]+", String.format("w%s-h%s", Math.min(attachment.width, Attachment.MAX_DIMENSION), Math.min(attachment.height, Attachment.MAX_DIMENSION))))
                    .into(imageView);
        }

        // The text is set last, so afterTextChanged reports the prefilled text's state.
        commentText.setText(replyTo.text);
    }

    /**
     * Inflates the preview layout without attaching it to the list. It returns the inner
     * ImageView, and addAttachmentView must add that view's parent to the row. The click handler
     * receives the whole preview view and its attachment.
     */
    public final ImageView createAttachmentPreview(Attachment attachment, ViewGroup list) {
        View attachmentView = LayoutInflater.from(attachmentList.getContext()).inflate(R.layout.add_comment_attachment_preview, list, false);
        ImageView previewImage = attachmentView.findViewById(R.id.preview);
        previewImage.setOnClickListener(new ActionClickListener(this, attachmentView, attachment, 1));
        return previewImage;
    }

    public static final int DEFAULT_FLAG = View.VISIBLE;

    /**
     * Expects an ImageView from createAttachmentPreview, because it adds the ImageView's parent
     * (the inflated preview layout) rather than the image itself.
     */
    public final void addAttachmentView(ImageView imageView) {
        View v = (View) imageView.getParent();
        attachmentList.addView(v);
    }

    /**
     * Shows the progress bar, then runs the upload task on the io scheduler. Success and error
     * callbacks run on the main thread, and the subscription is kept in disposables.
     */
    public final void uploadAttachment(final Uri imageUri) {
        uploadProgress.setVisibility(View.VISIBLE);
        CommentImageUploadTask commentImageUploadTask = new CommentImageUploadTask(this, imageUri);
        disposables.add(Single.fromCallable(commentImageUploadTask)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AddCommentImageCallback(this, imageUri), new DialogCallback(this, 2)));
    }

    /**
     * Attaches the image picked for request 30001: it is uploaded like any other attachment.
     */
    public final void attachImage(Uri imageUri) {
        uploadAttachment(imageUri);
    }

    /** Receives the form's text state, for enabling the post action. */
    public interface Listener {
        void onTextChanged(boolean hasText);
    }

    /**
     * Hides the keyboard first and stops there if no thread is set. Online, it posts a
     * form-encoded body to articlecomments/PostComment or articlecomments/EditComment. Offline, it
     * passes the same data to the comments repository. Either result is observed on the main
     * thread.
     */
    public final void postComment() {
        InputMethodManager imm = (InputMethodManager) AppContainer.getExistingInstance().appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentText.getWindowToken(), 0);
        if (commentsThread == null) {
            return;
        }
        handler.sendEmptyMessage(200004);
        Service service = commentsThread.service;
        String text = commentText.getText().toString();
        String action = editing ? "EditComment" : "PostComment";
        Single request;
        if (NetworkUtils.isConnected()) {
            // Each attachment adds one pair, so ids 7 and 9 give &fileIds=7&fileIds=9. With no
            // attachments the string stays empty and nothing is appended.
            StringBuilder fileIds = new StringBuilder();
            for (Attachment attachment : attachments) {
                fileIds.append("&fileIds=");
                fileIds.append(attachment.id);
            }
            String parentPostId = replyTo != null ? replyTo.id : null;
            String attachmentIds = fileIds.toString();
            // Only the subject and text are URL-encoded; issueId, articleId, parentPostId and the
            // file ids are inserted as they are.
            String body = String.format(Locale.US, "issueId=%s&articleId=%s&subject=%s&text=%s", commentsThread.issueId, commentsThread.articleId,
                    URLEncoder.encode(commentsThread.subject), URLEncoder.encode(text));
            if (parentPostId != null) {
                body = body + "&parentPostId=" + parentPostId;
            }
            String content = !TextUtils.isEmpty(attachmentIds) ? body + attachmentIds : body;
            ApiRequest apiRequest = new ApiRequest(service, "articlecomments/" + action);
            apiRequest.body = content;
            apiRequest.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            request = apiRequest.execute().map(new ServiceResponseMapper(service, 1));
        } else {
            // Without a connection the comment is handed to the comments repository
            Single stored = Single.fromCallable(new CommentSubmitCall(commentsApi, editing, replyTo, action, commentsThread, text, attachments));
            CommentSubmitMapper submitMapper = new CommentSubmitMapper(commentsApi, editing, replyTo, text, attachments, commentsThread);
            request = stored.flatMap(new MappingFunction(submitMapper, 6));
        }
        disposables.add(request.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CommentsCallback(this, 1), new CallbackDispatcher(this, 1)));
    }

    /**
     * Returns true when online. Otherwise it shows a long toast about the connection problem and
     * returns false.
     */
    public final boolean isConnected() {
        if (NetworkUtils.isConnected()) {
            return true;
        } else {
            Toast.makeText(getContext(), AppContainer.getExistingInstance().appContext.getString(R.string.error_problem_internet_connection), Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
