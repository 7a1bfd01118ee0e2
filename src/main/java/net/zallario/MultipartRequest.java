/*
 * Sends a multipart/form-data POST over HttpURLConnection. The constructor configures the
 * connection and opens its output stream at once. addFile writes one file part: its headers go
 * through a UTF-8 writer, then its raw bytes go to the same stream. finish writes the closing
 * boundary and returns the connection so the response can be read. Calls run in this order: the
 * constructor, then addFile for each part, then finish.
 */
package net.zallario;

import logging.Log2;
import app.reading.comments.CommentImageUploadProgressListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public final class MultipartRequest {
    private static final String CHARSET = "UTF-8";
    /**
     * The current time in milliseconds makes the boundary unique per request, and it must match
     * the boundary sent in Content-Type.
     */
    public final String boundary = "---------------------------" + System.currentTimeMillis();
    public final HttpURLConnection connection;
    public final OutputStream output;
    public final PrintWriter writer;

    public MultipartRequest(URL url, final boolean supportsProgress,
                            Map<String, String> headers) throws IOException {
        this.connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(10000);

        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept-Charset", CHARSET);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        if (supportsProgress) {
            // Chunked mode sends the body in 32768-byte chunks as it is written, instead of
            // buffering the whole body before sending.
            connection.setChunkedStreamingMode(32768);
        }
        if (headers != null) {
            for (String anItem : headers.keySet()) {
                connection.setRequestProperty(anItem, headers.get(anItem));
            }
        }
        // getOutputStream connects, so every header and setting above must be applied before this
        // line.
        output = connection.getOutputStream();
        writer = new PrintWriter(new OutputStreamWriter(output, CHARSET), true);
    }

    /**
     * Adds a upload file section to the request
     *
     * @param fieldName  name attribute in &lt;input type="file" name="..." /&gt;
     * @param uploadFile stream with the content of the file to be uploaded
     * @throws IOException
     */
    public final void addFile(final String fieldName, final String fileName,
                        final InputStream uploadFile, ProgressListener progressListener,
                        final boolean flushes) throws IOException {
        writer.append("--").append(boundary).append("\r\n");
        writer.append("Content-Disposition: form-data; name=\"")
                .append(fieldName)
                .append("\"; filename=\"").append(fileName)
                .append("\"")
                .append("\r\n");
        writer.append("Content-Type: ")
                .append(URLConnection.guessContentTypeFromName(fileName))
                .append("\r\n");
        writer.append("Content-Transfer-Encoding: binary").append("\r\n");
        writer.append("\r\n");
        writer.flush();
        output.flush();

        try {
            byte[] buffer = new byte[32768];

            // available() only estimates the bytes remaining, yet it serves as the total here;
            // with size 1000, reading 250 bytes gives 25 percent.
            int size = uploadFile.available();
            int read;
            while ((read = uploadFile.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                if (progressListener != null) {
                    final CommentImageUploadProgressListener uploadProgressListener =
                            (CommentImageUploadProgressListener) progressListener;
                    uploadProgressListener.progress += read;
                    uploadProgressListener.view.uploadProgress.setProgress((int) (100F * uploadProgressListener.progress / size));
                }
            }
            output.flush();
        } catch (Exception ex) {
            // Read, write and cast failures are logged and swallowed, so the caller carries on and
            // finish can still send the closing boundary.
            Log2.log(ex);
        }

        // Without flushes, no CRLF ends the part here; finish writes its own CRLF before the
        // closing boundary.
        if (flushes) {
            writer.append("\r\n");
        }

    }

    /**
     * Writes the closing boundary and closes the writer.
     *
     * @return the connection of this request
     */
    public final HttpURLConnection finish() {
        // This CRLF ends the last part's data, and the boundary followed by -- marks the end of
        // the body; closing the writer also closes the output stream.
        writer.append("\r\n");
        writer.append("--").append(boundary).append("--").append("\r\n");
        writer.close();
        return connection;
    }

    public final void disconnect() {
        connection.disconnect();
    }

    public interface ProgressListener {
    }
}
