package db;

/**
 * Base of the mappers that turn one source object into a view or data object.
 */
public abstract class BaseMapper {

    /** Maps one source object. */
    public abstract Object map(Object obj);
}
