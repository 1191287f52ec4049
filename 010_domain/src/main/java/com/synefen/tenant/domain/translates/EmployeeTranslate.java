package com.synefen.tenant.domain.translates;

/**
 * 雇员翻译器.
 */
public interface EmployeeTranslate {
}
