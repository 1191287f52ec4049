-- Tables of the test env (configs/test/collect.json), after db/schema.sql:
-- etc_tenant: the database of its JDBC connection, holding the user tables that the document cache reads
-- (DocumentType.User_Business_Credentials); companyinfocollect.employee_credentials: the target of its content SQL
CREATE DATABASE IF NOT EXISTS etc_tenant CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS etc_tenant.tenant_users (
    id   VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(64) NOT NULL
);
CREATE TABLE IF NOT EXISTS etc_tenant.tenant_user_credential_details (
    id              VARCHAR(64) NOT NULL PRIMARY KEY,
    tenant_user_id  VARCHAR(64) NOT NULL,
    certificatetype VARCHAR(16),
    zsbh            VARCHAR(64),
    appraisalgrade  VARCHAR(16)
);
CREATE TABLE IF NOT EXISTS companyinfocollect.employee_credentials (
    id                  VARCHAR(64) NOT NULL PRIMARY KEY,
    domainid            VARCHAR(64),
    name                VARCHAR(64) NOT NULL,
    tenant_user_id      VARCHAR(64),
    certificate_numbers VARCHAR(512),
    last_sync_version   DATETIME(3)
);
