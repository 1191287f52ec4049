/*
 * Declares one void refresh call that takes a collection of string ids.
 */
package com.synefen.tenant.open.jdks;

import java.util.Collection;

public interface ThirdDeviceRpcProvider {
    void refresh(Collection<String> ids);
}
