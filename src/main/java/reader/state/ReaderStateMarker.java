package reader.state;

/**
 * Reader state that carries no data.
 */
public final class ReaderStateMarker implements ArticleItem {
}
