/*
 * Encodes text as a barcode by choosing a format-specific writer and handing the whole request to
 * it. encode switches on the requested BarcodeFormat, builds a new writer instance on every call,
 * and forwards the same contents, format and hints, returning that writer's BitMatrix as is.
 * Formats without a case are rejected before any encoding starts.
 */
package barcode.encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.WriterException;

import java.util.Map;

import barcode.pdf417.Pdf417Writer;

import barcode.upc.UpcAWriter;

import runtime.FragmentResults;
import runtime.QrCodeWriter;

import barcode.linear.Ean8Writer;
import barcode.linear.Ean13Writer;
import barcode.linear.UpcEWriter;
import barcode.linear.Code39Writer;
import barcode.linear.Code93Writer;
import barcode.linear.Code128Writer;
import barcode.linear.ItfWriter;
import barcode.linear.CodabarWriter;

import theme.ThemeUtils;

public final class DefaultBarcodeWriter implements BarcodeWriter {
    @Override
    public final BitMatrix encode(String str, BarcodeFormat barcodeFormat, Map map) throws WriterException {
        // Despite its name, this holds whichever writer the switch picks. Every non-default branch
        // assigns it, so it is always set when the delegation below runs.
        BarcodeWriter code128Writer;
        switch (barcodeFormat) {
            case EAN_8:
                code128Writer = new Ean8Writer();
                break;
            case UPC_E:
                code128Writer = new UpcEWriter();
                break;
            case EAN_13:
                code128Writer = new Ean13Writer();
                break;
            case UPC_A:
                // UPC_A is the only case whose writer takes a constructor argument.
                code128Writer = new UpcAWriter(8);
                break;
            case QR_CODE:
                code128Writer = new QrCodeWriter();
                break;
            case CODE_39:
                code128Writer = new Code39Writer();
                break;
            case CODE_93:
                code128Writer = new Code93Writer();
                break;
            case CODE_128:
                code128Writer = new Code128Writer();
                break;
            case ITF:
                code128Writer = new ItfWriter();
                break;
            case PDF_417:
                code128Writer = new Pdf417Writer();
                break;
            case CODABAR:
                code128Writer = new CodabarWriter();
                break;
            case DATA_MATRIX:
                code128Writer = new ThemeUtils();
                break;
            case AZTEC:
                code128Writer = new FragmentResults();
                break;
            default:
                // Reached for every BarcodeFormat value without a case above. The message includes
                // the requested format so the caller can see which one was refused.
                throw new IllegalArgumentException("No encoder available for format " + barcodeFormat);
        }
        // Format and hints are forwarded as received, and a WriterException from the chosen writer
        // reaches the caller unwrapped.
        return code128Writer.encode(str, barcodeFormat, map);
    }
}
