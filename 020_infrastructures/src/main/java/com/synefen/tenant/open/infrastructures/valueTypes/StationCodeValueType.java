/*
 * Builds a serializable description of a station or work-group type, holding its code, name and
 * four icon paths. The create factory accepts raw icon values that may be JSON attachment arrays
 * and reduces each to one path through extractActualPath, so stored JSON and plain paths are both
 * accepted. Lombok @Data supplies the accessors, equals and hashCode.
 */
package com.synefen.tenant.open.infrastructures.valueTypes;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Collection;

@Data
public class StationCodeValueType extends ValueTypeAbstract {

    @Schema(name = "code", title = "驻勤点类型/工作组类型")
    private String code;

    @Schema(name = "name", title = "名称")
    private String name;

    @Schema(name = "icon", title = "岗点弹框图标; 没有值的画, 取mapIcon的可用值")
    private String icon;

    @Schema(name = "mapIcon", title = "岗点打点图标; 没有值的画, 使用默认图标")
    private String mapIcon;

    @Schema(name = "personOfflineMapIcon", title = "离线人员图标; 没有值的画, 取personMapIcon的可用值")
    private String personOfflineMapIcon;

    @Schema(name = "personMapIcon", title = "在线人员图标; 没有值的画, 使用默认图标")
    private String personMapIcon;

    /**
     * create never sets this, so factory-built instances keep the default false.
     */
    private boolean onlyForStation;

    public static StationCodeValueType create(JsonProvider jsonProvider, String code, String name, String placeIconJson, String placeDetailIconJson, String personOfflineMapIcon, String personIconJson) {
        StationCodeValueType valueType = new StationCodeValueType();
        valueType.setCode(code);
        valueType.setName(name);
        // The place icon goes to mapIcon and the place detail icon to icon; no fallback between
        // icons is applied here.
        valueType.setMapIcon(extractActualPath(jsonProvider, placeIconJson));
        valueType.setIcon(extractActualPath(jsonProvider, placeDetailIconJson));
        valueType.setPersonMapIcon(extractActualPath(jsonProvider, personIconJson));
        valueType.setPersonOfflineMapIcon(extractActualPath(jsonProvider, personOfflineMapIcon));
        return valueType;
    }

    /**
     * Returns the first attachment path when the value is a JSON array; otherwise the value unchanged.
     */
    private static String extractActualPath(JsonProvider jsonProvider, String jsonPath) {
        // Only values containing "[" are parsed, so "a.png" comes back unchanged.
        if (!StringUtil.isEmpty(jsonPath) && jsonPath.contains("[")) {
            try {
                if (StringUtil.isEmpty(jsonPath) || !jsonPath.contains("[")) return jsonPath;
                Collection<V5AttachmentValueType> valueTypes = jsonProvider.toObjects(V5AttachmentValueType.class, jsonPath);
                if (valueTypes == null) return jsonPath;
                // Two attachments yield the first one's path, and an empty array yields null; a
                // null first path makes findFirst throw, and the catch then returns the input.
                return valueTypes.stream().map(V5AttachmentValueType::getPath).findFirst().orElse(null);
            } catch (Exception e) {
                return jsonPath;
            }
        }
        return jsonPath;
    }
}
