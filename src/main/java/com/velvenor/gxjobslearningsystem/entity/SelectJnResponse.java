/*
 * Holds a profession tree: a result string plus rows, each row a code with its list of book types.
 * Each book type has a name and an extParam.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.util.ArrayList;

/**
 * Profession/skill tree answer (getProfessionalLatitudeForApp.ht).
 */
public class SelectJnResponse {
    /**
     * The result is kept as text, so callers compare strings.
     */
    private String result;
    private ArrayList<RowsBean> rows;

    public String getResult() {
        return result;
    }

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    /**
     * This nested RowsBean is a separate class from the courseware RowsBean in the same package;
     * refer to it as SelectJnResponse.RowsBean.
     */
    public static class RowsBean {
        private String code;
        private ArrayList<BookTypeBean> bookType;

        public String getCode() {
            return code;
        }

        public ArrayList<BookTypeBean> getBookType() {
            return bookType;
        }

        public static class BookTypeBean {
            private String name;
            private String extParam;

            public String getName() {
                return name;
            }

            public String getExtParam() {
                return extParam;
            }
        }
    }
}
