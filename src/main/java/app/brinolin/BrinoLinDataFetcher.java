/*
 * Glide image fetcher: loadData blocks on the model's source for a URL, opens an HTTP connection
 * and hands its response stream to Glide's callback. The connection and stream stay in fields so
 * cleanup can close them afterwards. Cancel only sets a flag, checked once after the URL arrives.
 * A non-2xx code or any exception goes to onLoadFailed.
 */
package app.brinolin;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the image of a BrinoLinLoadModel: waits for the model's URL, then streams it over HTTP.
 */
public final class BrinoLinDataFetcher implements DataFetcher<InputStream> {
    public final BrinoLinLoadModel model;
    private HttpURLConnection connection;
    private InputStream stream;
    /**
     * Volatile because cancel may run on another thread while loadData waits.
     */
    private volatile boolean cancelled;

    public BrinoLinDataFetcher(BrinoLinLoadModel model) {
        this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        try {
            String url = model.source.blockingGet();
            // A cancel during the URL wait reports null data instead of a failure.
            if (cancelled) {
                callback.onDataReady(null);
                return;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            // Integer division keeps the status class: 204 / 100 = 2 passes, 304 / 100 = 3 fails.
            if (code / 100 != 2) {
                callback.onLoadFailed(new IOException("HTTP " + code + " for " + url));
                return;
            }
            stream = connection.getInputStream();
            callback.onDataReady(stream);
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
            // Nothing to release beyond the connection below.
        }
        // Runs even when closing the stream threw, so the connection is still released.
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
