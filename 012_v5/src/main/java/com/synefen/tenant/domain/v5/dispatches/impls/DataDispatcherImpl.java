/*
 * dispatch checks the configuration, serializes the body once, and hands it to send for each
 * credential in turn. send signs and sends the request. It turns non-2xx answers and I/O or
 * interrupt failures into BadTenantException, which ends the loop, so later credentials are not
 * reached.
 */
package com.synefen.tenant.domain.v5.dispatches.impls;

import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.domain.utils.encry.CreatRandomStr;
import com.synefen.tenant.domain.utils.encry.Md5;
import com.synefen.tenant.domain.v5.dispatches.DataDispatcher;
import com.synefen.tenant.domain.v5.dispatches.DispatchProperties;
import com.synefen.tenant.domain.v5.dispatches.requests.DispatchRequestAbstract;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 推送数据到 patch.dispatch.api: 按请求的配置键取 patch.dispatch.certificates 下的各个凭证, 逐个以其方法(默认POST)发送
 * {"type": 推送类型, "data": 数据}; 请求头带 clientId、timeStamp、randomStr、routeKey 及签名 sign
 * (与 SignValidation 相同: clientId、timeStamp、randomStr 按名排序拼接并附 key=secret 后取MD5); 未配置接口地址或凭证时不推送
 */
@Component
public class DataDispatcherImpl implements DataDispatcher {
    private static final Logger logger = LoggerFactory.getLogger(DataDispatcherImpl.class);
    private final DispatchProperties properties;
    private final JsonProvider jsonProvider;
    /**
     * A single client is shared by every send of this component.
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();

    public DataDispatcherImpl(DispatchProperties properties, JsonProvider jsonProvider) {
        this.properties = properties;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public void dispatch(DispatchRequestAbstract DispatchRequest) {
        // Guards against a null certificate map as well as a missing key, so both lead to the
        // no-dispatch branch below instead of a NullPointerException.
        Collection<DispatchProperties.Certificate> certificates = properties.getCertificates() == null ? null
                : properties.getCertificates().get(DispatchRequest.getConfigKey());
        if (!StringUtils.hasLength(properties.getApi()) || certificates == null || certificates.isEmpty()) {
            logger.debug("未配置推送(patch.dispatch)的接口或凭证({}), 不推送", DispatchRequest.getConfigKey());
            return;
        }
        // type and data go under fixed keys. The map is serialized once, and the same JSON string
        // is sent for every credential.
        Map<String, Object> body = new HashMap<>();
        body.put("type", DispatchRequest.getDispatchType());
        body.put("data", DispatchRequest.getData());
        String json = jsonProvider.getJson(body);
        // Credentials are sent in iteration order. An exception from one stops the loop, so the
        // credentials after it are not sent.
        for (DispatchProperties.Certificate certificate : certificates) {
            send(certificate, json);
        }
    }

    private void send(DispatchProperties.Certificate certificate, String json) {
        // Each send gets its own epoch-millisecond timestamp and a 32-character hex nonce (a UUID
        // without hyphens), so signatures differ per credential and per call.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String randomStr = UUID.randomUUID().toString().replace("-", "");
        // Only clientId, timeStamp and randomStr go into the signature; the body and routeKey are
        // not signed.
        Map<String, String> signed = new HashMap<>();
        signed.put("clientId", certificate.getClientId());
        signed.put("timeStamp", timeStamp);
        signed.put("randomStr", randomStr);
        // The same three values are sent as headers, so the receiver can rebuild the signature
        // from them and its secret. The method is upper-cased, so "put" becomes PUT, and POST is
        // used when none is configured.
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(properties.getApi()))
                .header("Content-Type", "application/json")
                .header("clientId", certificate.getClientId())
                .header("timeStamp", timeStamp)
                .header("randomStr", randomStr)
                .header("sign", Md5.encoderMD5(CreatRandomStr.createStr(signed, certificate.getSecret())))
                .method(StringUtils.hasLength(certificate.getMethod()) ? certificate.getMethod().toUpperCase() : "POST",
                        HttpRequest.BodyPublishers.ofString(json));
        // Adds the routeKey header only when the credential has a non-empty one.
        if (StringUtils.hasLength(certificate.getRouteKey())) {
            builder.header("routeKey", certificate.getRouteKey());
        }
        try {
            HttpResponse<String> response = httpClient.send(builder.build(), HttpResponse.BodyHandlers.ofString());
            // Integer division accepts every 2xx code. 204 / 100 is 2 and passes; 302 / 100 is 3
            // and fails, with the status and the response body in the message.
            if (response.statusCode() / 100 != 2) {
                throw new BadTenantException(String.format("推送失败(%s): %s %s", certificate.getClientId(), response.statusCode(), response.body()));
            }
        } catch (IOException ex) {
            throw new BadTenantException(String.format("推送失败(%s)", certificate.getClientId()), ex);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag before rethrowing, so code further up the stack can
            // still see the interruption.
            Thread.currentThread().interrupt();
            throw new BadTenantException(String.format("推送被中断(%s)", certificate.getClientId()), ex);
        }
    }
}
