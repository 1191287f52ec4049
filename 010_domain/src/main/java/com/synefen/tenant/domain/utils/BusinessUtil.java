/*
 * Builds an employee member id as the user part, an underscore, then the org part, each id cut
 * before its first "--__" marker.
 */
package com.synefen.tenant.domain.utils;

public class BusinessUtil {
    public static String generateEmpMemberId(String orgId,String userId){
        StringBuilder sb = new StringBuilder();
        sb.append(extractUnionId(userId));
        sb.append("_");
        sb.append(extractUnionId(orgId));
        return  sb.toString();
    }
    private static String extractUnionId(String bsId){
        int bsIndex = bsId.indexOf("--__");
        // A marker at index 0 is not cut: "ab--__c" gives "ab", but "--__c" stays whole.
        if(bsIndex > 0){
            return bsId.substring(0,bsIndex);
        }  else {
            return bsId;
        }

    }
}
