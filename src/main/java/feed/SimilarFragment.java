/*
 * A flow fragment that, once its view is created, sends comment actions to addComment, switches to
 * Similar reading mode and pushes a DataProviderFragment for its article.
 */
package feed;

import android.os.Bundle;
import android.view.View;

import app.ralraro.DataProviderFragment;

import com.evsanor.dravino.android.flow.base.FlowRouterFragment;

import commenting.OnCommentListener;

import handlers.ModeHandler;

import app.issue.Article;

import kotlin.jvm.internal.Intrinsics;

import social.gift.ArticleMenuAction;

import app.reader.actions.ReadingMode;

public final class SimilarFragment extends FlowRouterFragment {
	public static final Companion Companion = new Companion();
	/**
	 * Set directly by callers, not through arguments. If it is null when the view is created, the
	 * mode still switches but no child screen is pushed.
	 */
	public Article article;

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		setListener(new OnCommentListener() {

			@Override
			public final void onComment(Article issue, ArticleMenuAction comment) {
				Intrinsics.checkNotNullParameter(comment, "comment");
				SimilarFragment.this.addComment(issue, comment);
			}
		});
		switchMode(ReadingMode.Similar, new ModeHandler());
		Article issue = this.article;
		if (issue != null) {
			DataProviderFragment dataProviderFragment = new DataProviderFragment();
			dataProviderFragment.article = issue;
			pushFragment(dataProviderFragment);
		}
	}

	public static final class Companion {
	}
}
