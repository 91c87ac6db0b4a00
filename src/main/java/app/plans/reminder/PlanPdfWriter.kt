/*
 * Writes a paginated table into an Android PdfDocument on 595 by 842 point pages, taking its text
 * and column widths from a TablePdf. newPage finishes any open page and starts the next one. On
 * the first page only, it draws the title lines, a logo and the label pairs, and it then draws the
 * header row on every page. drawRow measures each cell with StaticLayout, starts a new page when a
 * body row would cross the bottom margin, and draws the cells right to left. Both methods share
 * currentPage, canvas and cursorY, so newPage(first = true) must run before the first drawRow, and
 * this class never finishes the last page it starts.
 */
package app.plans.reminder

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import androidx.core.content.res.ResourcesCompat
import ir.quatalix.R

class PlanPdfWriter(val builder: RosterPdfBuilder, val document: PdfDocument, val data: TablePdf) {
    /**
     * The page being drawn. It is null until the first newPage, which from then on finishes it
     * before starting the next.
     */
    var currentPage: PdfDocument.Page? = null
    var canvas: Canvas? = null
    /**
     * Vertical position in points where the next row starts. It is reset to the top margin on each
     * page and advanced by drawRow.
     */
    var cursorY = 0f
    /**
     * Page number passed to PageInfo. It is incremented before each page is created, so the first
     * page is 1.
     */
    var pageNumber = 0
    val bodyPaint: TextPaint
    val headerPaint: TextPaint
    val subHeaderPaint: TextPaint

