package com.galvera.module_customerservice.function.bean;

/**
 * The human agent service's view of the user (travel/customerService/userStatus); no screen reads
 * its fields.
 */
public class GZBUserLocationInfoDto {
}
