/*
 * Holds one training class: its title, address, content, duty org and staff, book type, and start
 * and end dates. All eight fields are strings with getters only, so each is null when not filled.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class PersonHomeTrain {
    private String classTitle;
    private String trainAddress;
    private String classContent;
    private String dutyOrgName;
    private String dutyStaffName;
    private String bookTypeName;
    /**
     * Start and end dates stay as text; compare them only after parsing.
     */
    private String classStartDate;
    private String classEndDate;

    public String getClassTitle() {
        return classTitle;
    }

    public String getTrainAddress() {
        return trainAddress;
    }

    public String getClassContent() {
        return classContent;
    }

    public String getDutyOrgName() {
        return dutyOrgName;
    }

    public String getDutyStaffName() {
        return dutyStaffName;
    }

    public String getBookTypeName() {
        return bookTypeName;
    }

    public String getClassStartDate() {
        return classStartDate;
    }

    public String getClassEndDate() {
        return classEndDate;
    }
}
