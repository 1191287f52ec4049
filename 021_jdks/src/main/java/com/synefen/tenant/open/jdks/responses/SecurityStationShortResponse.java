/*
 * Holds a short, immutable summary of a duty station for query results: its id, name and company
 * name, plus two string sets for station types and data scope. Both the constructor and the create
 * factory store the given sets by reference without copying, so later changes to a caller's set
 * show through the getters.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Set;

@Schema(name = "SecurityStationShortResponse", title = "查询驻勤点的时候返回基本信息")
public class SecurityStationShortResponse extends ResponseAbstract {

    @Schema(name = "id", title = "驻勤点Id")
    private final String id;

    @Schema(name = "name", title = "驻勤点名称")
    private final String name;

    @Schema(name = "companyName", title = "企业名称")
    private final String companyName;

    @Schema(name = "stationTypes", title = "驻勤点类型")
    private final Set<String> stationTypes;

    @Schema(name = "scopePermissions", title = "数据范围; 包括监管归属及企业Id")
    private final Set<String> scopePermissions;

    /**
     * The parameter order puts scopePermissions before stationTypes, the reverse of the field
     * declarations, so positional calls must follow this signature rather than the field order.
     */
    public SecurityStationShortResponse(String id, String name, String companyName, Set<String> scopePermissions, Set<String> stationTypes) {
        this.id = id;
        this.name = name;
        this.companyName = companyName;
        this.scopePermissions = scopePermissions;
        this.stationTypes = stationTypes;
    }

    public static SecurityStationShortResponse create(
            String id,
            String name,
            String companyName,
            Set<String> scopePermissions,
            Set<String> stationTypes) {
        return new SecurityStationShortResponse(
                id,
                name,
                companyName,
                scopePermissions,
                stationTypes);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Set<String> getStationTypes() {
        return stationTypes;
    }

    public Set<String> getScopePermissions() {
        return scopePermissions;
    }
}
