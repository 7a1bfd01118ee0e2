/*
 * Every kind leads to the same mapper.invoke call, so kind changes no behaviour and apply returns
 * whatever the Kotlin function returns. Any int is accepted, including values above 6, which take
 * the default branch.
 */
package app.mapping;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Adapts a Kotlin function to an Rx {@link Function}; each kind stands for one call site. */
public final class ResultMapper implements Function {
    public final Function1 mapper;
    public final int kind;

    @Override
    public final Object apply(Object p0) {
        switch (kind) {
            case 0:  return mapper.invoke(p0);
            case 1:  return mapper.invoke(p0);
            case 2:  return mapper.invoke(p0);
            case 3:  return mapper.invoke(p0);
            case 4:  return mapper.invoke(p0);
            case 5:  return mapper.invoke(p0);
            case 6:  return mapper.invoke(p0);
            default: return mapper.invoke(p0);
        }
    }

    /**
     * mapper must be non-null, because apply calls it directly on every value.
     */
    public ResultMapper(Function1 mapper, int kind) {
        this.mapper = mapper; this.kind = kind;
    }
}
