/*
 * Empty serializable base for the request classes; it adds no fields.
 */
package com.synefen.tenant.open.jdks.requests;

import lombok.Data;

import java.io.Serializable;

@Data
public abstract class RequestAbstract implements Serializable {
}
