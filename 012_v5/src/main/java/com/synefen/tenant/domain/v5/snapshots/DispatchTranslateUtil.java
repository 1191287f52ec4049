/*
 * An empty utility class with no fields or methods.
 */
package com.synefen.tenant.domain.v5.snapshots;

public class DispatchTranslateUtil {
}
