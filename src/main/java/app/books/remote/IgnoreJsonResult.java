package app.books.remote;

public final class IgnoreJsonResult extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    /**
     * The class has no fields, so this one shared instance can be reused anywhere.
     */
    public static final IgnoreJsonResult INSTANCE = new IgnoreJsonResult();

    // The response body is not needed, only the completion.
    @Override
    public final Object invoke(Object p0)
    {
        return kotlin.Unit.INSTANCE;
    }

    public IgnoreJsonResult()
    {
        super(1);
    }
}
