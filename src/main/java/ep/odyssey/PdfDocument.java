/*
 * Java wrapper over a native PDF engine library that opens a document, reports page sizes and
 * renders pages or slices into bitmaps. A static block loads the library, registers fallback fonts
 * and records whether PDF support is available. Constructors open the file as plain,
 * password-protected or keyed, depending on the issue, and keep the native handle in
 * m_nativePdfDoc. Render methods are synchronized, return false while the handle is 0, and shift
 * page indices by mStartPageOffset. requestRelease stops any render, then frees the native
 * document under the same lock.
 */
package ep.odyssey;

import app.di.AppContainer;

import android.graphics.Bitmap;

import com.evsanor.dravino.android.core.mylibrary.Encryption;

import java.io.File;

import files.FileLocations;

import app.issue2.Issue;

import logging.Log2;

public class PdfDocument {
    private static final long RENDER_TIMEOUT_MS = 100000;
    /**
     * Set only by the static block below; false when loading or native setup threw.
     */
    private static boolean IS_SUPPORTED;

    /**
     * Defaults to 0.7 in both opening constructors and is changed together with the flag through
     * setBitmapScaleDown.
     */
    public float m_bitmapScaleDownThreshold;
    public boolean m_isUseBitmapScaleDown;
    private boolean m_isRenderAnnotation;
    private boolean m_isReplaceTextField;
    /**
     * Native document handle; render methods treat 0 as not opened.
     */
    public long m_nativePdfDoc;
    private String m_textFieldText;
    private String m_textFieldTitle;
    private boolean mIsReleased;
    private final String mPdfPath;
    /**
     * Subtracted from caller page indices before native calls: with offset 2, page 5 becomes
     * native page 3.
     */
    private int mStartPageOffset;

    public static final class PdfOpenException extends RuntimeException {
        public PdfOpenException(String str) {
            super(str);
        }
    }

    static {
        // loadLibrary must come first because the following calls are native. Any Throwable,
        // including a link error, is caught so the class still loads and isPDFSupported reports
        // false.
        try {
            System.loadLibrary("odyssey");
            initFields();
            addFallbackFonts();
            IS_SUPPORTED = true;
        } catch (Throwable error) {
            Log2.log(error);
            IS_SUPPORTED = false;
        }
    }

    private static native void initFields();

    private static native boolean addFontFallBack(String fontName, String fontPath);

    private native long createNativePdfDoc(String path, String fontPath);

    private native long createNativePdfDocWithFileKey(String path, String fontPath, byte[] fileKey);

    private native long createNativePdfDocWithPassword(String path, String password, String ownerPassword, String fontPath);

    private native void releaseNativePdfDoc();

    private native void stopRender();

    private native void setMapFilePath(String mapFilePath);

    private native float getPageWidth(int pageIndex);

    private native float getPageHeight(int pageIndex);

    /**
     * Registers the one fallback font file for four CJK character collections, but only if the
     * file exists; otherwise nothing is registered.
     */
    private static void addFallbackFonts() {
        String fontPath = FileLocations.INSTANCE.getFontsDirectory().getAbsolutePath() + "/";
        if (new File(fontPath + "fallback/DroidSansFallback.ttf").exists()) {
            addFontFallBack("Adobe-CNS1", fontPath + "fallback/DroidSansFallback.ttf");
            addFontFallBack("Adobe-Japan1", fontPath + "fallback/DroidSansFallback.ttf");
            addFontFallBack("Adobe-GB1", fontPath + "fallback/DroidSansFallback.ttf");
            addFontFallBack("Adobe-Korea1", fontPath + "fallback/DroidSansFallback.ttf");
        }
    }

    public static boolean isPDFSupported() {
        return IS_SUPPORTED;
    }

