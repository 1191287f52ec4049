/*
 * Base for table-specific builders that turn a flattened change-event map, with keys such as
 * source.db, after.id or before.id, into output data. Subclasses implement build and use the
 * protected helpers. getKeyValue looks up keys ignoring case. DataCoreMeta pulls database, table,
 * domain and row id out of an event. formatValue and getTimeValue turn text into dates, and
 * bindUserBusinessData merges cached credential fields into the map. getTimeValue is public and
 * static, so other components share the same date parsing.
 */
package com.synefen.tenant.data.etc.tasks.components.builder;

import com.synefen.event.core.FlinkConstants;
import com.synefen.event.core.utils.DebeziumUtil;
import com.synefen.event.job.core.domain.CacheProvider;
import com.synefen.event.job.core.domain.DockMapDbExtractor;
import com.synefen.event.job.core.domain.documents.enums.DocumentType;
import com.synefen.tenant.data.etc.tasks.components.JedisPoolFactory;

import java.io.Serializable;
import java.time.Instant;
import java.util.Date;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public abstract class DataBuilderAbstract implements Serializable {
    private static final Logger logger = LoggerFactory.getLogger(DataBuilderAbstract.class);

    /**
     * @param data
     * @param tableName
     * @param dbExtractor
     * @return
     */
    public abstract Map<String, Object> build(CacheProvider cacheProvider, final Map<String, Object> data, String tableName, DockMapDbExtractor dbExtractor);

    protected String getRedisKey(final String db, final String tableName, final String domainId, final String id) {
        // Builds db:table:domainId_id and hands it to JedisPoolFactory for final formatting; db
        // hr, table tenant_users, domain d1 and id 42 give hr:tenant_users:d1_42, and a null part
        // appears as the text null.
        return JedisPoolFactory.getRedisFormatKey(String.format("%s:%s:%s_%s", db, tableName, domainId, id));
    }

    /**
     * 获取对应的值
     *
     * @param pams
     * @param key
     * @return
     */
    protected static Object getKeyValue(final Map<String, Object> pams, final String key) {
        if (pams == null || pams.isEmpty()) {
            return null;
        }

        // The first case-insensitive match in the key set's iteration order wins, so an exact-case
        // key is not preferred over a differently cased duplicate; a null key never matches and
        // yields null.
        final Optional<String> keyOptional = pams.keySet().stream().filter(ix -> ix.equalsIgnoreCase(key)).findFirst();
        if (!keyOptional.isPresent()) {
            return null;
        }

        return pams.get(keyOptional.get());
    }


    /**
     * 获取数据的元数据
     *
     * @param data
     * @return
     */
    protected DataCoreMeta getDataMeta(final Map<String, Object> data) {
        if (data == null) {
            return null;
        }

        return new DataCoreMeta(data);
    }

    /**
     * @param nodeKey
     * @param nodeValue
     * @return
     */
    protected Object formatValue(final String nodeKey, String nodeValue) {
        if (!StringUtils.hasLength(nodeKey)) {
            return null;
        }

        if (!StringUtils.hasLength(nodeValue)) {
            return null;
        }

        // An all-zero date or a 9999- year is cleared; a field that is not a date-time field then
        // returns null, while a date-time field goes on to getTimeValue, which turns null into the
        // current time.
        if (nodeValue.contains("0000-00-00") || nodeValue.contains("9999-")) {
            nodeValue = null;
        }

        try {
            if (!FlinkConstants.isDateTimeField(nodeKey)) {
                return nodeValue;
            }
            return new Date(getTimeValue(nodeKey, nodeValue));
        } catch (final Exception ex) {
            ex.printStackTrace();
            return nodeValue;
        }
    }

    public static long getTimeValue(final String key, final Object value) {
        if (value == null) {
            return Instant.now().toEpochMilli();
        }

        // Null becomes the current time; any dash sends the value down the date-text path, digits
        // only go to the numeric branch below.
        if (value != null && String.valueOf(value).contains("-")) {
            //如日期 2020-08-23T06:46:57Z
            final StringBuilder sb = new StringBuilder();
            try {
                final String dateValue = String.valueOf(value);
                sb.append("值=" + dateValue);

                try {
                    // 2020-08-23T06:46:57.123Z becomes 2020-08-23 06:46:57, and text with one
                    // colon such as 2020-08-23 06:46 gets :00 appended to fit the seconds pattern.
                    String timeStr = dateValue.replace("T", " ").replace("Z", "");
                    if (timeStr.contains(".")) {
                        timeStr = timeStr.substring(0, timeStr.indexOf("."));
                    }

                    if (timeStr.indexOf(":") > 0 && (timeStr.indexOf(":") == timeStr.lastIndexOf(":"))) {
                        timeStr += ":00";
                    }

                    Date dateTime = DateUtils.parseDate(timeStr, "yyyy-MM-dd HH:mm:ss");
                    // When the original ended in Z, eight hours are added to the time parsed in
                    // the default zone, so 06:46:57Z becomes 14:46:57.
                    if (dateValue.endsWith("Z")) {
                        dateTime = DateUtils.addHours(dateTime, 8);
                    }
                    return dateTime.getTime();
                } catch (final Exception ex) {
                    // If the full pattern fails, only the date before T is parsed, giving midnight
                    // of that day; a failure here too is logged and answered with the current
                    // time.
                    if (dateValue.contains("T")) {
                        return DateUtils.parseDate(dateValue.substring(0, dateValue.indexOf("T")), "yyyy-MM-dd").getTime();
                    }
                    return DateUtils.parseDate(dateValue, "yyyy-MM-dd").getTime();
                }
            } catch (final Exception e) {
                logger.error("【先跳过】类型转换失败:原值={};key={};异常={}", value, key, e.toString() + sb);
                return Instant.now().toEpochMilli();
            }

        }
        try {
            final String xValue = String.valueOf(value);
            // Numbers shorter than eight characters go to DebeziumUtil for conversion to
            // milliseconds; longer ones are taken as milliseconds as they are.
            if (xValue.length() < 8) {
                return DebeziumUtil.translate2ValueInMils(Long.parseLong(String.valueOf(value)));
            }

            return Long.parseLong(String.valueOf(value));
        } catch (final Exception ex) {
            // Decimal or exponent text such as 1.6E12 is parsed as a double and truncated; text
            // that is not numeric at all throws NumberFormatException to the caller.
            return (long)Double.parseDouble(String.valueOf(value));
        }
    }


    protected static class DataCoreMeta implements Serializable {

        private final String dbName;
        private final String tableName;
        private final String domainId;
        private final String id;

        /**
         * @param data
         */
        protected DataCoreMeta(final Map<String, Object> data) {
            this.dbName = (String)data.get("source.db");
            this.tableName = (String)data.get("source.table");
            // Fields come from after.* when after.id has content, otherwise from before.*, so an
            // event with no after row still yields the row it concerns; the domain falls back from
            // domainid to organization_id, and values read with a String cast throw
            // ClassCastException if they hold another type.
            final Object keyValue = getKeyValue(data, "after.id");
            final String pId = keyValue == null ? null : keyValue.toString();
            if (StringUtils.hasLength(pId)) {
                String oId = (String)getKeyValue(data, "after.domainid");
                if (!StringUtils.hasLength(oId)) {
                    oId = (String)getKeyValue(data, "after.organization_id");
                }
                this.domainId = oId;
                this.id = String.valueOf(getKeyValue(data, "after.id"));
            } else {
                //取其中的domain为key
                String oId = (String)getKeyValue(data, "before.domainid");
                if (!StringUtils.hasLength(oId)) {
                    oId = (String)getKeyValue(data, "before.organization_id");
                }
                this.domainId = oId;
                this.id = (String)getKeyValue(data, "before.id");
            }
        }

        public String getDbName() {
            return dbName;
        }

        public String getTableName() {
            return tableName;
        }

        public String getDomainId() {
            return domainId;
        }

        public String getId() {
            return id;
        }
    }


    /**
     *
     * @param userId
     * @param data
     * @param cacheProvider
     * @param dbExtractor
     * @return
     */
    protected Map<String, Object> bindUserBusinessData(final String userId, final Map<String, Object> data, final CacheProvider cacheProvider, final DockMapDbExtractor dbExtractor) {
        // Merging happens only when the cached map has more than one entry; the passed map is
        // changed in place and also returned.
        final Map<String, String> userBusinessMap = cacheProvider.getDocumentFromCache(DocumentType.User_Business_Credentials, userId, dbExtractor, 7200);
        if (userBusinessMap != null && userBusinessMap.size() > 1) {
            for (final String hKey : userBusinessMap.keySet()) {
                final Object ucValue = formatValue(hKey, userBusinessMap.get(hKey));
                if (ucValue != null) {
                    // Double semicolons are collapsed and all leading and trailing semicolons
                    // removed, so ;a;;b; becomes a;b, stored under userCredential.<field>.
                    final String cValue = StringUtils.trimLeadingCharacter(StringUtils.trimTrailingCharacter(String.valueOf(ucValue).replace(";;", ";"), ';'), ';');
                    if (!cValue.equalsIgnoreCase(";")) {
                        data.put(String.format("userCredential.%s", hKey), cValue);
                    }
                }
            }
        }
        return data;
    }
}
