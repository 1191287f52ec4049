/*
 * Holds the station data for a sign-in or sign-out check: id, name, address, coordinates and a
 * range, plus two boolean switches. Every field except enableFaceValidation is fixed at
 * construction. That one starts false and is set afterwards through assignEnableFaceValidation.
 */
package com.synefen.tenant.open.domains.services.commands.results;

/**
 * 签到/签退前的验证结果(驻勤点的位置与执行范围)
 */
public class ValidateAttendanceCommandResult {
    private final String id;
    private final String name;
    private final String address;
    /**
     * latitude, longitude and performRange are boxed Doubles, so each may be null. Callers must
     * check them before unboxing, or they get a NullPointerException.
     */
    private final Double latitude;
    private final Double longitude;
    /**
     * 执行范围(米)
     */
    private final Double performRange;
    private final boolean ignoredPerformRangeLimited;
    /**
     * This is the only mutable field. It defaults to false, so an object built by create alone
     * reports face validation off until assignEnableFaceValidation is called.
     */
    private boolean enableFaceValidation;

    public ValidateAttendanceCommandResult(String id, String name, String address, Double latitude, Double longitude,
                                           Double performRange, boolean ignoredPerformRangeLimited) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.performRange = performRange;
        this.ignoredPerformRangeLimited = ignoredPerformRangeLimited;
    }

    public static ValidateAttendanceCommandResult create(String id, String name, String address, Double latitude, Double longitude,
                                                         Double performRange, boolean ignoredPerformRangeLimited) {
        return new ValidateAttendanceCommandResult(id, name, address, latitude, longitude, performRange, ignoredPerformRangeLimited);
    }

    public void assignEnableFaceValidation(boolean enableFaceValidation) {
        this.enableFaceValidation = enableFaceValidation;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getPerformRange() {
        return performRange;
    }

    public boolean isIgnoredPerformRangeLimited() {
        return ignoredPerformRangeLimited;
    }

    public boolean isEnableFaceValidation() {
        return enableFaceValidation;
    }
}
