package mapping;

/** Maps a value of one model to another (e.g. a Braze card to a hub item). */
public abstract class Mapper {

    public abstract Object map(Object from);
}
