/*
 * Command carrying an authentication appeal: a user id, an appeal photo value and a region code.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class CreateAuthAppealCommand extends CommandAbstract {
    private String id;

    private String appealPhoto;

    private String regionCode;

    /**
     * The only way to fill the fields: they are not final and have no setters, so this factory
     * builds the instance through the implicit no-argument constructor. Nothing is validated.
     */
    public static CreateAuthAppealCommand create(String id, String appealPhoto, String regionCode) {
        CreateAuthAppealCommand authAppealCommand = new CreateAuthAppealCommand();
        authAppealCommand.id = id;
        authAppealCommand.appealPhoto = appealPhoto;
        authAppealCommand.regionCode = regionCode;
        return authAppealCommand;
    }

    public String getId() {
        return id;
    }

    public String getAppealPhoto() {
        return appealPhoto;
    }

    public String getRegionCode() {
        return regionCode;
    }
}
