/*
 * Turns a DqResponse into a PurchaseResult and posts it to the view model's purchaseResultData. An
 * error response becomes an ErrorResult holding its exception. Otherwise the handler scans the
 * success XML's receipts for one marked as a new order, and returns a SuccessResult holding either
 * Retry or an action that opens the view model's current issue.
 */
package app.premium;

import app.subscription.OfferActionHandler;

import app.access.ErrorResult;
import app.access.PurchaseResult;
import app.access.SuccessResult;
import app.calvoria.DqError;
import app.calvoria.DqResponse;
import app.calvoria.DqSuccess;

import com.evsanor.dravino.android.core.GetIssuesResponse;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import xml.XmlNode;

public final class ReceiptResultHandler extends Lambda implements Function1 {
    public final PaymentViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        PurchaseResult purchaseResult;
        DqResponse dqResponse = (DqResponse) obj;
        androidx.lifecycle.MutableLiveData<PurchaseResult> liveData = this.viewModel.purchaseResultData;
        OfferActionHandler responseValue = dqResponse.response;
        if (responseValue instanceof DqError) {
            Exception exc = null;
            if (!(responseValue instanceof DqError)) {
                responseValue = null;
            }
            // The DqError's exception is passed to ErrorResult as it is, even when it is null.
            DqError error = (DqError) responseValue;
            if (error != null) {
                exc = error.exception;
            }
            purchaseResult = new ErrorResult<>(exc);
        } else {
            // A response that is neither DqError nor DqSuccess leaves xml null here and ends as
            // Retry.
            if (!(responseValue instanceof DqSuccess)) {
                responseValue = null;
            }
            DqSuccess dqSuccess = (DqSuccess) responseValue;
            XmlNode xml = dqSuccess != null ? dqSuccess.xml : null;
            XmlNode receipts;
            java.util.List<XmlNode> children;
            XmlNode xmlNode;
            // Looks for the first receipt flagged as a new order
            if (xml != null && (receipts = xml.getChild("receipts")) != null && (children = receipts.children) != null) {
                Iterator<XmlNode> iterator = children.iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!Intrinsics.areEqual(((XmlNode) candidate).attributes.get("is-new-order"), "1"));
                xmlNode = (XmlNode) candidate;
            } else {
                xmlNode = null;
            }
            PurchaseAction purchaseAction2;
            // Retry is still reported as a success. A missing receipts node, no children or no
            // flagged receipt all lead here.
            if (xmlNode == null) {
                purchaseAction2 = PurchaseAction.Retry.INSTANCE;
            } else {
                GetIssuesResponse issuesResponse = this.viewModel.issueResponse;
                // The view model's issueResponse must already be set when a new order arrives, or
                // this throws UninitializedPropertyAccessException.
                if (issuesResponse == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_getIssueResponse");
                    throw null;
                }
                // downloadOnly true gives OpenAvailableNewspaper and false gives
                // DownloadAvailableNewspaper, which IssueMappingsKt opens with the final flag true
                // and false respectively.
                purchaseAction2 = issuesResponse.downloadOnly ? new PurchaseAction.OpenAvailableNewspaper(issuesResponse) : new PurchaseAction.DownloadAvailableNewspaper(issuesResponse);
            }
            purchaseResult = new SuccessResult<>(purchaseAction2);
        }
        // setValue must run on the main thread, so this handler must be invoked there.
        liveData.setValue(purchaseResult);
        return Unit.INSTANCE;
    }

    public ReceiptResultHandler(PaymentViewModel paymentViewModel) {
        super(1);
        this.viewModel = paymentViewModel;
    }
}
