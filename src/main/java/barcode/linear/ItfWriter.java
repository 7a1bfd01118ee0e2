package barcode.linear;

import barcode.encoder.BarcodeWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * ITF writer. The app asks for no particular size, so the symbol is drawn at its minimal size
 * (zxing's own encoder does the work).
 */
public final class ItfWriter implements BarcodeWriter {
    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, Map hints) throws WriterException {
        return new com.google.zxing.oned.ITFWriter().encode(contents, format, 0, 0, hints);
    }
}
