/*
 * Declares user calls: a single and a batch coordinate update, a switch set by a DutySignInType
 * value, a purse lookup by String id, and a points donation.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.jdks.requests.DonatePointRequest;
import com.synefen.tenant.open.jdks.requests.SyncUpdateGeoRequest;
import com.synefen.tenant.open.jdks.requests.UpdateGeoRequest;
import com.synefen.tenant.open.jdks.responses.UserPurseResponse;

import java.util.Collection;

public interface UserWriterRpcProvider {
    /**
     * 更新 火星坐标
     *
     * @param request
     */
    void updateLonLat(UpdateGeoRequest request);

    /**
     * 更新 用户 地理坐标 位置开关。
     *
     * @param value
     */
    void switchMarkSwitch(DutySignInType value);

    /**
     * The batch form takes SyncUpdateGeoRequest, the same element type that the rail provider's
     * doCheck accepts, not the UpdateGeoRequest used by the single update.
     */
    void batchUpdateLonLat(Collection<SyncUpdateGeoRequest> request);

    UserPurseResponse getById(String id);

    /***
     * 赠送 积分。
     * @param request
     */
    void donatePoints(DonatePointRequest request);
}
