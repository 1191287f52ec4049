/*
 * JPA entity for rows of config_dict, each tying a code type and code value to a display label, a
 * description and a sequence number; every setter is protected, so outside this package and
 * subclasses the rows can be read but not changed.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name="config_dict")
@Entity
public class ConfigDictEntity extends EntityAbstract implements IAggregate {

    @Id
    private Integer id;

    /**
     * Code type is the only column declared not null and is capped at 30 characters, while code
     * value allows only 20.
     */
    @Column(name = "code_type", nullable = false,length = 30)
    private String codeType;

    @Column(name = "description", length = 255)
    private String description;

    @Column(name = "code_value", length = 20)
    private String codeValue;

    @Column(name = "label", length = 100)
    private String label;

    @Column(name = "seq", length = 2)
    private Integer seq;

    public Integer getId() {
        return id;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getDescription() {
        return description;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public String getLabel() {
        return label;
    }

    public Integer getSeq() {
        return seq;
    }

    protected void setId(final Integer id) {
        this.id = id;
    }

    protected void setCodeType(final String codeType) {
        this.codeType = codeType;
    }

    protected void setDescription(final String description) {
        this.description = description;
    }

    protected void setCodeValue(final String codeValue) {
        this.codeValue = codeValue;
    }

    protected void setLabel(final String label) {
        this.label = label;
    }

    protected void setSeq(final Integer seq) {
        this.seq = seq;
    }
}
