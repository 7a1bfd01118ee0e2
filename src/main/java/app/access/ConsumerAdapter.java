package app.access;

import com.evsanor.dravino.android.v2.thumbnail.view.MyLibraryThumbnailView;

public final class ConsumerAdapter implements iq.e_2 {

    public final int kind;

    public final sr.l function;

    public ConsumerAdapter(sr.l function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Every kind passes the value to the same function; there is no case 4, so 4 and any other
        // unlisted kind take the default branch with identical effect.
        switch (kind) {
            case 0: {
                sr.l function = this.function;

                tr.j_2.f(function, "$tmp0");

                function.invoke(value);
                break;
            }
            case 1: {
                sr.l function2 = this.function;

                tr.j_2.f(function2, "$tmp0");

                function2.invoke(value);
                break;
            }
            case 2: {
                sr.l function3 = this.function;

                tr.j_2.f(function3, "$tmp0");

                function3.invoke(value);
                break;
            }
            case 3: {
                sr.l function4 = this.function;

                tr.j_2.f(function4, "$tmp0");

                function4.invoke(value);
                break;
            }
            case 5: {
                sr.l function5 = this.function;

                tr.j_2.f(function5, "$tmp0");

                function5.invoke(value);
                break;
            }
            case 6: {
                sr.l function6 = this.function;

                tr.j_2.f(function6, "$tmp0");

                function6.invoke(value);
                break;
            }
            case 7: {
                sr.l function7 = this.function;

                tr.j_2.f(function7, "$tmp0");

                function7.invoke(value);
                break;
            }
            case 8: {
                sr.l function8 = this.function;

                tr.j_2.f(function8, "$tmp0");

                function8.invoke(value);
                break;
            }
            case 9: {
                sr.l function9 = this.function;

                tr.j_2.f(function9, "$tmp0");

                function9.invoke(value);
                break;
            }
            default: {
                sr.l function10 = this.function;

                int flags = MyLibraryThumbnailView.FLAGS;
                tr.j_2.f(function10, "$tmp0");

                function10.invoke(value);
                break;
            }
        }
    }
}
