package wl;

import reader.state.ArticleItem;

/**
 * Empty implementation of ArticleItem.
 */
public final class EmptyArticleItem implements ArticleItem
{
}
