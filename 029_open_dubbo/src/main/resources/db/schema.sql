-- open tables (created at start, spring.sql.init); enums are stored by ordinal (TINYINT), JSON values as TEXT,
-- lon_lat columns hold {"lat":..,"lon":..}; the rd_*_summary tables are keyed by pk_id with the business id indexed

-- AnalyticsLogEntity (the bcx program has the same table without organization_id; whichever starts first creates it)
CREATE TABLE IF NOT EXISTS analytics_logs
(
    id               VARCHAR(64) NOT NULL PRIMARY KEY,
    type             TINYINT NOT NULL,
    reference_number VARCHAR(100),
    reference_name   VARCHAR(200),
    organization_id  VARCHAR(64),
    params           TEXT,
    creator_id       VARCHAR(100),
    created_time     DATETIME(3)
) DEFAULT CHARSET = utf8mb4;
ALTER TABLE analytics_logs ADD COLUMN IF NOT EXISTS organization_id VARCHAR(64) AFTER reference_name;

-- DailyBillEntity
CREATE TABLE IF NOT EXISTS bill_daily
(
    id              VARCHAR(100) NOT NULL PRIMARY KEY,
    type            TINYINT,
    organization_id VARCHAR(64),
    created_time    DATETIME(3),
    date            DATE,
    bill_month_id   VARCHAR(100),
    ope_count       INT,
    head_count      INT,
    KEY idx_organization_date (organization_id, date)
) DEFAULT CHARSET = utf8mb4;

