/*
 * Decides whether a failure came from a database unique-key or foreign-key violation. It walks the
 * cause chain and checks each link for a SQLException with a matching vendor error code, or for a
 * message containing a known fragment. Callers can pass any exception, such as a persistence
 * wrapper, because the real SQLException is often nested several causes deep.
 */
package com.synefen.tenant.domain;

import java.sql.SQLException;

/**
 * 数据库约束的识别: 沿异常链找到数据库异常, 判断是否唯一约束或外键约束引起
 */
public final class DomainConstraint {
    /**
     * MySQL/MariaDB: 唯一键重复
     */
    private static final int DUPLICATE_ENTRY = 1062;
    /**
     * MySQL/MariaDB: 被外键引用, 无法删除或修改
     */
    private static final int ROW_IS_REFERENCED = 1451;
    /**
     * MySQL/MariaDB: 引用的外键数据不存在
     */
    private static final int NO_REFERENCED_ROW = 1452;

    private DomainConstraint() {
    }

    /**
     * 是否唯一约束冲突
     */
    public static boolean isUniqueConstraintIssue(Exception ex) {
        return matches(ex, "Duplicate entry", DUPLICATE_ENTRY);
    }

    /**
     * 是否外键约束冲突
     */
    public static boolean isRefForeignIssue(Exception ex) {
        return matches(ex, "foreign key constraint fails", ROW_IS_REFERENCED, NO_REFERENCED_ROW);
    }

    /**
     * 异常链中有该错误码的数据库异常, 或消息含有该片段
     */
    private static boolean matches(Throwable ex, String messagePart, int... errorCodes) {
        Throwable current = ex;
        int depth = 0;
        // The walk is capped at 20 links so that a cyclic cause chain longer than one step cannot
        // loop forever.
        while (current != null && depth++ < 20) {
            if (current instanceof SQLException) {
                int errorCode = ((SQLException) current).getErrorCode();
                for (int code : errorCodes) {
                    if (errorCode == code) {
                        return true;
                    }
                }
            }
            // The message test applies to every throwable in the chain, not only SQLExceptions. A
            // wrapper whose text contains "Duplicate entry" therefore matches even when no error
            // code does.
            if (current.getMessage() != null && current.getMessage().contains(messagePart)) {
                return true;
            }
            // Stops when an exception names itself as its own cause, which would otherwise revisit
            // the same object until the depth cap.
            if (current.getCause() == current) {
                break;
            }
            current = current.getCause();
        }
        return false;
    }
}
