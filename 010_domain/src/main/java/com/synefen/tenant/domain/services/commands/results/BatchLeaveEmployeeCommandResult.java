/*
 * Result type with no fields; a handler returning it can report only that it completed.
 */
package com.synefen.tenant.domain.services.commands.results;

public class BatchLeaveEmployeeCommandResult {

	public BatchLeaveEmployeeCommandResult() {
		
	}
}
