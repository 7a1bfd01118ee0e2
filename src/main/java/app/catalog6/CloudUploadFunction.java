package app.catalog6;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Given a fresh access token, uploads the file with the uploader; yields the upload's Single of the file URL. */
public final class CloudUploadFunction extends Lambda implements Function1 {
    public final CloudUploader uploader;
    public final File file;

    public CloudUploadFunction(CloudUploader uploader, File file) {
        super(1);
        this.uploader = uploader;
        this.file = file;
    }

    @Override
    public final Object invoke(Object accessToken) {
        return uploader.uploadFile((String) accessToken, file);
    }
}
