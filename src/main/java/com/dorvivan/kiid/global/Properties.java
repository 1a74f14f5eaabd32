/*
 * Shared string keys, implicitly public static final as interface fields. Several values differ
 * from their constant names: USER_IMG is "user_image", SERVER_ADDRESS is "address",
 * FINISH_BABY_INFO is "finish_info". IS_MUST's value equals its name.
 */
package com.dorvivan.kiid.global;

public interface Properties {
    //公用
    String BOOLEAN = "boolean";

    String OBJ = "obj";

    String PHONE = "phone";

    String TYPE = "type";

    String UID = "uid";

    String TOKEN = "token";

    String USER_IMG = "user_image";

    String COURSE_ID = "courseId";

    String babyId = "babyId";

    String IS_MUST = "IS_MUST";

    String pid = "pid";

    String SERVER_ADDRESS = "address";
    String FINISH_BABY_INFO = "finish_info";
    String VIP = "vip";
    String JUMP_VIDEO = "jump_video";
    String ACT_VOICE = "act_voice";
    String BG_VOICE = "bg_voice";
    String invitationCode = "invitationCode";
    String familyId = "familyId";
    String FINISH_VIP_TEST = "finish_vip_test";
    String RELOAD_URL = "_reload_url";
}
