/*
 * Holds four strings for one report entry: a number, a project name, a date kept as text and a
 * file URL; create is a static factory that forwards its arguments to the constructor in the same
 * order.
 */
package com.synefen.tenant.domain.dto;

public class XlcpReportDto {
    String number;

    String projectName;

    /**
     * Stored exactly as given; nothing in this class parses or validates the date text.
     */
    String cpDate;

    String fileUrl;

    public XlcpReportDto (String number, String projectName, String cpDate, String fileUrl) {
        this.number = number;
        this.projectName = projectName;
        this.cpDate = cpDate;
        this.fileUrl =fileUrl;

    }

    public static XlcpReportDto create(String number, String projectName, String cpDate, String fileUrl){

        return new XlcpReportDto(number, projectName, cpDate, fileUrl);

    }


    public String getNumber() {
        return number;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCpDate() {
        return cpDate;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * The setters are protected, so outside this package and its subclasses the values cannot
     * change after construction.
     */
    protected void setNumber(final String number) { this.number = number; }

    protected void setProjectName(final String projectName) { this.projectName = projectName; }

    protected void setCpDate(final String cpDate) { this.cpDate = cpDate; }

    protected void setFileUrl(final String fileUrl) { this.fileUrl = fileUrl; }
}
