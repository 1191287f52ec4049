/*
 * Bean Validation constraint for fields and parameters, checked by CredentialValidator, with the
 * groups and payload members the specification requires.
 */
package com.synefen.Infrastructures.validations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 证件号码须符合证件类型(见 CredentialValidator)
 */
@Documented
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = CredentialValidator.class)
public @interface Credential {

    // Used unless a message is given where the annotation is applied.
    String message() default "证件号码格式不正确";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
