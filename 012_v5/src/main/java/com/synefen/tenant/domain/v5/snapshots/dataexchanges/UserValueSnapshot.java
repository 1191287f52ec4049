/*
 * Holds a user's profile for data exchange and is built only through the static create factory,
 * since the constructor is private. create copies its inputs, turns relative image paths into URLs
 * under a resource prefix, and derives sex and birth date from the certificate number. It also
 * fills defaults for entry date, leave date and org type. The Text and Value getters render dates
 * through one shared yyyy-MM-dd formatter and map certificate labels to codes. getPriority ranks
 * the snapshot as User for the ValueSnapshot base.
 */
package com.synefen.tenant.domain.v5.snapshots.dataexchanges;

import cn.hutool.core.util.IdcardUtil;

import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import org.springframework.util.StringUtils;

/**
 * Lombok generates an accessor for every field, except getJsonPicture, which is written by hand
 * below and so is not generated.
 */
@Getter
@Setter
public class UserValueSnapshot extends ValueSnapshot {
    /**
     * One formatter is shared by all instances, and SimpleDateFormat is not thread-safe, so every
     * parse and format locks on it.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static final String PICTURE_KEY = "PICTURE_KEY";
    private String id;
    /**
     * 用户名
     */
    private String name;
    /**
     * 登陆用户名
     */
    public String loginName;
    /**
     * 登陆密码
     */
    private String password;
    private String telephone;
    private String email;
    private String certificateType;
    private String certificateNo;
    private String certificateStatus;
    /**
     * 人脸信息
     */
    private String faceImage;
    private String defaultDepartId;
    private String domainId;
    /**
     * id证图片
     */
    private String idCardFrontUrl;
    /**
     * id证反面
     */
    private String idCardReverseUrl;
    /**
     * 是否离职
     */
    public boolean IsDimission;
    public String domainUser;
    /**
     * 联络官
     */
    public boolean liaisonOfficer;
    /**
     * 身份证
     */
    private String idNumber;
    /**
     * 证件类型
     */
    private String idType;
    /**
     * 通讯录删除等级
     */
    private int level;
    /**
     * 用户是否启用
     */
    private boolean status;
    /**
     * 出生日期
     */
    private Date birthdate;
    private Date entryDate;
    private Date leaveDate;

    private Map<String, Object> extendMap;
    // 精确到部门信息
    private Collection<String> selectedDepartIds;

    private String jsonPicture;

    // 性别
    private int sex;
    /**
     * 员工类型
     */
    private OccupationType occupationType;

    private int orgType;

    /**
     * Private, so outside code must go through create, which applies the URL prefixing and the
     * derived defaults.
     */
    private UserValueSnapshot() {

    }

    /**
     * Joins the ids with commas, for example ["d1","d2"] becomes "d1,d2".
     */
    public String getConnectedSelectedDepartIds() {
        return String.join(",", getSelectedDepartIds());
    }

