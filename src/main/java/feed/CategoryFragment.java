/*
 * A flow fragment that, once its view exists, sends comment actions to its own addComment,
 * switches to category reading mode and pushes the inner category screen. The Companion stores the
 * section and category name under "section" and "categoryName". onViewCreated reads them back and
 * passes them on under "arg_" keys, together with the current service. A back press always asks
 * the router to pop and reports that it was handled.
 */
package feed;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.flow.base.FlowRouterFragment;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import commenting.OnCommentListener;

import handlers.ModeHandler;

import app.issue.Article;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import social.gift.ArticleMenuAction;

import app.reader.actions.ReadingMode;

public final class CategoryFragment extends FlowRouterFragment {

	public static final Companion Companion = new Companion();

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		// Comments raised inside this flow arrive through this listener; only the action is
		// null-checked, and a null article is passed on unchanged.
		setListener(new OnCommentListener() {

			@Override
			public final void onComment(Article issue, ArticleMenuAction comment) {
				Intrinsics.checkNotNullParameter(comment, "comment");
				CategoryFragment.this.addComment(issue, comment);
			}
		});

		Bundle args = getArguments();
		if (args != null) {
			HomeFeedSection section = args.getParcelable("section");
			// Without a section argument nothing else happens: the mode is not switched and no
			// child screen is pushed.
			if (section != null) {
				switchMode(ReadingMode.Category, new ModeHandler());
				args = getArguments();
				String categoryName;
				if (args != null) {
					categoryName = args.getString("categoryName");
				} else {
					categoryName = null;
				}
				// A missing name becomes "", so the child always receives a non-null arg_category.
				if (categoryName == null) {
					categoryName = "";
				}
				Service service = this.service;
				// If service is null at this point, the mode has already been switched but no
				// child screen is pushed.
				if (service != null) {
					app.category.CategoryFragment cat = new app.category.CategoryFragment();
					cat.setArguments(BundleKt.bundleOf(
						new Pair<>("arg_service", service),
						new Pair<>("arg_section", section),
						new Pair<>("arg_category", categoryName)
					));
					pushFragment(cat);
				}
			}
		}
	}

	@Override
	public final boolean handleBack() {
		RouterFragment routerFragment = getRouterFragment();
		if (routerFragment != null) {
			routerFragment.popBackStack2();
		}
		// Returns true even when there is no router, so the back press is consumed either way.
		return true;
	}

	public static final class Companion {

		/**
		 * categoryName may be null here; onViewCreated turns that into "".
		 */
		public final CategoryFragment newInstance(HomeFeedSection homeFeedSection, String categoryName) {
			Intrinsics.checkNotNullParameter(homeFeedSection, "homeFeedSection");
			CategoryFragment fragment = new CategoryFragment();
			fragment.setArguments(BundleKt.bundleOf(
				new Pair<>("section", homeFeedSection),
				new Pair<>("categoryName", categoryName)
			));
			return fragment;
		}
	}
}
