/*
 * Request body for confirming a message, carrying the target employee IDs.
 */
package com.synefen.tenant.open.jdks.requests;

import lombok.Data;

import java.util.Collection;

/**
 * 确认消息体
 */
@Data
public class ConfirmMessageRequest extends RequestAbstract {

    private Collection<String> employeeIds;
}
