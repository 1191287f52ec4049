/*
 * Models one department in an organization's department tree as a JPA aggregate stored in
 * tenant_departments. Each node keeps three linked values: its parent link, a dash-joined path of
 * ids from the root in indexTree, and its depth in level. createRoot, create and changeParent keep
 * these three in step, and changeSubNodeParent uses the path prefix to refuse moving a node under
 * its own descendant. The factories give each department a short UUID as its id, use that id as
 * the code when none is given, and record a creation event. Edits stamp lastUpdatedTime, and
 * moving employees is handed to each employee relation entity.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.enums.DepartImPermissionType;
import com.synefen.Infrastructures.enums.OnlineOfflineStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.Infrastructures.utils.UUIDUtil;
import com.synefen.tenant.domain.events.DepartmentCreatedEvent;
import com.synefen.tenant.domain.snapshots.DepartImAllowedDepartSnapshot;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.springframework.util.StringUtils;

@Table(name = "tenant_departments")
@Entity
public class DepartmentEntity extends EntityAbstract implements IAggregate {
    @Id
    private String id;
    @Column(name = "code", length = 50, nullable = false)
    private String code;
    @Column(length = 200, nullable = false)
    private String name;
    @Column(name = "display_order", nullable = false)
    private int displayOrder;
    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;
    @Column(name = "last_updated_time", nullable = true)
    private Timestamp lastUpdatedTime;
    @Column(name = "total_member", nullable = false)
    private int totalMember;
    /**
     * Ids from the root down to this node, joined by '-'. For example, root a1 with child b2 gives
     * a1-b2, and a root holds just its own id. The prefix test in changeSubNodeParent depends on
     * this shape.
     */
    @Column(name = "index_tree", length = 2000, nullable = false)
    private String indexTree;
    /**
     * Depth in the tree. It is 0 from the constructor for a root, and the parent's level + 1 once
     * changeParent attaches a parent.
     */
    @Column(name = "level", nullable = false)
    private int level;
    /**
     * Stored by ordinal, so reordering the OnlineOfflineStatus constants changes how existing rows
     * are read. The constructor starts each new instance at Online.
     */
    @Column(name = "status", nullable = false)
    @Enumerated(EnumType.ORDINAL)
    public OnlineOfflineStatus status;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id", referencedColumnName = "id", foreignKey = @ForeignKey(name = "fk_tenant_depart_parent_id", value = ConstraintMode.CONSTRAINT))
    private DepartmentEntity parent;

    /**
     * Children cascade persist, merge and refresh but not remove. A child added through addChild
     * is therefore persisted along with this department, but removing this department does not
     * cascade to its children.
     */
    @OneToMany(mappedBy = "parent", cascade = {CascadeType.PERSIST, CascadeType.REFRESH, CascadeType.MERGE}, fetch = FetchType.LAZY)
    private Collection<DepartmentEntity> children;

    @ManyToOne(fetch = FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
    @JoinColumn(name = "organization_id", referencedColumnName = "id", nullable = false
            , foreignKey = @ForeignKey(name = "fk_tenant_depart_organization_id", value = ConstraintMode.CONSTRAINT))
    private OrganizationEntity organization;

    @OneToMany(mappedBy = "department", cascade = CascadeType.ALL)
    private Collection<DepartmentEmployeeRelationEntity> departmentEmployeeRelations;


    @OneToMany(mappedBy = "department", cascade = CascadeType.ALL)
    private Collection<DepartmentAdminEntity> departmentAdmins;


    /**
     * No EnumType is given, so JPA stores the ordinal. Departments built by the factories start as
     * JustOnDepart.
     */
    @Enumerated
    @Column(name = "permission_type", nullable = false)
    private DepartImPermissionType permissionType;

    /**
     * JSON text of the allowed-department snapshot, written by the permission overload of change
     * and limited to 2000 characters by the column.
     */
    @Column(name = "permission_config", length = 2000)
    private String permissionConfig;

    /**
     * Starts false, and within this class only setDeleted changes it.
     */
    @Column(name = "is_deleted", nullable = false)
    private boolean deleted = false;

    /**
     * 添加子节点
     *
     * @param name         子部门名称
     * @param displayOrder 排序
     * @return 子部门
     */
    public DepartmentEntity addChild(String name, int displayOrder) {
        var departmentEntities = this.getChildren();
        if (departmentEntities == null) {
            departmentEntities = new ArrayList<>();
        }

        // Children are matched by exact name. A child with the same name is updated in place (new
        // display order, fresh timestamp) and returned, so two calls with one name yield one
        // child, not two.
        var departmentOptional = departmentEntities.stream().filter(d -> d.getName().equals(name)).findFirst();
        if (departmentOptional.isPresent()) {
            departmentOptional.get().change(name, displayOrder);
            return departmentOptional.get();
        }
        // The new child gets a null code, so its code falls back to its id. create also sets its
        // parent, indexTree and level from this department.
        var department = DepartmentEntity.create(this.getOrganization(), this, name, null, displayOrder);
        departmentEntities.add(department);
        // Storing the list back matters when it was created fresh above, so that the new child is
        // reachable through the cascading children relation.
        this.setChildren(departmentEntities);
        return department;
    }

    /**
     * 修改部门基本信息
     *
     * @param name         部门名称
     * @param displayOrder 部门排序
     */
    public void change(String name, int displayOrder) {
        this.setName(name);
        this.setDisplayOrder(displayOrder);
        // Every edit stamps lastUpdatedTime, while createdTime stays as the constructor set it.
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 修改部门即时通讯配置
     */
    public void change(DepartImPermissionType permissionType, DepartImAllowedDepartSnapshot snapshot, JsonProvider jsonProvider) {
        this.setPermissionType(permissionType);
        // The snapshot is serialised to JSON through the provider and replaces the previous config
        // as a whole.
        this.setPermissionConfig(jsonProvider.getJson(snapshot));
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));

    }

    /**
     * 改变部门状态
     */
    public void changeStatus(OnlineOfflineStatus status) {
        this.setStatus(status);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 设置该部门的父部门, 不允许将其子部门设置为父部门
     *
     * @param department 新的父部门
     */
    public void changeSubNodeParent(DepartmentEntity department) {
        // Rejects any target whose path starts with this node's path, which means a descendant or
        // this node itself. For example, with this node at a1-b2, a target at a1-b2-c3 throws. The
        // method then rewrites only this node's parent, path and level.
        if (department.getIndexTree().startsWith(this.getIndexTree())) {
            throw new BadTenantException(String.format("不能将其子部门(%s)设置为该部门的父部门", department.getName()));
        }
        this.changeParent(department);
    }

    private void changeParent(DepartmentEntity parent) {
        // A null parent is ignored, which leaves a node from create in root shape: indexTree is
        // its own id and level is 0.
        if (parent == null) return;
        this.setParent(parent);
        // Example: a parent with indexTree a1-b2 at level 1, and this id c3, give a1-b2-c3 at
        // level 2.
        var indexTree = String.format("%s-%s", parent.getIndexTree(), this.getId());
        this.setIndexTree(indexTree);
        this.setLevel(parent.getLevel() + 1);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 移动部门下的员工到其他部门
     *
     * @param destNode 目标部门
     */
    public void moveEmployeesTo(DepartmentEntity destNode) {
        // Each relation moves itself through gotoDepartment. Only this department's timestamp is
        // stamped here, not destNode's.
        this.getDepartmentEmployeeRelations().forEach(departmentEmployeeRelationEntity -> {
            departmentEmployeeRelationEntity.gotoDepartment(destNode);
        });
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 将sourceDepartments的部门下的所有员工移动到当前部门
     *
     * @param sourceDepartments 源部门数组
     */
    public void moveEmployeesFrom(Collection<DepartmentEntity> sourceDepartments) {
        // Each source moves its own employees here and stamps its own timestamp; this department
        // is then stamped once after the loop.
        for (var item : sourceDepartments) {
            item.moveEmployeesTo(this);
        }
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }


    /**
     * 人数自增
     */
    public void incrEmployee() {
        // The count is a stored column and changes by exactly one per call.
        this.setTotalMember(this.getTotalMember() + 1);
    }

    /**
     * 人数自减
     */
    public void declEmployee() {
        // No bound is checked, so a count of 0 becomes -1.
        this.setTotalMember(this.getTotalMember() - 1);
    }

    /**
     * No-arg constructor that JPA requires. It also gives new instances their defaults
     * (createdTime now, order 0, level 0, Online), which loading from a row then overwrites.
     */
    protected DepartmentEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setDisplayOrder(0);
        this.setLevel(0);
        this.setStatus(OnlineOfflineStatus.Online);
    }

    /**
     * 创建组织的根部门
     *
     * @param organization 组织实体
     * @param name         部门名称
     * @return 根部门
     */
    public static DepartmentEntity createRoot(OrganizationEntity organization, String name, int displayOrder) {
        // The assert runs only when assertions are enabled with -ea. Otherwise a null organization
        // goes through unchecked.
        assert organization != null;
        var department = new DepartmentEntity();
        // Code and indexTree both reuse the generated id. The level stays 0 and no parent is set.
        department.setId(UUIDUtil.getShortUuid());
        department.setCode(department.getId());
        department.setName(name);
        department.setOrganization(organization);
        department.setDisplayOrder(displayOrder);
        department.setIndexTree(department.getId());
        department.setPermissionType(DepartImPermissionType.JustOnDepart);
        // The event is recorded after every field is set, so it is built from the finished root
        // department.
        department.recordEvent(DepartmentCreatedEvent.create(department));
        return department;
    }

    /**
     * 创建部门的子部门
     *
     * @param organization 组织实体
     * @param parent       父部门
     * @param name         部门名称
     * @param code         部门编码
     * @return 子部门
     */
    public static DepartmentEntity create(OrganizationEntity organization, DepartmentEntity parent, String name, String code, int displayOrder) {
        assert organization != null;
        // The private factory records the creation event before changeParent runs. At that point
        // the department has no parent and its indexTree is only its own id.
        var department = create(organization, name, code, displayOrder);
        department.changeParent(parent);
        return department;
    }

    private static DepartmentEntity create(OrganizationEntity organization, String name, String code, int displayOrder) {
        assert organization != null;
        var department = new DepartmentEntity();
        department.setId(UUIDUtil.getShortUuid());
        // hasLength is false for both null and empty, so a missing code falls back to the id. A
        // code made only of spaces is kept as given.
        if (!StringUtils.hasLength(code)) {
            code = department.getId();
        }
        department.setName(name);
        department.setCode(code);
        department.setOrganization(organization);
        department.setDisplayOrder(displayOrder);
        department.setIndexTree(department.getId());
        department.setPermissionType(DepartImPermissionType.JustOnDepart);
        department.recordEvent(DepartmentCreatedEvent.create(department));
        return department;

    }


    /**
     * Transient keeps JPA from treating this getter as a mapped property.
     */
    @Transient
    public String getFullPath() {
        // Walks the parent links upward, putting each name in front with a / separator. For
        // example, HQ, then Sales, then East yields HQ/Sales/East. Each getParent on the lazy
        // relation may load that parent, and the walk stops after 101 names even if more parents
        // remain.
        var fullDepartPathName = new StringBuilder();
        var loopDepartment = this;
        var index = 0;
        while (loopDepartment != null) {
            if (index > 0) {
                fullDepartPathName.insert(0, "/");
            }
            fullDepartPathName.insert(0, loopDepartment.getName());
            index++;
            loopDepartment = loopDepartment.getParent();
            if (index > 100) {
                break;
            }
        }

        return fullDepartPathName.toString();
    }

    /**
     * Overwrites the path directly and leaves level, parent and lastUpdatedTime untouched. Nothing
     * checks that the value has the dash-joined form.
     */
    public void resetIndexTree(String indexTree) {
        this.setIndexTree(indexTree);
    }

    public String getId() {
        return this.id;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public int getDisplayOrder() {
        return this.displayOrder;
    }

    public Timestamp getCreatedTime() {
        return this.createdTime;
    }

    public Timestamp getLastUpdatedTime() {
        return this.lastUpdatedTime;
    }

    public int getTotalMember() {
        return this.totalMember;
    }

    public String getIndexTree() {
        return this.indexTree;
    }

    public int getLevel() {
        return this.level;
    }

    public OnlineOfflineStatus getStatus() {
        return this.status;
    }

    public DepartmentEntity getParent() {
        return this.parent;
    }

    public Collection<DepartmentEntity> getChildren() {
        return this.children;
    }

    public OrganizationEntity getOrganization() {
        return this.organization;
    }

    public Collection<DepartmentEmployeeRelationEntity> getDepartmentEmployeeRelations() {
        return this.departmentEmployeeRelations;
    }

    public Collection<DepartmentAdminEntity> getDepartmentAdmins() {
        return this.departmentAdmins;
    }

    public DepartImPermissionType getPermissionType() {
        return this.permissionType;
    }

    public String getPermissionConfig() {
        return this.permissionConfig;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    /**
     * Setters are protected, so code outside this package and its subclasses changes state only
     * through the domain methods above.
     */
    protected void setId(final String id) {
        this.id = id;
    }

    protected void setCode(final String code) {
        this.code = code;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setDisplayOrder(final int displayOrder) {
        this.displayOrder = displayOrder;
    }

    protected void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    protected void setLastUpdatedTime(final Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    protected void setTotalMember(final int totalMember) {
        this.totalMember = totalMember;
    }

    protected void setIndexTree(final String indexTree) {
        this.indexTree = indexTree;
    }

    protected void setLevel(final int level) {
        this.level = level;
    }

    protected void setStatus(final OnlineOfflineStatus status) {
        this.status = status;
    }

    protected void setParent(final DepartmentEntity parent) {
        this.parent = parent;
    }

    protected void setChildren(final Collection<DepartmentEntity> children) {
        this.children = children;
    }

    protected void setOrganization(final OrganizationEntity organization) {
        this.organization = organization;
    }

    protected void setDepartmentEmployeeRelations(final Collection<DepartmentEmployeeRelationEntity> departmentEmployeeRelations) {
        this.departmentEmployeeRelations = departmentEmployeeRelations;
    }

    protected void setDepartmentAdmins(final Collection<DepartmentAdminEntity> departmentAdmins) {
        this.departmentAdmins = departmentAdmins;
    }

    protected void setPermissionType(final DepartImPermissionType permissionType) {
        this.permissionType = permissionType;
    }

    protected void setPermissionConfig(final String permissionConfig) {
        this.permissionConfig = permissionConfig;
    }

    protected void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

}
