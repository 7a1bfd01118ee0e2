/*
 * A bound function reference that passes a chosen Date to the receiving
 * PublicationDetailsFragment's onDateSelected and returns Unit.
 */
package app.publications;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnDateSelectedReference extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        Date date = (Date) p0;
        PublicationDetailsFragment fragment = (PublicationDetailsFragment) this.receiver;
        PublicationDetailsFragment.Companion companion = PublicationDetailsFragment.Companion;
        fragment.onDateSelected(date);
        return Unit.INSTANCE;
    }

    public OnDateSelectedReference(Object target) {
        // The target becomes this.receiver, which invoke casts to PublicationDetailsFragment; the
        // arity of 1 matches the single Date argument.
        super(1, target, PublicationDetailsFragment.class, "onDateSelected", "onDateSelected(Ljava/util/Date;)V", 0);
    }
}
