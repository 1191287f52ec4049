/*
 * Holds a roll-call message's content: the caller's organization name, the caller's name and an id
 * kept as text.
 */
package com.synefen.tenant.open.document.domains.documents.messages;

import lombok.Data;

/**
 * 点名消息内容
 */
@Data
public class RollCallMessageContentDocument extends MessageContentDocumentAbstract {
    /*点名组织名称*/
    private String callerOrganizationName;

    private String callerName;

    private String id;

    /**
     * String.valueOf turns a null id into the text "null" rather than leaving the field null.
     */
    public static RollCallMessageContentDocument create(Long id, String callerOrganizationName,
                                                        String callerName) {
        RollCallMessageContentDocument document = new RollCallMessageContentDocument();
        document.setId(String.valueOf(id));
        document.setCallerName(callerName);
        document.setCallerOrganizationName(callerOrganizationName);
        return document;

    }
}
