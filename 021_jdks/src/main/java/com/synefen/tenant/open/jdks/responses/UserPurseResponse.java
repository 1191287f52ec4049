package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * <p>
 * <b>UserPurseResponse</b> 用户积分信息响应体
 * </p>
 *
 * <p>
 * 用于返回用户当前总积分信息。
 * </p>
 *
 */
public class UserPurseResponse extends ResponseAbstract {

    /**
     * 用户总积分
     */
    @Schema(name = "point", title = "总积分信息")
    private final long point;

    /**
     * 构造方法
     *
     * @param point 用户总积分
     */
    public UserPurseResponse(long point) {
        // point is a primitive long, so the total is never null in the response; a user with no
        // points has to be passed as 0.
        this.point = point;
    }

    /**
     * 工厂方法 - 创建 UserPurseResponse 对象
     *
     * @param point 用户总积分
     * @return UserPurseResponse 实例
     */
    public static UserPurseResponse create(long point) {
        return new UserPurseResponse(point);
    }

    /**
     * 获取用户总积分
     *
     * @return 用户总积分
     */
    public long getPoint() {
        return point;
    }
}
