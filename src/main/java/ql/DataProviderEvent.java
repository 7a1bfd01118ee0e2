package ql;

import wl.BasePresenter;

/**
 * Bus event: the radio's article provider changed. The player screen takes the new provider (null
 * when there is none) and subscribes to its article, image and issue streams.
 */
public final class DataProviderEvent {
    public final BasePresenter provider;

    public DataProviderEvent(BasePresenter provider) {
        this.provider = provider;
    }
}
