package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

/**
 * The type Dispatch log user response.
 */
public class DispatchLogUserResponse extends ResponseAbstract {

}
