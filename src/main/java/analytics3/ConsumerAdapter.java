package analytics3;

import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import app.home3.MoreFragment;

/**
 * Consumer-only adapter whose kind does not change behavior. Every case, including values with no
 * case, invokes function with obj and drops its result.
 */
public final class ConsumerAdapter implements iq.e_2 {
    public final sr.l function;
    public final int kind;

    /**
     * Constructor arguments come in the order (function, kind), the reverse of the order the
     * fields are assigned.
     */
    public ConsumerAdapter(sr.l function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {

        sr.l tmp;

        switch (this.kind) {
            case 0:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 1:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 2:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 3:
                tmp = this.function;
                int requestNone = MoreFragment.REQUEST_NONE;
                tr.j_2.f(tmp, "$tmp0");
                tmp.invoke(obj);
                return;
            case 4:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 5:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 6:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;

            default:
                tmp = this.function;

                ThumbnailView.Companion companion = ThumbnailView.companion;
                tr.j_2.f(tmp, "$tmp0");
                tmp.invoke(obj);
        }

    }




}
