/*
 * Uploads a file as a multipart request and keeps token state that is shared by every instance:
 * AccessTokenParser writes the static accessToken and tokenExpiry, and hasValidToken and
 * LogUploader read them.
 */
package app.catalog6;

import app.paths.FileLocations;
import net.zallario.MultipartRequest;
import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class CloudUploader {
     public static String accessToken = "";
     public static long tokenExpiry;

   public Single<String> uploadFile(String accessToken, File file) {
      String url = "";
      MultipartRequest req = null;

      try {
         String serviceUrl = String.format("%s/v1/upload", FileLocations.UPLOAD_SERVER.getUrl());
         URL uploadUrl = new URL(serviceUrl);
         Map headers = (Map)(new HashMap());
         // Sent as the Authorization value exactly as given, with no scheme prefix added.
         headers.put("Authorization", accessToken);
         req = new MultipartRequest(uploadUrl, true, headers);
         String fieldName = file != null ? file.getName() : null;
         String fileName = file.getName();
         req.addFile(fieldName, fileName, new FileInputStream(file), null, false);
         HttpURLConnection conn = req.finish();
         String getLocation = conn.getHeaderField("location");
         if (getLocation != null) {
            url = getLocation;
         }
      } catch (Exception e) {
         timber.log.Timber.Forest.e(e);
      } finally {
         if (req != null) {
            req.disconnect();
         }

      }

      // Failures above are only logged and leave url empty, as does a response without a Location
      // header; the IOException is then thrown directly from uploadFile, not emitted through the
      // Single.
      boolean isEmpty = url.length() == 0;
      if (isEmpty) {
         throw sneakyThrow(new IOException("Error uploading file"));
      } else {
         return Single.just(url);
      }
   }

   public boolean hasValidToken() {
      // Expiry is in whole seconds since the epoch: a token whose expiry is 60 s ahead stays valid
      // for those 60 s, and an empty token is never valid.
      return accessToken.length() > 0 && tokenExpiry > System.currentTimeMillis() / (long)1000;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
