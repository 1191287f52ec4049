/*
 * After the connector's own callback has run, writes each HTTP sink request and its response to
 * the error log. The request's byte-array elements are decoded and joined into one string, then
 * logged with the endpoint, method, status and a one-line response body. A null response gets its
 * own message without status or body. Any exception raised on the way, including one from the
 * parent call, is caught and logged, so call does not throw.
 */
package com.synefen.tenant.data.etc.table.tasks.components.httpsink;

import com.getindata.connectors.http.internal.sink.httpclient.HttpRequest;
import com.getindata.connectors.http.internal.table.sink.Slf4jHttpPostRequestCallback;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomHttpPostRequestCallback extends Slf4jHttpPostRequestCallback {

    private static final Logger log = LoggerFactory.getLogger(CustomHttpPostRequestCallback.class);

    @Override
    public void call(HttpResponse<String> response, HttpRequest requestEntry, String endpointUrl, Map<String, String> headerMap) {
        try {
            super.call(response,requestEntry,endpointUrl,headerMap);
            Collection<byte[]> requestElements = requestEntry.getElements();
            // Elements are decoded as UTF-8 and joined with no separator, so elements {"a":1} and
            // {"b":2} print as {"a":1}{"b":2}.
            String s = requestElements.stream().map(x -> new String(x, StandardCharsets.UTF_8))
                    .collect(Collectors.joining());
            if (response == null) {
                log.error("[状态={}]-分发订阅数据至{}; 请求方法= {}\n    请求Body={}\n  Response: null",
                        null,
                        endpointUrl,
                        requestEntry.getMethod(),
                        s
                );
            }
            else {
                // \\R matches any line break, including \r\n, so a multi-line response body is
                // logged on a single line.
                log.error("[状态={}]-分发订阅数据至{}; 请求方法= {}\n    请求Body= {}\n  响应内容: {}\n    Body: {}",
                        response.statusCode(),
                        endpointUrl,
                        requestEntry.method,
                        s,
                        response,
                        response.body().replaceAll("\\R", ""));
            }
        }catch (Exception ex){
            // SLF4J takes the trailing ex as the throwable, so the stack trace is logged after the
            // two placeholders are filled.
            log.error("执行CustomHttpPostRequestCallback(响应={})发生异常:{}",response,response == null ? null : response.body(),ex);
        }
    }
}
