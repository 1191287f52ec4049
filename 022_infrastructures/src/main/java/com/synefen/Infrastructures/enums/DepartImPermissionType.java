package com.synefen.Infrastructures.enums;

/**
 * 部门成员通讯录权限(序号即库中的值: 0所在部门, 1所在部门及下级, 2自己, 3全部, 4指定部门)
 */
public enum DepartImPermissionType {
    JustOnDepart, OnDepartAndSub, JustSelf, Whole, Special
}
