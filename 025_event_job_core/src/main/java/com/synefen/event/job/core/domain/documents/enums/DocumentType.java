/*
 * Documents that can be cached, each with the SQL that loads it from the database by a single id
 * bound to the one ?. The result is one row per user with the user's name and ;-joined lists of
 * certificate types, numbers and grades. The LEFT JOIN still returns a row for a user who has no
 * detail rows.
 */
package com.synefen.event.job.core.domain.documents.enums;

/**
 * 可缓存的文档类型; fetchSql以文档id为唯一的参数(?)
 */
public enum DocumentType {
    /**
     * 用户的业务证书(按tenant_users.id), 多个证书的值以;分隔
     */
    User_Business_Credentials(
            "SELECT u.`name` AS user_name,"
                    + " GROUP_CONCAT(IFNULL(d.certificatetype, '') SEPARATOR ';') AS certificate_types,"
                    + " GROUP_CONCAT(IFNULL(d.zsbh, '') SEPARATOR ';') AS certificate_numbers,"
                    + " GROUP_CONCAT(IFNULL(d.appraisalgrade, '') SEPARATOR ';') AS appraisal_grades"
                    + " FROM tenant_users u LEFT JOIN tenant_user_credential_details d ON d.tenant_user_id = u.id"
                    + " WHERE u.id = ? GROUP BY u.id, u.`name`");

    private final String fetchSql;

    DocumentType(String fetchSql) {
        this.fetchSql = fetchSql;
    }

    public String getFetchSql() {
        return fetchSql;
    }
}
