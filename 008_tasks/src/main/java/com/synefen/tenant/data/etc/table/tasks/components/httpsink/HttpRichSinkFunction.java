/*
 * Flink sink function that keeps an HttpOutputStringFormat given at construction and declares
 * checkpoint hooks. invoke passes each value to the RichSinkFunction default, and snapshotState
 * and initializeState have empty bodies, so no state is written or restored at checkpoints.
 */
package com.synefen.tenant.data.etc.table.tasks.components.httpsink;

import org.apache.flink.runtime.state.FunctionInitializationContext;
import org.apache.flink.runtime.state.FunctionSnapshotContext;
import org.apache.flink.streaming.api.checkpoint.CheckpointedFunction;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;

public class HttpRichSinkFunction  extends RichSinkFunction<String> implements CheckpointedFunction {


    private final HttpOutputStringFormat outputFormat;


    public HttpRichSinkFunction(HttpOutputStringFormat outputFormat) {
        this.outputFormat = outputFormat;
    }


    @Override
    public void invoke(String value, Context context) throws Exception {
        super.invoke(value, context);
    }

    @Override
    public void snapshotState(FunctionSnapshotContext context) throws Exception {

    }

    @Override
    public void initializeState(FunctionInitializationContext context) throws Exception {
        
    }
}
