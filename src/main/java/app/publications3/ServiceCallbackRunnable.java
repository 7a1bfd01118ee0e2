package app.publications3;

import app.catalog6.ImageUrlRepository;

public final class ServiceCallbackRunnable implements iq.a_2 {
    public final PublicationViewModel owner;

    public ServiceCallbackRunnable(PublicationViewModel publicationViewModel) {
        this.owner = publicationViewModel;
    }

    @Override
    public final void run() {
        PublicationViewModel owner = this.owner;
        tr.j_2.f(owner, "this$0");
        // searchText stays unchanged when no service resolves. The lookup result is waited for on
        // the calling thread.
        if (owner.resolveService() != null) {
            Object value = ImageUrlRepository.thumbnailUrls(owner.resolveService()).f();
            tr.j_2.e(value, "blockingGet(...)");
            owner.searchText = (String) value;
        }
    }
}
