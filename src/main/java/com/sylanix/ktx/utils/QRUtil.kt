package com.sylanix.ktx.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * QR code bitmaps made with ZXing.
 */
object QRUtil {

    /**
     * Encodes [content] as a QR code of [width] x [height] px.
     * @param characterSet e.g. "UTF-8"; [errorCorrection] "L", "M", "Q" or "H"; [margin] quiet zone
     * in modules ("0".."4"); [colorBlack]/[colorWhite] colours of set and unset modules.
     * @param logoBitmap drawn in the centre at [logoPercent] (0..1) of the code's width when given.
     * @param blackBitmap when given, set modules take their pixel from this bitmap (scaled to the
     * code) instead of [colorBlack].
     * @return null for empty content, a non-positive size or an encoding failure.
     */
    @JvmStatic
    fun createQRCodeBitmap(
        content: String?, width: Int, height: Int,
        characterSet: String?, errorCorrection: String?, margin: String?,
        colorBlack: Int, colorWhite: Int,
        logoBitmap: Bitmap?, logoPercent: Float, blackBitmap: Bitmap?
    ): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        return try {
            val hints = HashMap<EncodeHintType, Any>()
            if (!characterSet.isNullOrEmpty()) hints[EncodeHintType.CHARACTER_SET] = characterSet
            if (!errorCorrection.isNullOrEmpty()) hints[EncodeHintType.ERROR_CORRECTION] = errorCorrection
            if (!margin.isNullOrEmpty()) hints[EncodeHintType.MARGIN] = margin
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val black = blackBitmap?.let { Bitmap.createScaledBitmap(it, width, height, false) }
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    pixels[y * width + x] = if (matrix.get(x, y)) {
                        black?.getPixel(x, y) ?: colorBlack
                    } else {
                        colorWhite
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            if (logoBitmap != null) addLogo(bitmap, logoBitmap, logoPercent) else bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }

    private fun addLogo(src: Bitmap, logo: Bitmap, logoPercent: Float): Bitmap {
        val percent = if (logoPercent < 0f || logoPercent > 1f) 0.2f else logoPercent
        val logoWidth = logo.width
        val logoHeight = logo.height
        if (logoWidth == 0 || logoHeight == 0) return src
        val scale = src.width * percent / logoWidth
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(src, 0f, 0f, null)
        val m = Matrix()
        m.postScale(scale, scale)
        m.postTranslate((src.width - logoWidth * scale) / 2f, (src.height - logoHeight * scale) / 2f)
        canvas.drawBitmap(logo, m, null)
        return result
    }
}
