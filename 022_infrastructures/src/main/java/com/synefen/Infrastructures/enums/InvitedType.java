package com.synefen.Infrastructures.enums;

/**
 * 邀请方式(序号即库中的值): 受邀加入部门, 或经考勤站点受邀(队列中记有部门及考勤站点名称)
 */
public enum InvitedType {
    Department,
    AttendanceSite
}