    public static UserValueSnapshot create(
            String id,
            String name,
            String loginName,
            String password,
            String telephone,
            String email,
            String certificateType,
            String certificateNo,
            String certificateStatus,
            String faceImage,
            String defaultDepartId,
            String domainId,
            String idCardFrontUrl,
            String idCardReverseUrl,
            String idNumber,
            String idType,
            int level,
            Collection<String> selectedDepartIds,
            String resourcePrefix,
            Date entryDate,
            Date leaveDate,
            OccupationType occupationType,
            EmploymentStatus employmentStatus,
            TrueFalseStatus domainAdmin,
            Map<String, Object> extendMap) {
        // create leaves IsDimission, liaisonOfficer, domainUser and status at their field
        // defaults, because it never sets them.
        UserValueSnapshot userValueSnapshot = new UserValueSnapshot();
        userValueSnapshot.setId(id);
        userValueSnapshot.setName(name);
        userValueSnapshot.setTelephone(telephone);
        userValueSnapshot.setEmail(email);
        userValueSnapshot.setCertificateType(certificateType);
        userValueSnapshot.setCertificateNo(certificateNo);
        userValueSnapshot.setCertificateStatus(certificateStatus);
        userValueSnapshot.setOccupationType(occupationType);
        if (idCardFrontUrl != null && !idCardFrontUrl.startsWith("http")) {
            userValueSnapshot.setIdCardFrontUrl(String.format("%s/%s", resourcePrefix, idCardFrontUrl));
        } else {
            userValueSnapshot.setIdCardFrontUrl(idCardFrontUrl);
        }
        if (faceImage != null && !faceImage.startsWith("http")) {
            userValueSnapshot.setFaceImage(String.format("%s/%s", resourcePrefix, faceImage));
        } else {
            userValueSnapshot.setFaceImage(faceImage);
        }
        userValueSnapshot.setDefaultDepartId(defaultDepartId);
        userValueSnapshot.setLoginName(loginName);
        userValueSnapshot.setPassword(password);
        userValueSnapshot.setDomainId(domainId);
        if (idCardReverseUrl != null && !idCardReverseUrl.startsWith("http")) {
            userValueSnapshot.setIdCardReverseUrl(String.format("%s/%s", resourcePrefix, idCardReverseUrl));
        } else {
            userValueSnapshot.setIdCardReverseUrl(idCardReverseUrl);
        }
        userValueSnapshot.setIdNumber(idNumber);
        userValueSnapshot.setIdType(idType);
        userValueSnapshot.setLevel(level);
        userValueSnapshot.setSelectedDepartIds(selectedDepartIds);
        userValueSnapshot.setExtendMap(extendMap);
        // A missing entry date defaults to the moment create runs.
        if (entryDate == null) {
            entryDate = new Date();
        }
        userValueSnapshot.setEntryDate(entryDate);
        userValueSnapshot.setLeaveDate(leaveDate);
        // Sex and birth date are derived only when a certificate number is present. With no
        // number, sex defaults to 1 and the birth date stays null.
        if (StringUtils.hasLength(userValueSnapshot.getCertificateNo())) {
            try {
                // Sex is set before the birth date is parsed. If IdcardUtil then throws, the sex
                // stays set and only the birth date is left null.
                userValueSnapshot.setSex(getSexByCardNo(userValueSnapshot.getCertificateNo()));
                userValueSnapshot.setBirthdate(IdcardUtil.getBirthDate(userValueSnapshot.getCertificateNo()));
            } catch (Exception ex) {
                System.err.println("转换出错:");
                ex.printStackTrace();
            }
        } else {
            userValueSnapshot.setSex(1);
        }
        // This runs after leaveDate is set, so an OnJob user loses any leave date that was passed
        // in.
        if (employmentStatus == EmploymentStatus.OnJob) {
            userValueSnapshot.setLeaveDate(null);
        }
        // Only True gives org type 1. False or null gives 2.
        if (domainAdmin == TrueFalseStatus.True)
            userValueSnapshot.setOrgType(1);
        else
            userValueSnapshot.setOrgType(2);

        String picture = null;
        if (userValueSnapshot.getExtendMap() != null &&
                userValueSnapshot.getExtendMap().containsKey(PICTURE_KEY)) {
            // The cast assumes the map stores the picture as a String. Any other type throws
            // ClassCastException.
            picture = (String) userValueSnapshot.getExtendMap().get(PICTURE_KEY);
        }
        if (picture != null && !picture.startsWith("http")) {
            String pictureUrl = String.format("%s/%s", resourcePrefix, picture);
            userValueSnapshot.setJsonPicture(String.format("[{\"name\":\"%s\",\"path\":\"%s\" }]", picture, pictureUrl));
        }
        return userValueSnapshot;
    }

