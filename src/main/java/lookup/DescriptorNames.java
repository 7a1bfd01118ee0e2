package lookup;

import descriptors.ClassDescriptor;
import names.QualifiedName;

/**
 * Name look-ups on class descriptors.
 */
public final class DescriptorNames {
    private DescriptorNames() {
    }

    /** The descriptor's fully qualified name, or null when it has none. */
    public static QualifiedName fqNameOf(ClassDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getQualifiedName();
    }
}
