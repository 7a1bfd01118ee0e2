package z6;

/**
 * A reference that remembers the object that created it (its owner), so that a listener given
 * only the reference can reach that owner.
 */
public class OwnerReference {
    public final Object owner;

    public OwnerReference(Object owner) {
        this.owner = owner;
    }
}
