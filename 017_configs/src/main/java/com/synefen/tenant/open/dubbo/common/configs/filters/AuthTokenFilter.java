/*
 * Dubbo filter active on both provider and consumer sides that binds the caller's tenant user,
 * taken from an invocation attachment, into the shared TenantContext, or resets that context when
 * no user is attached. It then resolves the traffic tag from the same context and stores it on the
 * server RpcContext. Finally super.invoke runs Dubbo's token check and the rest of the chain.
 */
package com.synefen.tenant.open.dubbo.common.configs.filters;

import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.bcx.infrastructures.valueTypes.TrafficTagValueType;

import org.apache.dubbo.common.extension.Activate;
import org.apache.dubbo.rpc.Invocation;
import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.Result;
import org.apache.dubbo.rpc.RpcContext;
import org.apache.dubbo.rpc.RpcException;
import org.apache.dubbo.rpc.filter.TokenFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Activate(group = {"provider", "consumer"})
public class AuthTokenFilter extends TokenFilter {
    private static final Logger logger = LoggerFactory.getLogger(AuthTokenFilter.class);

    public AuthTokenFilter() {
        logger.error("GlobalExceptionFilter v2");
    }

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {
        var userObj = invocation.getObjectAttachment("API.CURRENT_TENANT_USER_INFO");
        if (userObj != null) {
            // A non-null attachment of any other type fails the call with
            // NotSupportTenantException instead of being ignored.
            if (!(userObj instanceof TenantEmployeeContext.TenantUserModel userModel))
                throw new NotSupportTenantException(String.format("异常数据类型发生异常:%s", userObj.getClass()));
            TenantContext.getInstance().getUserContext().init(userModel);
        } else {
            // Resetting when no user is attached keeps a user set by an earlier invocation from
            // remaining in the context.
            TenantContext.getInstance().getUserContext().reset();
        }
        try {
            // Any exception from resolving the tag or setting the attachment is caught, so the
            // call proceeds without a flow tag.
            TrafficTagValueType tagValueType = TenantContext.getInstance().resolve(TrafficTagValueType.class);
            RpcContext.getServerContext().setAttachment("PROVIDER_FLOW_TAG_NAME", tagValueType);
        } catch (Exception e) {
            // a missing traffic tag is ignored
        }
        // Delegation comes last, so the token check and later filters run with the user context
        // already prepared.
        return super.invoke(invoker, invocation);
    }

}
