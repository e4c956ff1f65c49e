/*
 * Write-only holder: every field has a setter and none has a getter, all values as Strings.
 */
package com.miverex.mandai.Model;

/**
 * A member of the local ledger store, as DbHandler.getMember_List reads it.
 */
public class Model_member_model {

    private String member_id;
    private String member_name;
    private String member_type;
    private String member_mobile;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }
}
