package app.functions;

import app.auth.AuthorizationController;
import app.catalog6.ServiceInfo;

import io.reactivex.functions.Function;

import java.util.Objects;

/**
 * Map step after the service info request of an authorization: the info passes on unchanged to
 * the success consumer, which decides whether a further request is needed. The controller must be
 * set; the kind tells the call sites apart.
 */
public final class CacheHideCallback implements Function {
    public final Object target;
    public final int kind;

    public CacheHideCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Objects.requireNonNull((AuthorizationController) this.target);
        return (ServiceInfo) obj;
    }
}
