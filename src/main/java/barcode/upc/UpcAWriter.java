package barcode.upc;

import barcode.encoder.BarcodeWriter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * UPC-A writer. The int the caller passes is the writer variant code; UPC-A has only one, so it is
 * kept but does not change the output. The symbol is drawn at its minimal size by zxing's encoder.
 */
public final class UpcAWriter implements BarcodeWriter {
    public final int variant;

    public UpcAWriter(int variant) {
        this.variant = variant;
    }

    @Override
    public final BitMatrix encode(String contents, BarcodeFormat format, Map hints) throws WriterException {
        return new com.google.zxing.oned.UPCAWriter().encode(contents, format, 0, 0, hints);
    }
}
