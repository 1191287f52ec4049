/*
 * Empty subclass of RequestAbstract that adds no fields or behaviour.
 */
package com.synefen.tenant.open.jdks.requests;

public class MessageContentItem extends RequestAbstract {
}
