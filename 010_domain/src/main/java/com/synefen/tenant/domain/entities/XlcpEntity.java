/*
 * Records one result row for an employee within an organization and project, holding a file URL, a
 * suggestion, content text, a result and a rule tip. create builds a populated instance: it
 * assigns a short UUID as id and copies every argument as given, with no validation. change later
 * overwrites only the file URL, suggestion and content, leaving the identifying fields and result
 * untouched. unionId keeps its field initializer value, because neither create nor change sets it.
 * Setters are protected, so outside code edits state through these two methods.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.entities.OpEntityAbstract;
import com.synefen.Infrastructures.utils.UUIDUtil;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "tenant_xlcp")
@Entity
public class XlcpEntity extends OpEntityAbstract implements IAggregate {
    /**
     * Not generated by JPA; create assigns it from UUIDUtil.getShortUuid.
     */
    @Id
    private String id;

    @Column(name = "serial_number")
    private String serialNumber;

    @Column(name = "name")
    private String name;

    @Column(name = "number")
    private String number;

    @Column(name = "project_name")
    private String projectName;

    @Column(name = "employee_id")
    private String employeeId;

    @Column(name = "organization_id")
    private String organizationId;

    /**
     * The initializer runs on every construction. After that, within this class, only the
     * protected setUnionId or values loaded from the database replace it.
     */
    @Column(name = "union_id")
    private String unionId = "YOUR_UNION_ID";
    @Column(name = "file_url")
    private String fileUrl;

    @Column(name = "suggestion")
    private String suggestion;
    @Column(name = "content")
    private String content;

    @Column(name = "result")
    private String result;

    @Column(name = "result_rule_tip")
    private String resultRuleTip;

    /**
     * Overwrites all three fields unconditionally, so passing null clears a stored value. Serial
     * number, name, number, ids, result and rule tip keep their current values.
     */
    public void change(String fileUrl, String suggestion, String content) {
        setFileUrl(fileUrl);
        setSuggestion(suggestion);
        setContent(content);
    }

    /**
     * The parameter order differs from the field order: projectName and organizationId come before
     * employeeId and name. Callers must therefore follow the parameter list, not the columns. No
     * argument is checked, and nulls are stored as given.
     */
    public static XlcpEntity create(
            String serialNumber,
            String projectName,
            String organizationId,
            String employeeId,
            String name,
            String number,
            String fileUrl,
            String suggestion,
            String content,
            String result,
            String resultRuleTip) {
        // Built with the no-argument constructor, so unionId already holds its initializer value
        // before the setters below run.
        XlcpEntity xlcp = new XlcpEntity();
        xlcp.setId(UUIDUtil.getShortUuid());
        xlcp.setSerialNumber(serialNumber);
        xlcp.setName(name);
        xlcp.setProjectName(projectName);
        xlcp.setEmployeeId(employeeId);
        xlcp.setOrganizationId(organizationId);

        xlcp.setName(name);
        xlcp.setNumber(number);
        xlcp.setFileUrl(fileUrl);
        xlcp.setSuggestion(suggestion);
        xlcp.setContent(content);
        xlcp.setResult(result);
        xlcp.setResultRuleTip(resultRuleTip);
        return xlcp;
    }

    public String getId() {
        return id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getContent() {
        return content;
    }

    public String getResult() {
        return result;
    }

    public String getResultRuleTip() {
        return resultRuleTip;
    }

    protected void setId(final String id) {
        this.id = id;
    }

    protected void setSerialNumber(final String serialNumber) {
        this.serialNumber = serialNumber;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setNumber(final String number) {
        this.number = number;
    }

    protected void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    protected void setEmployeeId(final String employeeId) {
        this.employeeId = employeeId;
    }

    protected void setOrganizationId(final String organizationId) {
        this.organizationId = organizationId;
    }

    protected void setUnionId(final String unionId) {
        this.unionId = unionId;
    }

    protected void setFileUrl(final String fileUrl) {
        this.fileUrl = fileUrl;
    }

    protected void setSuggestion(final String suggestion) {
        this.suggestion = suggestion;
    }

    protected void setContent(final String content) {
        this.content = content;
    }

    protected void setResult(final String result) {
        this.result = result;
    }

    protected void setResultRuleTip(final String resultRuleTip) {
        this.resultRuleTip = resultRuleTip;
    }
}