-- MonthlyBillEntity
CREATE TABLE IF NOT EXISTS bill_monthly
(
    bill_id         VARCHAR(100) NOT NULL PRIMARY KEY,
    type            TINYINT,
    organization_id VARCHAR(64),
    status          TINYINT,
    paid_time       DATETIME(3),
    created_time    DATETIME(3),
    month           VARCHAR(255),
    amount          INT,
    paid_amount     INT,
    count           INT,
    bill_config     TEXT,
    is_ready        INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- BillPaymentRecordEntity
CREATE TABLE IF NOT EXISTS bill_payment_records
(
    id              BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    bill_id         VARCHAR(100),
    amount          INT NOT NULL DEFAULT 0,
    organization_id VARCHAR(64),
    created_time    DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- BillStatusCheckpointEntity
CREATE TABLE IF NOT EXISTS bill_status_checkpoints
(
    id              BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    organization_id VARCHAR(64),
    type            INT,
    bill_type       TINYINT,
    last_update     DATE
) DEFAULT CHARSET = utf8mb4;

-- DeviceCommunicatedLogDetailEntity
CREATE TABLE IF NOT EXISTS device_communicated_log_details
(
    pk_id                      BIGINT NOT NULL PRIMARY KEY,
    id                         VARCHAR(64),
    device_communicated_log_id VARCHAR(64),
    room_id                    BIGINT,
    desk_type                  TINYINT,
    communicated_type          TINYINT,
    domain_id                  VARCHAR(64),
    caller_user_id             VARCHAR(64),
    caller_user_name           VARCHAR(255),
    caller_company_name        VARCHAR(255),
    caller_device_pk_id        BIGINT,
    caller_device_no           VARCHAR(64),
    caller_org_institutional   VARCHAR(255),
    called_domain_id           VARCHAR(64),
    called_company_name        VARCHAR(255),
    called_user_id             VARCHAR(64),
    called_user_name           VARCHAR(255),
    called_device_no           VARCHAR(64),
    begin_time                 DATETIME(3),
    end_time                   DATETIME(3),
    points                     INT NOT NULL DEFAULT 0,
    is_paid_by_caller          TINYINT(1) NOT NULL DEFAULT 0,
    reference_type             TINYINT,
    reference_number           VARCHAR(64),
    created_time               DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- DeviceCommunicatedLogEntity
CREATE TABLE IF NOT EXISTS device_communicated_logs
(
    pk_id                    BIGINT NOT NULL PRIMARY KEY,
    id                       VARCHAR(64),
    desk_type                TINYINT,
    begin_time               DATETIME(3),
    end_time                 DATETIME(3),
    communicated_type        TINYINT,
    caller_user_id           VARCHAR(64),
    caller_user_name         VARCHAR(255),
    caller_company_name      VARCHAR(255),
    caller_device_pk_id      BIGINT,
    caller_device_no         VARCHAR(64),
    caller_org_institutional VARCHAR(255),
    called_domain_id         VARCHAR(64),
    called_company_name      VARCHAR(255),
    domain_id                VARCHAR(64),
    dispatch_time_in_minutes INT NOT NULL DEFAULT 0,
    points                   INT NOT NULL DEFAULT 0,
    room_id                  BIGINT,
    reference_type           TINYINT,
    reference_number         VARCHAR(64),
    is_paid_by_caller        TINYINT(1) NOT NULL DEFAULT 0,
    project_name             VARCHAR(255),
    created_time             DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- EmployeeLocationQuerysEntity
CREATE TABLE IF NOT EXISTS employee_location_querys
(
    id              BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    organization_id VARCHAR(64),
    employee_id     VARCHAR(64),
    creator_id      VARCHAR(64),
    created_time    DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- PoliceIncidentsEntity
CREATE TABLE IF NOT EXISTS police_incidents
(
    id                        BIGINT NOT NULL PRIMARY KEY,
    name                      VARCHAR(255),
    category                  TINYINT,
    police_event_type         INT,
    police_event_level        TINYINT,
    police_event_status       TINYINT,
    tenant_employee_id        VARCHAR(64),
    tenant_user_name          VARCHAR(255),
    id_number                 VARCHAR(64),
    contact                   VARCHAR(255),
    organization_id           VARCHAR(64),
    organization_name         VARCHAR(255),
    security_station_id       VARCHAR(64),
    security_station_name     VARCHAR(255),
    security_station_address  VARCHAR(500),
    supervise_depart_id       VARCHAR(64),
    supervise_depart_name     VARCHAR(255),
    reason                    TEXT,
    action_taken              TEXT,
    action_tendency           TEXT,
    description               TEXT,
    address                   VARCHAR(500),
    location                  VARCHAR(255),
    latitude                  DOUBLE,
    longitude                 DOUBLE,
    scene_url                 VARCHAR(500),
    items_json                TEXT,
    created_time              DATETIME(3),
    processed_time            DATETIME(3),
    processed_user_id         VARCHAR(64),
    processed_user_name       VARCHAR(255),
    processed_suggestion      TEXT,
    processed_locale_guidance TEXT,
    is_deleted                TINYINT(1) NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- RdCommunityUserEntity
CREATE TABLE IF NOT EXISTS rd_community_user_summary
(
    pk_id                 BIGINT NOT NULL PRIMARY KEY,
    id                    VARCHAR(64),
    name                  VARCHAR(255),
    employee_id           VARCHAR(64),
    idCard_no             VARCHAR(64),
    tenant_user_id        VARCHAR(64),
    organization_id       VARCHAR(64),
    organization_name     VARCHAR(255),
    supervise_depart_id   VARCHAR(64),
    supervise_depart_name VARCHAR(255),
    last_sync_time        DATETIME(3),
    last_updated_time     DATETIME(3),
    is_deleted            TINYINT(1) NOT NULL DEFAULT 0,
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync sources of rd_community_user_summary, rd_company_summary and rd_employee_summary (RdSyncDataMapper
-- reloadCommunityUsers, reloadMembers, reloadSyncUsersForMember, reloadSyncCompanies, reloadSuperviseDeparts,
-- reloadCompanyPermissions, reloadSyncEmployees, reloadSyncUsers): the tenant program's tables in the same database
-- (external_members, tenant_users, tenant_user_credentials, tenant_organizations, tenant_companies, tenant_org_relations,
-- tenant_employees; created by 028_tenant_app's schema, not here); company points and desks come from tlk_org_purse
-- and rd_device_desk_service_scopes (tables of this file)

-- RdCompanyEntity
CREATE TABLE IF NOT EXISTS rd_company_summary
(
    pk_id                     BIGINT NOT NULL PRIMARY KEY,
    id                        VARCHAR(64),
    name                      VARCHAR(255),
    legal                     VARCHAR(255),
    legal_telephone           VARCHAR(255),
    institutional             VARCHAR(255),
    register_address          VARCHAR(500),
    business_address          VARCHAR(500),
    count_of_activity_station INT NOT NULL DEFAULT 0,
    count_of_security_man     INT NOT NULL DEFAULT 0,
    count_of_men              INT NOT NULL DEFAULT 0,
    service_scope             TEXT,
    lon_lat                   VARCHAR(255),
    organization_id           VARCHAR(64),
    status                    TINYINT,
    supervise_depart_id       VARCHAR(64),
    supervise_depart_name     VARCHAR(255),
    industry                  VARCHAR(255),
    points                    BIGINT,
    count_of_desk             INT NOT NULL DEFAULT 0,
    supervise_region_code     VARCHAR(255),
    supervise_domain_id       VARCHAR(64),
    last_sync_time            DATETIME(3),
    last_updated_time         DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- RdDeviceLocationHistoryEntity
CREATE TABLE IF NOT EXISTS rd_device_location_histories
(
    pk_id        BIGINT NOT NULL PRIMARY KEY,
    device_id    VARCHAR(64),
    dispatch_no  VARCHAR(64),
    lon_lat      VARCHAR(100),
    created_time DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RdDeviceEntity
CREATE TABLE IF NOT EXISTS rd_device_summary
(
    pk_id                 BIGINT NOT NULL PRIMARY KEY,
    id                    VARCHAR(64),
    dispatch_no           VARCHAR(64),
    device_no             VARCHAR(64),
    device_uid            VARCHAR(255),
    device_model          VARCHAR(255),
    device_ready_status   TINYINT,
    device_type           TINYINT,
    device_status         TINYINT,
    organization_id       VARCHAR(64),
    organization_name     VARCHAR(255),
    security_station_id   VARCHAR(64),
    security_station_name VARCHAR(255),
    security_depart_id    VARCHAR(64),
    last_sync_time        DATETIME(3),
    last_updated_time     DATETIME(3),
    lat                   VARCHAR(255),
    lon                   VARCHAR(255),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_device_summary (RdSyncDataMapper.reloadHardwareDevices): the hardware devices of the business
-- side; organization and station names are taken from the summaries
CREATE TABLE IF NOT EXISTS hardware_devices
(
    id                  VARCHAR(64) NOT NULL PRIMARY KEY,
    dispatch_no         VARCHAR(64),
    device_no           VARCHAR(64),
    device_uid          VARCHAR(255),
    device_model        VARCHAR(255),
    device_ready_status TINYINT,
    device_type         TINYINT,
    device_status       TINYINT,
    organization_id     VARCHAR(64),
    security_station_id VARCHAR(64),
    security_depart_id  VARCHAR(64),
    lat                 VARCHAR(255),
    lon                 VARCHAR(255),
    last_updated_time   DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RdDispatchDataScopeEntity
CREATE TABLE IF NOT EXISTS rd_dispatch_data_scope_summary
(
    pk_id            BIGINT NOT NULL PRIMARY KEY,
    id               VARCHAR(64),
    type             TINYINT,
    reference_number VARCHAR(64),
    scope_id         VARCHAR(64),
    last_sync_time   DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_dispatch_data_scope_summary, type Station (RdSyncDataMapper.reloadProprietorStations): the
-- proprietor (party A) organization a security station works for, until end_date
CREATE TABLE IF NOT EXISTS proprietor_stations
(
    id                         VARCHAR(64) NOT NULL PRIMARY KEY,
    station_id                 VARCHAR(64),
    proprietor_organization_id VARCHAR(64),
    end_date                   DATETIME(3),
    last_updated_time          DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_dispatch_data_scope_summary, type Team (RdSyncEventProjectDataMapper.reloadSyncTeamsLimitedResources):
-- the resources (stations) an event project team is limited to
CREATE TABLE IF NOT EXISTS event_team_limited_resources
(
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    team_id     VARCHAR(64),
    resource_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- RdDispatchDataSourceEntity
CREATE TABLE IF NOT EXISTS rd_dispatch_data_source_summary
(
    pk_id          BIGINT NOT NULL PRIMARY KEY,
    id             VARCHAR(64),
    name           VARCHAR(255),
    last_sync_time DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_dispatch_data_source_summary (RdSyncDataMapper.reloadDispatchDataSources)
CREATE TABLE IF NOT EXISTS dispatch_data_sources
(
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    name              VARCHAR(255),
    last_updated_time DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RdDynamicStationTypeEntity
CREATE TABLE IF NOT EXISTS rd_dynamic_station_type_summary
(
    pk_id                    BIGINT NOT NULL PRIMARY KEY,
    id                       VARCHAR(64),
    code                     VARCHAR(255),
    name                     VARCHAR(255),
    organization_id          VARCHAR(64),
    place_icon_json          TEXT,
    place_detail_icon_json   TEXT,
    person_offline_icon_json TEXT,
    person_icon_json         TEXT,
    is_only_for_station      TINYINT(1) NOT NULL DEFAULT 0,
    last_sync_time           DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- RdEmployeeEntity
CREATE TABLE IF NOT EXISTS rd_employee_summary
(
    pk_id                     BIGINT NOT NULL PRIMARY KEY,
    id                        VARCHAR(64),
    name                      VARCHAR(255),
    idCard_no                 VARCHAR(64),
    head_photo                TEXT,
    contact                   VARCHAR(255),
    company_name              VARCHAR(255),
    company_level             INT NOT NULL DEFAULT 0,
    status                    TINYINT,
    checked_status            TINYINT,
    authenticated_status      TINYINT,
    duty_status               TINYINT,
    military_status           VARCHAR(255),
    security_certificate_no   VARCHAR(64),
    lon_lat                   VARCHAR(255),
    occupation_type           TINYINT,
    hired_date                DATETIME(3),
    leave_time                DATETIME(3),
    insure                    TINYINT(1) NOT NULL DEFAULT 0,
    organization_id           VARCHAR(64),
    tenant_user_id            VARCHAR(64),
    tenant_employee_id        VARCHAR(64),
    device_number             VARCHAR(64),
    tenant_im_user_id         VARCHAR(64),
    security_station_id       VARCHAR(64),
    security_station_type     VARCHAR(255),
    security_station_name     VARCHAR(255),
    responsible_of_station_id VARCHAR(64),
    resource_type             TINYINT,
    cid                       VARCHAR(64),
    sex                       TINYINT,
    industry                  VARCHAR(255),
    institutional             VARCHAR(255),
    is_domain_admin           TINYINT(1) NOT NULL DEFAULT 0,
    position                  VARCHAR(255),
    third_party               VARCHAR(255),
    source_party              INT NOT NULL DEFAULT 0,
    supervise_region_code     VARCHAR(255),
    supervise_domain_id       VARCHAR(64),
    supervise_depart_id       VARCHAR(64),
    supervise_depart_name     VARCHAR(255),
    last_sync_time            DATETIME(3),
    last_updated_time         DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- RdExamSiteRoomEntity
CREATE TABLE IF NOT EXISTS rd_exam_site_room_summary
(
    pk_id                 BIGINT NOT NULL PRIMARY KEY,
    id                    VARCHAR(64),
    name                  VARCHAR(255),
    lon_lat               VARCHAR(255),
    exam_site_id          VARCHAR(64),
    exam_site_name        VARCHAR(255),
    capacity_of_person    INT NOT NULL DEFAULT 0,
    scope_range           TEXT,
    status                TINYINT(1) NOT NULL DEFAULT 0,
    organization_id       VARCHAR(64),
    company_name          VARCHAR(255),
    supervise_region_code VARCHAR(255),
    supervise_domain_id   VARCHAR(64),
    supervise_depart_id   VARCHAR(64),
    supervise_depart_name VARCHAR(255),
    last_sync_time        DATETIME(3),
    last_updated_time     DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_exam_site_room_summary (RdSyncDataMapper.reloadSyncExamSiteRooms); site name and supervise
-- department are the exam site's
CREATE TABLE IF NOT EXISTS exam_site_rooms
(
    id                 VARCHAR(64) NOT NULL PRIMARY KEY,
    name               VARCHAR(255),
    lon_lat            VARCHAR(255),
    exam_site_id       VARCHAR(64),
    capacity_of_person INT NOT NULL DEFAULT 0,
    scope_range        TEXT,
    status             TINYINT(1) NOT NULL DEFAULT 0,
    organization_id    VARCHAR(64),
    last_updated_time  DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RdExamSiteEntity
CREATE TABLE IF NOT EXISTS rd_exam_site_summary
(
    pk_id                 BIGINT NOT NULL PRIMARY KEY,
    id                    VARCHAR(64),
    name                  VARCHAR(255),
    address               VARCHAR(500),
    lon_lat               VARCHAR(255),
    region                VARCHAR(255),
    count_of_room         INT NOT NULL DEFAULT 0,
    capacity_of_person    INT NOT NULL DEFAULT 0,
    organization_id       VARCHAR(64),
    company_name          VARCHAR(255),
    supervise_region_code VARCHAR(255),
    supervise_domain_id   VARCHAR(64),
    supervise_depart_id   VARCHAR(64),
    supervise_depart_name VARCHAR(255),
    last_sync_time        DATETIME(3),
    last_updated_time     DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_exam_site_summary (RdSyncDataMapper.reloadSyncExamSites); rooms and capacity are counted from
-- exam_site_rooms
CREATE TABLE IF NOT EXISTS exam_sites
(
    id                    VARCHAR(64) NOT NULL PRIMARY KEY,
    name                  VARCHAR(255),
    address               VARCHAR(500),
    lon_lat               VARCHAR(255),
    region                VARCHAR(255),
    organization_id       VARCHAR(64),
    supervise_region_code VARCHAR(255),
    supervise_domain_id   VARCHAR(64),
    supervise_depart_id   VARCHAR(64),
    supervise_depart_name VARCHAR(255),
    last_updated_time     DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RdProjectRoadmapEntity
CREATE TABLE IF NOT EXISTS rd_project_roadmaps
(
    id                 BIGINT NOT NULL PRIMARY KEY,
    name               VARCHAR(255),
    roadmap_image_json TEXT,
    project_id         VARCHAR(64),
    roadmap_json       TEXT,
    organization_id    VARCHAR(64),
    organization_name  VARCHAR(255),
    last_updater_id    VARCHAR(64),
    last_updated_time  DATETIME(3),
    creator_id         VARCHAR(64),
    created_time       DATETIME(3),
    deleted            TINYINT(1) NOT NULL DEFAULT 0,
    delete_id          VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- RdProjectEntity
CREATE TABLE IF NOT EXISTS rd_project_summary
(
    pk_id               BIGINT NOT NULL PRIMARY KEY,
    id                  VARCHAR(64),
    name                VARCHAR(255),
    type                VARCHAR(255),
    organization_id     VARCHAR(64),
    company_name        VARCHAR(255),
    begin_date          DATETIME(3),
    end_date            DATETIME(3),
    supervise_depart_id VARCHAR(64),
    last_sync_time      DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync sources of rd_project_summary: temporary protection projects (RdSyncDataMapper.reloadTemporaryProtectionProject)
-- and event projects, whose ids end with the event project suffix (RdSyncEventProjectDataMapper.reloadSyncProjects)
CREATE TABLE IF NOT EXISTS temporary_protection_projects
(
    id                  VARCHAR(64) NOT NULL PRIMARY KEY,
    name                VARCHAR(255),
    type                VARCHAR(255),
    organization_id     VARCHAR(64),
    begin_date          DATETIME(3),
    end_date            DATETIME(3),
    supervise_depart_id VARCHAR(64),
    last_updated_time   DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS event_projects
(
    id                  VARCHAR(64) NOT NULL PRIMARY KEY,
    name                VARCHAR(255),
    type                VARCHAR(255),
    organization_id     VARCHAR(64),
    begin_date          DATETIME(3),
    end_date            DATETIME(3),
    supervise_depart_id VARCHAR(64),
    last_updated_time   DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RdProjectTeamGroupEntity
CREATE TABLE IF NOT EXISTS rd_project_team_group_summary
(
    pk_id           BIGINT NOT NULL PRIMARY KEY,
    id              VARCHAR(64),
    name            VARCHAR(255),
    parent_id       VARCHAR(64),
    organization_id VARCHAR(64),
    project_id      VARCHAR(64),
    last_sync_time  DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync sources of rd_project_team_group_summary: groups of temporary protection projects
-- (RdSyncDataMapper.reloadTemporaryProjectGroup) and the teams of the organizations that joined an event project
-- (RdSyncEventProjectDataMapper.reloadSyncTeams/ByProjectId; RdSyncDataMapper.reloadEventOrgPermissions)
CREATE TABLE IF NOT EXISTS temporary_project_groups
(
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    name              VARCHAR(255),
    parent_id         VARCHAR(64),
    organization_id   VARCHAR(64),
    project_id        VARCHAR(64),
    last_updated_time DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS event_project_teams
(
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    name              VARCHAR(255),
    parent_id         VARCHAR(64),
    organization_id   VARCHAR(64),
    project_id        VARCHAR(64),
    last_updated_time DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RdProjectTeamMemberEntity
CREATE TABLE IF NOT EXISTS rd_project_team_member_summary
(
    pk_id           BIGINT NOT NULL PRIMARY KEY,
    id              VARCHAR(64),
    name            VARCHAR(255),
    contact         VARCHAR(255),
    person_type     VARCHAR(255),
    id_card_no      VARCHAR(64),
    sex             TINYINT,
    organization_id VARCHAR(64),
    company_name    VARCHAR(255),
    project_id      VARCHAR(64),
    team_id         VARCHAR(64),
    last_sync_time  DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync sources of rd_project_team_member_summary (RdSyncDataMapper.reloadTemporaryProjectMember) and of its person
-- type names (RdSyncDataMapper.reloadTemporaryProjectPersonTypes)
CREATE TABLE IF NOT EXISTS temporary_project_members
(
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    name              VARCHAR(255),
    contact           VARCHAR(255),
    person_type_id    VARCHAR(64),
    id_card_no        VARCHAR(64),
    sex               TINYINT,
    organization_id   VARCHAR(64),
    project_id        VARCHAR(64),
    team_id           VARCHAR(64),
    last_updated_time DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS temporary_project_person_types
(
    id   VARCHAR(64) NOT NULL PRIMARY KEY,
    name VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- RdSecurityStationPersonEntity
CREATE TABLE IF NOT EXISTS rd_security_station_person_summary
(
    pk_id               BIGINT NOT NULL PRIMARY KEY,
    id                  VARCHAR(64),
    employee_id         VARCHAR(64),
    security_station_id VARCHAR(64),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_security_station_person_summary for event projects (RdSyncEventProjectDataMapper.reloadSyncPostManagers,
-- ByResourceId, ByProjectId) and of the employees' responsible station (RdSyncDataMapper.reloadEventOrgEmpPermissions):
-- the employee who manages a post (security station) of an event project
CREATE TABLE IF NOT EXISTS event_post_managers
(
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    post_id     VARCHAR(64),
    employee_id VARCHAR(64),
    project_id  VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- RdSecurityStationRailMessageEntity
CREATE TABLE IF NOT EXISTS rd_security_station_rail_messages
(
    id                                   BIGINT NOT NULL PRIMARY KEY,
    event_time                           DATETIME(3),
    employee_id                          VARCHAR(64),
    employee_name                        VARCHAR(255),
    employee_id_card_no                  VARCHAR(64),
    organization_id                      VARCHAR(64),
    company_name                         VARCHAR(255),
    geo_location_json                    TEXT,
    rail_id                              BIGINT,
    rail_name                            VARCHAR(255),
    rail_rule_type                       TINYINT,
    rail_shape_type                      TINYINT,
    rail_business_type                   TINYINT,
    rail_area_json                       TEXT,
    rail_reference_number                VARCHAR(64),
    rail_reference_name                  VARCHAR(255),
    rail_reference_address               VARCHAR(500),
    rail_reference_supervise_depart_id   VARCHAR(64),
    rail_reference_supervise_depart_name VARCHAR(255),
    calculated_resource_type             INT NOT NULL DEFAULT 0,
    created_time                         DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RdSecurityStationRailEntity
CREATE TABLE IF NOT EXISTS rd_security_station_rails
(
    pk_id                 BIGINT NOT NULL PRIMARY KEY,
    name                  VARCHAR(255),
    shape_type            TINYINT,
    area_json             TEXT,
    business_type         TINYINT,
    reference_number      VARCHAR(64),
    reference_name        VARCHAR(255),
    begin_time            DATETIME(3),
    end_time              DATETIME(3),
    is_deleted            TINYINT(1) NOT NULL DEFAULT 0,
    created_time          DATETIME(3),
    last_updated_time     DATETIME(3),
    last_modifier_id      VARCHAR(64),
    creator_id            VARCHAR(64),
    rule_type             TINYINT,
    supervise_depart_id   VARCHAR(64),
    supervise_depart_name VARCHAR(255),
    creator_name          VARCHAR(255),
    last_modifier_name    VARCHAR(255),
    note                  TEXT,
    organization_id       VARCHAR(64),
    owner_organization_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- RdSecurityStationEntity
CREATE TABLE IF NOT EXISTS rd_security_station_summary
(
    pk_id                   BIGINT NOT NULL PRIMARY KEY,
    id                      VARCHAR(64),
    name                    VARCHAR(255),
    station_types           TEXT,
    organization_id         VARCHAR(64),
    company_name            VARCHAR(255),
    principal_id            VARCHAR(64),
    principal_name          VARCHAR(255),
    principal_contact       VARCHAR(255),
    service_scope           TEXT,
    address                 VARCHAR(500),
    lon_lat                 VARCHAR(255),
    site_state              VARCHAR(255),
    begin_date              DATETIME(3),
    end_date                DATETIME(3),
    count_of_security_man   INT NOT NULL DEFAULT 0,
    industry                VARCHAR(255),
    institutional           VARCHAR(255),
    proprietor_company_id   VARCHAR(64),
    proprietor_company_name VARCHAR(255),
    project_id              VARCHAR(64),
    project_name            VARCHAR(255),
    perform_range           DOUBLE,
    supervise_region_code   VARCHAR(255),
    supervise_domain_id     VARCHAR(64),
    supervise_depart_id     VARCHAR(64),
    supervise_depart_name   VARCHAR(255),
    last_sync_time          DATETIME(3),
    last_updated_time       DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_security_station_summary (RdSyncDataMapper.reloadSyncStations); the company name is the
-- company summary's, the count of security men is counted from rd_security_station_person_summary
CREATE TABLE IF NOT EXISTS security_stations
(
    id                      VARCHAR(64) NOT NULL PRIMARY KEY,
    name                    VARCHAR(255),
    station_types           TEXT,
    organization_id         VARCHAR(64),
    principal_id            VARCHAR(64),
    principal_name          VARCHAR(255),
    principal_contact       VARCHAR(255),
    service_scope           TEXT,
    address                 VARCHAR(500),
    lon_lat                 VARCHAR(255),
    site_state              VARCHAR(255),
    begin_date              DATETIME(3),
    end_date                DATETIME(3),
    industry                VARCHAR(255),
    institutional           VARCHAR(255),
    proprietor_company_id   VARCHAR(64),
    proprietor_company_name VARCHAR(255),
    project_id              VARCHAR(64),
    project_name            VARCHAR(255),
    perform_range           DOUBLE,
    supervise_region_code   VARCHAR(255),
    supervise_domain_id     VARCHAR(64),
    supervise_depart_id     VARCHAR(64),
    supervise_depart_name   VARCHAR(255),
    last_updated_time       DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- StationDeviceEntity
CREATE TABLE IF NOT EXISTS rd_station_devices
(
    id             VARCHAR(64) NOT NULL PRIMARY KEY,
    station_id     VARCHAR(64),
    third_party_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_station_devices (RdSyncDataMapper.reloadStationVideos): the video devices of a station
CREATE TABLE IF NOT EXISTS station_videos
(
    id             VARCHAR(64) NOT NULL PRIMARY KEY,
    station_id     VARCHAR(64),
    third_party_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- RdSyncEventEntity
CREATE TABLE IF NOT EXISTS rd_sync_events
(
    pk_id                 BIGINT NOT NULL PRIMARY KEY,
    id                    VARCHAR(64),
    status                TINYINT,
    last_processed_result TEXT,
    last_processed_time   DATETIME(3),
    created_time          DATETIME(3),
    source_type           TINYINT,
    supervise_region_code VARCHAR(255),
    supervise_domain_id   VARCHAR(64),
    supervise_depart_id   VARCHAR(64),
    supervise_depart_name VARCHAR(255),
    last_sync_time        DATETIME(3),
    last_updated_time     DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- RdSystemExamInfoEntity
CREATE TABLE IF NOT EXISTS rd_system_exam_info_summary
(
    pk_id               BIGINT NOT NULL PRIMARY KEY,
    id                  VARCHAR(64),
    name                VARCHAR(255),
    begin_time          DATETIME(3),
    end_time            DATETIME(3),
    exam_site_id        VARCHAR(64),
    supervise_depart_id VARCHAR(64),
    last_sync_time      DATETIME(3),
    KEY idx_id (id)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_system_exam_info_summary (RdSyncDataMapper.reloadSyncExamInfo)
CREATE TABLE IF NOT EXISTS system_exam_infos
(
    id                  VARCHAR(64) NOT NULL PRIMARY KEY,
    name                VARCHAR(255),
    begin_time          DATETIME(3),
    end_time            DATETIME(3),
    exam_site_id        VARCHAR(64),
    supervise_depart_id VARCHAR(64),
    last_updated_time   DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RdWorkstationUserEntity
CREATE TABLE IF NOT EXISTS rd_work_station_users
(
    id                  BIGINT NOT NULL PRIMARY KEY,
    work_station_id     BIGINT,
    employee_id         VARCHAR(64),
    organization_id     VARCHAR(64),
    security_station_id VARCHAR(64),
    last_sync_time      DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_work_station_users (RdSyncDataMapper.reloadWorkstationUsers, ...BySecurityStation)
CREATE TABLE IF NOT EXISTS work_station_users
(
    id                  BIGINT NOT NULL PRIMARY KEY,
    work_station_id     BIGINT,
    employee_id         VARCHAR(64),
    organization_id     VARCHAR(64),
    security_station_id VARCHAR(64),
    last_updated_time   DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RdWorkstationEntity
CREATE TABLE IF NOT EXISTS rd_work_stations
(
    id                  BIGINT NOT NULL PRIMARY KEY,
    lon_lat             VARCHAR(255),
    display_order       INT NOT NULL DEFAULT 0,
    display_name        VARCHAR(255),
    last_sync_time      DATETIME(3),
    address             VARCHAR(500),
    perform_range       VARCHAR(255),
    reference_type      TINYINT,
    reference_number    VARCHAR(64),
    reference_line_id   VARCHAR(64),
    reference_point_id  VARCHAR(64),
    supervise_depart_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- sync source of rd_work_stations (RdSyncDataMapper.reloadWorkstations, ...BySecurityStation: reference_number is
-- the security station)
CREATE TABLE IF NOT EXISTS work_stations
(
    id                  BIGINT NOT NULL PRIMARY KEY,
    lon_lat             VARCHAR(255),
    display_order       INT NOT NULL DEFAULT 0,
    display_name        VARCHAR(255),
    address             VARCHAR(500),
    perform_range       VARCHAR(255),
    reference_type      TINYINT,
    reference_number    VARCHAR(64),
    reference_line_id   VARCHAR(64),
    reference_point_id  VARCHAR(64),
    supervise_depart_id VARCHAR(64),
    last_updated_time   DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- SecurityStationRailQueryEntity
CREATE TABLE IF NOT EXISTS security_station_rail_querys
(
    id              BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    organization_id VARCHAR(64),
    rail_id         BIGINT,
    creator_id      VARCHAR(64),
    created_time    DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- TenantAccountEntity
CREATE TABLE IF NOT EXISTS tenant_accounts
(
    id                    BIGINT NOT NULL PRIMARY KEY,
    device_no             VARCHAR(64),
    device_type           TINYINT,
    logo                  TEXT,
    title                 VARCHAR(255),
    sos_enabled           TINYINT(1),
    sos_key               VARCHAR(255),
    sos_switch_time       DATETIME(3),
    last_modifier_id      VARCHAR(64),
    last_modifier_name    VARCHAR(255),
    last_modified_time    DATETIME(3),
    creator_id            VARCHAR(64),
    creator_name          VARCHAR(255),
    created_time          DATETIME(3),
    read_instruction_time DATETIME(3),
    alarm_bell            TEXT
) DEFAULT CHARSET = utf8mb4;

-- TenantContentFollowEntity
CREATE TABLE IF NOT EXISTS tenant_content_follows
(
    id                BIGINT NOT NULL PRIMARY KEY,
    follow_type       TINYINT,
    content_follow_id VARCHAR(64),
    is_followed       TINYINT(1) NOT NULL DEFAULT 0,
    followed_time     DATETIME(3),
    unfollowed_time   DATETIME(3),
    device_no         VARCHAR(64),
    follow_user_id    VARCHAR(64),
    unfollow_user_id  VARCHAR(64),
    created_time      DATETIME(3)
) DEFAULT CHARSET = utf8mb4;
-- one follow record per device and content (TenantContentFollowMapper.upset)
ALTER TABLE tenant_content_follows ADD UNIQUE INDEX IF NOT EXISTS uk_follow (follow_type, content_follow_id, device_no);

-- TenantEmployeeAttendanceEntity
CREATE TABLE IF NOT EXISTS tenant_employee_attendance_records
(
    id                       BIGINT NOT NULL PRIMARY KEY,
    status                   TINYINT,
    reference_type           TINYINT,
    reference_number         VARCHAR(64),
    tenant_employee_id       VARCHAR(64),
    tenant_user_id           VARCHAR(64),
    organization_id          VARCHAR(64),
    lon_lat                  VARCHAR(100),
    note                     TEXT,
    address                  VARCHAR(500),
    created_time             DATETIME(3),
    name                     VARCHAR(255),
    idCard_no                VARCHAR(64),
    company_name             VARCHAR(255),
    security_station_name    VARCHAR(255),
    security_station_address VARCHAR(500),
    supervise_depart_id      VARCHAR(64),
    supervise_depart_name    VARCHAR(255),
    security_certificate_no  VARCHAR(64),
    project_id               VARCHAR(64),
    project_name             VARCHAR(255),
    attachments              TEXT,
    calculated_resource_type INT NOT NULL DEFAULT 0,
    header_agent             TEXT,
    extend_json_info         TEXT
) DEFAULT CHARSET = utf8mb4;
-- the records that the attendance batch commit writes carry no id
ALTER TABLE tenant_employee_attendance_records MODIFY id BIGINT NOT NULL AUTO_INCREMENT;
-- the records of the last days (today's searches), cleaned by AttendanceRpcProvider.cleanRecentlyRecords
CREATE TABLE IF NOT EXISTS tenant_employee_attendance_recent_records LIKE tenant_employee_attendance_records;

-- TenantUserView
CREATE TABLE IF NOT EXISTS tenant_user_views
(
    id  VARCHAR(64) NOT NULL PRIMARY KEY,
    cid VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- TenantWarnContentEntity
CREATE TABLE IF NOT EXISTS tenant_warn_contents
(
    id                    BIGINT NOT NULL PRIMARY KEY,
    content_type          TINYINT,
    reference_number      VARCHAR(64),
    content               TEXT,
    created_time          DATETIME(3),
    processed_status      TINYINT,
    last_processed_result TEXT,
    last_processed_time   DATETIME(3),
    counter               BIGINT
) DEFAULT CHARSET = utf8mb4;

-- TencentCallbackLogEntity
CREATE TABLE IF NOT EXISTS tencent_callback_logs
(
    id                    BIGINT NOT NULL PRIMARY KEY,
    event_group_id        BIGINT,
    event_type            INT NOT NULL DEFAULT 0,
    callback_ts           BIGINT,
    event_info            TEXT,
    created_time          DATETIME(3),
    user_id               VARCHAR(64),
    room_id               VARCHAR(64),
    sdk_app_id            VARCHAR(64),
    processed_status      TINYINT,
    last_processed_time   DATETIME(3),
    last_processed_result TEXT
) DEFAULT CHARSET = utf8mb4;
-- a stored callback carries no id
ALTER TABLE tencent_callback_logs MODIFY id BIGINT NOT NULL AUTO_INCREMENT;

-- TencentCloseRoomEventEntity
CREATE TABLE IF NOT EXISTS tencent_close_room_events
(
    id                    BIGINT NOT NULL PRIMARY KEY,
    event_type            INT NOT NULL DEFAULT 0,
    created_time          DATETIME(3),
    processed_status      TINYINT,
    last_processed_time   DATETIME(3),
    last_processed_result TEXT,
    room_id               VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- ConfigOfBillEntity
CREATE TABLE IF NOT EXISTS tlk_config_of_bill
(
    id                             VARCHAR(64) NOT NULL PRIMARY KEY,
    ITEM_SIGN_DO                   INT,
    ITEM_SIGN_MINUTE_PERSON        INT,
    ITEM_SIGN_GENERATE_BILL_MOUTH  INT,
    ITEM_CALL_DO                   INT,
    ITEM_CALL_MINUTE_PERSON        INT,
    ITEM_CALL_GENERATE_BILL_MOUTH  INT,
    ITEM_TRACK_DO                  INT,
    ITEM_TRACK_MINUTE_PERSON       INT,
    ITEM_TRACK_GENERATE_BILL_MOUTH INT,
    ITEM_FENCE_DO                  INT,
    ITEM_FENCE_MINUTE_PERSON       INT,
    ITEM_FENCE_GENERATE_BILL_MOUTH INT,
    ITEM_AUDIO_MINUTE_PERSON       INT,
    ITEM_AUDIO_GENERATE_BILL_MOUTH INT,
    ITEM_VIDEO_MINUTE_PERSON       INT,
    ITEM_VIDEO_GENERATE_BILL_MOUTH INT
) DEFAULT CHARSET = utf8mb4;

-- DepartmentlevelEntity
CREATE TABLE IF NOT EXISTS tlk_departmentlevel
(
    id         VARCHAR(64) NOT NULL PRIMARY KEY,
    name       VARCHAR(255),
    superior   VARCHAR(255),
    index_code VARCHAR(255),
    is_online  TINYINT(1) NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- OrgPurseEntity
CREATE TABLE IF NOT EXISTS tlk_org_purse
(
    id                     VARCHAR(64) NOT NULL PRIMARY KEY,
    ITEM_ORGANIZATION_ID   VARCHAR(64),
    ITEM_ORGANIZATION_NAME VARCHAR(255),
    ITEM_POINTS            BIGINT,
    ITEM_CREATED_TIME      DATETIME(3),
    LASTMODIFIED           DATETIME(3),
    CREATED                DATETIME(3),
    FORMID                 VARCHAR(64),
    STATELABELINFO         VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- OrgPurseTransactionEntity
CREATE TABLE IF NOT EXISTS tlk_org_purse_transaction
(
    id                     VARCHAR(64) NOT NULL PRIMARY KEY,
    ITEM_PK_ID             VARCHAR(64),
    ITEM_ORGANIZATION_ID   VARCHAR(64),
    ITEM_POINTS            BIGINT,
    DOMAINID               VARCHAR(64),
    ITEM_TYPE              TINYINT,
    ITEM_REFERENCE_NUMBER  VARCHAR(64),
    ITEM_REFERENCE_JSON    TEXT,
    ITEM_CREATED_TIME      DATETIME(3),
    ITEM_OPERATORNAME      VARCHAR(255),
    ITEM_OPERATORID        VARCHAR(255),
    ITEM_ORGANIZATION_NAME VARCHAR(255),
    FORMID                 VARCHAR(64),
    LASTMODIFIED           DATETIME(3),
    CREATED                DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- UserPurseTransactionEntity
CREATE TABLE IF NOT EXISTS user_purse_transactions
(
    id               BIGINT NOT NULL PRIMARY KEY,
    reference_type   TINYINT,
    reference_number VARCHAR(64),
    note             TEXT,
    points           BIGINT NOT NULL DEFAULT 0,
    user_purse_id    VARCHAR(64),
    created_time     DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- UserPurseEntity
CREATE TABLE IF NOT EXISTS user_purses
(
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    points            BIGINT NOT NULL DEFAULT 0,
    last_updated_time DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RollCallEmployeeHistoryEntity
CREATE TABLE IF NOT EXISTS vga_roll_call_employee_histories
(
    id                    BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    roll_call_employee_id VARCHAR(64),
    roll_call_id          BIGINT,
    called_employee_id    VARCHAR(64),
    call_type             TINYINT,
    room_id               VARCHAR(64),
    status                TINYINT,
    note                  TEXT,
    created_time          DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RollCallEmployeeEntity
CREATE TABLE IF NOT EXISTS vga_roll_call_employees
(
    id                                 VARCHAR(64) NOT NULL PRIMARY KEY,
    roll_call_id                       BIGINT,
    roll_call_plan_id                  BIGINT,
    security_station_json              TEXT,
    security_depart_json               TEXT,
    created_time                       DATETIME(3),
    called_employee_id                 VARCHAR(64),
    called_tenant_user_cid             VARCHAR(255),
    last_updated_tenant_user_cid_time  DATETIME(3),
    called_tenant_user_id              VARCHAR(64),
    called_tencent_user_id             VARCHAR(64),
    called_organization_id             VARCHAR(64),
    called_organization_name           VARCHAR(255),
    called_employee_name               VARCHAR(255),
    call_type                          INT NOT NULL DEFAULT 0,
    status                             INT NOT NULL DEFAULT 0,
    last_roll_call_status_changed_time DATETIME(3),
    last_roll_call_status_changed_note TEXT,
    action_organization_id             VARCHAR(64),
    action_organization_name           VARCHAR(255),
    action_employee_id                 VARCHAR(64),
    action_employee_name               VARCHAR(255),
    last_action_time                   DATETIME(3),
    last_room_id                       VARCHAR(64),
    last_room_time                     DATETIME(3),
    payer_organization_id              VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- RollCallPlanEntity
CREATE TABLE IF NOT EXISTS vga_roll_call_plans
(
    id                       BIGINT NOT NULL PRIMARY KEY,
    name                     VARCHAR(255),
    begin_date               DATETIME(3),
    end_date                 DATETIME(3),
    repetitive_rule          INT NOT NULL DEFAULT 0,
    supervise_depart_id      VARCHAR(64),
    supervise_depart_name    VARCHAR(255),
    station_types            TEXT,
    timers                   TEXT,
    action_organization_id   VARCHAR(64),
    action_org_institutional VARCHAR(255),
    action_organization_name VARCHAR(255),
    action_employee_id       VARCHAR(64),
    action_employee_name     VARCHAR(255),
    last_updater_id          VARCHAR(64),
    last_updater_name        VARCHAR(255),
    last_updated_time        DATETIME(3),
    created_time             DATETIME(3),
    is_deleted               TINYINT(1) NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- RollCallEntity
CREATE TABLE IF NOT EXISTS vga_roll_calls
(
    id                        BIGINT NOT NULL PRIMARY KEY,
    roll_call_rule_json       TEXT,
    supervise_depart_json     TEXT,
    security_station_json     TEXT,
    station_type_json         TEXT,
    action_organization_id    VARCHAR(64),
    action_organization_name  VARCHAR(255),
    action_employee_id        VARCHAR(64),
    action_employee_name      VARCHAR(255),
    created_time              DATETIME(3),
    count_of_roll_call_person INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- RoomUserEntity
CREATE TABLE IF NOT EXISTS vga_room_users
(
    id                    BIGINT NOT NULL PRIMARY KEY,
    room_id               BIGINT,
    employee_id           VARCHAR(64),
    tenant_user_id        VARCHAR(64),
    cid                   VARCHAR(64),
    employee_name         VARCHAR(255),
    organization_id       VARCHAR(64),
    organization_name     VARCHAR(255),
    tencent_user_id       VARCHAR(64),
    security_station_id   VARCHAR(64),
    security_station_name VARCHAR(255),
    supervise_depart_id   VARCHAR(64),
    project_id            VARCHAR(64),
    project_name          VARCHAR(255),
    is_sponsor            TINYINT(1) NOT NULL DEFAULT 0,
    is_supervise_role     TINYINT(1) NOT NULL DEFAULT 0,
    status                TINYINT,
    leave_time            DATETIME(3),
    created_time          DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- RoomEntity
CREATE TABLE IF NOT EXISTS vga_rooms
(
    id                    BIGINT NOT NULL PRIMARY KEY,
    created_time          DATETIME(3),
    begin_Time            DATETIME(3),
    end_Time              DATETIME(3),
    is_activated          TINYINT(1),
    leave_time            DATETIME(3),
    organization_id       VARCHAR(64),
    employee_id           VARCHAR(64),
    is_tencent_closed     TINYINT(1),
    tencent_closed_time   DATETIME(3),
    processed_status      TINYINT,
    last_processed_time   DATETIME(3),
    last_processed_result TEXT,
    communicated_type     TINYINT,
    yardman_type          INT NOT NULL DEFAULT 0,
    reference_type        TINYINT,
    reference_number      VARCHAR(64),
    desk_type             TINYINT
) DEFAULT CHARSET = utf8mb4;

-- RdDeviceDeskServiceScopeView: the dispatch desks (digital posts) and the employee each is bound to; a device desk
-- (smart helmet, smart belt) names the desk it reports to in superior_id
CREATE TABLE IF NOT EXISTS rd_device_desk_service_scopes
(
    id                           VARCHAR(64) NOT NULL PRIMARY KEY,
    name                         VARCHAR(255),
    number                       VARCHAR(64),
    begin_date                   DATETIME(3),
    end_date                     DATETIME(3),
    bound_employee_id            VARCHAR(64),
    assigned_supervise_depart_id VARCHAR(64),
    ip_address                   VARCHAR(64),
    organization_id              VARCHAR(64),
    ir                           TINYINT NOT NULL DEFAULT 0,
    superior_id                  VARCHAR(64),
    last_sync_time               DATETIME(3),
    KEY idx_bound_employee_id (bound_employee_id)
) DEFAULT CHARSET = utf8mb4;
