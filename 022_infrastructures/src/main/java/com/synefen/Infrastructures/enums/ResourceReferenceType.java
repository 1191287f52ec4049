/*
 * Kinds of owner a resource can belong to; only Organization is defined.
 */
package com.synefen.Infrastructures.enums;

/**
 * 资源所属的类型
 */
public enum ResourceReferenceType {
    Organization
}
