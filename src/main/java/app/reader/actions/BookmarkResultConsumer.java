package app.reader.actions;

import io.reactivex.functions.Consumer;

/**
 * Takes the result of saving an article for later. The article event posted on success already
 * tells the screens, so the result itself needs no handling.
 */
public final class BookmarkResultConsumer implements Consumer<Object> {
    public static final BookmarkResultConsumer INSTANCE = new BookmarkResultConsumer();

    @Override
    public final void accept(Object result) {
    }
}
