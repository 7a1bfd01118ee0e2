package barcode.encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.WriterException;

import java.util.Map;

/**
 * Encodes contents as a barcode.
 */
public interface BarcodeWriter {

    /**
     * Encode the contents to a BitMatrix
     *
     * @param contents The contents to encode
     * @param hints    The additional parameters to pass to the encoder
     */
    BitMatrix encode(String contents, BarcodeFormat format, Map hints) throws WriterException;
}
