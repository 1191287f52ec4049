/*
 * Empty serializable base that request types extend so they can be sent remotely.
 */
package com.synefen.tenant.bcx.jdks.requests;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@Data
@EqualsAndHashCode(callSuper = false)
public abstract class RequestAbstract implements Serializable {
}
