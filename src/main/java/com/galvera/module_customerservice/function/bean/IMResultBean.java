package com.galvera.module_customerservice.function.bean;

/**
 * A voice answer of the robot (getVoiceAnsTest); no screen reads its fields.
 */
public class IMResultBean {
}
