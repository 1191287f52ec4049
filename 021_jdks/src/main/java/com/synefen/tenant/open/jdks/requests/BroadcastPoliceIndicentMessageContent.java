/*
 * Specialises the broadcast content base for police-incident items; the items travel in the
 * inherited collection, which is set by the constructor or the create factory.
 */
package com.synefen.tenant.open.jdks.requests;

import java.util.Collection;

public class BroadcastPoliceIndicentMessageContent extends BroadcastMessageContent<BroadcastPoliceIndicentMessageContentItem> {


    public BroadcastPoliceIndicentMessageContent(final Collection<BroadcastPoliceIndicentMessageContentItem> contentItems) {
        super(contentItems);
    }

    public static BroadcastPoliceIndicentMessageContent create(final Collection<BroadcastPoliceIndicentMessageContentItem> contentItems) {
        return new BroadcastPoliceIndicentMessageContent(contentItems);
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BroadcastPoliceIndicentMessageContent)) return false;
        final BroadcastPoliceIndicentMessageContent other = (BroadcastPoliceIndicentMessageContent) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    /**
     * Because this override exists, a plain BroadcastMessageContent never equals an instance of
     * this class, whichever side equals is called on.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BroadcastPoliceIndicentMessageContent;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        return result;
    }

    public String toString() {
        return "BroadcastPoliceIndicentMessageContent()";
    }
}
