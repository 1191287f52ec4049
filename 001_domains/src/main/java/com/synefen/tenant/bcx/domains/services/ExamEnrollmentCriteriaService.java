/*
 * Write-side contract for exam enrollment criteria: create returns a String, while update and
 * delete return nothing.
 */
package com.synefen.tenant.bcx.domains.services;

import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.ExamEnrollmentCriterias.CreateExamEnrollmentCriteriaCommand;
import com.synefen.tenant.bcx.domains.services.commands.ExamEnrollmentCriterias.UpdateExamEnrollmentCriteriaCommand;

public interface ExamEnrollmentCriteriaService {
    String dispatch(CreateExamEnrollmentCriteriaCommand command);

    void dispatch(UpdateExamEnrollmentCriteriaCommand command);

    /**
     * DeleteDataCommand is the same type that the sibling services accept, so its effect depends
     * on which service receives it.
     */
    void dispatch(DeleteDataCommand command);
}
