// Stand-in for com.dtr.zbar.build.ZBarDecoder (ZBar's native decoder), which no registry here serves:
// decodes a one-dimensional barcode with com.google.zxing:core.
package com.dtr.zbar.build;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.MultiFormatOneDReader;

public class ZBarDecoder {

    /** The barcode's text in a {@code width} by {@code height} luminance frame, or null when there is none. */
    public String decodeRaw(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatOneDReader(null).decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
