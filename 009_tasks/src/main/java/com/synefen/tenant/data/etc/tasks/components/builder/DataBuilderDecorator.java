/*
 * Picks a table-specific builder for each change event and delegates to it, offering the same
 * build signature as the builders so callers need only this one entry point. A static map, filled
 * once when the class loads, links table names to builder instances. One PlatformDataBuilder
 * instance serves three user tables, and any table not listed falls back to the
 * BusinessDataBuilder stored under DEFAULT.
 */
package com.synefen.tenant.data.etc.tasks.components.builder;

import com.synefen.event.job.core.domain.CacheProvider;
import com.synefen.event.job.core.domain.DockMapDbExtractor;

import java.io.Serializable;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 装饰模式构造器
 */
public class DataBuilderDecorator extends DataBuilderAbstract implements Serializable {
    public static final String TENANT_USER = "tenant_users";
    public static final String EMPLOYEE_USER = "tenant_employees";
    //用户凭证
    public static final String TENANT_USER_CREDENTIAL = "tenant_user_credentials";
    //合同申请
    public static final String TENANT_CONTRACTS = "tenant_contracts";
    //员工记录
    public static final String TENANT_EMPLOYEE_RECORDS = "tenant_employee_records";

    /**
     * 考勤组人员信息
     */
    public static final String TLK_ATTENDANCE_SITE_PERSON_INFO = "tlk_attendance_site_person_info";
    /**
     * 位置信息
     */
    public static final String TLK_ATTENDANCE_SITE_BASE_INFO = "tlk_attendance_site_base_info";
    /**
     * 用户凭证明细
     */
    public static final String TENANT_USER_CREDENTIAL_DETAILS = "tenant_user_credential_details";

    private static final String DEFAULT ="DEFAULT" ;
    /**
     * Shared by every instance and written only in the static initialiser below.
     */
    private static Map<String, DataBuilderAbstract> _dataBuilderMap = new ConcurrentHashMap<>();
    private static DataBuilderDecorator _instance;

    static {
        //用户相关的
        final DataBuilderAbstract platformDataBuilder = new PlatformDataBuilder();
        _dataBuilderMap.put(TENANT_USER, platformDataBuilder);
        _dataBuilderMap.put(TENANT_USER_CREDENTIAL, platformDataBuilder);
        _dataBuilderMap.put(TENANT_USER_CREDENTIAL_DETAILS, platformDataBuilder);//用户证件明细表

        //用户和员工相关的
        final DataBuilderAbstract employeeDataBuilder = new EmployeeDataBuilder();
        _dataBuilderMap.put(EMPLOYEE_USER, employeeDataBuilder);
        _dataBuilderMap.put(TENANT_EMPLOYEE_RECORDS, new EmployeeRecordDataBuilder());

        //考勤人员信息
        _dataBuilderMap.put(TLK_ATTENDANCE_SITE_PERSON_INFO, new AttendanceSitePersonDataBuilder());
        _dataBuilderMap.put(TLK_ATTENDANCE_SITE_BASE_INFO, new AttendanceSiteDataBuilder());

        //合同申请
        _dataBuilderMap.put(TENANT_CONTRACTS, new TenantContractDataBuilder());  //合同申请表
        //普通类型
        _dataBuilderMap.put(DEFAULT, new BusinessDataBuilder());
    }

    /**
     * 构造函数
     */
    private DataBuilderDecorator() {
    }

    /**
     * 对数据进行处理
     *
     * @param cacheProvider
     * @param data
     * @param tableName
     * @param dbExtractor
     * @return
     */
    @Override
    public Map<String, Object> build(final CacheProvider cacheProvider, final Map<String, Object> data, final String tableName, final DockMapDbExtractor dbExtractor) {
        // Keys are scanned and compared ignoring case, so tenant_USERS still reaches the platform
        // builder; tableName must be non-null or the comparison throws NullPointerException.
        final Optional<String> builderSelectedKeyOptional = _dataBuilderMap.keySet().stream().filter(ix -> tableName.equalsIgnoreCase(ix)).findFirst();
        if (builderSelectedKeyOptional.isPresent()) {
            return _dataBuilderMap.get(builderSelectedKeyOptional.get()).build(cacheProvider, data, tableName, dbExtractor);
        }

        return _dataBuilderMap.get(DEFAULT).build(cacheProvider, data, tableName, dbExtractor);
    }

    /**
     * 获取单实例
     *
     * @return 返回相关单实例处理者
     */
    public static DataBuilderDecorator getInstance() {
        // Created on the first call and returned on every later one; the private constructor
        // leaves this as the only way to obtain the decorator.
        if (_instance == null) {
            _instance = new DataBuilderDecorator();
        }
        return _instance;
    }
}
