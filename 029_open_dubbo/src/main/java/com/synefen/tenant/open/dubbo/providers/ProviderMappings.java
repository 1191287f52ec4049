package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.document.domains.documents.RdDeviceDeskPermissionDocument;
import com.synefen.tenant.open.domains.views.RdDeviceDeskServiceScopeView;
import com.synefen.tenant.open.jdks.responses.RdDeviceDeskPermissionResponse;

/**
 * 领域数据到响应的转换
 */
final class ProviderMappings {

    /**
     * The constructor is private because the class holds only static methods and is not meant to
     * be instantiated.
     */
    private ProviderMappings() {
    }

    /**
     * Every value is copied as is, with no null checks or conversion, so nulls in the view stay
     * nulls in the document.
     */
    static RdDeviceDeskPermissionDocument toDocument(RdDeviceDeskServiceScopeView view) {
        var document = new RdDeviceDeskPermissionDocument();
        document.setId(view.getId());
        document.setName(view.getName());
        document.setNumber(view.getNumber());
        document.setBeginDate(view.getBeginDate());
        document.setEndDate(view.getEndDate());
        document.setBoundEmployeeId(view.getBoundEmployeeId());
        document.setAssignedSuperviseDepartId(view.getAssignedSuperviseDepartId());
        document.setIpAddress(view.getIpAddress());
        document.setOrganizationId(view.getOrganizationId());
        document.setIr(view.getIr());
        return document;
    }

    static RdDeviceDeskPermissionResponse toResponse(RdDeviceDeskPermissionDocument document) {
        var response = new RdDeviceDeskPermissionResponse();
        response.setId(document.getId());
        response.setName(document.getName());
        response.setNumber(document.getNumber());
        response.setBeginDate(document.getBeginDate());
        response.setEndDate(document.getEndDate());
        response.setBoundEmployeeId(document.getBoundEmployeeId());
        response.setAssignedSuperviseDepartId(document.getAssignedSuperviseDepartId());
        response.setIpAddress(document.getIpAddress());
        response.setOrganizationId(document.getOrganizationId());
        response.setIr(document.getIr());
        return response;
    }
}
