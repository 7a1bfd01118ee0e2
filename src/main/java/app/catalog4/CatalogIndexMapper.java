/*
 * Maps a parsed XmlNode to a deferred Single that builds the catalog index through
 * ImageCacheConfig, passing along the observer and the six collections given at construction.
 * Nothing is computed in apply itself: the callable runs on whichever thread subscribes, and
 * observeOn moves only the delivery of its result onto the computation scheduler.
 */
package app.catalog4;

import io.reactivex.functions.Function;
import xml.XmlNode;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class CatalogIndexMapper implements Function {
	public final InterestsObserver source;
	public final HashMap titles;
	public final HashMap dates;
	public final List newspapers;
	public final HashMap filters;
	public final HashMap thumbnails;
	public final List sections;

	public CatalogIndexMapper(InterestsObserver source, HashMap titles, HashMap dates, List newspapers, HashMap filters, HashMap thumbnails, List sections) {
		this.source = source;
		this.titles = titles;
		this.dates = dates;
		this.newspapers = newspapers;
		this.filters = filters;
		this.thumbnails = thumbnails;
		this.sections = sections;
	}

	@Override
	public final Object apply(Object obj) {
		InterestsObserver interestsObserver = this.source;
		HashMap map = this.titles;
		HashMap map2 = this.dates;
		List list = this.newspapers;
		HashMap map3 = this.filters;
		HashMap map4 = this.thumbnails;
		List list2 = this.sections;
		XmlNode xmlNode = (XmlNode) obj;
		// Throws NullPointerException before the Single is built when the mapper was created
		// without a source.
		Objects.requireNonNull(interestsObserver);
		return Single.fromCallable(new ImageCacheConfig(interestsObserver, xmlNode, map, map2, list, map3, map4, list2)).observeOn(Schedulers.computation());
	}
}
