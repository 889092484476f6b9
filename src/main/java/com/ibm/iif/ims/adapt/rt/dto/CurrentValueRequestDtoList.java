/*
 * Gives the remote interface a named, serializable list type for item requests.
 */
package com.ibm.iif.ims.adapt.rt.dto;

import java.util.ArrayList;

public class CurrentValueRequestDtoList extends ArrayList<CurrentValueRequestDto> {
}
