/*
 * Single operation that creates an McNotice from its command.
 */
package com.synefen.tenant.domain.v5.services;

import com.synefen.tenant.domain.v5.services.commands.CreateMcNoticeCommand;

public interface TMcNoticeService {
    void create(CreateMcNoticeCommand command);
}
