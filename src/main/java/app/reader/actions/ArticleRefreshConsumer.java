/*
 * Applies a newly loaded Article to the ArticleDetailsView already on screen. Page, layout and
 * content fields are copied onto the view's current article object instead of replacing it. The
 * view is then rebound and redrawn, the listeners are told, and the custom profiles get the new
 * article. The input must be an Article.
 */
package app.reader.actions;

import android.text.TextUtils;

import app.article.views.ArticleRefreshListener;
import app.di.AppContainer;
import app.issue.Article;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import io.reactivex.functions.Consumer;

public final class ArticleRefreshConsumer implements Consumer {

	public final ArticleDetailsView view;
	public final boolean keepScroll;

	public ArticleRefreshConsumer(ArticleDetailsView view, boolean keepScroll) {
		this.view = view;
		this.keepScroll = keepScroll;
	}

	@Override
	public void accept(Object p) {
		ArticleDetailsView view = this.view;
		boolean keepScroll = this.keepScroll;
		Article article = (Article)p;

		view.loading = false;

		Article currentArticle = view.article;
		// Reading progress restarts at 0 on every refresh.
		currentArticle.readingProgress = 0.0f;
		currentArticle.firstPage = article.firstPage;
		currentArticle.lastPage = article.lastPage;
		currentArticle.pageNumbers = article.pageNumbers;
		currentArticle.landscapePages = article.landscapePages;
		currentArticle.portraitPages = article.portraitPages;
		currentArticle.firstLandscapePage = article.firstLandscapePage;
		currentArticle.firstPortraitPage = article.firstPortraitPage;
		currentArticle.images = article.images;
		currentArticle.lines = article.lines;
		currentArticle.hyphenatedLines = article.hyphenatedLines;
		currentArticle.layoutHeight = article.layoutHeight;
		currentArticle.layoutWidth = article.layoutWidth;
		currentArticle.layoutY = article.layoutY;
		currentArticle.layoutX = article.layoutX;

		// Title and subtitle are kept when the new ones are null or empty, so a refresh without
		// text does not blank the header.
		if(!TextUtils.isEmpty(article.titleText)){
			currentArticle.titleText = article.titleText;
		}
		if(!TextUtils.isEmpty(article.subtitleText)){
			currentArticle.subtitleText = article.subtitleText;
		}
		currentArticle.contentBlocks = article.contentBlocks;

		view.bindArticle(view.article, view.selectedImage);
		view.updateSelectedImage(view.getImageMaxWidth());
		view.updateHeader();
		view.updateContent();
		
		ArticleRefreshListener listener = view.refreshListener;
		if(listener != null) listener.onRefreshed();

		boolean isPdf = view.isPdf();
		// Gallery images are always reset for non-PDF articles, and for PDF articles only when
		// keepScroll is true.
		if(!isPdf || keepScroll){
			view.imageGallery.setImages(view.images, view.selectedImage, view.galleryParams, view.getImageMaxWidth());
		}

		AppContainer.getExistingInstance().getCustomProfiles().onArticleLoaded(article);

		// The article listener and updateState run last, once all fields and views show the
		// refreshed article.
		view.articleListener.onArticleUpdated(view.article);
		view.updateState();
	}

}
