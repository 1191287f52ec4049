/*
 * Builds an initial password from the last six characters of an id number, optionally preceded by
 * a prefix.
 */
package com.synefen.tenant.domain.utils;

import org.apache.commons.lang3.StringUtils;

public class PassAssembleUtils {

    /**
     * Assemble string.
     *
     * @param idNum the id num
     * @return the string
     */
    public static String assemble(String idNum,String passPrefix){
        String password = idNum;
        // Ids of six or fewer characters are used whole. For example, "1234567890" with prefix
        // "ab" gives "ab567890".
        if(idNum.length() > 6){
            password = idNum.substring(idNum.length()-6);
        }
        if(!StringUtils.isEmpty(passPrefix)){
            password = passPrefix + password;
        }

        return password;
    }
}