    /**
     * Synchronized so that rendering and release never overlap on the native document.
     */
    public synchronized boolean renderPageToBitmap(Bitmap bitmap, int pageIndex, float scaleX, float scaleY) {
        if (this.m_nativePdfDoc == 0) {
            return false;
        }
        return renderPage(bitmap, pageIndex - this.mStartPageOffset, scaleX, scaleY);
    }

    private native boolean renderPage(Bitmap bitmap, int pageIndex, float scaleX, float scaleY);

    public synchronized boolean renderPageToBitmapWithBackground(Bitmap bitmap, int pageIndex, float scaleX, float scaleY, int backgroundColor) {
        if (this.m_nativePdfDoc == 0) {
            return false;
        }
        return renderPageWithBackground(bitmap, pageIndex - this.mStartPageOffset, scaleX, scaleY, backgroundColor);
    }

    private native boolean renderPageWithBackground(Bitmap bitmap, int pageIndex, float scaleX, float scaleY, int backgroundColor);

    public synchronized boolean renderPageSliceToBitmap(Bitmap bitmap, int pageIndex, int startX, int startY, int endX, int endY, float scaleX, float scaleY) {
        if (this.m_nativePdfDoc == 0) {
            return false;
        }
        return renderSlice(bitmap, pageIndex - this.mStartPageOffset, startX, startY, endX, endY, scaleX, scaleY);
    }

    public synchronized boolean renderPageSliceToBitmapWithBackground(Bitmap bitmap, int pageIndex, int startX, int startY, int endX, int endY, float scaleX, float scaleY, int backgroundColor) {
        if (this.m_nativePdfDoc == 0) {
            return false;
        }
        return renderSliceWithBackground(bitmap, pageIndex - this.mStartPageOffset, startX, startY, endX, endY, scaleX, scaleY, backgroundColor);
    }

    private native boolean renderSlice(Bitmap bitmap, int pageIndex, int startX, int startY, int endX, int endY, float scaleX, float scaleY);

    private native boolean renderSliceWithBackground(Bitmap bitmap, int pageIndex, int startX, int startY, int endX, int endY, float scaleX, float scaleY, int backgroundColor);

    /**
     * Sets the flag and stops rendering before taking the lock, because a render in progress holds
     * this object's monitor; release then waits for that render to return.
     */
    public void requestRelease() {
        this.mIsReleased = true;
        stopRenderBitmap();
        synchronized (this) {
            release();
        }
    }

    public void stopRenderBitmap() {
        stopRender();
    }

    /**
     * Uses the same string as both user and owner password. The fonts path ends with a slash, like
     * every other native open.
     */
    public PdfDocument(String pdfFilePath, String password) {
        this.m_isUseBitmapScaleDown = false;
        this.m_bitmapScaleDownThreshold = 0.7f;
        this.m_isRenderAnnotation = false;
        this.m_isReplaceTextField = false;
        this.m_textFieldTitle = "PD_CUSTOMERINFO_0";
        this.m_textFieldText = "NOT FOR SALE. PRINTED BY ACME. ALL RIGHTS RESERVED";
        this.mStartPageOffset = 0;
        this.mPdfPath = pdfFilePath;
        this.m_nativePdfDoc = createNativePdfDocWithPassword(pdfFilePath, password, password, FileLocations.INSTANCE.getFontsDirectory().getAbsolutePath() + "/");
    }

    public void setIsRenderAnnotation(boolean isRenderAnnotation) {
        this.m_isRenderAnnotation = isRenderAnnotation;
    }

    public void setIsRenderTextField(boolean isRenderTextField) {
        this.m_isReplaceTextField = isRenderTextField;
    }

    public void setTextFieldTitle(String textFieldTitle) {
        this.m_textFieldTitle = textFieldTitle;
    }

    public void setTextFieldText(String textFieldText) {
        this.m_textFieldText = textFieldText;
    }

    /**
     * Sets the flag and threshold together so they stay consistent.
     */
    public void setBitmapScaleDown(boolean isUseScaleDown, float scaleDownThreshold) {
        this.m_isUseBitmapScaleDown = isUseScaleDown;
        this.m_bitmapScaleDownThreshold = scaleDownThreshold;
    }

