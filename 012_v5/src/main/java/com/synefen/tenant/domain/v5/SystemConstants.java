/*
 * Holds the team-join subject event code, its label, and a message template whose single %s slot
 * is filled when the message is formatted.
 */
package com.synefen.tenant.domain.v5;

/**
 * SystemConstants 常量
 *
 *
 */
public class SystemConstants {


    /**
     * 主体事件
     */
    public static final String SubjectType_JoinTeam = "20";
    public static final String SubjectType_JoinTeamLabel = "团队加入";
    public static final String SubjectType_JoinTeamContent = "您的%s有新的人员加入申请，请查收。";


}
