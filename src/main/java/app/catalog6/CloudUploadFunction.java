package app.catalog6;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Once the token is fetched (AccessTokenParser stores it in CloudUploader.accessToken and yields Unit), uploads the
 * file with that token; yields the upload's Single of the file URL.
 */
public final class CloudUploadFunction extends Lambda implements Function1 {
    public final CloudUploader uploader;
    public final File file;

    public CloudUploadFunction(CloudUploader uploader, File file) {
        super(1);
        this.uploader = uploader;
        this.file = file;
    }

    @Override
    public final Object invoke(Object parsed) {
        return uploader.uploadFile(CloudUploader.accessToken, file);
    }
}
