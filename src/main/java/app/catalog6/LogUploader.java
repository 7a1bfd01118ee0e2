/*
 * Kotlin one-argument function that uploads a given log file. The JSON input is only null-checked.
 * Validity comes from CloudUploader's static token, so an unexpired token must already be stored,
 * for example by AccessTokenParser; otherwise invoke throws an undeclared checked Exception.
 */
package app.catalog6;

import com.google.gson.JsonElement;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogUploader extends Lambda implements Function1 {
 public final CloudUploader client;
 public final File logFile;

 public LogUploader(CloudUploader client, File logFile) {
  super(1);
  this.client = client;
  this.logFile = logFile;
 }

 public Object invoke(Object o) {
  JsonElement it = (JsonElement)o;
  Intrinsics.checkNotNullParameter(it, "it");
  if (!this.client.hasValidToken()) {
   throw sneakyThrow(new Exception("Cannot get access token to upload logs"));
  } else {
   CloudUploader uploader = this.client;
   // The static token is read, not state held by client.
   String token = CloudUploader.accessToken;
   File file = this.logFile;
   return uploader.uploadFile(token, file);
  }
 }

 // Rethrows a checked exception without declaring it.
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
  throw (T) thrown;
 }
}
