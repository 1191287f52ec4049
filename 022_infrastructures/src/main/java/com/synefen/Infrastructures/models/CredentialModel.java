/*
 * Serializable pair of credential type and number, made through the static factory create(type,
 * number) that Lombok generates.
 */
package com.synefen.Infrastructures.models;

import com.synefen.Infrastructures.enums.CredentialType;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 证件(类型与号码)
 */
@Getter
@AllArgsConstructor(staticName = "create")
public class CredentialModel implements Serializable {
    private final CredentialType type;
    private final String number;
}
