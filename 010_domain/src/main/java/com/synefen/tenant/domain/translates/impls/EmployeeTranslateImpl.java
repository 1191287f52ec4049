/*
 * Empty implementation of the employee translator interface, declaring no members.
 */
package com.synefen.tenant.domain.translates.impls;

import com.synefen.tenant.domain.translates.EmployeeTranslate;

public class EmployeeTranslateImpl implements EmployeeTranslate {
}
