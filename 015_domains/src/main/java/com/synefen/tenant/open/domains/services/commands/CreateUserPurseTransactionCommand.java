/*
 * Describes one points transaction for a user purse: a UserPurseTransactionType reference with its
 * number, the tenant user id, a note and a long points amount. A nested command groups several
 * such transactions into one batch. Values pass through the create factories into final fields and
 * come back unchanged from the getters.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.UserPurseTransactionType;

import java.util.Collection;

/**
 * <p>
 * 类名称 : CreateUserPurseTransactionCommand.
 * <p>
 * 类描述 : 创建用户钱包交易记录命令
 */
public class CreateUserPurseTransactionCommand extends CommandAbstract {

  private final UserPurseTransactionType referenceType;
  private final String referenceNumber;
  private final String tenantUserId;
  private final String note;
  /**
   * A primitive long, so it is never null; negative, zero and positive amounts all pass through
   * this command unchecked.
   */
  private final long points;

  public CreateUserPurseTransactionCommand(UserPurseTransactionType referenceType
      , String referenceNumber, String tenantUserId, String note, long points) {
    this.referenceType = referenceType;
    this.referenceNumber = referenceNumber;
    this.tenantUserId = tenantUserId;
    this.note = note;
    this.points = points;
  }

  public static CreateUserPurseTransactionCommand create(UserPurseTransactionType referenceType
      , String referenceNumber, String tenantUserId, String note, long points) {
    return new CreateUserPurseTransactionCommand(referenceType, referenceNumber, tenantUserId
        , note, points);
  }

  public UserPurseTransactionType getReferenceType() {
    return referenceType;
  }

  public String getReferenceNumber() {
    return referenceNumber;
  }

  public String getTenantUserId() {
    return tenantUserId;
  }

  public String getNote() {
    return note;
  }

  public long getPoints() {
    return points;
  }

  /**
   * Batch form holding many single transaction commands; the collection is stored by reference, so
   * an empty or null collection is accepted as is, and later changes by the caller remain visible.
   */
  public static class CreateUserPurseTransactionsCommand extends CommandAbstract {
    private final Collection<CreateUserPurseTransactionCommand> transactions;

    public CreateUserPurseTransactionsCommand(Collection<CreateUserPurseTransactionCommand> transactions) {
      this.transactions = transactions;
    }

    public static CreateUserPurseTransactionsCommand create(Collection<CreateUserPurseTransactionCommand> transactions) {
      return new CreateUserPurseTransactionsCommand(transactions);
    }

    public Collection<CreateUserPurseTransactionCommand> getTransactions() {
      return transactions;
    }
  }
}
