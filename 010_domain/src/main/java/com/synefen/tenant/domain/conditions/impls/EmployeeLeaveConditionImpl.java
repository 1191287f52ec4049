/*
 * Answers employee-leave questions by passing each call straight to TenantDbReader, with the same
 * sub-source id collection and no extra logic. It is registered as a Spring component, and the
 * reader arrives through constructor injection.
 */
package com.synefen.tenant.domain.conditions.impls;

import com.synefen.tenant.domain.conditions.EmployeeLeaveCondition;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.dtos.EmployeeConditionDto;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 离职条件: 未满足离职条件的职员及原因由读模型的视图给出
 */
@Component
public class EmployeeLeaveConditionImpl implements EmployeeLeaveCondition {
    private final TenantDbReader dbReader;

    public EmployeeLeaveConditionImpl(TenantDbReader dbReader) {
        this.dbReader = dbReader;
    }

    /**
     * Returns the reader's checkIfNotMatchLeaveCondition result unchanged. No negation is applied
     * here, so callers should read the result with that method's meaning.
     */
    @Override
    public boolean match(Collection<String> subSourceIds) {
        return this.dbReader.checkIfNotMatchLeaveCondition(subSourceIds);
    }

    @Override
    public List<EmployeeConditionDto> matchLeaveCondition(Collection<String> subSourceIds) {
        return this.dbReader.matchLeaveCondition(subSourceIds);
    }

    @Override
    public List<EmployeeConditionDto> matchForAttendSite(Collection<String> subSourceIds) {
        return this.dbReader.matchForAttendSite(subSourceIds);
    }
}
