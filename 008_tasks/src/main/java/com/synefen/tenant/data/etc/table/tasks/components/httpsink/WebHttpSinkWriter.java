/*
 * Buffers strings in a Flink SinkWriter and posts them together as one JSON request to the URL
 * from the webhook config. write appends each element and flushes once the batch is full, and a
 * timer thread started in the constructor calls flush every interval. Both paths are synchronized
 * on the writer, so they do not interleave. flush parses each buffered string as a JSON object,
 * posts the serialized list and clears the buffer only after a 200 response. close stops the timer
 * and closes the HTTP client.
 */
package com.synefen.tenant.data.etc.table.tasks.components.httpsink;

import com.alibaba.fastjson.JSONObject;
import com.synefen.event.core.JsonProvider;
import com.synefen.event.core.JsonProviderImpl;
import com.synefen.event.core.exceptions.BadEventException;
import com.synefen.tenant.data.etc.table.tasks.utils.JwtUtil;
import com.synefen.tenant.data.etc.table.tasks.webhookConfigs.WebHookConfigSourceDefinition;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.flink.api.connector.sink2.SinkWriter;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 写入Http数据
 */
public class WebHttpSinkWriter implements SinkWriter<String> {
    private static final Logger logger = LoggerFactory.getLogger(WebHttpSinkWriter.class);

    private final List<String> bulkRequests = new ArrayList<>();
    private transient CloseableHttpClient httpClient = null;
    private final int batchSize;
    private final int batchIntervalMs;
    private final JsonProvider jsonProvider;
    private final ScheduledExecutorService executorService;

    private final WebHookConfigSourceDefinition configSourceDefinition;

    public WebHttpSinkWriter(int batchSize, int batchIntervalMs, WebHookConfigSourceDefinition definition) {
        this.configSourceDefinition = definition;
        // Sizes below 10 fall back to 500: 5 becomes 500, while 10 is kept.
        if (batchSize < 10) {
            this.batchSize = 500;
        } else {
            this.batchSize = batchSize;
        }
        // Intervals under 500 ms fall back to 5000 ms: 200 becomes 5000, while 500 is kept.
        if (batchIntervalMs < 500) {
            this.batchIntervalMs = 5000;
        } else {
            this.batchIntervalMs = batchIntervalMs;
        }
        this.jsonProvider = new JsonProviderImpl();
        this.executorService = Executors.newSingleThreadScheduledExecutor();
        // Runs at a fixed rate from one interval after construction, even before any write. The
        // catch matters because a scheduled task that throws is not run again.
        executorService.scheduleAtFixedRate(() -> {
            try {
                this.flush(true);
            } catch (Exception ex) {
                ex.printStackTrace();
                logger.error("执行数据推送发生异常", ex);
            }
        }, this.batchIntervalMs, this.batchIntervalMs, TimeUnit.MILLISECONDS);
        this.httpClient = HttpClients.createDefault();
    }

    @Override
    public synchronized void write(String element, Context context) throws IOException, InterruptedException {
        bulkRequests.add(element);
        // The constructor keeps batchSize at 10 or more, so this returns until the buffer reaches
        // that size: with 500, the 500th element triggers the flush.
        if (batchSize > 0 && batchSize > this.bulkRequests.size()) {
            return;
        }
        flush(true);
    }

    @Override
    public synchronized void flush(boolean endOfInput){
        // A timer tick with an empty buffer sends nothing.
        if (CollectionUtils.isEmpty(bulkRequests)) {
            return;
        }
        try {
            String api = configSourceDefinition.getConf();
            this.doExecute(api, bulkRequests);
            // Cleared only after doExecute returns. On failure the records stay and are sent
            // again, together with newer ones, on the next flush, and the error reaches the caller
            // wrapped in BadEventException.
            bulkRequests.clear();
            logger.error("成功提交完毕并清楚bulkRequests={}", bulkRequests.size());
        } catch (Exception ex) {
            throw new BadEventException("执行Http Sink发生异常", ex);
        }
    }

    @Override
    public void close() throws Exception {
        // shutdownNow stops further timer runs and interrupts one in progress before the client is
        // closed.
        this.executorService.shutdownNow();
        this.httpClient.close();
    }

    private void doExecute(String api, List<String> parameters) throws IOException {
        String body = null;
        try {
            // Each buffered string must parse as a JSON object; one that fails aborts the whole
            // batch.
            Collection<JSONObject> params = parameters.stream()
                    .map(parameter -> {
                        JSONObject data = jsonProvider.toObject(JSONObject.class, parameter);
                        return data;
                    }).collect(Collectors.toList());

            body = jsonProvider.getJson(params);
            HttpPost post = new HttpPost(api);

            AbstractHttpEntity httpEntity = new StringEntity(body, "UTF-8");
            httpEntity.setContentEncoding(StandardCharsets.UTF_8.toString());
            httpEntity.setContentType("application/json");

            //头信息
            if (!CollectionUtils.isEmpty(configSourceDefinition.getExtendMap())) {
                // Only the key gid.connector.http.sink.user.id, matched ignoring case, adds a
                // header: its value goes through JwtUtil.getToken and is sent as accessToken, and
                // other keys are skipped.
                for (String key : configSourceDefinition.getExtendMap().keySet()) {
                    String headValue = configSourceDefinition.getMapValue(key);
                    if ("gid.connector.http.sink.user.id".equalsIgnoreCase(key)) {
                        post.setHeader("accessToken", JwtUtil.getToken(headValue));
                    }
                }
            }
            post.setEntity(httpEntity);
            //发送请求
            try (CloseableHttpResponse response = httpClient.execute(post);) {
                final StatusLine statusLine = response.getStatusLine();
                // Only 200 counts as success, so a 201 or 204 response also throws.
                if (statusLine.getStatusCode() != HttpStatus.SC_OK) {
                    String content = EntityUtils.toString(response.getEntity());
                    logger.error("{}: 执行结束(总数量={}):{} 失败-状态:{} 请求-{}; 响应:{}",
                            Thread.currentThread().getId(),
                            bulkRequests.size(), api,
                            statusLine.getStatusCode(),
                            body, content);
                    throw new IOException("Http Sink响应状态异常:" + statusLine.getStatusCode());
                } else {
                    logger.error("{}: 成功-执行结束(总数量={}):{} Ok-响应:{}",
                            Thread.currentThread().getId(),
                            bulkRequests.size(), api,
                            statusLine.getStatusCode());
                }
            }
        } catch (Exception ex) {
            logger.error("WebHttpSink调用(body={})发生异常:{}", body, ExceptionUtils.getMessage(ex));
            // Rethrown after logging so that flush skips clearing the buffer.
            throw ex;
        }
    }

    /**
     * Returns the live buffer itself, not a copy.
     */
    public List<String> getBulkRequests() {
        return bulkRequests;
    }

    public CloseableHttpClient getHttpClient() {
        return httpClient;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public int getBatchIntervalMs() {
        return batchIntervalMs;
    }

    public JsonProvider getJsonProvider() {
        return jsonProvider;
    }

    public WebHookConfigSourceDefinition getConfigSourceDefinition() {
        return configSourceDefinition;
    }
}
