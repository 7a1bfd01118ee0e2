package app.render;

import com.evsanor.dravino.android.newspaperview.BaseRenderView;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * A one-request render stream of a page renderer: on subscribe it emits the request and
 * completes, unless the subscriber already cancelled.
 */
public final class RenderRequestSource implements FlowableOnSubscribe<BaseRenderView.RenderRequest> {
    public final BaseRenderView.PageRenderer renderer;
    public final BaseRenderView.RenderRequest request;

    public RenderRequestSource(BaseRenderView.PageRenderer renderer, BaseRenderView.RenderRequest request) {
        this.renderer = renderer;
        this.request = request;
    }

    @Override
    public void subscribe(FlowableEmitter<BaseRenderView.RenderRequest> emitter) {
        if (emitter.isCancelled()) {
            return;
        }
        emitter.onNext(request);
        emitter.onComplete();
    }
}
