/*
 * Read model for one department link of an employee. The employee and department ids are final,
 * the name can be replaced later, and the leader flag or index tree are filled only by the
 * matching constructor.
 */
package com.synefen.tenant.domain.readers.dtos;

/**
 * 员工所在(或所管理)的部门
 */
public class DepartDto {
    private final String employeeId;
    private final String departId;
    private String departName;
    /**
     * 是否部门主管
     */
    private Boolean departLeader;
    private String indexTree;

    /**
     * The three-argument form leaves departLeader and indexTree null.
     */
    public DepartDto(String employeeId, String departId, String departName) {
        this.employeeId = employeeId;
        this.departId = departId;
        this.departName = departName;
    }

    /**
     * Both four-argument constructors begin with three Strings, so a literal null as the fourth
     * argument must be cast to Boolean or String to choose one.
     */
    public DepartDto(String employeeId, String departId, String departName, Boolean departLeader) {
        this(employeeId, departId, departName);
        this.departLeader = departLeader;
    }

    public DepartDto(String employeeId, String departId, String departName, String indexTree) {
        this(employeeId, departId, departName);
        this.indexTree = indexTree;
    }

    /**
     * 以部门全路径名称等替换部门名称
     */
    public void resetDepartName(String departName) {
        // The only mutator; the employee and department ids stay fixed.
        this.departName = departName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getDepartId() {
        return departId;
    }

    public String getDepartName() {
        return departName;
    }

    public Boolean getDepartLeader() {
        return departLeader;
    }

    public String getIndexTree() {
        return indexTree;
    }
}
