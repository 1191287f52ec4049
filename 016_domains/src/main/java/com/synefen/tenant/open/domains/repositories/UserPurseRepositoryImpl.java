/*
 * Purse balances here change only by applying transactions: direct inserts and updates through the
 * generic interface throw ForbidTenantException, while addTransactions groups transactions per
 * purse and sends one updatePoints call per purse. getById takes a String key.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.UserPurseEntity;
import com.synefen.tenant.open.domains.entities.UserPurseTransactionEntity;
import com.synefen.tenant.open.domains.mappers.UserPurseMapper;
import com.synefen.tenant.open.domains.mappers.dtos.UserPurseUpdateDTO;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;

import java.util.Collection;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;

@Repository
public class UserPurseRepositoryImpl implements UserPurseRepository {
    private final UserPurseMapper userPurseMapper;

    public UserPurseRepositoryImpl(UserPurseMapper userPurseMapper) {
        this.userPurseMapper = userPurseMapper;
    }

    @Override
    public UserPurseEntity getById(Object id) {
        return userPurseMapper.selectById((String) id);
    }

    @Override
    public void insert(UserPurseEntity data) {
        throw new ForbidTenantException();
    }

    @Override
    public void update(UserPurseEntity data) {
        throw new ForbidTenantException();
    }

    public void addTransactions(Collection<UserPurseTransactionEntity> entities) {
        // The distinct purse ids, in first-seen order, decide how many mapper updates run; an
        // empty collection yields none.
        Collection<String> userPurseIds = entities.stream()
                .map(transaction -> transaction.getUserPurseId())
                .distinct()
                .collect(Collectors.toList());

        Collection<UserPurseUpdateDTO> userPurseUpdateDTOS = userPurseIds.stream()
                .map(userPurseId -> {
                    // Each purse id rescans the whole collection, matching ids case-insensitively;
                    // e.g. transactions for P1, P2, P1 give a P1 DTO with two transactions and a
                    // P2 DTO with one.
                    UserPurseUpdateDTO userPurseUpdateDTO = UserPurseUpdateDTO.create(userPurseId, entities.stream()
                            .filter(item -> item.getUserPurseId().equalsIgnoreCase(userPurseId))
                            .collect(Collectors.toList()));
                    return userPurseUpdateDTO;
                })
                .collect(Collectors.toList());

        for (UserPurseUpdateDTO dto: userPurseUpdateDTOS){
            // One updatePoints call is made per DTO, in the same order as the ids.
            userPurseMapper.updatePoints(dto);
        }
    }

}
