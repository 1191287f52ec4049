/*
 * Carries the filters for a device search on top of the paging fields inherited from
 * SearchRequestAbstract. searchModel picks which group of the other fields applies: keyword text,
 * a latitude/longitude/distance circle, supervising-department ids, or explicit ids. skipPageLimit
 * asks for paging to be bypassed. The object is a mutable bean, filled through its setters and
 * read back through its getters. equals, hashCode and toString cover only the eight fields
 * declared here and never call the superclass, so two requests that differ only in inherited
 * paging values compare equal and hash alike.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

@Schema(name = "DeviceSearchRequest", title = "DeviceSearchRequest 智能设备搜索")
public class DeviceSearchRequest extends SearchRequestAbstract {

    @Schema(name = "keyword", title = "当searchModel=keyword " +
            "的时候有效; 搜索姓名/身份证信息;其中如果keyword如果只包含数字;则系统只搜索身份证")
    private String keyword;

    /**
     * The coordinate and radius fields are boxed Doubles, so an unset value stays null rather than
     * 0.0, and any reader must check for null before unboxing.
     */
    @Schema(name = "latitude", title = "当searchModel=geo 的时候有效; 周边搜索的x轴的坐标")
    private Double latitude;

    @Schema(name = "longitude", title = "当searchModel=geo 的时候有效; 周边搜索的y轴的坐标")
    private Double longitude;

    @Schema(name = "distance", title = "当searchModel=geo 的时候有效; 周边搜索的半径长度定义,单位为米")
    private Double distance;

    @Schema(name = "searchModel", title = "搜索模式: keyword 则表示搜索姓名/身份证;" +
            " geo 则表示进行周边搜索; Other 则表示按照驻勤类型进行搜索;" +
            " DispatchBookAddress 调度通讯录-支持根据驻勤点Id和关键字进行搜索并分页")
    private SearchModel searchModel;

    @Schema(name = "superviseDepartIds", title = "安保资源: 当searchModel=SecurityResource" +
            " 的时候有效; 选中辖区的时候，自动将子集推送给服务端；来实现选中派出所的时候; 默认可以显示分局及派出所数据")
    private Collection<String> superviseDepartIds;

    @Schema(name = "ids", title = "当searchModel=Selected的时候有效; " +
            "根据选中的Ids返回信息; 用于派出所或者安保资源中的圈选调度;")
    private Collection<String> ids;

    /**
     * A primitive boolean, so when the flag is never set it is false and paging stays in force.
     */
    @Schema(name = "skipPageLimit", title = "skipPageLimit 是否跳过分页选项")
    private boolean skipPageLimit;

    public String getKeyword() {
        return this.keyword;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Double getDistance() {
        return this.distance;
    }

    public SearchModel getSearchModel() {
        return this.searchModel;
    }

    public Collection<String> getSuperviseDepartIds() {
        return this.superviseDepartIds;
    }

    public Collection<String> getIds() {
        return this.ids;
    }

    public boolean isSkipPageLimit() {
        return this.skipPageLimit;
    }

    public void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    public void setLatitude(final Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(final Double longitude) {
        this.longitude = longitude;
    }

    public void setDistance(final Double distance) {
        this.distance = distance;
    }

    public void setSearchModel(final SearchModel searchModel) {
        this.searchModel = searchModel;
    }

    public void setSuperviseDepartIds(final Collection<String> superviseDepartIds) {
        this.superviseDepartIds = superviseDepartIds;
    }

    public void setIds(final Collection<String> ids) {
        this.ids = ids;
    }

    public void setSkipPageLimit(final boolean skipPageLimit) {
        this.skipPageLimit = skipPageLimit;
    }

    /**
     * Compares skipPageLimit first, then each reference field in turn. A field matches when both
     * sides are null or when this side's equals accepts the other, and the first mismatch returns
     * false. canEqual is asked of the other object, so a subclass that narrows canEqual is not
     * equal to a plain instance in either direction.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceSearchRequest)) {
            return false;
        }
        final DeviceSearchRequest other = (DeviceSearchRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.isSkipPageLimit() != other.isSkipPageLimit()) {
            return false;
        }
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal while two NaN latitudes
        // are equal; the same holds for longitude and distance.
        final Object this$latitude = this.getLatitude();
        final Object other$latitude = other.getLatitude();
        // Each labeled block breaks out to move on to the next field when the values match, and
        // otherwise falls through to return false.
        latitudeEqual:
        {
            if (this$latitude == null) {
                if (other$latitude == null) {
                    break latitudeEqual;
                }
            } else if (this$latitude.equals(other$latitude)) {
                break latitudeEqual;
            }
            return false;
        }
        final Object this$longitude = this.getLongitude();
        final Object other$longitude = other.getLongitude();
        longitudeEqual:
        {
            if (this$longitude == null) {
                if (other$longitude == null) {
                    break longitudeEqual;
                }
            } else if (this$longitude.equals(other$longitude)) {
                break longitudeEqual;
            }
            return false;
        }
        final Object this$distance = this.getDistance();
        final Object other$distance = other.getDistance();
        distanceEqual:
        {
            if (this$distance == null) {
                if (other$distance == null) {
                    break distanceEqual;
                }
            } else if (this$distance.equals(other$distance)) {
                break distanceEqual;
            }
            return false;
        }
        final Object this$keyword = this.getKeyword();
        final Object other$keyword = other.getKeyword();
        keywordEqual:
        {
            if (this$keyword == null) {
                if (other$keyword == null) {
                    break keywordEqual;
                }
            } else if (this$keyword.equals(other$keyword)) {
                break keywordEqual;
            }
            return false;
        }
        final Object this$searchModel = this.getSearchModel();
        final Object other$searchModel = other.getSearchModel();
        searchModelEqual:
        {
            if (this$searchModel == null) {
                if (other$searchModel == null) {
                    break searchModelEqual;
                }
            } else if (this$searchModel.equals(other$searchModel)) {
                break searchModelEqual;
            }
            return false;
        }
        // Collections are compared with the collection's own equals, so a List and a Set holding
        // the same ids are not equal, two Lists must hold the ids in the same order, and a null
        // collection never equals an empty one.
        final Object this$superviseDepartIds = this.getSuperviseDepartIds();
        final Object other$superviseDepartIds = other.getSuperviseDepartIds();
        superviseDepartIdsEqual:
        {
            if (this$superviseDepartIds == null) {
                if (other$superviseDepartIds == null) {
                    break superviseDepartIdsEqual;
                }
            } else if (this$superviseDepartIds.equals(other$superviseDepartIds)) {
                break superviseDepartIdsEqual;
            }
            return false;
        }
        // The last field decides the result directly instead of breaking out of a block.
        final Object this$ids = this.getIds();
        final Object other$ids = other.getIds();
        if (this$ids == null) {
            if (other$ids == null) {
                return true;
            }
        } else if (this$ids.equals(other$ids)) {
            return true;
        }
        return false;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DeviceSearchRequest;
    }

    /**
     * Folds the same eight fields in the same order as equals, using multiplier 59, 79 or 97 for
     * the boolean and 43 for null, so requests that are equal get the same hash; int overflow
     * simply wraps. For example, skipPageLimit false with every other field null gives
     * 1*59+97=156, then 156*59+43=9247, and so on through the remaining six fields.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * 59 + (this.isSkipPageLimit() ? 79 : 97);
        final Object $latitude = this.getLatitude();
        result = result * 59 + (($latitude == null) ? 43 : $latitude.hashCode());
        final Object $longitude = this.getLongitude();
        result = result * 59 + (($longitude == null) ? 43 : $longitude.hashCode());
        final Object $distance = this.getDistance();
        result = result * 59 + (($distance == null) ? 43 : $distance.hashCode());
        final Object $keyword = this.getKeyword();
        result = result * 59 + (($keyword == null) ? 43 : $keyword.hashCode());
        final Object $searchModel = this.getSearchModel();
        result = result * 59 + (($searchModel == null) ? 43 : $searchModel.hashCode());
        final Object $superviseDepartIds = this.getSuperviseDepartIds();
        result = result * 59 + (($superviseDepartIds == null) ? 43 : $superviseDepartIds.hashCode());
        final Object $ids = this.getIds();
        result = result * 59 + (($ids == null) ? 43 : $ids.hashCode());
        return result;
    }

    /**
     * Prints each declared field through its getter; collections use their own toString, and a
     * null field prints as null.
     */
    public String toString() {
        return "DeviceSearchRequest(keyword=" + this.getKeyword() + ", latitude=" + this.getLatitude()
                + ", longitude=" + this.getLongitude() + ", distance=" + this.getDistance() + ", searchModel="
                + this.getSearchModel() + ", superviseDepartIds=" + this.getSuperviseDepartIds() + ", ids="
                + this.getIds() + ", skipPageLimit=" + this.isSkipPageLimit() + ")";
    }

    /**
     * Four constants are declared; being enum values, they compare by identity in equals and keep
     * a stable identity for hashing within one JVM run.
     */
    public enum SearchModel {
        @Schema(name = "Keyword", title = "关键字搜索")
        Keyword,
        @Schema(name = "Geo", title = "周边搜索")
        Geo,
        @Schema(name = "SecurityResource", title = "安保资源")
        SecurityResource,
        @Schema(name = "Selected", title = "返回选中设备的信息")
        Selected

    }
}
