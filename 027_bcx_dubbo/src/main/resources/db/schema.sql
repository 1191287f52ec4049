-- bcx tables (created at start, spring.sql.init); enums are stored by ordinal (TINYINT)

CREATE TABLE IF NOT EXISTS meta_projects
(
    id                VARCHAR(64)  NOT NULL PRIMARY KEY,
    name              VARCHAR(200) NOT NULL,
    note              VARCHAR(1000),
    slug              VARCHAR(200),
    logo              VARCHAR(500),
    enabled           TINYINT(1)   NOT NULL DEFAULT 0,
    deleted           TINYINT(1)   NOT NULL DEFAULT 0,
    created_time      DATETIME(3),
    last_updated_time DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS meta_modules
(
    id                VARCHAR(64)  NOT NULL PRIMARY KEY,
    project_id        VARCHAR(64)  NOT NULL,
    name              VARCHAR(200) NOT NULL,
    deleted           TINYINT(1)   NOT NULL DEFAULT 0,
    created_time      DATETIME(3),
    last_updated_time DATETIME(3),
    INDEX idx_meta_modules_project (project_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS meta_pages
(
    id                      VARCHAR(64)  NOT NULL PRIMARY KEY,
    project_id              VARCHAR(64),
    module_id               VARCHAR(64)  NOT NULL,
    name                    VARCHAR(200) NOT NULL,
    note                    VARCHAR(1000),
    form_json               LONGTEXT,
    setting_json            LONGTEXT,
    version                 BIGINT       NOT NULL DEFAULT 0,
    slug                    VARCHAR(200),
    logo                    VARCHAR(500),
    page_type               TINYINT      NOT NULL,
    business_type           TINYINT      NOT NULL,
    table_name              VARCHAR(200),
    enable_bpm_flow         TINYINT(1)   NOT NULL DEFAULT 0,
    enable_anonymous_access TINYINT(1)   NOT NULL DEFAULT 0,
    begin_time              DATETIME(3),
    end_time                DATETIME(3),
    deleted                 TINYINT(1)   NOT NULL DEFAULT 0,
    created_time            DATETIME(3),
    last_updated_time       DATETIME(3),
    INDEX idx_meta_pages_module (module_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS meta_page_versions
(
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    page_id           VARCHAR(64) NOT NULL,
    version           BIGINT      NOT NULL,
    form_json         LONGTEXT,
    form_setting_json LONGTEXT,
    created_time      DATETIME(3),
    UNIQUE KEY uk_meta_page_versions (page_id, version)
) DEFAULT CHARSET = utf8mb4;

-- medium_type: bit mask of MenuMediumType (1 << ordinal)
CREATE TABLE IF NOT EXISTS meta_menus
(
    id                VARCHAR(64)  NOT NULL PRIMARY KEY,
    project_id        VARCHAR(64)  NOT NULL,
    name              VARCHAR(200) NOT NULL,
    page_id           VARCHAR(64),
    parent_id         VARCHAR(64),
    index_tree_id     VARCHAR(500),
    slug              VARCHAR(200),
    medium_type       TINYINT      NOT NULL DEFAULT 0,
    created_time      DATETIME(3),
    last_updated_time DATETIME(3),
    INDEX idx_meta_menus_project (project_id)
) DEFAULT CHARSET = utf8mb4;

-- id: <setting_type>_<identity>
CREATE TABLE IF NOT EXISTS meta_page_settings
(
    id           VARCHAR(150) NOT NULL PRIMARY KEY,
    identity     VARCHAR(100) NOT NULL,
    setting_type TINYINT      NOT NULL,
    name         VARCHAR(200),
    note         VARCHAR(1000),
    json_config  TEXT,
    enabled      TINYINT(1)   NOT NULL DEFAULT 0,
    `condition`  VARCHAR(1000)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS analytics_logs
(
    id               VARCHAR(64) NOT NULL PRIMARY KEY,
    type             TINYINT     NOT NULL,
    reference_number VARCHAR(100),
    reference_name   VARCHAR(200),
    params           TEXT,
    creator_id       VARCHAR(100),
    created_time     DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS bus_exam_subjects
(
    id                      VARCHAR(64)  NOT NULL PRIMARY KEY,
    name                    VARCHAR(200) NOT NULL,
    institutional_type_code VARCHAR(50),
    industry_type_code      VARCHAR(50),
    region_code             VARCHAR(50),
    permission_json         TEXT
) DEFAULT CHARSET = utf8mb4;

-- users, their employee records and organisations read by the identity lookup (UserMapper)
CREATE TABLE IF NOT EXISTS paas_users
(
    id         VARCHAR(100) NOT NULL PRIMARY KEY,
    name       VARCHAR(100),
    id_card_no VARCHAR(50),
    im_num     VARCHAR(100),
    supervise  TINYINT(1)   NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS paas_organizations
(
    id                    VARCHAR(100) NOT NULL PRIMARY KEY,
    name                  VARCHAR(200),
    industry_code         VARCHAR(50),
    institutional_code    VARCHAR(50),
    supervise_region_code VARCHAR(50),
    c_level               INT          NOT NULL DEFAULT 0,
    latitude              DOUBLE,
    longitude             DOUBLE
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS paas_employees
(
    id              VARCHAR(100) NOT NULL PRIMARY KEY,
    user_id         VARCHAR(100) NOT NULL,
    organization_id VARCHAR(100) NOT NULL,
    domain_admin    TINYINT(1)   NOT NULL DEFAULT 0,
    UNIQUE KEY uk_paas_employees (user_id, organization_id)
) DEFAULT CHARSET = utf8mb4;

-- page data of pages without a table mapping; data_json: DynamicPageValueSnapshot (form items under $.items)
CREATE TABLE IF NOT EXISTS dynamic_page_datas
(
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    page_id           VARCHAR(64) NOT NULL,
    version           BIGINT      NOT NULL DEFAULT 0,
    business_type     TINYINT,
    data_json         JSON,
    created_time      DATETIME(3),
    last_updated_time DATETIME(3),
    INDEX idx_dynamic_page_datas_page (page_id, created_time)
) DEFAULT CHARSET = utf8mb4;

-- a page's own table: DSL statements (JSON of DslDataMappingSnapshot), form field -> column, constraint name -> message
CREATE TABLE IF NOT EXISTS meta_page_table_mappings
(
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    page_id           VARCHAR(64),
    name              VARCHAR(200),
    table_name        VARCHAR(200),
    mapping_type      TINYINT,
    dsl_json          LONGTEXT,
    column_maps       TEXT,
    validation_rules  TEXT,
    created_time      DATETIME(3),
    last_updated_time DATETIME(3),
    INDEX idx_meta_page_table_mappings_page (page_id)
) DEFAULT CHARSET = utf8mb4;

-- registry forms; each has its page (meta_pages.page_id)
CREATE TABLE IF NOT EXISTS bus_organ_registry_forms
(
    id                      VARCHAR(64) NOT NULL PRIMARY KEY,
    institutional_type_code VARCHAR(50),
    industry_type_code      VARCHAR(50),
    region_code             VARCHAR(50),
    page_id                 VARCHAR(64) NOT NULL,
    reference_type          TINYINT,
    reference_number        VARCHAR(100),
    creator_id              VARCHAR(100),
    deleted                 TINYINT(1)  NOT NULL DEFAULT 0,
    created_time            DATETIME(3),
    last_updated_time       DATETIME(3),
    INDEX idx_bus_organ_registry_forms_codes (institutional_type_code, industry_type_code, region_code)
) DEFAULT CHARSET = utf8mb4;

-- exam enrolment criteria; the enrolment page has the same id (meta_pages.id)
CREATE TABLE IF NOT EXISTS bus_exam_enrollment_criteria
(
    id                VARCHAR(64)  NOT NULL PRIMARY KEY,
    subject_type      TINYINT      NOT NULL DEFAULT 0,
    subject_number    VARCHAR(64)  NOT NULL,
    reference_type    TINYINT,
    reference_number  VARCHAR(100),
    name              VARCHAR(200) NOT NULL,
    note              VARCHAR(1000),
    creator_id        VARCHAR(100),
    creator_name      VARCHAR(100),
    last_updater_id   VARCHAR(100),
    last_updater_name VARCHAR(100),
    deleted           TINYINT(1)   NOT NULL DEFAULT 0,
    created_time      DATETIME(3),
    last_updated_time DATETIME(3),
    INDEX idx_bus_exam_enrollment_criteria_subject (subject_number)
) DEFAULT CHARSET = utf8mb4;

-- common data queries: dsl is the query setting (YAML: sql, conditions, orderBy)
CREATE TABLE IF NOT EXISTS common_data_settings
(
    id                VARCHAR(64)  NOT NULL PRIMARY KEY,
    code              VARCHAR(100) NOT NULL,
    name              VARCHAR(200),
    dsl               TEXT,
    note              VARCHAR(1000),
    created_time      DATETIME(3),
    last_updated_time DATETIME(3),
    UNIQUE KEY uk_common_data_settings_code (code)
) DEFAULT CHARSET = utf8mb4;
