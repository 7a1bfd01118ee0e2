package app.catalog4;

import app.xml.XmlNode;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class CatalogIndexMapper implements iq.i_2 {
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
		// This fails with NullPointerException before any work if no source was given.
		Objects.requireNonNull(interestsObserver);
		// The maps and lists go in as the same references this mapper holds, so every apply call
		// shares them.
		return fq.v.r(new ImageCacheConfig(interestsObserver, xmlNode, map, map2, list, map3, map4, list2)).u(br.a_2.b);
	}
}
