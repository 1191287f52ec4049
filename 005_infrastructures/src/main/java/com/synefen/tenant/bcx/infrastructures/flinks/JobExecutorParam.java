package com.synefen.tenant.bcx.infrastructures.flinks;

import lombok.Data;

/**
 * JobExecutorParam
 * 功能描述: 任务执行的一些参数
 */
@Data
public class JobExecutorParam {

    /**
     * 参数1
     */
    private String param1;

    /**
     * 参数2
     */
    private String param2;

    /**
     * 创建参数
     *
     * @param param1 参数1
     * @param param2 参数2
     * @return 任务执行参数
     */
    public static JobExecutorParam create(final String param1, final String param2) {
        // Arguments are stored as given; nulls are accepted and not checked.
        JobExecutorParam param = new JobExecutorParam();
        param.setParam1(param1);
        param.setParam2(param2);
        return param;
    }
}
