-- Collection logs that DataEtcJob writes next to every content SQL (collect_logs) and for every failed batch
-- (collect_log_errors), on each JDBC connection of its config
CREATE DATABASE IF NOT EXISTS companyinfocollect CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS companyinfocollect.collect_logs (
    id                  BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    business_id         VARCHAR(128),
    business_table_name VARCHAR(256),
    db_partition        VARCHAR(128),
    last_sync_version   DATETIME(3),
    created_time        DATETIME     NOT NULL,
    step                VARCHAR(32)  NOT NULL,
    KEY idx_collect_logs_business (business_id)
);
CREATE TABLE IF NOT EXISTS companyinfocollect.collect_log_errors (
    id                  BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    business_id         TEXT,
    count_of_error      INT      NOT NULL,
    status              INT      NOT NULL,
    business_table_name TEXT,
    message             TEXT,
    exception           MEDIUMTEXT,
    created_time        DATETIME NOT NULL
);
