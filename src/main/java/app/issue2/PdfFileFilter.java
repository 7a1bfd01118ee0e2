/*
 * Filename filter that accepts only names starting with "pdf_" (case-sensitive), shared through
 * one static instance.
 */
package app.issue2;

import java.io.File;
import java.io.FilenameFilter;

public final class PdfFileFilter implements FilenameFilter {
  public static final PdfFileFilter INSTANCE = new PdfFileFilter();

  @Override
  public final boolean accept(File file, String name) {
    return name.startsWith("pdf_");
  }
}
