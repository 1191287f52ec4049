/*
 * Carries police incident counts split into four severity levels, from general up to especially
 * major, plus a flag telling whether the numbers came from Redis. All five values are set once
 * through the constructor or create and are only read afterwards.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "PoliceIncidentsLevelCountResponse", title = "PoliceIncidentsLevelCountResponse 警情上报事件等级统计")
public class PoliceIncidentsLevelCountResponse extends ResponseAbstract {
    @Schema(name = "comonCount", title = "一般事件数")
    private final int comonCount;

    @Schema(name = "moreCount", title = "较大事件数")
    private final int moreCount;

    @Schema(name = "greatCount", title = "重大事件数")
    private final int greatCount;

    @Schema(name = "greatsCount", title = "特别重大事件数")
    private final int greatsCount;

    /**
     * Unlike the four counts, this flag has no Schema entry. It is set by the caller and is never
     * derived from the counts.
     */
    private final boolean fromRedis;

    public PoliceIncidentsLevelCountResponse(int comonCount, int moreCount, int greatCount, int greatsCount, boolean fromRedis) {
        this.comonCount = comonCount;
        this.moreCount = moreCount;
        this.greatCount = greatCount;
        this.greatsCount = greatsCount;
        this.fromRedis = fromRedis;
    }

    /**
     * Takes arguments in the same order as the constructor. The four counts are all ints, so the
     * caller must pass them in the level order of the fields above.
     */
    public static PoliceIncidentsLevelCountResponse create(int comonCount, int moreCount, int greatCount, int greatsCount, boolean fromRedis) {
        return new PoliceIncidentsLevelCountResponse(
                comonCount,
                moreCount,
                greatCount,
                greatsCount,
                fromRedis
        );
    }

    public int getComonCount() {
        return comonCount;
    }

    public int getMoreCount() {
        return moreCount;
    }

    public int getGreatCount() {
        return greatCount;
    }

    public int getGreatsCount() {
        return greatsCount;
    }

    public boolean isFromRedis() {
        return fromRedis;
    }
}
