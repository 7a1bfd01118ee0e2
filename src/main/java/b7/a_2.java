package b7;

/**
 * R8 lambda-group holder. a_3 is the no-argument callback its lambdas implement (ListenerAdapter,
 * FontSizeControls): i() runs the deferred call and returns its result, null for a plain action.
 */
public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        Object i();
    }
}
