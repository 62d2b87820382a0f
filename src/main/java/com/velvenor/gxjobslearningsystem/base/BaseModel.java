package com.velvenor.gxjobslearningsystem.base;

import java.io.Serializable;

/**
 * Common parent of the record entities, so they can travel as Intent extras.
 */
public class BaseModel implements Serializable {
}
