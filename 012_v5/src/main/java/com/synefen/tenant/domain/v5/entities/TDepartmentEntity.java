/*
 * JPA aggregate for a row of t_department, holding an id, name, superior, domain id and level. The
 * static create factory is the public way to build one, because the no-argument constructor and
 * every setter are protected. create assigns the id, domain and level itself, but sets the name
 * and superior through change, the only public mutator. After creation, only the name and superior
 * can be altered from outside the class hierarchy.
 */
package com.synefen.tenant.domain.v5.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "t_department")
@Entity
public class TDepartmentEntity extends EntityAbstract implements IAggregate {


    // - - - - - 属性 - - - - -
    @Id
    private String id;
    @Column(name = "name")
    private String name;
    @Column(name = "superior")
    private String superior;
    @Column(name = "domain_id")
    private String domainId;
    /**
     * The field is mapped to the LEVELS column and is a primitive int, so it reads 0 whenever no
     * level has been assigned.
     */
    @Column(name = "LEVELS")
    private int level;

    // - - - - - 构造 - - - - -
    protected TDepartmentEntity() {
    }

    public static TDepartmentEntity create(final String id, final String name, final String superior, final String domainId, final int level) {
        TDepartmentEntity department = new TDepartmentEntity();
        department.setId(id);
        // Routing name and superior through change keeps creation and later edits on one code
        // path, so any logic added to change also runs at creation.
        department.change(name, superior);
        department.setDomainId(domainId);
        department.setLevel(level);

        return department;
    }

    // - - - - - 业務 - - - - -

    // 变更
    public void change(final String name, final String superior) {
        // Only the name and superior are replaced here; the id, domain id and level keep the
        // values that create gave them. Either argument may be null, since nothing checks it.
        this.setName(name);
        this.setSuperior(superior);
    }

    // - - - - - Getter - - - - -
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSuperior() {
        return superior;
    }

    public String getDomainId() {
        return domainId;
    }

    public int getLevel() {
        return level;
    }

    // - - - - - Setter - - - - -
    protected void setId(final String id) {
        this.id = id;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setSuperior(final String superior) {
        this.superior = superior;
    }

    protected void setDomainId(final String domainId) {
        this.domainId = domainId;
    }

    protected void setLevel(final int level) {
        this.level = level;
    }

}
