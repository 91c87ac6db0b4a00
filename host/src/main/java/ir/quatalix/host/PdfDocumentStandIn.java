// Host stand-in: the device's PDF writer (android.graphics.pdf.PdfDocument), which Robolectric (the
// Android host) does not have. It renders nothing: each page keeps the text drawn on its canvas, and
// the document is written as a plain PDF with that text, a line each.
package ir.quatalix.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Registered as a shadow in robolectric.properties, for the tests and the start command alike. */
@Implements(PdfDocument.class)
public class PdfDocumentStandIn {
    /** A started page: its size and the runs of text drawn on it. */
    private record PageText(PdfDocument.PageInfo info, List<String> text) {
    }

    /**
     * Pages in the order they were started; writeTo turns each one into a page object and a
     * content stream.
     */
    private final List<PageText> pages = new ArrayList<>();

    /**
     * Nothing to set up, since this pages list is the document's only state.
     */
    @Implementation
    protected void __constructor__() {
    }

    /**
     * Records the page before returning it, so text drawn on it later goes straight into the
     * record.
     */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws ReflectiveOperationException {
        // This same list is shared with the TextCanvas, which appends to it as the app draws.
        List<String> text = new ArrayList<>();
        pages.add(new PageText(info, text));
        // The Page is built by reflection with setAccessible, so the app gets a real Page that
        // wraps the TextCanvas.
        Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        page.setAccessible(true);
        return page.newInstance(new TextCanvas(info.getPageWidth(), info.getPageHeight(), text), info);
    }

    /**
     * The text is already held by the time a page is finished, so there is nothing left to do.
     */
    @Implementation
    protected void finishPage(PdfDocument.Page page) {
    }

    /**
     * There is nothing to free: the pages stay in memory until writeTo or until the object is
     * dropped.
     */
    @Implementation
    protected void close() {
    }

    /**
     * Catalog, pages, one Helvetica font whose two-byte codes read back as UTF-16 through its ToUnicode map, a content
     * stream per page (each text a UTF-16BE line), xref.
     */
    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // Entry i becomes object i + 1. Objects 1 to 5 are fixed, so page i is object 6 + 2i and
        // its content stream is object 7 + 2i.
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        // For two pages this gives "6 0 R 8 0 R ", skipping the content streams.
        for (int i = 0; i < pages.size(); i++) kids.append(6 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type0 /BaseFont /Helvetica /Encoding /Identity-H /DescendantFonts [<< /Type /Font"
                + " /Subtype /CIDFontType2 /BaseFont /Helvetica /CIDSystemInfo << /Registry (Adobe) /Ordering (Identity) /Supplement 0 >>"
                + " /FontDescriptor 5 0 R >>] /ToUnicode 4 0 R >>");
        String toUnicode = "/CIDInit /ProcSet findresource begin 12 dict begin begincmap /CMapName /Identity-UTF16 def /CMapType 2 def\n"
                + "1 begincodespacerange <0000> <FFFF> endcodespacerange\n1 beginbfrange <0000> <FFFF> <0000> endbfrange\n"
                + "endcmap CMapName currentdict /CMap defineresource pop end end";
        // The length counts chars, which is equal to the byte count because the CMap text is all
        // ASCII.
        objects.add("<< /Length " + toUnicode.length() + " >>\nstream\n" + toUnicode + "\nendstream");
        objects.add("<< /Type /FontDescriptor /FontName /Helvetica /Flags 32 /FontBBox [0 0 1000 1000] /ItalicAngle 0 /Ascent 800"
                + " /Descent -200 /CapHeight 700 /StemV 80 >>");
        for (PageText page : pages) {
            // Font F1 at size 10 with a 12-point line step, starting 36 in from the left and 36
            // down from the top; a height of 842 starts at 806.
            StringBuilder content = new StringBuilder("BT /F1 10 Tf 12 TL 36 ").append(page.info().getPageHeight() - 36).append(" Td\n");
            for (String line : page.text()) {
                StringBuilder hex = new StringBuilder();
                // For example, "A" becomes 0041, a two-byte code that the identity bfrange maps
                // back to U+0041.
                for (byte b : line.getBytes(StandardCharsets.UTF_16BE)) hex.append(String.format("%02X", b));
                // Tj shows the line and T* moves down by 12, so every run drawn becomes its own
                // line whatever its x and y were.
                content.append("<").append(hex).append("> Tj T*\n");
            }
            content.append("ET");
            // the page is object objects.size() + 1, its content stream the next one
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + page.info().getPageWidth() + " " + page.info().getPageHeight()
                    + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (objects.size() + 2) + " 0 R >>");
            // The content is only hex digits and operators, so its char length is its byte length.
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        }
        // The file is built in memory first, so that every object's byte offset is known before
        // the xref table is written.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < objects.size(); i++) {
            // The offset is taken before the object is written, so it points at the "N 0 obj"
            // header.
            offsets.add(pdf.size());
            pdf.write(((i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n").getBytes(StandardCharsets.US_ASCII));
        }
        // startxref must give the byte offset of the xref keyword, which is where the table
        // starts.
        int xref = pdf.size();
        // Entry 0 is the free head, so the table and /Size hold one more than the object count,
        // for example 10 for two pages.
        StringBuilder tail = new StringBuilder("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        // Each entry is padded to 20 bytes, as the PDF xref format requires.
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes(StandardCharsets.US_ASCII));
        // Nothing reaches out until the whole file is built; out is left open.
        pdf.writeTo(out);
    }

    /** A page's canvas that keeps each run of text drawn on it, in order. */
    static final class TextCanvas extends Canvas {
        /**
         * The same list as the page's record in pages.
         */
        private final List<String> text;

        TextCanvas(int width, int height, List<String> text) {
            // A bitmap of the page's size backs the canvas, so width and height queries match the
            // page.
            super(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
            this.text = text;
        }

        @Override
        public void drawText(char[] chars, int index, int count, float x, float y, Paint paint) {
            // Each draw call adds one entry; position and paint are dropped, so drawing "Total"
            // then "42" gives two lines.
            text.add(new String(chars, index, count));
        }

        @Override
        public void drawText(String string, float x, float y, Paint paint) {
            text.add(string);
        }

        @Override
        public void drawText(String string, int start, int end, float x, float y, Paint paint) {
            // end is exclusive, as for substring, so start 0 and end 3 keep three chars.
            text.add(string.substring(start, end));
        }

        @Override
        public void drawText(CharSequence chars, int start, int end, float x, float y, Paint paint) {
            text.add(chars.subSequence(start, end).toString());
        }

        @Override
        public void drawTextRun(char[] chars, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
            // Only the drawn span is kept, and the context chars around it are left out.
            text.add(new String(chars, index, count));
        }

        @Override
        public void drawTextRun(CharSequence chars, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
            // Direction is ignored; the chars are stored in logical order.
            text.add(chars.subSequence(start, end).toString());
        }
    }
}