    private static Date getBirthdate(String certificateNo) {
        if (StringUtils.isEmpty(certificateNo) || certificateNo.length() < 14) {
            return null;
        }
        try {
            String date = String.format("%s-%s-%s",
                    certificateNo.substring(6, 10),
                    certificateNo.substring(11, 12),
                    certificateNo.substring(13, 14));
            synchronized (dateFormat) {
                return dateFormat.parse(date);
            }
        } catch (Exception ex) {
            System.err.println("转换出错:");
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the three recognised status labels to 1, 2 and 3. An empty or unknown status gives 0.
     */
    public int getCertificateStatusValue() {
        if (StringUtils.isEmpty(certificateStatus)) {
            return 0;
        }

        switch (certificateStatus) {
            case "已认证":
                return 1;
            case "认证中":
                return 2;
            case "认证失败":
                return 3;
            default:
                return 0;
        }

    }

    /**
     * Converts a certificate-type label to its code string. Paired labels share one code, for
     * example both resident-card labels give "1". A null or empty type, or an unknown label, is
     * returned unchanged rather than coded.
     */
    public String getCertificateTypeValue() {
        if (StringUtils.isEmpty(getCertificateType())) {
            return getCertificateType();
        }

        switch (getCertificateType()) {
            case "居民身份证":
            case "居民身份证（户口簿）":
                return "1";
            case "中国人民解放军军官证":
                return "2";
            case "中国人民武装警察警官证":
                return "3";
            case "香港特区护照":
            case "香港特区护照/身份证明":
                return "4";
            case "澳门特区护照":
            case "澳门特区护照/身份证明":
                return "5";
            case "台湾居民来往大陆通行证":
                return "6";
            case "外国人护照":
                return "8";
            default:
                return getCertificateType();
        }
    }

    /**
     * A missing birth date renders as the fixed text "1990-01-01", unlike the entry and leave
     * dates, which render as null.
     */
    public String getBirthdateText() {
        if (getBirthdate() == null) {
            return "1990-01-01";
        }
        synchronized (dateFormat) {
            return dateFormat.format(getBirthdate());
        }
    }

    public String getEntryDateText() {
        if (getEntryDate() == null) {
            return null;
        }
        synchronized (dateFormat) {
            return dateFormat.format(getEntryDate());
        }
    }

    public String getLeaveDateText() {
        if (getLeaveDate() == null) {
            return null;
        }
        synchronized (dateFormat) {
            return dateFormat.format(getLeaveDate());
        }
    }

    public String getJsonPicture() {
        // A value set by create or a setter takes precedence.
        if (jsonPicture != null) {
            return jsonPicture;
        }
        String picture = null;
        if (getExtendMap() != null && getExtendMap().containsKey("PICTURE_KEY")) {
            picture = (String) getExtendMap().get("PICTURE_KEY");
        }
        // The fallback path is always the empty string. If the map has no picture, String.format
        // writes the text null as the name.
        String pictureUrl = String.format("");
        return String.format("[{\"name\":\"%s\",\"path\":\"%s\" }]", picture, pictureUrl);
    }

    /**
     * 根据身份证的号码算出当前身份证持有者的性别
     *
     * @param cardNo - 证件号码
     * @return 性别
     */
    public static int getSexByCardNo(String cardNo) {
        if (cardNo == null) {
            return 1;
        }
        // The default "0" is used for lengths other than 15 or 18, and it yields 2.
        String sexStr = "0";
        if (cardNo.length() == 15) {
            // A 15-digit number keeps the sex digit at index 14, its last character. An 18-digit
            // number keeps it at index 16, the 17th character.
            sexStr = cardNo.substring(14, 15);
        } else if (cardNo.length() == 18) {
            sexStr = cardNo.substring(16, 17);
        }
        int sexNo = Integer.parseInt(sexStr);
        // Even digits give 2 and odd digits give 1, so a 17th character of '3' gives 1 and '4'
        // gives 2.
        return sexNo % 2 == 0 ? 2 : 1;
    }

    /**
     * Ranks user snapshots at weight 80, below Domain and Depart.
     */
    @Override
    protected PriorityValue getPriority() {
        return PriorityValue.User;
    }
}