    init {
        val context = builder.context
        val regular = ResourcesCompat.getFont(context, R.font.vazirmatn_regular)
        val bold = ResourcesCompat.getFont(context, R.font.vazirmatn_bold)
        bodyPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).also { paint ->
            paint.typeface = regular
            paint.textSize = 9.5f
            paint.color = Color.BLACK
        }
        // Header and sub-header copies keep bodyPaint's anti-aliasing and black colour, and change
        // only the typeface and size.
        headerPaint = TextPaint(bodyPaint).also { paint ->
            paint.typeface = bold
            paint.textSize = 13f
        }
        subHeaderPaint = TextPaint(bodyPaint).also { paint ->
            paint.typeface = bold
            paint.textSize = 10f
        }
    }

    /**
     * The stroke style outlines each cell. The divider and highlight paints keep the default fill
     * style so they shade whole rows.
     */
    val borderPaint = Paint().also { paint ->
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 0.7f
        paint.color = Color.BLACK
    }
    val dividerPaint = Paint().also { paint ->
        paint.color = Color.rgb(200, 200, 200)
    }
    val highlightPaint = Paint().also { paint ->
        paint.color = Color.rgb(255, 241, 156)
    }

    // ================= Layout Engine =================
    fun newPage(first : Boolean) {
        val page = currentPage
        // The previous page must be finished first, because PdfDocument allows only one started
        // page at a time.
        if (page != null) document.finishPage(page)
        pageNumber += 1
        val PAGE_W = 595
        val PAGE_H = 842
        val MARGIN = 36f
        val pageInfo = PdfDocument.PageInfo.Builder(PAGE_W, PAGE_H, pageNumber).create()
        val startPage = document.startPage(pageInfo)
        currentPage = startPage
        val canvas = startPage.canvas
        this.canvas = canvas
        cursorY = MARGIN
        if (first) {
            // Title lines stack on their own cursor, starting 6 points below the margin, while
            // cursorY stays at the top for the logo beside them.
            var cursorYY = cursorY + 6f
            val iterator = data.title.iterator()

            while (iterator.hasNext()) {
                val line = iterator.next()

                // Each title line is laid out in a 300-point box starting at x=259 and wraps if it
                // is longer. Its measured height plus 2 points moves the next line down.
                val height = drawText(
                    canvas,
                    line,
                    headerPaint,
                    x = 259f,
                    y = cursorYY,
                    w = 300f,
                    align = Layout.Alignment.ALIGN_NORMAL
                )

                cursorYY += height + 2f
            }
            // The logo is drawn 54 points square at the left margin, top-aligned with the title.
            // If decoding returns null, it is skipped.
            val bmp = BitmapFactory.decodeResource(builder.context.resources, R.drawable.img_logo)
            if (bmp != null) {
                val x = 36f
                val y = cursorY
                val w = 54f
                val h = 54f

                canvas.drawBitmap(
                    bmp,
                    null, // src = whole bitmap
                    RectF(x, y, x + w, y + h),
                    null
                )
            }
            // Content continues below whichever is lower: the logo block (top + 80) or the title
            // (its end + 16). Example: two 18-point title lines give cursorYY = 36+6+20+20 = 82,
            // so cursorY = max(116, 98) = 116.
            cursorY = kotlin.math.max(cursorY + 80f, cursorYY + 16f)
            var cursorYYY = cursorY
            // Each pair uses one fixed 24-point step whatever its text height. The first string
            // goes in the right half from x=297.5, and the second goes in the left half from the
            // margin with opposite alignment.
            for (r in data.pairs) {
                val right_part = r.first
                val left_part = r.second
                val canvas = this.canvas!!
                drawText(canvas, right_part, bodyPaint, (297.5f), cursorYYY, 261.5f, Layout.Alignment.ALIGN_NORMAL)

                val canvas_ = this.canvas!!
                drawText(canvas_, left_part, bodyPaint, MARGIN, cursorYYY, 261.5f, Layout.Alignment.ALIGN_OPPOSITE)

                cursorYYY += 24f
            }
            cursorY = cursorYYY + 10f
        }
        // Every page, first or not, starts with the header row, so the columns stay labelled after
        // a page break.
        drawRow(data.headers, header = true, highlight = false)
    }


    fun drawRow(cols: List<String>, header: Boolean, highlight: Boolean) {
        val MARGIN = 36f
        val PAGE_W = 595
        val PAGE_H = 842
        val widths = data.widths
        val layouts = ArrayList<StaticLayout>(cols.size)
        var idx = 0
        for (col in cols) {
            val padding = 12f
            // Only the column at data.textColumn is start-aligned, and the others are centred.
            // Each cell's text box is its width less 12 points, which matches 6 points of padding
            // on each side.
            val textAlign = if (idx == data.textColumn) Layout.Alignment.ALIGN_NORMAL else Layout.Alignment.ALIGN_CENTER
            val maxWidth = widths[idx] - padding
            val paint = if (header || highlight) subHeaderPaint else bodyPaint
            val layout = buildLayout(col, paint, maxWidth, textAlign)
            layouts.add(layout)
            idx += 1
        }
        val iterator = layouts.iterator()
        // The row height is that of the tallest cell. An empty cols list throws
        // NoSuchElementException.
        var maxHeight = if (iterator.hasNext()) iterator.next().height else throw NoSuchElementException()
        while (iterator.hasNext()) {
            val height = iterator.next().height
            if (maxHeight < height) maxHeight = height
        }
        // Adds 6 points of padding above and below the text. Example: cells 11, 24 and 11 points
        // high give a 36-point row.
        val heightRows = maxHeight + 12f
        // body rows that would run past the bottom margin start a new page
        if (!header && cursorY + heightRows > PAGE_H - MARGIN) {
            // Header rows skip this check, so the header call inside newPage cannot start another
            // page and recurse.
            newPage(first = false)
        }

        // The canvas is read after the possible page break so that drawing lands on the new page.
        val canvas = this.canvas!!
        val PAGE_W_ = PAGE_W - MARGIN
        // Header rows get a grey fill and highlighted rows a yellow one. Both are drawn before the
        // borders and text so they sit underneath.
        if (header) canvas.drawRect(MARGIN, cursorY, PAGE_W_, cursorY + heightRows, dividerPaint)
        if (highlight) canvas.drawRect(MARGIN, cursorY, PAGE_W_, cursorY + heightRows, highlightPaint)
        val COL_TEXT_PADDING = 6f
        // columns are laid out from right to left
        var rightX = PAGE_W_
        var column = 0
        for (layout in layouts) {
            // Each cell spans widths[column] leftward from rightX, and column 0 sits against the
            // right margin at 559. Example: widths 60 and 100 place column 0 at 499 to 559 and
            // column 1 at 399 to 499.
            val left_ = rightX - widths[column]
            canvas.drawRect(left_, cursorY, rightX, cursorY + heightRows, borderPaint)
            // save and restore confine the translate to this cell, so the next cell starts again
            // from page coordinates.
            canvas.save()
            canvas.translate(left_ + COL_TEXT_PADDING, cursorY + COL_TEXT_PADDING)
            layout.draw(canvas)
            canvas.restore()
            rightX = left_
            column += 1
        }
        cursorY += heightRows
    }

    companion object {
        @JvmStatic
        fun drawText(canvas: Canvas, text: String, paint: TextPaint, x: Float, y: Float, w: Float, align: Layout.Alignment): Int {
            val layout = buildLayout(text, paint, w, align)
            canvas.save()
            canvas.translate(x, y)
            layout.draw(canvas)
            canvas.restore()
            return layout.height
        }

        @JvmStatic
        fun buildLayout(text: String, paint: TextPaint, width: Float, align: Layout.Alignment): StaticLayout {
            return StaticLayout.Builder.obtain(text, 0, text.length, paint, width.toInt())
                .setAlignment(align)
                .setTextDirection(TextDirectionHeuristics.ANYRTL_LTR)
                .setLineSpacing(2f, 1f)
                .build()
        }
    }
}
