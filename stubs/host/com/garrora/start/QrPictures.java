package com.garrora.start;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Makes the pictures that the start's camera step holds up to the QR scan: the codes printed
 * in books (the book's id) and on flashcards (the card's JSON), a code that is no book, and a
 * picture without a code. Usage: mvn -q -B exec:exec -Dstart.main=com.garrora.start.QrPictures
 * -Dintent=stubs/host/qr
 */
public final class QrPictures {

    private static final String[][] CODES = {
            {"book-1002", "1002"}, // My Cat, members only
            {"book-1005", "1005"}, // The Little Bus, free
            {"card-cat", "{\"cardType\":1,\"cardInfo\":{\"level\":\"aa\",\"word\":\"cat\",\"versionCode\":1,\"wordId\":501}}"},
            {"card-run", "{\"cardType\":1,\"cardInfo\":{\"level\":\"A\",\"word\":\"run\",\"versionCode\":1,\"wordId\":505}}"},
            {"not-a-book", "hello"},
    };

    private QrPictures() {
    }

    public static void main(String[] args) throws IOException, WriterException {
        File dir = new File(args.length > 0 && !args[0].isEmpty() ? args[0] : "stubs/host/qr");
        dir.mkdirs();
        for (String[] code : CODES) {
            BitMatrix m = new QRCodeWriter().encode(code[1], BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage picture = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    picture.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ImageIO.write(picture, "png", new File(dir, code[0] + ".png"));
        }
        // A page without a code: one grey square.
        BufferedImage blank = new BufferedImage(200, 200, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                blank.setRGB(x, y, 0xFF999999);
            }
        }
        ImageIO.write(blank, "png", new File(dir, "no-code.png"));
    }
}
