package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;
import fr.n_2;
import iq.e_2;
import qw.a_2;

public final class ResultIgnoringConsumer implements e_2 {

    public static final ResultIgnoringConsumer defaultInstance = new ResultIgnoringConsumer(0);
    public static final ResultIgnoringConsumer alternateInstance = new ResultIgnoringConsumer(1);
    public final int $id$;

    public ResultIgnoringConsumer(int i) {
        this.$id$ = i;
    }

    @Override
    public final void accept(Object obj) {
        // Id 0 accepts an n_2 and ignores it. Any other id requires a Throwable and passes it to
        // a_2.a. A wrong type fails the cast.
        switch ($id$) {
            case 0:
                n_2 unit = (n_2) obj;
                String articleId = NewspaperView.lastArticleId;
                return;
            default:
                Throwable e = (Throwable) obj;
                a_2.a(e);
                return;
        }
    }
}
