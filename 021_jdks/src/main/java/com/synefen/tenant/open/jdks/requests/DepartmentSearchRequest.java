/*
 * Declares no members; all its state and behavior come from SearchDeskRequestAbstract.
 */
package com.synefen.tenant.open.jdks.requests;

public class DepartmentSearchRequest extends SearchDeskRequestAbstract {

}
