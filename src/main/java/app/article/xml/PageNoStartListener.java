/*
 * When the element starts, stores the PageNo attribute on the current article as a PageIndex.
 */
package app.article.xml;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

import app.issue.PageIndex;

public final class PageNoStartListener implements StartElementListener
{
	public final ArticleXmlReader holder;

	public PageNoStartListener(final ArticleXmlReader holder) {
		this.holder = holder;
	}

	@Override
	public final void start(final Attributes attrs) {
		// Integer.parseInt throws if PageNo is missing or is not a number.
		holder.article.pageIndex = new PageIndex(Integer.parseInt(attrs.getValue("PageNo")));
	}
}
