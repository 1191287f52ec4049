/*
 * Tracks how many of a fixed number of members have been processed, stored as a Redis OM document
 * that expires five minutes after saving, since timeToLive is 60*5 = 300 seconds.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;

import lombok.Data;
import org.springframework.data.annotation.Id;

@Data
@Document(
    language = SearchLanguage.CHINESE,
    timeToLive = 60*5
)
public class RollCallProgressStatusDocument extends EntityAbstract {
  @Id
  @Indexed
  private Long id;
  private int countOfMembers;
  private int countOfProcessed;

  /**
   * Starts a tracker with the processed count at zero, e.g. create(7L, 10) gives 0 of 10.
   */
  public static RollCallProgressStatusDocument create(Long id, int countOfMembers) {
    RollCallProgressStatusDocument document = new RollCallProgressStatusDocument();
    document.setId(id);
    document.setCountOfMembers(countOfMembers);
    document.setCountOfProcessed(0);

    return document;
  }

  /**
   * Adds count to the running total with no cap at countOfMembers; e.g. 3 processed plus
   * incrProcessed(2) gives 5.
   */
  public void incrProcessed(int count) {
    this.setCountOfProcessed(this.getCountOfProcessed() + count);
  }
}
