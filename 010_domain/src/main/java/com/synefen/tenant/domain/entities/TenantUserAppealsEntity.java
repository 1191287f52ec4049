/*
 * Maps an appeal raised by a tenant user in tenant_user_appeals, linking to TenantUserEntity
 * through the tenant_user_id column. Setters are protected, so code outside the package builds
 * appeals through the static create factory. The factory fills the user, photo and region code,
 * starts the status at Request, and stamps both timestamps. It leaves result and the three
 * approver fields null for later updates.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.enums.AppealStatus;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import java.sql.Timestamp;
import java.time.Instant;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Getter
@Setter(AccessLevel.PROTECTED)
@Table(name = "tenant_user_appeals")
@Entity
public class TenantUserAppealsEntity extends EntityAbstract  implements IAggregate {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Only DETACH cascades, so persisting or removing an appeal never persists or removes its
     * user. The user must already be stored before the appeal is flushed.
     */
    @ManyToOne(cascade = CascadeType.DETACH)
    @JoinColumn(name = "tenant_user_id", referencedColumnName = "id")
    private TenantUserEntity tenantUser;

    @Column(name = "region_code")
    private String regionCode ;

    @Column(name = "appeal_photo")
    private String appeal_photo ;

    /**
     * Stored as the ordinal, so inserting or reordering AppealStatus constants would reinterpret
     * existing rows.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "status")
    private AppealStatus status;

    @Column(name = "result")
    private  String result;

    @Column(name = "last_approver_depart_name")
    private  String lastApproverDepartName;

    @Column(name = "last_approver_name")
    private  String lastApproverName;

    @Column(name = "last_approver_time")
    private  Timestamp lastApproverTime;

    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * create always fills this column. An instance built through the plain constructor fails this
     * non-null column on insert unless it is set first.
     */
    @Column(nullable = false, name = "created_time")
    private Timestamp createdTime;

    public static TenantUserAppealsEntity create( TenantUserEntity tenantUser,String appeal_photo,String regionCode )
    {

        TenantUserAppealsEntity tenantUserAppealsEntity = new TenantUserAppealsEntity();
        tenantUserAppealsEntity.setTenantUser( tenantUser );
        tenantUserAppealsEntity.setAppeal_photo( appeal_photo );
        tenantUserAppealsEntity.setRegionCode( regionCode );
        // Every appeal from create begins in the Request state, whatever the caller passes.
        tenantUserAppealsEntity.setStatus(AppealStatus.Request);
        // Instant.now() is read twice, so createdTime and lastUpdatedTime can differ slightly
        // rather than being exactly equal.
        tenantUserAppealsEntity.setCreatedTime( Timestamp.from( Instant.now() ) );
        tenantUserAppealsEntity.setLastUpdatedTime( Timestamp.from( Instant.now() ) );
        return tenantUserAppealsEntity;
    }
}
