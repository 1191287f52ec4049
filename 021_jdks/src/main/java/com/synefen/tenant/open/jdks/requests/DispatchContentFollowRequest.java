/*
 * Holds a follow or unfollow action on a piece of content: the kind of content, the id it is tied
 * to, and whether it is being followed. The static create builds a fully set instance in one call,
 * while the setters let the same fields be filled one by one. equals, hashCode and toString use
 * these three fields only and ignore anything inherited from RequestAbstract.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.ContentFollowType;

public class DispatchContentFollowRequest extends RequestAbstract {

    /**
     * 内容关注类型
     */
    private ContentFollowType followType;

    /**
     * 内容关注的关联Id
     */
    private String contentFollowId;

    /**
     * 是否关注
     */
    private boolean follow;

    /**
     * Uses the no-argument constructor and then the setters. No argument is checked, so a null
     * type or id passes straight through into the request.
     */
    public static DispatchContentFollowRequest create(ContentFollowType followType,
                                                      String contentFollowId, boolean follow) {

        DispatchContentFollowRequest request = new DispatchContentFollowRequest();
        request.setContentFollowId(contentFollowId);
        request.setFollowType(followType);
        request.setFollow(follow);
        return request;
    }

    public ContentFollowType getFollowType() {
        return this.followType;
    }

    public String getContentFollowId() {
        return this.contentFollowId;
    }

    public boolean isFollow() {
        return this.follow;
    }

    public void setFollowType(final ContentFollowType followType) {
        this.followType = followType;
    }

    public void setContentFollowId(final String contentFollowId) {
        this.contentFollowId = contentFollowId;
    }

    public void setFollow(final boolean follow) {
        this.follow = follow;
    }

    /**
     * Checks the primitive follow flag first, then followType and contentFollowId with null-safe
     * matching. An object whose canEqual rejects this class is never equal to it.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DispatchContentFollowRequest)) {
            return false;
        }
        final DispatchContentFollowRequest other = (DispatchContentFollowRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.isFollow() != other.isFollow()) {
            return false;
        }
        final Object this$followType = this.getFollowType();
        final Object other$followType = other.getFollowType();
        followTypeEqual:
        {
            if (this$followType == null) {
                if (other$followType == null) {
                    break followTypeEqual;
                }
            } else if (this$followType.equals(other$followType)) {
                break followTypeEqual;
            }
            return false;
        }
        final Object this$contentFollowId = this.getContentFollowId();
        final Object other$contentFollowId = other.getContentFollowId();
        // The last field returns its own outcome directly: true when both ids are null or equal,
        // otherwise false.
        if (this$contentFollowId == null) {
            if (other$contentFollowId == null) {
                return true;
            }
        } else if (this$contentFollowId.equals(other$contentFollowId)) {
            return true;
        }
        return false;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DispatchContentFollowRequest;
    }

    /**
     * Worked example: with follow false and both other fields null, the steps are 1*59+97=156,
     * then 156*59+43=9247, then 9247*59+43=545616.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * 59 + (this.isFollow() ? 79 : 97);
        final Object $followType = this.getFollowType();
        result = result * 59 + (($followType == null) ? 43 : $followType.hashCode());
        final Object $contentFollowId = this.getContentFollowId();
        result = result * 59 + (($contentFollowId == null) ? 43 : $contentFollowId.hashCode());
        return result;
    }

    /**
     * A null followType or id prints as the text null.
     */
    public String toString() {
        return "DispatchContentFollowRequest(followType=" + this.getFollowType() + ", contentFollowId="
                + this.getContentFollowId() + ", follow=" + this.isFollow() + ")";
    }
}
