/*
 * Describes a room as a Redis OM document kept for twelve hours after saving (60*60*12 = 43200
 * seconds), with the users in it held as nested RoomUserDocument values. The constructor makes
 * each room start active and stamps its creation time. The static create factory fills in the
 * identifying and descriptive fields on top of those defaults, and leave closes the room by
 * clearing activated and stamping leaveTime. RoomUserDocument has its own factory that sets every
 * one of its eleven properties. Lombok @Data supplies the getters and setters used throughout.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collection;

import lombok.Data;
import org.springframework.data.annotation.Id;

@Document(
    language = SearchLanguage.CHINESE,
    timeToLive = 60*60*12
)
@Data
public class RoomDocument extends EntityAbstract {
  @Id
  @Indexed
  private Long id;
  private String organizationId;
  private String employeeId;
  private Boolean activated;
  private DeskType deskType;
  private Timestamp leaveTime;
  private Timestamp createdTime;
  private CommunicatedType communicatedType;
  /**
   * yardmanType is a primitive int, so it reads 0 until set, whereas activated is a boxed Boolean
   * that the constructor fills.
   */
  private int yardmanType;
  private DispatchReasonType referenceType;
  private String referenceNumber;
  private Collection<RoomUserDocument> roomUsers;

  /**
   * Every new room, including one built by create, begins active with createdTime set to the
   * current instant; leaveTime stays null until leave runs.
   */
  public RoomDocument() {
    this.setActivated(true);
    this.setCreatedTime(Timestamp.from(Instant.now()));
  }

  public static RoomDocument create(Long id,
                                    DeskType deskType,
                                    String organizationId,
                                    String employeeId,
                                    CommunicatedType communicatedType,
                                    int yardmanType,
                                    DispatchReasonType referenceType,
                                    String referenceNumber,
                                    Collection<RoomUserDocument> roomUsers) {
    // Goes through the no-argument constructor so the active flag and creation time are already
    // set; create itself never touches activated, createdTime or leaveTime.
    RoomDocument document = new RoomDocument();
    document.setId(id);
    document.setEmployeeId(employeeId);
    document.setOrganizationId(organizationId);
    document.setCommunicatedType(communicatedType);
    document.setYardmanType(yardmanType);
    document.setDeskType(deskType);
    document.setReferenceType(referenceType);
    document.setReferenceNumber(referenceNumber);
    document.setRoomUsers(roomUsers);

    return document;
  }

  /**
   * Marks the room inactive and records when that happened; calling it again overwrites leaveTime
   * with the later instant.
   */
  public void leave() {
    this.setActivated(false);
    this.setLeaveTime(Timestamp.from(Instant.now()));
  }

  @Data
  public static class RoomUserDocument extends EntityAbstract {
    private String employeeId;
    private String tenantUserId;
    private String employeeName;
    private String organizationId;
    private String organizationName;
    private String tencentUserId;
    private String securityStationId;
    private String securityStationName;
    private String superviseDepartId;
    private String cid;
    private boolean isSponsor;

    public static RoomUserDocument create(String employeeId,
                                          String tenantUserId,
                                          String employeeName,
                                          String organizationId,
                                          String organizationName,
                                          String tencentUserId,
                                          String securityStationId,
                                          String securityStationName,
                                          String superviseDepartId,
                                          String cid,
                                          boolean isSponsor) {
      RoomUserDocument document = new RoomUserDocument();
      document.setOrganizationId(organizationId);
      // Lombok drops the "is" prefix of the boolean field isSponsor, so its setter is setSponsor.
      document.setSponsor(isSponsor);
      document.setEmployeeId(employeeId);
      document.setEmployeeName(employeeName);
      document.setSuperviseDepartId(superviseDepartId);
      document.setOrganizationName(organizationName);
      document.setTencentUserId(tencentUserId);
      document.setSecurityStationId(securityStationId);
      document.setSecurityStationName(securityStationName);
      document.setCid(cid);
      document.setTenantUserId(tenantUserId);

      return document;
    }
  }
}
