package resolve;

import descriptors.ClassDescriptor;

/**
 * Checks on class descriptors.
 */
public final class DescriptorUtils {
    private DescriptorUtils() {
    }

    /** Only plain classes with a qualified name take part in name checks. */
    public static boolean isApplicable(ClassDescriptor descriptor) {
        return descriptor != null && descriptor.isPlainClass() && descriptor.getQualifiedName() != null;
    }
}
