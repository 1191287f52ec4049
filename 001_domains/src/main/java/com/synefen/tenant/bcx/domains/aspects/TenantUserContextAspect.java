/*
 * Before any dispatch method of a class in the services.impls package whose name ends in
 * ServiceImpl runs, copies the current user's type, organization id and id from TenantContext into
 * the first argument. The fields are found by name through the argument's class and its
 * superclasses and written by reflection. A field the argument lacks is skipped. Exceptions are
 * logged rather than thrown, so the intercepted dispatch proceeds even when filling fails.
 */
package com.synefen.tenant.bcx.domains.aspects;

import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.enums.MetaCreatorReferenceType;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/// <summary>
/// 租户用户上下文切面-自动填充command对象的用户信息
/// </summary>
@Aspect
@Component
public class TenantUserContextAspect {

  private static final Logger logger = LoggerFactory.getLogger(TenantUserContextAspect.class);

  /// <summary>
  /// 拦截dispatch方法，自动填充用户上下文信息到command对象（直接注入到command参数）
  /// </summary>
  @Before("execution(* com.synefen.tenant.bcx.domains.services.impls.*ServiceImpl.dispatch(..))")
  public void fillTenantUserContext(final JoinPoint joinPoint) {
    try {
      // 获取目标方法的第一个参数（command对象）
      Object[] args = joinPoint.getArgs();
      // With no arguments there is no command to fill, so advice ends without touching anything.
      if (args == null || args.length == 0) {
        return;
      }

      Object command = args[0];
      if (command == null) {
        return;
      }

      // 获取TenantContext中的用户信息
      TenantEmployeeContext.TenantUserModel userModel = TenantContext.getInstance().getUserContext().get();
      // Without a user model there is nothing to copy, so the command keeps whatever values the
      // caller set.
      if (userModel == null) {
        logger.warn("TenantContext中未获取到用户信息，跳过自动填充");
        return;
      }

      MetaCreatorReferenceType referenceType = userModel.getUserType();
      String referenceNumber = userModel.getOrganizationId();
      String id = userModel.getId();

      // 设置字段值到command对象中
      setFieldValue(command, "referenceType", referenceType);
      setFieldValue(command, "referenceNumber", referenceNumber);
      // The same user id goes into both creatorId and lastUpdaterId, replacing any value the
      // caller set; null values are written too.
      setFieldValue(command, "creatorId", id);
      setFieldValue(command, "lastUpdaterId", id);

      logger.debug("成功填充用户上下文信息到command对象: referenceType={}, referenceNumber={}, id={}",
          referenceType, referenceNumber, id);

    } catch (Exception ex) {
      // Catching here keeps a failure in the context lookup from blocking the business call.
      logger.error("填充用户上下文信息时发生异常", ex);
    }
  }

  /// <summary>
  /// 通过反射设置字段值（包括父类字段）
  /// </summary>
  /// <param name="target">目标对象</param>
  /// <param name="fieldName">字段名</param>
  /// <param name="value">字段值</param>
  private void setFieldValue(final Object target, final String fieldName, final Object value) {
    try {
      Class<?> currentClass = target.getClass();
      Field field = findField(currentClass, fieldName);

      if (field == null) {
        logger.debug("字段 {} 在 {} 中不存在，跳过", fieldName, target.getClass().getSimpleName());
        return;
      }

      // Needed because the fields are usually private; without it set would throw
      // IllegalAccessException.
      field.setAccessible(true);
      // If the declared type does not fit the value, set throws IllegalArgumentException, for
      // example a String referenceType given an enum; it is logged and the other fields are still
      // filled.
      field.set(target, value);
    } catch (IllegalAccessException e) {
      logger.warn("无法访问字段 {} 在 {}: {}", fieldName, target.getClass().getSimpleName(), e.getMessage());
    } catch (Exception e) {
      logger.error("设置字段 {} 时发生异常", fieldName, e);
    }
  }

  /// <summary>
  /// 查找字段（包括父类）
  /// </summary>
  /// <param name="clazz">类对象</param>
  /// <param name="fieldName">字段名</param>
  /// <returns>字段对象，如果不存在则返回null</returns>
  private Field findField(final Class<?> clazz, final String fieldName) {
    Class<?> currentClass = clazz;
    // Walks from the runtime class upward, so a subclass field shadowing a parent field of the
    // same name is the one set; the loop ends after Object, whose superclass is null.
    while (currentClass != null) {
      try {
        return currentClass.getDeclaredField(fieldName);
      } catch (NoSuchFieldException e) {
        // 继续查找父类
        currentClass = currentClass.getSuperclass();
      }
    }
    // Null tells setFieldValue the name is not declared anywhere in the hierarchy.
    return null;
  }


}
