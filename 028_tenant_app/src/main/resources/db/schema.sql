-- Tenant program (010-012) schema, MySQL/MariaDB; run at every start (spring.sql.init), so each statement is idempotent.
-- Tables follow the JPA entities (column names as Hibernate maps them with Spring Boot's naming), plus the columns and
-- views that the native SQL reads. No foreign keys: the entities keep the references; unique keys are the ones the code names.

CREATE TABLE IF NOT EXISTS config_dict (
    id integer not null,
    code_type varchar(30) not null,
    code_value varchar(20),
    description varchar(255),
    label varchar(100),
    seq integer,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS external_groups (
    id varchar(50) not null,
    created_time datetime(6) not null,
    display_order integer not null,
    last_updated_time datetime(6),
    name varchar(200) not null,
    reference_number varchar(200) not null,
    reference_type integer not null,
    parent_id varchar(50),
    principal_id varchar(50),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS external_members (
    -- organization id + '_' + user id, as an employee's id
    id varchar(100) not null,
    approved_information_last_updated_time datetime(6),
    approved_information_note varchar(255),
    approved_information_status integer,
    created_time datetime(6) not null,
    deleted_time datetime(6),
    group_ids_json varchar(500),
    invite_code varchar(50) not null,
    invite_group_id varchar(50),
    invite_group_name varchar(200),
    invite_type integer not null,
    join_time datetime(6) not null,
    last_updated_time datetime(6),
    member_type integer not null,
    note varchar(200),
    operator_employee_id varchar(255),
    operator_employee_name varchar(255),
    reference_number varchar(200) not null,
    reference_type integer not null,
    tenant_user_id varchar(100) not null,
    primary key (id),
    UNIQUE KEY FK_UNIQUE_DATA_EX_MEMBERS_TENANT_USER_ID_REF_NUM_TYPE (tenant_user_id, reference_number, reference_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- the same in databases created before (a member may join without a group)
ALTER TABLE external_members MODIFY id varchar(100) NOT NULL, MODIFY invite_group_id varchar(50) NULL, MODIFY invite_group_name varchar(200) NULL;

CREATE TABLE IF NOT EXISTS hibernate_sequence (
    next_val bigint
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
INSERT INTO hibernate_sequence (next_val) SELECT 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM hibernate_sequence);

CREATE TABLE IF NOT EXISTS identity_userpassword (
    id varchar(100) not null,
    user_name varchar(100) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS mc_notice (
    id varchar(255) not null,
    content varchar(255),
    create_time datetime(6),
    domain_id varchar(255),
    is_read integer not null,
    link_params varchar(255),
    module varchar(255),
    subject_type varchar(255),
    summary varchar(255),
    to_user_id varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS queue_imported_data (
    id varchar(100) not null,
    category integer not null,
    created_time datetime(6) not null,
    download_time datetime(6),
    organization_id varchar(255),
    path varchar(255) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS queue_imported_data_items (
    id varchar(100) not null,
    created_time datetime(6) not null,
    data text not null,
    processed_time datetime(6),
    result varchar(2000),
    status integer not null,
    imported_data_id varchar(100) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS report_employees (
    id varchar(255) not null,
    domain_id varchar(100),
    id_face_photo varchar(255),
    id_header_photo varchar(255),
    id_nation_photo varchar(255),
    last_auth_time datetime(6),
    attendance_site_status varchar(255),
    birth_date datetime(6),
    blood_type varchar(255),
    certification varchar(255),
    company_name varchar(255),
    created_time datetime(6),
    credential_number varchar(255),
    credential_type integer,
    data_restrict datetime(6),
    depart_id varchar(255),
    depart_name varchar(255),
    disease_history varchar(255),
    document_id_bool varchar(255),
    education varchar(255),
    emergency_contact varchar(255),
    emergency_phone varchar(255),
    hired_date datetime(6),
    home_address varchar(255),
    household_type varchar(255),
    id_address varchar(255),
    id_validation_e varchar(255),
    id_validation_s varchar(255),
    insure integer,
    is_certified varchar(255),
    is_deleted integer,
    is_in_my_company integer,
    is_in_mycompany varchar(255),
    is_state varchar(255),
    is_veteran integer,
    job_type varchar(255),
    last_search_past_time datetime(6),
    last_updated_time datetime(6),
    leave_date datetime(6),
    license_level varchar(255),
    location varchar(255),
    military_status varchar(255),
    name varchar(255),
    nation varchar(255),
    nationality varchar(255),
    occupation_type integer,
    one_inch_color_white_photo varchar(1000),
    organization_id varchar(200),
    politics_status varchar(255),
    remark varchar(255),
    sex integer,
    shi_ming varchar(255),
    stature varchar(255),
    superior_id varchar(255),
    telephone varchar(255),
    tenant_user_id varchar(255),
    two_inch_color_blue_photo varchar(1000),
    version bigint,
    work_years varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_config (
    config_id integer not null,
    active varchar(255),
    config_key varchar(100),
    config_name varchar(100) not null,
    config_value varchar(500),
    remark varchar(500),
    primary key (config_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_industry_type (
    id varchar(50) not null,
    code varchar(50) not null,
    is_deleted integer not null,
    name varchar(200) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_institutional_type (
    id varchar(50) not null,
    code varchar(50) not null,
    industry_id varchar(50) not null,
    is_deleted integer not null,
    name varchar(200) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_region (
    id varchar(255) not null,
    first_letter varchar(1),
    parent_id varchar(255),
    region_full_name varchar(100),
    region_level varchar(6),
    region_name varchar(50) not null,
    remark varchar(200),
    seq integer not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sys_supervise_department (
    id bigint not null auto_increment,
    industry_code varchar(50),
    name varchar(200),
    region_id varchar(50),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_department (
    id varchar(255) not null,
    domain_id varchar(255),
    levels integer,
    name varchar(255),
    superior varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_department_user (
    id varchar(255) not null,
    departmentid varchar(255),
    roleid varchar(255),
    userid varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_domain (
    id varchar(255) not null,
    bind_applications varchar(255),
    field18 varchar(255),
    name varchar(255),
    status integer,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_operate_log (
    id bigint not null auto_increment,
    ip_address varchar(50),
    operate_content varchar(2000),
    operate_result varchar(500),
    operate_time datetime(6),
    operate_type integer,
    real_name varchar(50),
    tenant_user_id varchar(100),
    user_name varchar(100),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_platform_operate_log (
    id bigint not null auto_increment,
    employee_id varchar(100),
    ip_address varchar(50),
    operate_content varchar(2000),
    operate_reason varchar(500),
    operate_time datetime(6),
    operate_type integer,
    operated_user_id varchar(100),
    real_name varchar(50),
    tenant_user_id varchar(100),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS t_user (
    id varchar(255) not null,
    defaultdepartment varchar(255),
    domainid varchar(255),
    field12 varchar(255),
    field11 varchar(255),
    isdomainuser integer,
    levels integer,
    loginno varchar(255),
    name varchar(255),
    status integer,
    -- written by TUserRepository.doInsertOrUpdate
    LOGINPWD varchar(255),
    LIAISON_OFFICER integer,
    TELEPHONEPUBLIC integer,
    TELEPHONEPUBLIC2 integer,
    EMAILPUBLIC integer,
    USERINFOPUBLIC integer,
    PERMISSION_TYPE varchar(255),
    resource_type integer,
    FIELD10 varchar(255),
    telephone varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_abnormal_personnel (
    id bigint not null auto_increment,
    id_card_num varchar(50) not null,
    restricted_region_code varchar(50),
    restricted_type integer,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_companies (
    id varchar(50) not null,
    admin_user_name varchar(50),
    admin_user_telephone varchar(50),
    annual_profit_tax varchar(50),
    annual_sales_volume varchar(50),
    certificate_type varchar(50),
    created_time datetime(6) not null,
    economic_type varchar(100),
    fax varchar(50),
    first_issue_service_permit varchar(50),
    fixed_capital varchar(50),
    is_property_enterprise varchar(50),
    is_public_security_security varchar(50),
    is_risk_assessment varchar(50),
    last_updated_time datetime(6),
    legal_person_credential_number varchar(100),
    legal_person_credential_type integer,
    legal_person_name varchar(50),
    legal_person_nationality varchar(50),
    legal_person_telephone varchar(50),
    name varchar(200),
    name_of_issuing_authority varchar(200),
    nature varchar(100),
    nature_of_self_recruited_units varchar(200),
    number_of_security_guards integer,
    parent_certificate_number varchar(100),
    parent_certificate_type varchar(50),
    parent_legal_person_name varchar(50),
    parent_legal_person_telephone varchar(50),
    parent_name varchar(200),
    registered_capital varchar(50),
    security_approval_number varchar(100),
    security_armed_rating varchar(50),
    security_person_credential_number varchar(100),
    security_person_credential_type integer,
    security_person_name varchar(50),
    security_person_telephone varchar(50),
    security_preparedness_rating varchar(50),
    security_safety_defense_rating varchar(50),
    service_permit_attachment varchar(500),
    service_permit_number varchar(100),
    service_scope_list varchar(2000),
    telephone varchar(50),
    train_content varchar(2000),
    unify_social_credit_code varchar(50),
    unify_social_credit_code_file varchar(500),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_contracts (
    id varchar(100) not null,
    a_name varchar(200) not null,
    attachment varchar(2000),
    b_name varchar(200) not null,
    begin_date date not null,
    created_time datetime(6) not null,
    creator_created_time datetime(6),
    creator_id varchar(150),
    creator_name varchar(200),
    date_limitless integer not null,
    end_date date not null,
    last_modifier_created_time datetime(6),
    last_modifier_id varchar(150),
    last_modifier_name varchar(200),
    last_updated_time datetime(6),
    name varchar(200) not null,
    note varchar(2000),
    status integer not null,
    employee_id varchar(100) not null,
    organization_id varchar(50) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_department_admins (
    id varchar(100) not null,
    created_time datetime(6) not null,
    department_index_tree varchar(2000),
    department_id varchar(255) not null,
    employee_id varchar(100) not null,
    organization_id varchar(50) not null,
    primary key (id),
    UNIQUE KEY unique_department_admin_department_id_employee_id (department_id, employee_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_department_employee_relations (
    id varchar(100) not null,
    created_time datetime(6) not null,
    department_index_tree varchar(255),
    leader_type bit,
    master_slave_type integer not null,
    department_id varchar(255),
    employee_id varchar(100),
    primary key (id),
    UNIQUE KEY unique_department_employee_relation_department_id_employee_id (department_id, employee_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_department_scheduled_delete (
    id bigint not null auto_increment,
    actual_delete_time datetime(6),
    department_id varchar(255),
    organization_id varchar(255),
    scheduled_delete_time datetime(6),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_departments (
    id varchar(255) not null,
    code varchar(50) not null,
    created_time datetime(6) not null,
    is_deleted bit not null,
    display_order integer not null,
    index_tree varchar(2000) not null,
    last_updated_time datetime(6),
    level integer not null,
    name varchar(200) not null,
    permission_config varchar(2000),
    permission_type integer not null,
    status integer not null,
    total_member integer not null,
    organization_id varchar(50) not null,
    parent_id varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_employee_events (
    id varchar(100) not null,
    created_time datetime(6) not null,
    event_type integer not null,
    note varchar(2000),
    occurred_time datetime(6),
    employee_id varchar(100) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_employee_records (
    id bigint not null auto_increment,
    action_note varchar(2000),
    action_time datetime(6),
    employee_id varchar(100) not null,
    occupation_type integer,
    operator_created_time datetime(6),
    operator_id varchar(150),
    operator_name varchar(200),
    organization_id varchar(50) not null,
    status integer,
    tenant_user_id varchar(100) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_employees (
    id varchar(100) not null,
    created_time datetime(6) not null,
    is_domain_admin integer not null,
    email varchar(50),
    hired_date datetime(6),
    hired_operator_created_time datetime(6),
    hired_operator_id varchar(150),
    hired_operator_name varchar(200),
    insure integer not null,
    interview varchar(255),
    job_number varchar(50),
    last_sync_time datetime(6),
    last_updated_time datetime(6),
    leave_note varchar(2000),
    leave_operator_created_time datetime(6),
    leave_operator_id varchar(150),
    leave_operator_name varchar(200),
    leave_time datetime(6),
    master_slave_type integer not null,
    occupation_type integer not null,
    person_status integer,
    plan_positive_date date,
    position varchar(200),
    positive_date date,
    probation varchar(255),
    salary varchar(50),
    salary_bank_number varchar(100),
    status integer not null,
    unique_offset varchar(100),
    work_place varchar(1000),
    department_id varchar(255),
    organization_id varchar(50),
    superior_id varchar(100),
    tenant_user_id varchar(100) not null,
    primary key (id),
    UNIQUE KEY unique_organization_employee (organization_id, tenant_user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_event_subscribed_action_logs (
    id varchar(100) not null,
    created_time datetime(6) not null,
    subscriber_id varchar(100) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_event_subscribers (
    id varchar(100) not null,
    handler varchar(200) not null,
    is_online integer not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_events (
    id varchar(100) not null,
    content varchar(2000),
    created_time datetime(6) not null,
    event_action integer not null,
    last_processed_time datetime(6),
    map_key varchar(200) not null,
    note varchar(2000),
    status integer not null,
    user_id varchar(100),
    version bigint not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_invite_attend_site (
    id varchar(255) not null,
    area_code varchar(255),
    attend_site_id varchar(255) not null,
    attend_site_name varchar(255) not null,
    created_time datetime(6),
    creator_id varchar(150),
    creator_name varchar(200),
    end_time datetime(6) not null,
    occupation_type integer not null,
    depart_id varchar(255),
    organization_id varchar(50) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_invite_departs (
    id varchar(100) not null,
    created_time datetime(6) not null,
    department_id varchar(100) not null,
    organization_id varchar(50) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_invite_organization_relationships (
    id bigint not null auto_increment,
    code varchar(50) not null,
    created_time datetime(6) not null,
    organization_id varchar(50) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_invited_to_join_queues (
    id bigint not null auto_increment,
    attendance_site_name varchar(200),
    credential_number varchar(100),
    credential_type integer,
    department_id varchar(100),
    department_name varchar(200),
    invited_status integer not null,
    invited_type integer,
    inviter_created_time datetime(6),
    inviter_id varchar(150),
    inviter_name varchar(200),
    name varchar(50),
    occupation_type integer,
    organization_id varchar(50) not null,
    telephone varchar(50),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_org_relations (
    id varchar(50) not null,
    created_time datetime(6) not null,
    org_id varchar(50) not null,
    parent_id varchar(50) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_organization_admins (
    id varchar(100) not null,
    created_time datetime(6) not null,
    employee_id varchar(100) not null,
    organization_id varchar(50) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_organization_invitation_codes (
    id varchar(50) not null,
    created_time datetime(6) not null,
    creator_id varchar(50) not null,
    creator_name varchar(50) not null,
    domain_id varchar(50),
    invitation_code varchar(50) not null,
    is_deleted bit not null,
    last_updated_time datetime(6),
    last_updater_id varchar(50),
    last_updater_name varchar(50),
    organization_id varchar(50) not null,
    organization_name varchar(255),
    page_id varchar(50),
    sys_dynamic_json json,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_organization_partners (
    id varchar(50) not null,
    applicant_organization_id varchar(50) not null,
    applicant_organization_name varchar(200),
    associated_time datetime(6),
    contact_name varchar(50),
    contact_telephone varchar(20),
    created_time datetime(6) not null,
    creator_id varchar(50),
    creator_name varchar(50),
    domain_id varchar(50),
    invitation_code varchar(50),
    inviter_organization_id varchar(50) not null,
    inviter_organization_name varchar(200),
    is_deleted bit,
    last_updated_time datetime(6),
    last_updater_id varchar(50),
    last_updater_name varchar(50),
    page_id varchar(50),
    partner_type integer not null,
    review_note varchar(500),
    review_status integer not null,
    review_time datetime(6),
    reviewer_id varchar(50),
    reviewer_name varchar(50),
    sys_dynamic_json text,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_organization_relationship_action_histories (
    id bigint not null auto_increment,
    created_time datetime(6) not null,
    note varchar(500),
    operator_id varchar(100),
    operator_name varchar(50),
    relationship_id bigint not null,
    status integer,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_organization_relationships (
    id bigint not null auto_increment,
    code varchar(50),
    contact_name varchar(50),
    contact_telephone varchar(50),
    created_time datetime(6) not null,
    invite_type integer,
    is_deleted bit not null,
    last_reply_employee_id varchar(100),
    last_reply_employee_name varchar(50),
    last_reply_note varchar(500),
    last_reply_time datetime(6),
    organization_id varchar(50) not null,
    parent_id varchar(50),
    parent_name varchar(200),
    relationship_index_tree varchar(2000),
    selected_organization_id varchar(50),
    selected_organization_name varchar(200),
    selected_organization_note varchar(500),
    status integer,
    organization_type_id bigint,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_organization_requests (
    id varchar(50) not null,
    created_time datetime(6) not null,
    number varchar(100) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_organization_statistics_reports (
    id varchar(50) not null,
    count_of_members integer,
    last_updated_time datetime(6),
    unify_social_credit_code varchar(50),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_organization_types (
    id bigint not null auto_increment,
    created_time datetime(6) not null,
    creator_id varchar(50) not null,
    last_updated_time datetime(6),
    last_updator_id varchar(50) not null,
    name varchar(100) not null,
    note varchar(255),
    organization_id varchar(50) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_organizations (
    id varchar(50) not null,
    approved_information_last_updated_time datetime(6),
    approved_information_note varchar(500),
    approved_information_status integer,
    code varchar(50) not null,
    created_time datetime(6) not null,
    is_deleted integer not null,
    description varchar(2000),
    dynamic_fields text,
    industry_code varchar(50),
    industry_detail_type varchar(100),
    institutional_code varchar(50),
    last_updated_time datetime(6),
    latitude double precision,
    location_address varchar(500),
    logo_path varchar(500),
    lon_lat_json varchar(200),
    longitude double precision,
    name varchar(200) not null,
    organization_level integer not null,
    business_address varchar(200),
    business_city varchar(50),
    business_district varchar(50),
    business_province varchar(50),
    register_address varchar(200),
    register_city varchar(50),
    register_district varchar(50),
    register_province varchar(50),
    share_employee_id varchar(100),
    share_employee_name varchar(200),
    share_organization_id varchar(50),
    share_organization_name varchar(200),
    status integer,
    supervise_depart_id varchar(100),
    supervise_depart_name varchar(200),
    supervise_region_code varchar(50),
    sys_name varchar(200),
    telephone varchar(50),
    type varchar(100),
    tenant_user_id varchar(100),
    primary key (id),
    UNIQUE KEY unique_organization_name (name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_unique_data_constraints (
    id varchar(100) not null,
    created_time datetime(6) not null,
    constraint_type varchar(100) not null,
    constraint_value varchar(200) not null,
    primary key (id),
    UNIQUE KEY unique_data_constraint_type_value (constraint_type, constraint_value)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_user_appeals (
    id bigint not null auto_increment,
    appeal_photo varchar(255),
    created_time datetime(6) not null,
    last_approver_depart_name varchar(255),
    last_approver_name varchar(255),
    last_approver_time datetime(6),
    last_updated_time datetime(6),
    region_code varchar(255),
    result varchar(255),
    status integer,
    tenant_user_id varchar(100),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_user_credential_details (
    id varchar(255) not null,
    active bit,
    appraisalgrade varchar(255) not null,
    areacode varchar(255),
    fzrq datetime(6),
    zsbh varchar(255),
    certificatetype varchar(255) not null,
    idnum varchar(255),
    xm varchar(50) not null,
    fzjgmc varchar(255),
    state varchar(255),
    -- read by the native SQL of TenantDbReader (certificate details as imported)
    native_code varchar(100),
    create_time datetime,
    update_time datetime,
    update_by varchar(100),
    isOldData varchar(100),
    companyName varchar(100),
    address varchar(100),
    csrq varchar(100),
    zzrq varchar(100),
    zzzt varchar(100),
    securitypersonid varchar(100),
    fzjgbh varchar(100),
    isprint varchar(100),
    havephoto varchar(100),
    printcount varchar(100),
    printTime varchar(100),
    updateflag varchar(100),
    receiveState varchar(100),
    rkkflag varchar(100),
    examDate varchar(100),
    score varchar(100),
    cancelDate varchar(100),
    cancelReason varchar(100),
    cancelOrgName varchar(100),
    cancelOrg varchar(100),
    revokeReason varchar(100),
    revokeOrgName varchar(100),
    revokeOrg varchar(100),
    revokeDate varchar(100),
    snapshotId varchar(100),
    isDraw varchar(100),
    userid varchar(100),
    nation varchar(100),
    personId varchar(100),
    orgId varchar(100),
    sex varchar(100),
    phone varchar(100),
    trainId varchar(100),
    trainName varchar(100),
    companyId varchar(100),
    populationAddress varchar(100),
    push varchar(100),
    seq varchar(100),
    headImg varchar(100),
    electronCerUrl varchar(100),
    trainTime varchar(100),
    appraisalTime varchar(100),
    companyCode varchar(100),
    securityCertificateNo varchar(100),
    securityCertificateId varchar(100),
    uploadCompanyName varchar(100),
    trainType varchar(100),
    pushDate varchar(100),
    personGradeId varchar(100),
    profession varchar(100),
    trainStartTime varchar(100),
    trainEndTime varchar(100),
    organization_id varchar(100),
    tenant_user_id varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_user_credentials (
    id varchar(255) not null,
    created_time datetime(6) not null,
    address varchar(500),
    credential_type integer not null,
    front_photo varchar(500),
    head_photo varchar(255),
    name varchar(50) not null,
    number varchar(255),
    reverse_photo varchar(500),
    selected integer not null,
    valid_date_from date,
    valid_date_to date,
    tenant_user_id varchar(100),
    primary key (id),
    UNIQUE KEY unique_tenant_user_credential_number (credential_type, number)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_user_extensions (
    id bigint not null auto_increment,
    created_time datetime(6) not null,
    tenant_user_id varchar(100) not null,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_user_resumes (
    id varchar(255) not null,
    first_worked_date datetime(6) not null,
    note varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_user_third_check_status (
    id varchar(100) not null,
    last_updated_time datetime(6),
    third_system_value integer,
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_users (
    id varchar(100) not null,
    certificate_image varchar(500),
    appeal_status integer,
    authenticated_status integer not null,
    authenticated_result varchar(500),
    authenticated_time datetime(6),
    background_screening_status varchar(50),
    birthdate date,
    checked_status integer not null,
    cid varchar(200),
    created_time datetime(6) not null,
    diseases_history varchar(500),
    education varchar(50),
    email varchar(100),
    emergency_contact varchar(50),
    emergency_phone varchar(50),
    head_photo varchar(500),
    household_type varchar(50),
    im_identity varchar(100),
    last_checked_status_time datetime(6),
    last_updated_time datetime(6),
    license_level varchar(50),
    lon_lat_json varchar(200),
    marital_status varchar(50),
    military_status varchar(50),
    name varchar(50),
    nation varchar(50),
    native_place varchar(200),
    one_inch_color_white_photo varchar(500),
    now_address varchar(200),
    now_city varchar(50),
    now_district varchar(50),
    now_province varchar(50),
    politics_status varchar(50),
    sex integer,
    stature varchar(50),
    telephone varchar(50),
    third_party_login_no varchar(100),
    two_inch_color_blue_photo varchar(500),
    user_type integer,
    wechat_nicky varchar(100),
    wechat_open_id varchar(100),
    work_year integer,
    selected_credential_id varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tenant_xlcp (
    id varchar(255) not null,
    created_time datetime(6),
    content varchar(255),
    employee_id varchar(255),
    file_url varchar(255),
    name varchar(255),
    number varchar(255),
    organization_id varchar(255),
    project_name varchar(255),
    result varchar(255),
    result_rule_tip varchar(255),
    serial_number varchar(255),
    suggestion varchar(255),
    union_id varchar(255),
    primary key (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- the company licence as read by CompanyCredentialViewEntity
CREATE OR REPLACE VIEW vw_company_credential AS
SELECT o.id AS domainid, o.name AS comname, c.legal_person_name AS legalperson, COALESCE(c.telephone, o.telephone) AS tel,
       c.registered_capital AS registeredmoney, c.service_permit_number AS cerno, o.register_address AS address,
       o.business_address AS location, CAST(c.first_issue_service_permit AS DATETIME) AS cerdate,
       c.service_scope_list AS securityscopetype
FROM tenant_organizations o
         LEFT JOIN tenant_companies c ON c.id = o.id;

-- employees that may not leave yet: they hold active, granted certificates (credential details in state 1) in the organization
CREATE OR REPLACE VIEW vm_not_matched_employee_leave_condition AS
SELECT e.id, CONCAT(u.name, '(', GROUP_CONCAT(DISTINCT d.zsbh ORDER BY d.zsbh SEPARATOR ','), ')') AS info
FROM tenant_employees e
         JOIN tenant_users u ON u.id = e.tenant_user_id
         JOIN tenant_user_credential_details d ON d.tenant_user_id = e.tenant_user_id AND d.organization_id = e.organization_id
WHERE d.active = 1 AND d.state = '1'
GROUP BY e.id, u.name;

-- employees that may not leave yet: their department still has an attendance site that has not ended
CREATE OR REPLACE VIEW vm_not_matched_employee_leave_condition_attend_site AS
SELECT r.employee_id AS employeeId,
       CONCAT(u.name, '已加入考勤站点(', GROUP_CONCAT(DISTINCT s.attend_site_name ORDER BY s.attend_site_name SEPARATOR ','), '), 请先移出') AS info
FROM tenant_department_employee_relations r
         JOIN tenant_invite_attend_site s ON s.depart_id = r.department_id AND s.end_time > NOW()
         JOIN tenant_employees e ON e.id = r.employee_id
         JOIN tenant_users u ON u.id = e.tenant_user_id
GROUP BY r.employee_id, u.name;

-- real-name authenticated users on job, with the supervising region of their organization
CREATE OR REPLACE VIEW auth_users_view AS
SELECT u.name, c.number, u.one_inch_color_white_photo AS oneInchColorWhitePhoto, o.supervise_region_code AS region
FROM tenant_users u
         JOIN tenant_user_credentials c ON c.id = u.selected_credential_id
         JOIN tenant_employees e ON e.tenant_user_id = u.id AND e.status = 0
         JOIN tenant_organizations o ON o.id = e.organization_id
WHERE u.authenticated_status = 2;

-- promotion activities of companies (TenantDbReader.isOrganizationPromoter reads them from the shoppingrules database)
CREATE DATABASE IF NOT EXISTS shoppingrules CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS shoppingrules.tlk_activate (
    ID varchar(100) not null,
    ITEM_COMPANY_ID varchar(50) not null,
    ITEM_START_TIME date,
    ITEM_END_TIME date,
    primary key (ID)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
