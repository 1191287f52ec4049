/*
 * Converts a batch command into user purse transaction entities and saves them together. Every
 * item becomes one entity, and the whole list is added in a single repository call run through the
 * unit of work's transaction helper.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.domains.entities.UserPurseTransactionEntity;
import com.synefen.tenant.open.domains.repositories.UserPurseRepository;
import com.synefen.tenant.open.domains.services.UserPurseService;
import com.synefen.tenant.open.domains.services.commands.CreateUserPurseTransactionCommand;
import com.synefen.tenant.bcx.infrastructures.UnitWork;

import java.util.Collection;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class UserPurseServiceImpl implements UserPurseService {
    private final UnitWork unitWork;
    private final UserPurseRepository userPurseRepository;

    public UserPurseServiceImpl(UnitWork unitWork, UserPurseRepository userPurseRepository) {
        this.unitWork = unitWork;
        this.userPurseRepository = userPurseRepository;
    }

    @Override
    public void dispatch(CreateUserPurseTransactionCommand.CreateUserPurseTransactionsCommand command) {
        // Entities are built before the transaction starts, from each item's reference type,
        // reference number, note, points and tenant user id, so an exception here leaves no
        // transaction opened.
        Collection<UserPurseTransactionEntity> transactionEntities = command.getTransactions().stream().map(it -> UserPurseTransactionEntity.create(it.getReferenceType(), it.getReferenceNumber(), it.getNote(), it.getPoints(), it.getTenantUserId())).collect(Collectors.toList());
        // All entities go to addTransactions in one call inside executeTran rather than one call
        // per item.
        this.unitWork.executeTran(() -> {
            this.userPurseRepository.addTransactions(transactionEntities);
        });
    }
}
