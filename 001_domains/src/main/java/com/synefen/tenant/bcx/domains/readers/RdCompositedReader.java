package com.synefen.tenant.bcx.domains.readers;

/**
 * 这是一个标记接口
 */
public interface RdCompositedReader {
}
