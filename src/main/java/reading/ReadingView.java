package reading;

import app.reader.actions.ReadingMode;

/** A screen that shows content in one of the reading modes (smart flow, text view, top news...). */
public interface ReadingView {
    /** The mode this screen reads in; null while it is not known yet. */
    ReadingMode getReadingMode();
}
