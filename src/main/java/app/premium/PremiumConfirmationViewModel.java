package app.premium;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import app.access.Period2;

public final class PremiumConfirmationViewModel extends androidx.lifecycle.ViewModel {
    public NewspaperInfo newspaperInfo;
    public Period2 schedule;
    /**
     * The fragment overwrites both defaults from its arguments before use.
     */
    public boolean skipDownload = true;
    public boolean showCancelationWarning = true;

    /**
     * True only when both the newspaper cid and issueDate are set. It decides whether the cover loads
     * and which button text is shown.
     */
    public final boolean isInfoComplete() {
        NewspaperInfo newspaperInfo = this.newspaperInfo;
        if ((newspaperInfo != null ? newspaperInfo.cid : null) == null) {
            return false;
        }
        return (newspaperInfo != null ? newspaperInfo.issueDate : null) != null;
    }
}
