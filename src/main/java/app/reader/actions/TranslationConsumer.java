/*
 * Puts a translated Article into an ArticleDetailsView while keeping the original images. Each
 * translated image region is matched to an original image by URL or region id, and a copy of the
 * original gets the translated caption and byline. The rebuilt list replaces the article's image
 * regions and the view is redrawn. The selected image then moves to the front, and the translation
 * is shown and recorded as a success.
 */
package app.reader.actions;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.access.Resource;
import app.issue.Article;
import app.issue.ImageRegion;
import languages.LanguageCatalog;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import kotlin.Pair;
import java.util.ArrayList;
import java.util.Locale;
import io.reactivex.functions.Consumer;

public final class TranslationConsumer implements Consumer {

	public final ArticleDetailsView view;
	public final LanguageCatalog.Language translation;

	public TranslationConsumer(ArticleDetailsView view, LanguageCatalog.Language translation) {
		this.view = view;
		this.translation = translation;
	}

	@Override
	public void accept(Object p) {
		ArticleDetailsView view = this.view;
		LanguageCatalog.Language translation = this.translation;
		Article newArticle = (Article)p;

		// The translated article keeps the subtitle already on screen.
		newArticle.subtitleText = view.article.subtitleText;
		view.article = newArticle;
		ArrayList<ImageRegion> regions = new ArrayList<>();
		for (ImageRegion imageRegion : view.article.getImages()) {
			// When the selected image is found, it becomes a copy carrying the translated caption
			// and byline and is redrawn.
			if (view.selectedImage != null && imageRegion.regionId == view.selectedImage.regionId) {
				ImageRegion originalSelectedRegion = new ImageRegion(view.selectedImage);
				originalSelectedRegion.caption = imageRegion.caption;
				originalSelectedRegion.byline = imageRegion.byline;
				view.selectedImage = originalSelectedRegion;
				view.updateSelectedImage(view.getImageMaxWidth());
			}
			// With no original images nothing is matched, and the fallback below decides.
			if (view.originalImages == null) continue;
			for (ImageRegion originalImageRegion : view.originalImages) {
				String originalUrl = originalImageRegion.getUrl();
				String url = imageRegion.getUrl();
				// Two empty URLs match only for the same region; otherwise URLs are compared ignoring case
				boolean sameImage = TextUtils.isEmpty(originalUrl) && TextUtils.isEmpty(url)
						&& originalImageRegion.regionId == imageRegion.regionId
						|| !TextUtils.isEmpty(originalUrl) && originalUrl.equalsIgnoreCase(url);
				if (!sameImage) continue;
				ImageRegion originalImage = new ImageRegion(originalImageRegion);
				originalImage.caption = imageRegion.caption;
				originalImage.byline = imageRegion.byline;
				regions.add(originalImage);
			}
		}
		// If nothing matched and the two lists are the same size, images are paired by index;
		// otherwise the translated images are used as they are. Example: three and three pair 0
		// with 0, 1 with 1 and 2 with 2.
		if (regions.isEmpty()) {
			if (view.originalImages != null && view.article.getImages().size() == view.originalImages.size()) {
				for (int regionIndex = 0; regionIndex < view.article.getImages().size(); ++regionIndex) {
					ImageRegion imageRegion = view.article.getImages().get(regionIndex);
					ImageRegion originalImageRegion = new ImageRegion(view.originalImages.get(regionIndex));
					originalImageRegion.copyTextFrom(imageRegion);
					regions.add(originalImageRegion);
				}
			} else {
				regions.addAll(view.article.getImages());
			}
		}
		view.article.imageRegions = regions;
		view.images = (ArrayList<ImageRegion>) view.article.getImages();
		// With originalImages null, matching in this consumer finds nothing until the field is set
		// again.
		view.originalImages = null;
		view.updateHeader();
		view.updateContent();
		view.imageGallery.setImages(view.images, view.selectedImage, view.galleryParams, view.getImageMaxWidth());
		view.updateState();
		// regions is the list assigned to article.imageRegions, so this moves the selected image to
		// the front there after the gallery was set.
		if (view.selectedImage != null) {
			// Walks backwards so removals do not shift indices still to check; every region with
			// the selected id goes before the selected image is put at index 0.
			for (int regionIndex = regions.size() - 1; regionIndex >= 0; --regionIndex) {
				if (regions.get(regionIndex).regionId == view.selectedImage.regionId) regions.remove(regionIndex);
			}
			regions.add(0, view.selectedImage);
		}
		Context context = view.getContext();
		// The language name comes from the ISO code and is shown in the device's default locale.
		String text = context.getString(R.string.translated_into, new Locale(translation.name2ISO).getDisplayLanguage(Locale.getDefault()));
		((TextView)view.findViewById(R.id.tv_translated_into)).setText(text);
		// The same success result goes to the listener and into translationStates, keyed by
		// display title and ISO code.
		Resource.Success<Boolean> result = new Resource.Success<>(true, false);
		view.articleListener.onTranslationStateChanged(result, view.article);
		view.translationStates.put(new Pair<>(view.article.getDisplayTitle(), translation.name2ISO), result);
	}

}
