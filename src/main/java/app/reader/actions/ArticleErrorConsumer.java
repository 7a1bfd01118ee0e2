/*
 * Reports a Throwable to one of three screens, chosen by kind and cast from target: an article
 * details view, a comments thread view or a collections page.
 */
package app.reader.actions;

import android.view.View;
import android.widget.Toast;

import app.collections3.CollectionsPage;
import com.evsanor.dravino.android.core.net.exception.IssueBuyingRequiredException;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;
import io.reactivex.functions.Consumer;

public final class ArticleErrorConsumer implements Consumer {

	public final Object target;
	public final int kind;

	public ArticleErrorConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void accept(Object p) {
		switch(kind) {
			case 0:
			{
				ArticleDetailsView view = (ArticleDetailsView) target;
				Throwable throwable = (Throwable)p;

				// Clearing loading before updateState lets the view leave its loading state; an
				// IssueBuyingRequiredException gets no toast.
				view.loading = false;
				view.updateState();

				if(!(throwable instanceof IssueBuyingRequiredException)){
					Toast.makeText(view.getContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
				}
				return;
			}
			case 1:
			{
				BaseCommentsThreadView view = (BaseCommentsThreadView)target;
				Throwable throwable = (Throwable)p;

				// Hides the progress message and shows the localized message, not getMessage.
				view.progressMessage.setVisibility(View.GONE);
				Toast.makeText(view.getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_LONG).show();
				return;
			}
			default:
			{
				// Kind 2 or any other value treats target as a collections page and passes the
				// error to its onError.
				CollectionsPage page = (CollectionsPage) target;
				Throwable throwable = (Throwable)p;

				page.onError(throwable);
				return;
			}
		}
	}

}
