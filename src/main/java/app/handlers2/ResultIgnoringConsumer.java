package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public final class ResultIgnoringConsumer implements Consumer {

    public static final ResultIgnoringConsumer defaultInstance = new ResultIgnoringConsumer(0);
    public static final ResultIgnoringConsumer alternateInstance = new ResultIgnoringConsumer(1);
    public final int $id$;

    public ResultIgnoringConsumer(int i) {
        this.$id$ = i;
    }

    @Override
    public final void accept(Object obj) {
        // Id 0 accepts a Unit and ignores it. Any other id requires a Throwable and passes it to
        // Timber.e. A wrong type fails the cast.
        switch ($id$) {
            case 0:
                Unit unit = (Unit) obj;
                String articleId = NewspaperView.lastArticleId;
                return;
            default:
                Throwable e = (Throwable) obj;
                Timber.e(e);
                return;
        }
    }
}
