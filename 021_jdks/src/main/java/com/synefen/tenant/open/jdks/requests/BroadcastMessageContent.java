/*
 * Generic base for broadcast payloads that hold a collection of content items of type T. It gives
 * value equality over that collection, with a canEqual hook that subclasses override to keep
 * comparisons within their own type.
 */
package com.synefen.tenant.open.jdks.requests;

import java.util.Collection;

public class BroadcastMessageContent<T> extends RequestAbstract {

    private Collection<T> contentItems;

    public BroadcastMessageContent(final Collection<T> contentItems) {
        this.contentItems = contentItems;
    }

    /**
     * Leaves contentItems null until setContentItems is called.
     */
    public BroadcastMessageContent() {
    }

    public Collection<T> getContentItems() {
        return this.contentItems;
    }

    public void setContentItems(final Collection<T> contentItems) {
        this.contentItems = contentItems;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof test uses the erased type, so two contents with different type arguments
        // but equal collections compare equal.
        if (!(o instanceof BroadcastMessageContent)) return false;
        final BroadcastMessageContent<?> other = (BroadcastMessageContent<?>) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$contentItems = this.getContentItems();
        final Object other$contentItems = other.getContentItems();
        if (this$contentItems == null ? other$contentItems != null : !this$contentItems.equals(other$contentItems))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BroadcastMessageContent;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $contentItems = this.getContentItems();
        result = result * PRIME + ($contentItems == null ? 43 : $contentItems.hashCode());
        return result;
    }

    public String toString() {
        return "BroadcastMessageContent(contentItems=" + this.getContentItems() + ")";
    }
}
