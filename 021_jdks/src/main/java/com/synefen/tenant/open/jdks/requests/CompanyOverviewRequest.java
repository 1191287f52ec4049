/*
 * Search criteria for listing managed companies, documented for the OpenAPI schema and extending
 * the desk search request base. It holds a company name, a collection of supervising-department
 * ids and three tri-state Boolean filters. Equality and hashing compare the three Boolean filters
 * first and then the name and department ids, while toString lists the fields in declaration
 * order.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

@Schema(name = "CompanyOverviewRequest", title = "CompanyOverviewRequest 搜索业务管理的企业信息")
public class CompanyOverviewRequest extends SearchDeskRequestAbstract {

    /**
     * A null name stays null; equals treats two null names as equal, and hashCode maps a null name
     * to 43.
     */
    @Schema(name = "name", title = "公司名称")
    private String name;
    /**
     * 监管机构ID
     */
    @Schema(name = "superviseDepartIds", title = "监管机构ID")
    private Collection<String> superviseDepartIds;

    /**
     * 是否有联动值 true= 有联动值; false= 无联动值; null= 全部
     */
    @Schema(name = "hasPoints", title = "是否有联动值: null=全部; true= 有联动值; false= 无联动值")
    private Boolean hasPoints;


    /**
     * 是否有调度台 true= 有调度台; false= 无调度台; null= 全部;
     */
    @Schema(name = "hasDesk", title = "是否有调度台: null=全部; true= 有调度台; false= 无调度台")
    private Boolean hasDesk;
    /**
     * 是否有经纬度坐标 true= 有坐标; false= 无坐标; null= 全部;
     */
    @Schema(name = "hasLocation", title = "是否有经纬度坐标: null=全部; true= 有坐标; false= 无坐标")
    private Boolean hasLocation;

    public String getName() {
        return this.name;
    }

    public Collection<String> getSuperviseDepartIds() {
        return this.superviseDepartIds;
    }

    public Boolean getHasPoints() {
        return this.hasPoints;
    }

    public Boolean getHasDesk() {
        return this.hasDesk;
    }

    public Boolean getHasLocation() {
        return this.hasLocation;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSuperviseDepartIds(final Collection<String> superviseDepartIds) {
        this.superviseDepartIds = superviseDepartIds;
    }

    public void setHasPoints(final Boolean hasPoints) {
        this.hasPoints = hasPoints;
    }

    public void setHasDesk(final Boolean hasDesk) {
        this.hasDesk = hasDesk;
    }

    public void setHasLocation(final Boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CompanyOverviewRequest)) return false;
        final CompanyOverviewRequest other = (CompanyOverviewRequest) o;
        // Calling canEqual on the argument keeps the comparison symmetric with subclasses that
        // override it.
        if (!other.canEqual((Object) this)) return false;
        final Object this$hasPoints = this.getHasPoints();
        final Object other$hasPoints = other.getHasPoints();
        // Boxed Booleans are compared with equals, not ==, and null is a distinct third value, so
        // a request with hasPoints null differs from one with hasPoints false.
        if (this$hasPoints == null ? other$hasPoints != null : !this$hasPoints.equals(other$hasPoints)) return false;
        final Object this$hasDesk = this.getHasDesk();
        final Object other$hasDesk = other.getHasDesk();
        if (this$hasDesk == null ? other$hasDesk != null : !this$hasDesk.equals(other$hasDesk)) return false;
        final Object this$hasLocation = this.getHasLocation();
        final Object other$hasLocation = other.getHasLocation();
        if (this$hasLocation == null ? other$hasLocation != null : !this$hasLocation.equals(other$hasLocation))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$superviseDepartIds = this.getSuperviseDepartIds();
        final Object other$superviseDepartIds = other.getSuperviseDepartIds();
        // Department ids compare through the collection's equals, so element order matters for
        // lists, and a List never equals a Set holding the same ids.
        if (this$superviseDepartIds == null ? other$superviseDepartIds != null : !this$superviseDepartIds.equals(other$superviseDepartIds))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CompanyOverviewRequest;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $hasPoints = this.getHasPoints();
        result = result * PRIME + ($hasPoints == null ? 43 : $hasPoints.hashCode());
        final Object $hasDesk = this.getHasDesk();
        result = result * PRIME + ($hasDesk == null ? 43 : $hasDesk.hashCode());
        final Object $hasLocation = this.getHasLocation();
        result = result * PRIME + ($hasLocation == null ? 43 : $hasLocation.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $superviseDepartIds = this.getSuperviseDepartIds();
        result = result * PRIME + ($superviseDepartIds == null ? 43 : $superviseDepartIds.hashCode());
        // Each null field adds 43 after the result is multiplied by 59, so a request with every
        // field null runs through 102, 6061, 357642 and 21100921 to a hash of 1244954382.
        return result;
    }

    public String toString() {
        // Null fields print as the text null, and the department ids print through the
        // collection's own toString.
        return "CompanyOverviewRequest(name=" + this.getName() + ", superviseDepartIds=" + this.getSuperviseDepartIds() + ", hasPoints=" + this.getHasPoints() + ", hasDesk=" + this.getHasDesk() + ", hasLocation=" + this.getHasLocation() + ")";
    }
}
