/*
 * Empty serializable base type for message content documents, such as the roll-call content.
 */
package com.synefen.tenant.open.document.domains.documents.messages;

import java.io.Serializable;

public abstract class MessageContentDocumentAbstract implements Serializable {

}
