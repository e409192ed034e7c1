/*
 * Stands in for Android's PdfDocument under Robolectric: each page is drawn into a white bitmap,
 * and writeTo writes every finished page as a deflated RGB image, not as vector content.
 */
package com.garrora.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/**
 * The host's part for Android's PDF writer (its native library can't load on this JVM):
 * robolectric.properties (shadows) routes PdfDocument here. Each page gives a Canvas over a white
 * bitmap of the page's size; writeTo writes a plain PDF with one page object per finished page,
 * the page's drawing as its picture (RGB, deflated).
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    @RealObject
    private PdfDocument real;

    private final List<Bitmap> finished = new ArrayList<>();
    private PdfDocument.Page current;
    private Bitmap currentBitmap;
    private boolean closed;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        throwIfClosed();
        throwIfCurrentPageNotFinished();
        currentBitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        currentBitmap.eraseColor(Color.WHITE);
        current = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(currentBitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, info));
        return current;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        throwIfClosed();
        if (page == null || page != current) {
            throw new IllegalStateException("invalid page");
        }
        // Unlike Android, which also adds the page's info to the document's list here, this stub
        // never records it, so getPages() on the real object stays empty.
        finished.add(currentBitmap);
        ReflectionHelpers.callInstanceMethod(page, "finish");
        current = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // Android's writeTo throws IllegalArgumentException for a null stream; this stub has no
        // such check, and a null stream fails only when the bytes are written.
        throwIfClosed();
        throwIfCurrentPageNotFinished();
        Pdf pdf = new Pdf();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < finished.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        pdf.object("<< /Type /Catalog /Pages 2 0 R >>", null);
        pdf.object("<< /Type /Pages /Kids [" + kids + "] /Count " + finished.size() + " >>", null);
        for (int i = 0; i < finished.size(); i++) {
            Bitmap page = finished.get(i);
            int w = page.getWidth();
            int h = page.getHeight();
            int image = 5 + 3 * i;
            pdf.object("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im"
                    + i + " " + image + " 0 R >> >> /Contents " + (image - 1) + " 0 R >>", null);
            pdf.stream("", ("q " + w + " 0 0 " + h + " 0 0 cm /Im" + i + " Do Q").getBytes(StandardCharsets.ISO_8859_1));
            pdf.stream("/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb(page));
        }
        pdf.end(out);
    }

    @Implementation
    protected void close() {
        throwIfCurrentPageNotFinished();
        closed = true;
        ReflectionHelpers.<dalvik.system.CloseGuard>getField(real, "mCloseGuard").close();
    }

    private void throwIfClosed() {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
    }

    private void throwIfCurrentPageNotFinished() {
        if (current != null) {
            throw new IllegalStateException("current page not finished!");
        }
    }

    private static byte[] rgb(Bitmap page) throws IOException {
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(bytes)) {
            for (int pixel : pixels) {
                deflate.write(Color.red(pixel));
                deflate.write(Color.green(pixel));
                deflate.write(Color.blue(pixel));
            }
        }
        return bytes.toByteArray();
    }

    /** Objects numbered from 1 in the order they are added, then the cross-reference table. */
    private static class Pdf {
        private final ByteArrayOutputStream body = new ByteArrayOutputStream();
        private final List<Integer> offsets = new ArrayList<>();

        Pdf() {
            text("%PDF-1.4\n");
        }

        void object(String dictionary, byte[] stream) {
            offsets.add(body.size());
            text(offsets.size() + " 0 obj\n" + dictionary + "\n");
            if (stream != null) {
                text("stream\n");
                body.write(stream, 0, stream.length);
                text("\nendstream\n");
            }
            text("endobj\n");
        }

        void stream(String entries, byte[] data) {
            object("<< " + entries + "/Length " + data.length + " >>", data);
        }

        void end(OutputStream out) throws IOException {
            int xref = body.size();
            text("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                text(String.format("%010d 00000 n \n", offset));
            }
            text("trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
            body.writeTo(out);
        }

        private void text(String text) {
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            body.write(bytes, 0, bytes.length);
        }
    }
}
