/*
 * Narrows a dispatch-log detail search. To the inherited search fields it adds a log id, the id of
 * the called organization, a dispatch reason type and a reference number. It is a plain mutable
 * bean with getters and setters. equals, hashCode and toString are built from these four fields
 * alone, so inherited search values play no part in equality or hashing.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;

public class DispatchLogDetailSearchRequest extends SearchRequestAbstract {

    private String logId;

    private String calledOrganizationId;

    private DispatchReasonType referenceType;

    private String referenceNumber;

    public String getLogId() {
        return this.logId;
    }

    public String getCalledOrganizationId() {
        return this.calledOrganizationId;
    }

    public DispatchReasonType getReferenceType() {
        return this.referenceType;
    }

    public String getReferenceNumber() {
        return this.referenceNumber;
    }

    public void setLogId(final String logId) {
        this.logId = logId;
    }

    public void setCalledOrganizationId(final String calledOrganizationId) {
        this.calledOrganizationId = calledOrganizationId;
    }

    public void setReferenceType(final DispatchReasonType referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferenceNumber(final String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * Walks logId, calledOrganizationId, referenceType and referenceNumber in that order. When
     * both values are null or equals returns true it moves on; any other case returns false. The
     * class has no primitive field, so every comparison goes through the null-safe pattern. An
     * object whose canEqual rejects this class is never equal to it.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DispatchLogDetailSearchRequest)) {
            return false;
        }
        final DispatchLogDetailSearchRequest other = (DispatchLogDetailSearchRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$logId = this.getLogId();
        final Object other$logId = other.getLogId();
        // Breaking out of the labeled block continues with the next field; falling through to the
        // return means the values differ.
        logIdEqual:
        {
            if (this$logId == null) {
                if (other$logId == null) {
                    break logIdEqual;
                }
            } else if (this$logId.equals(other$logId)) {
                break logIdEqual;
            }
            return false;
        }
        final Object this$calledOrganizationId = this.getCalledOrganizationId();
        final Object other$calledOrganizationId = other.getCalledOrganizationId();
        calledOrganizationIdEqual:
        {
            if (this$calledOrganizationId == null) {
                if (other$calledOrganizationId == null) {
                    break calledOrganizationIdEqual;
                }
            } else if (this$calledOrganizationId.equals(other$calledOrganizationId)) {
                break calledOrganizationIdEqual;
            }
            return false;
        }
        final Object this$referenceType = this.getReferenceType();
        final Object other$referenceType = other.getReferenceType();
        referenceTypeEqual:
        {
            if (this$referenceType == null) {
                if (other$referenceType == null) {
                    break referenceTypeEqual;
                }
            } else if (this$referenceType.equals(other$referenceType)) {
                break referenceTypeEqual;
            }
            return false;
        }
        final Object this$referenceNumber = this.getReferenceNumber();
        final Object other$referenceNumber = other.getReferenceNumber();
        // The final field returns its own outcome directly instead of breaking out of a block.
        if (this$referenceNumber == null) {
            if (other$referenceNumber == null) {
                return true;
            }
        } else if (this$referenceNumber.equals(other$referenceNumber)) {
            return true;
        }
        return false;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DispatchLogDetailSearchRequest;
    }

    /**
     * Uses the same field order as equals, so requests that are equal hash alike. With all four
     * fields null: 1*59+43=102, 102*59+43=6061, 6061*59+43=357642, 357642*59+43=21100921.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $logId = this.getLogId();
        result = result * 59 + (($logId == null) ? 43 : $logId.hashCode());
        final Object $calledOrganizationId = this.getCalledOrganizationId();
        result = result * 59 + (($calledOrganizationId == null) ? 43 : $calledOrganizationId.hashCode());
        final Object $referenceType = this.getReferenceType();
        result = result * 59 + (($referenceType == null) ? 43 : $referenceType.hashCode());
        final Object $referenceNumber = this.getReferenceNumber();
        result = result * 59 + (($referenceNumber == null) ? 43 : $referenceNumber.hashCode());
        return result;
    }

    /**
     * Each field is read through its getter, and a null field prints as the text null.
     */
    public String toString() {
        return "DispatchLogDetailSearchRequest(logId=" + this.getLogId() + ", calledOrganizationId="
                + this.getCalledOrganizationId() + ", referenceType=" + this.getReferenceType()
                + ", referenceNumber=" + this.getReferenceNumber() + ")";
    }
}
