/*
 * Declares one dispatch overload for each dynamic page data command type: create, update, delete,
 * batch and action. Java chooses the overload from the argument's declared type at compile time,
 * not from its runtime type. Only the create overload returns a value, a String.
 */
package com.synefen.tenant.bcx.domains.services;

import com.synefen.tenant.bcx.domains.services.commands.dynamics.ActionDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.BatchDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.CreateDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.DeleteDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.UpdateDynamicPageDataCommand;

public interface DynamicPageDataService {

    String dispatch(CreateDynamicPageDataCommand command);

    void dispatch(UpdateDynamicPageDataCommand command);

    void dispatch(DeleteDynamicPageDataCommand command) ;

    void dispatch(BatchDynamicPageDataCommand command) ;

    void dispatch(ActionDynamicPageDataCommand command) ;

}
