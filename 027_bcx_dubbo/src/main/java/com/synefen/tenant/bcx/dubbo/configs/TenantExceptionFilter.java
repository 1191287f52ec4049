package com.synefen.tenant.bcx.dubbo.configs;

import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;

import org.apache.dubbo.common.constants.CommonConstants;
import org.apache.dubbo.common.extension.Activate;
import org.apache.dubbo.rpc.Invocation;
import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.Result;
import org.apache.dubbo.rpc.filter.ExceptionFilter;

/**
 * 取代Dubbo默认的exception过滤器: 业务异常(TenantExceptionAbstract)原样返回给调用方, 其余异常按默认方式处理
 */
@Activate(group = CommonConstants.PROVIDER)
public class TenantExceptionFilter extends ExceptionFilter {

    @Override
    public void onResponse(Result appResponse, Invoker<?> invoker, Invocation invocation) {
        if (appResponse.hasException() && appResponse.getException() instanceof TenantExceptionAbstract) {
            return;
        }
        super.onResponse(appResponse, invoker, invocation);
    }
}
