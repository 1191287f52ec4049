package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.services.commands.contracts.BatchDeleteContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.BatchImportContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.CreateContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.DeleteContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.UpdateContractCommand;
import com.synefen.tenant.domain.services.commands.contracts.results.BatchImportContractCommandResult;

/**
 * 合同
 */
public interface ContractService {
    //新建合同
    void dispatch(CreateContractCommand command);

    //更新合同
    void dispatch(UpdateContractCommand command);

    //删除合同
    void dispatch(DeleteContractCommand command);

    //批量删除合同
    void dispatch(BatchDeleteContractCommand command);

    //导入合同
    BatchImportContractCommandResult dispatch(BatchImportContractCommand command);
}
