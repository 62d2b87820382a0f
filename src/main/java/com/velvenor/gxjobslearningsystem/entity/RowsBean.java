/*
 * Holds one courseware row with its id, form, picture, title, index name, highlights, content,
 * type and level. The class is Serializable, so a row can be passed inside an Intent or Bundle.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One courseware row of the course lists; travels as the BaseParams item.
 */
public class RowsBean implements Serializable {
    private String id;
    private String bookForm;
    private String bookPicture;
    private String bookTitle;
    private String bookIndexName;
    /**
     * Both ArrayList and String are Serializable, so the list does not stop the row from being
     * serialized. It is null rather than empty when no highlights were given.
     */
    private ArrayList<String> highlightList;
    private String bookContent;
    private String bookTypeName;
    /**
     * This is the only numeric field, a double that reads 0.0 when absent.
     */
    private double bookLevel;

    public String getId() {
        return id;
    }

    public String getBookForm() {
        return bookForm;
    }

    public String getBookPicture() {
        return bookPicture;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookIndexName() {
        return bookIndexName;
    }

    public ArrayList<String> getHighlightList() {
        return highlightList;
    }

    public String getBookContent() {
        return bookContent;
    }

    public String getBookTypeName() {
        return bookTypeName;
    }

    public double getBookLevel() {
        return bookLevel;
    }
}
