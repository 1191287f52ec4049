/*
 * Holds the logged-in user per thread: init binds a UserModel to the calling thread, and get
 * returns it on that same thread. Because the ThreadLocal is static, every instance shares the
 * same per-thread user.
 */
package com.synefen.Infrastructures;

import com.synefen.tenant.bcx.infrastructures.ContextAware;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 当前登录用户(线程级), 由接入层在请求开始时 init
 */
public class TenantUserContext implements ContextAware<TenantUserContext.UserModel> {
    private static final ThreadLocal<UserModel> currentUser = new ThreadLocal<>();

    @Override
    public void init(UserModel user) {
        currentUser.set(user);
    }

    @Override
    public UserModel get() {
        // Returns null on any thread where init was never called.
        return currentUser.get();
    }

    /**
     * Lombok generates create(id, employeeId, name, master, departAdmin, areaCode) with the
     * arguments in field order.
     */
    @Getter
    @AllArgsConstructor(staticName = "create")
    public static class UserModel implements Serializable {
        /**
         * 租户用户Id
         */
        private final String id;
        /**
         * 当前组织下的职员Id
         */
        private final String employeeId;
        private final String name;
        /**
         * 是否组织管理员
         */
        private final boolean master;
        /**
         * 是否部门管理员
         */
        private final boolean departAdmin;
        /**
         * 当前组织的监管区域编码
         */
        private final String areaCode;
    }
}
