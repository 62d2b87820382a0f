/*
 * Holds one reference material: its book form, PDF path, document path and document name, each
 * null when absent.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class Refercen {
    private String bookForm;
    private String documentPdfPath;
    private String documentPath;
    private String documentName;

    public String getBookForm() {
        return bookForm;
    }

    public String getDocumentPdfPath() {
        return documentPdfPath;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public String getDocumentName() {
        return documentName;
    }
}
