/*
 * Builds and reads QR codes with ZXing on Android bitmaps. createQRImage encodes a string at level
 * H, the highest error correction, into a black-and-white bitmap of the requested size. When a
 * logo is given, addLogo overlays it centred at a fifth of the code's width. scanningImage
 * binarises a bitmap's pixels and decodes the text. Both return null for empty input or when ZXing
 * reports an encoding or decoding failure.
 */
package com.welvefen.t6_pos_printer_plugin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
    /**
     *
     * @param content   要编码的字符串
     * @param widthPix  要生成二维码的宽
     * @param heightPix 要生成二维码的高
     * @param logoBm    二维码中包含的logo图
     * @return 生成后的Bitmap
     */
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm) {
        try {
            if (content==null|| "".equals(content)) {
                return null;
            }

            Map<EncodeHintType, Object> hintMap = new HashMap<>();
            hintMap.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 字符转码格式设置
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 容错级别设置
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hintMap); // 生成矩阵
            // Row-major layout: pixel (x, y) sits at y * widthPix + x, so in a 200-wide image (3,
            // 2) is at index 403, matching the stride given to setPixels.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = Color.BLACK; // 黑色色块像素设置
                    }else {
                        pixels[y * widthPix + x] = Color.WHITE; // 白色色块像素设置
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 识别二维码图片，返回二维码的内容
     * @param bitmap    要识别二维码的图片
     * @return 二维码的内容
     */
    public static String scanningImage(Bitmap bitmap) {
        // UTF-8 matches the charset createQRImage encodes with, so its non-ASCII text reads back
        // unchanged.
        Map<DecodeHintType, Object> hintMap = new HashMap<>();
        hintMap.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码

        if (null != bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixelsArr = new int[width * height];
            bitmap.getPixels(pixelsArr, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixelsArr);
            // HybridBinarizer decides black or white by thresholds over local blocks rather than
            // one global cut.
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            try {
                Result result = reader.decode(bitmap1, hintMap);
                if (result!=null) {
                    return result.getText();
                }
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
        }
        // Reached both for a null bitmap and for any of the three decode failures, so a caller
        // cannot tell the two apart.
        return null;
    }

    /**
     * 向二维码中心添加logo图片（图片合成）
     *
     * @param qrBitmap
     *            已经生成的原始二维码图片
     * @param logoBitmap
     *            要合并到二维码中的logo图片
     * @return 合并了logo图片的二维码图片
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap != null) {
            int qrBitmapWidth = qrBitmap.getWidth();
            int qrBitmapHeight = qrBitmap.getHeight();
            int logoBitmapWidth = logoBitmap.getWidth();
            int logoBitmapHeight = logoBitmap.getHeight();
            // An empty QR bitmap yields null, while an empty logo only skips the overlay.
            if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
                return null;
            }
            if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
                return qrBitmap;
            }

            // Shrinks the logo to a fifth of the QR width: a 250-pixel code with a 100-pixel logo
            // gives 250 / 5 / 100 = 0.5, so the logo is drawn 50 pixels wide; height uses the same
            // factor, keeping the logo's aspect ratio.
            float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth * 1.0f;
            Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
            try {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(qrBitmap, 0, 0, null);
                // Scaling around the centre and then drawing at the centred offset keeps the logo
                // centred: in the example it spans 75 to 175 before scaling and 100 to 150 after,
                // around the pivot 125.
                canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
                canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
                canvas.save();
                canvas.restore();
            } catch (Exception e) {
                // A drawing failure discards the whole image, so createQRImage then returns null
                // instead of the plain code.
                bitmap = null;
                e.getStackTrace();
            }
            return bitmap;
        }
        return qrBitmap;
    }
}
