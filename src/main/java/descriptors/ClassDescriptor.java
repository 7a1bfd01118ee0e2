package descriptors;

import names.QualifiedName;

/**
 * Describes a class: its fully qualified name (null for local and anonymous classes) and whether
 * it is a plain class rather than an interface, enum entry or object.
 */
public interface ClassDescriptor {
    QualifiedName getQualifiedName();

    boolean isPlainClass();
}
