package reader.state;

/**
 * A state of the issue reading that the presenters emit on their issue stream: the reading
 * session with its sections and articles, or a state that carries no data.
 */
public interface ArticleItem {
}
