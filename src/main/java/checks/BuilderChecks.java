package checks;

/**
 * Checks for the component builders: a module that has no default must be set before build.
 */
public final class BuilderChecks {
    private BuilderChecks() {
    }

    /** Throws IllegalStateException naming the required class when requirement is null. */
    public static <T> void checkRequirement(T requirement, Class<T> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
