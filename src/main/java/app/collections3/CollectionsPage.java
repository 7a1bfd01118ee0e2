package app.collections3;

/** A page listing the user's collections; told when loading them failed. */
public interface CollectionsPage {
    void onError(Throwable error);
}
