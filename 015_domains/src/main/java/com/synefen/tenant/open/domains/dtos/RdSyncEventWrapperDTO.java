/*
 * Splits a batch of sync event items by processed status into those marked Done and those marked
 * Error, computed once at construction. Items with any other status, or with a null status, fall
 * into neither list and are dropped, so the two sizes can add up to less than the input size.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.ProcessedStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

public class RdSyncEventWrapperDTO {
    private final Collection<RdSyncEventItemDTO> doneEventItems;
    private final Collection<RdSyncEventItemDTO> errorEventItems;

    /**
     * Each list is a new list built by its own stream pass, so the input is read twice and is not
     * kept. For example, items with statuses Done, Error, Done give two done items and one error
     * item.
     */
    public RdSyncEventWrapperDTO(Collection<RdSyncEventItemDTO> syncEventItems) {
        // Null or empty input becomes an empty list, so both results are empty lists rather than
        // null.
        if (CollectionUtils.isEmpty(syncEventItems)) syncEventItems = new ArrayList<>();
        this.doneEventItems = syncEventItems.stream().filter(ii -> ii.getStatus() == ProcessedStatus.Done).collect(Collectors.toList());
        this.errorEventItems = syncEventItems.stream().filter(ii -> ii.getStatus() == ProcessedStatus.Error).collect(Collectors.toList());
    }

    public static RdSyncEventWrapperDTO create(Collection<RdSyncEventItemDTO> syncEventItems) {
        return new RdSyncEventWrapperDTO(syncEventItems);
    }

    public Collection<RdSyncEventItemDTO> getDoneEventItems() {
        return doneEventItems;
    }

    public Collection<RdSyncEventItemDTO> getErrorEventItems() {
        return errorEventItems;
    }

    /**
     * One event's primary key, processed status and result text; the status decides which wrapper
     * list the item lands in.
     */
    public static class RdSyncEventItemDTO {
        private final Long pkId;
        private final ProcessedStatus status;
        private final String result;

        public RdSyncEventItemDTO(Long pkId, ProcessedStatus status, String result) {
            this.pkId = pkId;
            this.status = status;
            this.result = result;
        }

        public static RdSyncEventItemDTO create(Long pkId,
                                                ProcessedStatus status,
                                                String result) {
            return new RdSyncEventItemDTO(pkId, status, result);
        }


        public Long getPkId() {
            return pkId;
        }

        public ProcessedStatus getStatus() {
            return status;
        }

        public String getResult() {
            return result;
        }
    }
}
