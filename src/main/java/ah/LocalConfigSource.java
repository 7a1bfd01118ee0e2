package ah;

/**
 * The local configuration source the injector builds once (LocalConfigSourceFactory, backed by
 * the local config store) and hands to books.LocalDataSource beside the client description and
 * the services. Its holders only keep it; nothing reads members from it yet.
 */
public final class LocalConfigSource {
}
