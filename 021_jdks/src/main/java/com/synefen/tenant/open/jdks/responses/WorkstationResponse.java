package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * <p>
 * <b>WorkstationResponse</b>
 * </p>
 * 岗位、驻勤点、点位响应内容
 *
 */
public class WorkstationResponse extends ResponseAbstract {
    /**
     * 当referenceType不为JobStation的时候; 此值为ReferenceNumber也就是岗点/驻勤点的Id值
     */
    @Schema(name = "id", title = "当referenceType不为JobStation的时候; 此值为ReferenceNumber也就是岗点/驻勤点的Id值")
    private final String id;

    /**
     * 所在y轴坐标
     */
    @Schema(name = "latitude", title = "所在y轴坐标")
    private final Double latitude;

    /**
     * 所在x轴坐标
     */
    @Schema(name = "longitude", title = "所在x轴坐标")
    private final Double longitude;

    /**
     * 顺序
     */
    @Schema(name = "displayOrder", title = "顺序")
    private final int displayOrder;

    /**
     * 显示名: 驻勤点、岗点、巡防任务-点位
     */
    @Schema(name = "name", title = "显示名: 驻勤点、岗点、巡防任务-点位")
    private final String name;

    /**
     * 点位所在的地址
     */
    @Schema(name = "address", title = "点位所在的地址")
    private final String address;

    /**
     * 执行范围
     */
    @Schema(name = "performRange", title = "执行范围")
    private final Double performRange;

    /**
     * 点位类型: 驻勤点/岗点/点位
     */
    @Schema(name = "referenceType", title = "点位类型: 驻勤点/岗点/点位")
    private final ReferenceType referenceType;

    /**
     * 构建函数
     *
     * @param id           岗点Id值
     * @param latitude     所在y轴坐标
     * @param longitude    所在x轴坐标
     * @param displayOrder 顺序
     * @param displayName  点位显示名
     * @param address      点位地址
     * @param performRange 执行范围
     * @param referenceType 点位类型: 驻勤点/岗点/点位
     */
    public WorkstationResponse(String id, Double latitude, Double longitude, int displayOrder, String displayName,
                               String address, Double performRange, ReferenceType referenceType) {
        // What id holds depends on referenceType: for types other than JobStation it is the
        // station id, so readers must check the type before using it.
        this.id = id;
        // Latitude is the y value and longitude the x value. The constructor takes latitude first,
        // so a caller passing (x, y) silently swaps them. Both are boxed and may be null.
        this.latitude = latitude;
        this.longitude = longitude;
        // displayOrder is a primitive int, so it is never null. The order is only carried here,
        // not applied.
        this.displayOrder = displayOrder;
        // The parameter is displayName but the field and getter are name, so the output uses name.
        this.name = displayName;
        this.address = address;
        this.performRange = performRange;
        this.referenceType = referenceType;
    }

    /**
     * 创建岗点响应体
     *
     * @param id           岗点Id值
     * @param latitude     所在y轴坐标
     * @param longitude    所在x轴坐标
     * @param displayOrder 顺序
     * @param displayName  点位显示名
     * @param address      点位地址
     * @param performRange 执行范围
     * @param referenceType 点位类型: 驻勤点/岗点/点位
     * @return 岗点响应体
     */
    public static WorkstationResponse create(String id, Double latitude, Double longitude, int displayOrder,
                                             String displayName,
                                             String address, Double performRange, ReferenceType referenceType) {
        // Arguments pass straight through in the constructor's order, so adding a field means
        // changing both signatures together.
        return new WorkstationResponse(id, latitude, longitude, displayOrder, displayName, address, performRange,
                referenceType);
    }

    /**
     * 获取岗点Id值
     *
     * @return 岗点Id值
     */
    public String getId() {
        return id;
    }

    /**
     * 获取所在y轴坐标
     *
     * @return 所在y轴坐标
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * 获取所在x轴坐标
     *
     * @return 所在x轴坐标
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * 获取顺序
     *
     * @return 顺序
     */
    public int getDisplayOrder() {
        return displayOrder;
    }

    /**
     * 获取点位显示名
     *
     * @return 点位显示名
     */
    public String getName() {
        return name;
    }

    /**
     * 获取点位地址
     *
     * @return 点位地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * 获取执行范围
     *
     * @return 执行范围
     */
    public Double getPerformRange() {
        return performRange;
    }

    /**
     * 获取点位类型: 驻勤点/岗点/点位
     *
     * @return 点位类型: 驻勤点/岗点/点位
     */
    public ReferenceType getReferenceType() {
        return referenceType;
    }
}
