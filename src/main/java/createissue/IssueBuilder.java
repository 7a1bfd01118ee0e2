package createissue;

/**
 * The poster generator service that AppContainer.getPosterGeneratorService() hands out. No caller
 * uses a member of it yet, so it carries none.
 */
public final class IssueBuilder {
    public IssueBuilder() {
    }
}
