package app.pdf;

import app.issue2.Issue;

import theme.FeedTheme;

/**
 * The PDF pages of the issue a flow reads, handed to the flow's feed rows and page previews so
 * that they can draw the pages. Files open on first use.
 */
public class IssuePdfController extends PdfDocumentController implements FeedTheme {
    public IssuePdfController(Issue issue) {
        super(issue, false);
    }
}
