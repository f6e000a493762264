/*
 * Print adapter that renders one ArticleItem to a PDF for the Android print framework. onLayout
 * rebuilds the PrintedPdfDocument and renders the article through PdfPageRenderer whenever the
 * print attributes change, then reports the page count kept in layoutInfo. onWrite streams the
 * current document to the output descriptor, and onFinish logs a finish event and closes the
 * document. These callbacks share the document field, so layout must run before write.
 */
package ui.guide;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import app.model.ArticleItem;
import app.insight.util.FeedbackUtils;
import app.insight.util.PdfPageRenderer;

import java.io.FileOutputStream;

public final class GuidePdfPrintAdapter extends PrintDocumentAdapter {
    public final boolean ehPrivacyFilter;
    public final String jobName;
    public final ArticleItem article;
    public final Context context;
    /**
     * Replaced by each layout that brings new attributes.
     */
    public PrintAttributes printAttributes;
    public PrintedPdfDocument pdfDocument;
    /**
     * Render state whose pageNumber becomes the reported page count; set only when onLayout
     * rebuilds.
     */
    public PdfPageRenderer.PageState layoutInfo;
    public final String documentName;

    public GuidePdfPrintAdapter(Context context, ArticleItem openedArticle, String name, PrintAttributes printAttributes, boolean ehPrivacyFilter, String jobName) {
        this.context = context;
        this.article = openedArticle;
        this.documentName = name;
        this.printAttributes = printAttributes;
        this.ehPrivacyFilter = ehPrivacyFilter;
        this.jobName = jobName;
        this.pdfDocument = new PrintedPdfDocument(context, this.printAttributes);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // The event name carries the article id, for example "screenShot_finish_42" for id 42.
        String eventName = "screenShot_finish_" + this.article.id;
        FeedbackUtils.logInsightEvent(this.context, this.jobName, eventName);
        PdfDocument document = this.pdfDocument;
        if (document != null) {
            document.close();
            // Cleared after closing, so a second onFinish does not close it again.
            this.pdfDocument = null;
        }
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle bundle) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            this.pdfDocument.close();
        } else {
            // Rebuild the document only when the print attributes changed
            if (!newAttributes.equals(oldAttributes)) {
                this.printAttributes = newAttributes;
                PrintAttributes attributes = this.printAttributes;
                Context context = this.context;
                PrintedPdfDocument document = new PrintedPdfDocument(context, attributes);
                this.pdfDocument = document;
                PdfPageRenderer.PageState renderState = new PdfPageRenderer.PageState(document);
                this.layoutInfo = renderState;

                try {
                    // A rendering failure is printed and layout still finishes, reporting whatever
                    // page count the render state holds.
                    PdfPageRenderer.renderPage(context, this.article, this.printAttributes, this.ehPrivacyFilter, renderState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String name = this.documentName;
            // Content type 0 is PrintDocumentInfo.CONTENT_TYPE_DOCUMENT; true tells the framework
            // the content changed, and it is sent even when the attributes were equal.
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(name).setContentType(0).setPageCount(this.layoutInfo.pageNumber).build();
            callback.onLayoutFinished(info, true);
        }
    }

    @Override
    public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        try {
            // The whole document is written whatever ranges were asked for, so ALL_PAGES is
            // reported; any failure goes to onWriteFailed with the exception text.
            this.pdfDocument.writeTo(new FileOutputStream(parcelFileDescriptor.getFileDescriptor()));
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception e) {
            String message = e.toString();
            callback.onWriteFailed(message);
            e.printStackTrace();
        }

    }
}
