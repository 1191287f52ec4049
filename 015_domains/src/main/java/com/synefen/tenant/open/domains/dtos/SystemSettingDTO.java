/*
 * Serializable settings object with a single face-validation flag. It also has a fixed cache key
 * constant and a factory that builds the default settings.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

import java.io.Serializable;

/**
 * 系统设置对象
 */
@Data
public class SystemSettingDTO implements Serializable {
    public static final String CACHE_KEY = "dispatch:system:setting:cache-key";
    /**
     * 开启人脸核验
     */
    private boolean enableFaceValidation;


    /**
     * The defaults turn face validation on. A plain new instance leaves the boolean false.
     */
    public static SystemSettingDTO getDefault() {
        SystemSettingDTO settingDTO = new SystemSettingDTO();
        settingDTO.setEnableFaceValidation(true);
        return settingDTO;
    }
}