    /**
     * Applies the start page offset in the same way as the render methods.
     */
    public float getWidth(int pageIndex) {
        return getPageWidth(pageIndex - this.mStartPageOffset);
    }

    public float getHeight(int pageIndex) {
        return getPageHeight(pageIndex - this.mStartPageOffset);
    }

    /**
     * Opens the issue's own PDF file.
     */
    public PdfDocument(Issue issue, int keyGeneratorId, String bookPrefToken, String encryptionToken) {
        this(issue.getPdfFile(), issue, keyGeneratorId, bookPrefToken, encryptionToken);
    }

    public PdfDocument(File pdfFile, Issue issue, int keyGeneratorId, String bookPrefToken, String encryptionToken) {
        this.m_isUseBitmapScaleDown = false;
        this.m_bitmapScaleDownThreshold = 0.7f;
        this.m_isRenderAnnotation = false;
        this.m_isReplaceTextField = false;
        this.m_textFieldTitle = "PD_CUSTOMERINFO_0";
        this.m_textFieldText = "NOT FOR SALE. PRINTED BY ACME. ALL RIGHTS RESERVED";
        this.mStartPageOffset = 0;
        this.mPdfPath = pdfFile.getAbsolutePath();
        try {
            // Selects the opening method from the issue's download state; the codes are listed
            // below.
            int encryptionType = issue.downloadState;
            // 0: plain file, 1: password protected, otherwise: encrypted with a file key
            if (encryptionType == 0) {
                this.m_nativePdfDoc = createNativePdfDoc(this.mPdfPath, FileLocations.INSTANCE.getFontsDirectory().getAbsolutePath() + "/");
            } else if (encryptionType == 1) {
                byte[] pwdBytes = Encryption.password(issue.note, keyGeneratorId, bookPrefToken, encryptionToken, issue.getIssueCode());
                // A null result from Encryption becomes an empty array, so a non-null string still
                // reaches the native open. The bytes are decoded with the platform default
                // charset.
                if (pwdBytes == null) {
                    pwdBytes = new byte[0];
                }
                String pwd = new String(pwdBytes);
                this.m_nativePdfDoc = createNativePdfDocWithPassword(this.mPdfPath, pwd, pwd, FileLocations.INSTANCE.getFontsDirectory().getAbsolutePath() + "/");
            } else {
                byte[] fileKey = Encryption.decrypt(issue.note, keyGeneratorId, bookPrefToken, encryptionToken);
                // A null key likewise becomes an empty array before it reaches the native call.
                if (fileKey == null) {
                    fileKey = new byte[0];
                }
                this.m_nativePdfDoc = createNativePdfDocWithFileKey(this.mPdfPath, FileLocations.INSTANCE.getFontsDirectory().getAbsolutePath() + "/", fileKey);
            }
        } catch (Throwable e) {
            Log2.log(e);
            // Reports the path, encryption type and title, then rethrows, so construction fails
            // and no object is returned.
            AppContainer.getExistingInstance().pushHelper.report(new PdfOpenException("Unable to open " + this.mPdfPath + " EncryptionType=" + issue.downloadState + " title=" + issue.getTitle() + " " + e.getMessage()));
            throw e;
        }
    }

    /**
     * Frees only the native document; the mIsReleased flag is set by requestRelease.
     */
    private void release() {
        releaseNativePdfDoc();
    }

    /**
     * Native page count, not adjusted by mStartPageOffset.
     */
    public native int getPageCount();

    public boolean isReleased() {
        return this.mIsReleased;
    }

    /**
     * Applies to every later size and render call.
     */
    public void setStartPageOffset(int startPageOffset) {
        this.mStartPageOffset = startPageOffset;
    }

    public String getPdfPath() {
        return this.mPdfPath;
    }
}
