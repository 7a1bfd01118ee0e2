package experiments;

/**
 * Posted when the server moves this user into a new onboarding experiment state; status is the
 * onboarding status value it carries.
 */
public final class ExperimentState {
    public final String status;

    public ExperimentState(String status) {
        this.status = status;
    }
}
