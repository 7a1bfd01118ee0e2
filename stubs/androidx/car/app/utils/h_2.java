// Stand-in for an R8-renamed helper of the Car App library (androidx.car.app.utils, not served):
// only what the app calls. The app hands a new instance to its IssueRepository as the error
// handler helper, which keeps it without calling it.
package androidx.car.app.utils;

public final class h_2 {
    public h_2() {
    }
}
