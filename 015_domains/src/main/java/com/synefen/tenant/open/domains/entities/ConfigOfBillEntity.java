/*
 * Holds one row of per-item billing settings from tlk_config_of_bill: sign-in, emergency call,
 * track collection and electronic fence each carry an executed count, a minutes-per-unit setting
 * and a how-many-times-per-bill setting, while audio and video meetings carry only the last two.
 * Each field is bound to its column by an explicit @TableField name, so a field can be renamed
 * without changing the column it reads. getDefault hands out one lazily built, process-wide
 * instance in which only the audio and video minute settings are filled in.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import lombok.Data;

@TableName(value = "tlk_config_of_bill", autoResultMap = true)
@Data
public class ConfigOfBillEntity extends EntityAbstract implements Aggregate {
    /**
     * Primary key, kept as a string and bound to the "id" column.
     */
    @TableField("id")
    private String id;

    /**
     * 计费项：签到
     * 执行签到次数
     */
    @TableField("ITEM_SIGN_DO")
    private Integer signDo;
    /**
     * 计费项：签到
     * 次数/计时配置（每次计时分钟数/组）
     */
    @TableField("ITEM_SIGN_MINUTE_PERSON")
    private Integer signMinutePerson;
    /**
     * 计费项：签到
     * 生成帐单配置（多少次生成一条帐单）
     */
    @TableField("ITEM_SIGN_GENERATE_BILL_MOUTH")
    private Integer signGenBillMonth;
    /**
     * 计费项：应急呼叫
     * 执行应急呼叫次数
     */
    @TableField("ITEM_CALL_DO")
    private Integer callDo;
    /**
     * 计费项：应急呼叫
     * 次数/计时配置（每次计时分钟数/组）
     */
    @TableField("ITEM_CALL_MINUTE_PERSON")
    private Integer callMinutePerson;
    /**
     * 计费项：应急呼叫
     * 生成帐单配置（多少次生成一条帐单）
     */
    @TableField("ITEM_CALL_GENERATE_BILL_MOUTH")
    private Integer callGenBillMonth;
    /**
     * 计费项：轨迹采集
     * 执行数量
     */
    @TableField("ITEM_TRACK_DO")
    private Integer trackDo;
    /**
     * 计费项：轨迹采集
     * 次数/计时配置（每次计时分钟数/组）
     */
    @TableField("ITEM_TRACK_MINUTE_PERSON")
    private Integer trackMinutePerson;
    /**
     * 计费项：轨迹采集
     * 生成帐单配置（多少次生成一条帐单）
     */
    @TableField("ITEM_TRACK_GENERATE_BILL_MOUTH")
    private Integer trackGenBillMonth;
    /**
     * 计费项：电子围栏
     * 执行次数
     */
    @TableField("ITEM_FENCE_DO")
    private Integer fenceDo;
    /**
     * 计费项：电子围栏
     * 次数/计时配置（每次计时分钟数/组）
     */
    @TableField("ITEM_FENCE_MINUTE_PERSON")
    private Integer fenceMinutePerson;
    /**
     * 计费项：电子围栏
     * 生成帐单配置（多少次生成一条帐单）
     */
    @TableField("ITEM_FENCE_GENERATE_BILL_MOUTH")
    private Integer fenGenBillMonth;
    /**
     * 计费项：音频会议
     * 次数/计时配置（每次计时分钟数/组）
     */
    @TableField("ITEM_AUDIO_MINUTE_PERSON")
    private Integer audioMinutePerson;
    /**
     * 计费项：音频会议
     * 生成帐单配置（多少次生成一条帐单）
     */
    @TableField("ITEM_AUDIO_GENERATE_BILL_MOUTH")
    private Integer audioBillMonth;
    /**
     * 计费项：数字会议
     * 次数/计时配置（每次计时分钟数/组）
     */
    @TableField("ITEM_VIDEO_MINUTE_PERSON")
    private Integer videoMinutePerson;
    /**
     * 计费项：数字会议
     * 生成帐单配置（多少次生成一条帐单）
     */
    @TableField("ITEM_VIDEO_GENERATE_BILL_MOUTH")
    private Integer videoBillMonth;

    /**
     * Shared cache behind getDefault; it stays null until the first call and then holds that one
     * instance for the life of the class.
     */
    private static ConfigOfBillEntity _defaultOne;

    /**
     * 获取默认值
     */
    public static ConfigOfBillEntity getDefault() {
        // The instance is built only on the first call; each later call returns the same object,
        // so a change made through its Lombok setters is seen by every later caller.
        if (_defaultOne == null) {
            ConfigOfBillEntity billEntity = new ConfigOfBillEntity();
            // Only the audio (2) and video (8) minute settings get values; every other Integer
            // field of the default stays null.
            billEntity.setAudioMinutePerson(2);
            billEntity.setVideoMinutePerson(8);
            _defaultOne = billEntity;
        }
        return _defaultOne;
    }
}
