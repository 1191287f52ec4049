/*
 * Immutable command carrying the text of a warning together with its content type and a reference
 * number, where validate is the only rule the class enforces itself and it runs the content
 * through StringUtil.isEmpty.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.open.infrastructures.enums.ContentType;

/**
 * 创建预警内容
 */
public class CreateTenantWarnContentCommand extends CommandAbstract {
    private final ContentType contentType;
    private final String referenceNumber;
    private final String content;

    public CreateTenantWarnContentCommand(ContentType contentType, String referenceNumber, String content) {
        this.contentType = contentType;
        this.referenceNumber = referenceNumber;
        this.content = content;
    }

    public static CreateTenantWarnContentCommand create(ContentType contentType, String referenceNumber, String content) {
        return new CreateTenantWarnContentCommand(contentType, referenceNumber, content);
    }

    @Override
    public void validate() {
        // Throws ArgumentTenantException whenever StringUtil.isEmpty flags the content.
        // contentType and referenceNumber are passed on without any check, so a null in either
        // reaches the handler.
        if (StringUtil.isEmpty(this.content)) {
            throw new ArgumentTenantException("预警内容不能为空");
        }
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getContent() {
        return content;
    }
}
