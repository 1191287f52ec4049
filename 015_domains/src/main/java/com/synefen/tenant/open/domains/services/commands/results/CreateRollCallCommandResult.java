/*
 * Pairs the id of a newly started roll call with the number of employees it includes. The count is
 * a primitive int that may be zero, while the id is a boxed Long that may be null.
 */
package com.synefen.tenant.open.domains.services.commands.results;

/**
 * 发起点名的结果
 */
public class CreateRollCallCommandResult {
    private final Long id;
    private final int countOfEmployees;

    public CreateRollCallCommandResult(Long id, int countOfEmployees) {
        this.id = id;
        this.countOfEmployees = countOfEmployees;
    }

    public static CreateRollCallCommandResult create(Long id, int countOfEmployees) {
        return new CreateRollCallCommandResult(id, countOfEmployees);
    }

    public Long getId() {
        return id;
    }

    public int getCountOfEmployees() {
        return countOfEmployees;
    }
}
