/*
 * Stores and queries form data rows for dynamic pages, and each call takes one of two storage
 * paths. Every operation first asks tableMappingRepository for the page's table-mapping snapshot.
 * When the snapshot is not empty, the call goes through a DynamicDataWrapper to the custom methods
 * of dynamicPageDataMapper. Otherwise it uses the generic MyBatis-Plus methods of the base class
 * on DynamicPageDataEntity rows, whose field values live in the data_json column. Only search and
 * getById pass the wrapper through getWrappedWrapper to add the current user's values.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.bcx.domains.components.CacheProvider;
import com.synefen.tenant.bcx.domains.criterias.DynamicPageDataCriteria;
import com.synefen.tenant.bcx.domains.entities.DynamicPageDataEntity;
import com.synefen.tenant.bcx.domains.mappers.DynamicPageDataMapper;
import com.synefen.tenant.bcx.domains.snapshots.DynamicPageTableMappingDataSnapshot;
import com.synefen.tenant.bcx.domains.utils.DynamicPageDataEntityUtils;
import com.synefen.tenant.bcx.domains.wrappers.DynamicDataWrapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.enums.DoActionType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.ExceptionUtil;
import com.synefen.tenant.bcx.infrastructures.valueTypes.DynamicConditionFieldValueType;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class DynamicPageDataRepositoryImpl
        extends RepositoryAbstract<DynamicPageDataEntity>
        implements DynamicPageDataRepository {
    private static final Logger logger = LoggerFactory.getLogger(DynamicPageDataRepositoryImpl.class);
    /**
     * Supplies the table-mapping snapshots that decide, per page, whether a call takes the mapped
     * path or the default path.
     */
    private final MetaPageTableMappingRepository tableMappingRepository;
    private final CacheProvider cacheProvider;
    /**
     * Same object that is handed to the base class, kept with its own type so the dynamic* methods
     * and getDslById can be called.
     */
    private final DynamicPageDataMapper dynamicPageDataMapper;
    private final JsonProvider jsonProvider;

    protected DynamicPageDataRepositoryImpl(DynamicPageDataMapper mapper,
                                            MetaPageTableMappingRepository tableMappingRepository,
                                            CacheProvider cacheProvider, JsonProvider jsonProvider) {
        super(mapper);
        this.dynamicPageDataMapper = mapper;
        this.tableMappingRepository = tableMappingRepository;
        this.cacheProvider = cacheProvider;
        this.jsonProvider = jsonProvider;
    }

    /**
     * Looks up the snapshot by mapping id when the criteria carry one, otherwise by page id. A
     * usable snapshot runs the mapped search and count. A mapping id without a usable snapshot
     * throws NoFoundTenantException. Otherwise the page's entity rows are filtered by JSON paths
     * inside data_json.
     */
    @Override
    public EntityCollection<DynamicPageDataEntity> search(DynamicPageDataCriteria criteria) {
        DynamicPageTableMappingDataSnapshot snapshot = null;
        if (!StringUtils.hasLength(criteria.getMappingId())) {
            snapshot = tableMappingRepository.getSnapshot(criteria.getPageId());
        } else {
            snapshot = tableMappingRepository.getSnapshotByMappingId(criteria.getMappingId());
        }
        if (!DynamicPageTableMappingDataSnapshot.isEmpty(snapshot)) {
            DynamicDataWrapper wrapper
                    = DynamicDataWrapper.createForSearch(
                    snapshot,
                    criteria.getFiledKeyValueMap(),
                    criteria.ignorePage(),
                    criteria.getPageIndex(),
                    criteria.getPageSize()
            );
            // The user parameters are added once, and the same wrapper then feeds both the row
            // query and the count, so both apply the same conditions.
            wrapper = this.getWrappedWrapper(wrapper);
            Collection<Map<String, Object>> rt = this.dynamicPageDataMapper.dynamicSearch(wrapper);
            long count = this.dynamicPageDataMapper.dynamicCount(wrapper);

            Collection<DynamicPageDataEntity> entities =
                    rt.stream()
                            .map(ii -> DynamicPageDataEntityUtils.translate2PageDataEntity(ii, jsonProvider))
                            .collect(Collectors.toList());
            // The total comes from the separate count query, not from the number of rows returned.
            return EntityCollection.create(entities, criteria.getPageSize(), count);
        }
        //指定了 mappingID 但映射无效则抛出异常
        if (StringUtils.hasLength(criteria.getMappingId())) {
            throw new NoFoundTenantException(String.format("映射表单(%s)无效", criteria.getPageId()));
        }
        //走默认查询
        LambdaQueryWrapper<DynamicPageDataEntity> lambdaQueryWrapper
                = new LambdaQueryWrapper<>();
        // Every default-path query is limited to the requested page id; the dynamic fields below
        // can only narrow it further.
        lambdaQueryWrapper.eq(DynamicPageDataEntity::getPageId, criteria.getPageId());
        //处理动态条件字段
        if (!CollectionUtils.isEmpty(criteria.getFields())) {
            for (DynamicConditionFieldValueType field : criteria.getFields()) {
                // A null value adds no condition for that field.
                if (field.getValue() == null) continue;
                if (!StringUtils.hasLength(field.getType())) {
                    logger.warn("非预期数据;字段(page={}, field={})类型不应该为空"
                            , criteria.getPageId(), field.getField());
                    continue;
                }
                //字段名会作为JSON路径参数, 含引号或反斜杠的字段名直接忽略
                if (field.getField() != null
                        && (field.getField().contains("'") || field.getField().contains("\\"))) {
                    logger.warn("非预期数据;字段(page={}, field={})名称无效"
                            , criteria.getPageId(), field.getField());
                    continue;
                }
                // The type picks the SQL form. Each branch binds the JSON path as {0} and the
                // values as later placeholders, so values never become part of the SQL text.
                switch (field.getType()) {
                    case "datePicker":
                    case "timePicker":
                        // The value must be a list of exactly two items, lower and upper bound;
                        // any other size skips the field. The unquoted text is compared with both
                        // bounds inclusively and in string order, so ["b","d"] matches "c" but not
                        // "e".
                        List<String> values = (List<String>) field.getValue();
                        if (CollectionUtils.isEmpty(values)
                                || values.size() != 2)
                            continue;
                        String whereSql =
                                "(JSON_UNQUOTE(JSON_EXTRACT(data_json, {0})) >= {1} and JSON_UNQUOTE(JSON_EXTRACT(data_json, {0})) <= {2})";
                        lambdaQueryWrapper.apply(whereSql, itemJsonPath(field.getField()), values.get(0), values.get(1));
                        break;
                    case "inputNumber":
                        // A single value is wrapped in a one-element list so one IN form covers
                        // both cases. Placeholders start at 1 because {0} holds the path: three
                        // numbers give "in ({1},{2},{3})" with arguments [path, n1, n2, n3].
                        Collection<?> numbers = field.getValue() instanceof Collection
                                ? (Collection<?>) field.getValue() : List.of(field.getValue());
                        if (CollectionUtils.isEmpty(numbers))
                            continue;
                        lambdaQueryWrapper.apply(
                                "(JSON_UNQUOTE(JSON_EXTRACT(data_json, {0})) in ("
                                        + IntStream.rangeClosed(1, numbers.size()).mapToObj(i -> "{" + i + "}").collect(Collectors.joining(",")) + "))",
                                Stream.concat(Stream.of(itemJsonPath(field.getField())), numbers.stream()).toArray()
                        );
                        break;
                    case "input":
                        // Prefix match on the extracted text: "ab" becomes "ab%", which matches
                        // "abc" but not "cab".
                        lambdaQueryWrapper.apply(
                                "(JSON_UNQUOTE(JSON_EXTRACT(data_json, {0})) like {1})",
                                itemJsonPath(field.getField()),
                                field.getValue() + "%"
                        );
                        break;
                    default:
                        // Any other type, including an unknown one, is an exact match on the
                        // extracted text.
                        lambdaQueryWrapper.apply(
                                "(JSON_UNQUOTE(JSON_EXTRACT(data_json, {0})) = {1})",
                                itemJsonPath(field.getField()),
                                field.getValue()
                        );
                        break;
                }
            }
        }
        //排序字段必须放在后面
        lambdaQueryWrapper.last("order by created_time desc,last_updated_time desc");
        // Export reads every matching row without paging, so the reported total is simply the
        // number of rows read.
        if (criteria.isForExport()) {
            Collection<DynamicPageDataEntity> entities
                    = this.mapper.selectList(lambdaQueryWrapper);
            return EntityCollection.create(entities, criteria.getPageSize(), (long) entities.size());
        }
        IPage<DynamicPageDataEntity> page
                = new Page<>(criteria.getPageIndex(), criteria.getPageSize());
        IPage<DynamicPageDataEntity> pageDataEntityIPage
                = this.mapper.selectPage(page, lambdaQueryWrapper);
        return EntityCollection.create(
                pageDataEntityIPage.getRecords(),
                (int) pageDataEntityIPage.getSize(),
                (long) pageDataEntityIPage.getTotal()
        );
    }

    /**
     * Mapped pages read one row map through getDslById and throw NoFoundTenantException when it is
     * empty. Other pages select by page id and id, where selectOne yields null for a missing row
     * instead of throwing.
     */
    @Override
    public DynamicPageDataEntity getById(String pageId, String id) {
        DynamicPageTableMappingDataSnapshot snapshot = tableMappingRepository.getSnapshot(pageId);
        if (!DynamicPageTableMappingDataSnapshot.isEmpty(snapshot)) {
            DynamicDataWrapper wrapper = DynamicDataWrapper
                    .createForGetAndDeleteAction(snapshot, pageId, id);
            wrapper = this.getWrappedWrapper(wrapper);
            Map<String, Object> items
                    = this.dynamicPageDataMapper.getDslById(wrapper);
            if (CollectionUtils.isEmpty(items))
                throw new NoFoundTenantException();
            return DynamicPageDataEntityUtils.translate2PageDataEntity(items, jsonProvider);
        }
        LambdaQueryWrapper<DynamicPageDataEntity> lambdaQueryWrapper
                = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(DynamicPageDataEntity::getPageId, pageId);
        lambdaQueryWrapper.eq(DynamicPageDataEntity::getId, id);
        return this.mapper.selectOne(lambdaQueryWrapper);
    }

    /**
     * On mapped pages, zero affected rows means the delete was refused, and it is reported as
     * forbidden. On the default path, any count other than exactly one, whether zero or several,
     * throws NoFoundTenantException after the delete has run.
     */
    @Override
    public void delete(String pageId, String id) {
        DynamicPageTableMappingDataSnapshot snapshot = tableMappingRepository.getSnapshot(pageId);
        //映射表单如果不为空
        if (!DynamicPageTableMappingDataSnapshot.isEmpty(snapshot)) {
            int affectCount
                    = this.dynamicPageDataMapper.dynamicDelete(
                    DynamicDataWrapper.createForGetAndDeleteAction(snapshot, pageId, id)
            );
            //删除失败
            if (affectCount < 1)
                throw new ForbidTenantException("该数据不允许删除");
            return;
        }
        //否则走默认删除
        LambdaQueryWrapper<DynamicPageDataEntity> lambdaQueryWrapper
                = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(DynamicPageDataEntity::getPageId, pageId);
        lambdaQueryWrapper.eq(DynamicPageDataEntity::getId, id);
        int affectedCount = this.mapper.delete(lambdaQueryWrapper);
        if (affectedCount != 1) {
            logger.warn("非预期数据;pageId={},id={}数据不存在", pageId, id);
            throw new NoFoundTenantException();
        }
    }

    /**
     * Only one snapshot is looked up, so all entities must share one page id. An empty collection
     * does nothing, and two distinct page ids throw NotSupportTenantException before anything is
     * written.
     */
    @Override
    public void batchInsert(Collection<DynamicPageDataEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) return;
        List<String> pageIds
                = entities.stream()
                .map(ii -> ii.getPageId())
                .distinct()
                .collect(Collectors.toList());
        if (pageIds.size() > 1)
            throw new NotSupportTenantException("不支持同时批量处理多页面数据");
        String pageId = pageIds.get(0);
        DynamicPageTableMappingDataSnapshot snapshot = tableMappingRepository.getSnapshot(pageId);
        //映射表单
        if (!DynamicPageTableMappingDataSnapshot.isEmpty(snapshot)) {
            try {
                // All wrappers are built before the first write, so a conversion failure stops the
                // batch before any row is sent.
                Collection<DynamicDataWrapper> wrappers
                        = entities
                        .stream()
                        .map(ii -> DynamicDataWrapper.create(
                                snapshot, ii, jsonProvider, DoActionType.Create
                        ))
                        .collect(Collectors.toList());
                for (DynamicDataWrapper wrapper : wrappers) {
                    this.dynamicPageDataMapper.dynamicInsertOnDuplicateUpdate(wrapper);
                }
                return;
            } catch (Exception ex) {
                // Each validation-rule key is searched for in the failure's full stack message.
                // The first key found turns the error into ConflictTenantException with that
                // rule's value as its message. With no match, the failure goes to
                // returnExpectedException with a generic save-failed message.
                if (!CollectionUtils.isEmpty(snapshot.getValidationRules())) {
                    String error = ExceptionUtil.getStackMessage(ex);
                    for (String identity : snapshot.getValidationRules().keySet()) {
                        if (error.contains(identity)) {
                            throw new ConflictTenantException(
                                    String.valueOf(snapshot.getValidationRules().get(identity)));
                        }
                    }
                }
                throw ExceptionUtil.returnExpectedException(ex, "数据保存异常");
            }
        }
        for (DynamicPageDataEntity data : entities) {
            super.insert(data);
        }
    }

    /**
     * On mapped pages, zero affected rows is only logged together with the statement and
     * parameters; nothing is thrown. Other pages ignore actionType and do a plain base-class
     * update.
     */
    @Override
    public void doAction(DynamicPageDataEntity data, DoActionType actionType) {
        DynamicPageTableMappingDataSnapshot snapshot = tableMappingRepository.getSnapshot(data.getPageId());
        if (!DynamicPageTableMappingDataSnapshot.isEmpty(snapshot)) {
            DynamicDataWrapper wrapper
                    = DynamicDataWrapper.create(snapshot, data, jsonProvider, actionType);
            int affectedCount = this.dynamicPageDataMapper.dynamicDoAction(wrapper);
            if (affectedCount < 1) {
                logger.error("无影响数据行:{} 参数={}", wrapper.getActionDsl(), wrapper.getParams());
            }
            return;
        }
        super.update(data);
    }

    @Override
    public void insert(DynamicPageDataEntity data) {
        DynamicPageTableMappingDataSnapshot snapshot = tableMappingRepository.getSnapshot(data.getPageId());
        if (!DynamicPageTableMappingDataSnapshot.isEmpty(snapshot)) {
            try {
                DynamicDataWrapper wrapper
                        = DynamicDataWrapper.create(
                        snapshot, data, jsonProvider, DoActionType.Create
                );
                int affectedCount
                        = this.dynamicPageDataMapper.dynamicInsert(wrapper);
                // This exception is thrown inside the try, so the catch below also receives it: it
                // is logged and passes through the same rule matching and returnExpectedException.
                if (affectedCount < 1)
                    throw new ConflictTenantException("该数据已重复");
                return;
            } catch (Exception ex) {
                logger.error("数据保存发生异常", ex);
                if (!CollectionUtils.isEmpty(snapshot.getValidationRules())) {
                    String error = ExceptionUtil.getStackMessage(ex);
                    for (String identity : snapshot.getValidationRules().keySet()) {
                        if (error.contains(identity)) {
                            throw new ConflictTenantException(
                                    String.valueOf(snapshot.getValidationRules().get(identity)));
                        }
                    }
                }
                throw ExceptionUtil.returnExpectedException(ex, "数据保存异常");
            }
        }
        super.insert(data);
    }

    /**
     * Mapped updates ignore the affected row count, so an update that matches no row raises
     * nothing here.
     */
    @Override
    public void update(DynamicPageDataEntity data) {
        DynamicPageTableMappingDataSnapshot snapshot = tableMappingRepository.getSnapshot(data.getPageId());
        if (!DynamicPageTableMappingDataSnapshot.isEmpty(snapshot)) {
            DynamicDataWrapper wrapper
                    = DynamicDataWrapper.create(snapshot, data, jsonProvider, DoActionType.Update);
            this.dynamicPageDataMapper.dynamicUpdate(wrapper);
            return;
        }
        super.update(data);
    }

    /**
     * Always throws; deletion is only offered through delete(pageId, id), which needs the page id
     * to pick the storage path.
     */
    @Override
    public void delete(Object id) {
        throw new NotSupportTenantException();
    }

    /**
     * Builds the path inside data_json with the field name appended as is; for example, "age"
     * gives "$.items.age".
     */
    private static String itemJsonPath(String field) {
        return "$.items." + field;
    }

    /**
     * 设置默认的查询参数
     */
    private DynamicDataWrapper getWrappedWrapper(DynamicDataWrapper wrapper) {
        // When a user is present, the wrapper's parameters are passed to fillAndReturnMap, the
        // result is added back, and the user is assigned to the wrapper. With no user, the wrapper
        // is returned unchanged.
        TenantEmployeeContext.TenantUserModel userModel
                = TenantContext.getInstance().getUserContext().get();
        //容错处理
        if (userModel != null) {
            wrapper.addParams(userModel.fillAndReturnMap(wrapper.getParams()));
            wrapper.assignCurrentUser(userModel);
        }
        return wrapper;
    }
}
