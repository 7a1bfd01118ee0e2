package app.dravino.issues;

import java.util.List;

/**
 * Bound reference to onNext of the given cr.a_2; a null list is rejected.
 */
public final class OnNextFunction extends tr.h_2 implements sr.l {

    public OnNextFunction(Object valueSubject) {
        super(1, valueSubject, cr.a_2.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        tr.j_2.f(list, "p0");
        ((cr.a_2) this.receiver).c(list);
        return fr.n_2.a;
    }
}
