/*
 * Immutable request to replace a user's two standard ID photos, the one-inch white-background
 * image and the two-inch blue-background image, for the user found by id. validate checks only the
 * id, so either photo, or both, may be null or empty. This class does not decide what such a value
 * means for the stored photo.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import org.springframework.util.StringUtils;

/**
 * 修改证件照(一寸白底照/二寸蓝底照)
 */
public class UpdateUserPhotoCommand extends CommandAbstract {
    private final String id;
    private final String oneInchColorWhitePhoto;
    private final String twoInchColorBluePhoto;

    public UpdateUserPhotoCommand(String id, String oneInchColorWhitePhoto, String twoInchColorBluePhoto) {
        this.id = id;
        this.oneInchColorWhitePhoto = oneInchColorWhitePhoto;
        this.twoInchColorBluePhoto = twoInchColorBluePhoto;
    }

    /**
     * Shortcut for the constructor; the arguments keep the order id, one-inch photo, two-inch
     * photo.
     */
    public static UpdateUserPhotoCommand create(String id, String oneInchColorWhitePhoto, String twoInchColorBluePhoto) {
        return new UpdateUserPhotoCommand(id, oneInchColorWhitePhoto, twoInchColorBluePhoto);
    }

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getId())) {
            throw new ArgumentTenantException("Id不能为空");
        }
    }

    public String getId() {
        return id;
    }

    public String getOneInchColorWhitePhoto() {
        return oneInchColorWhitePhoto;
    }

    public String getTwoInchColorBluePhoto() {
        return twoInchColorBluePhoto;
    }
}
