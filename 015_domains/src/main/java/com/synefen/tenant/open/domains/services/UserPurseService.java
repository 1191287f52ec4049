/*
 * Declares one void handler whose argument is the plural CreateUserPurseTransactionsCommand,
 * nested inside CreateUserPurseTransactionCommand.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateUserPurseTransactionCommand;

public interface UserPurseService {
  void dispatch(CreateUserPurseTransactionCommand.CreateUserPurseTransactionsCommand command);
}
