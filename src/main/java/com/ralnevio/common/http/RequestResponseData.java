package com.ralnevio.common.http;

import java.io.Serializable;

/**
 * A request the core sends through the reader's screen, or its response, by command.
 */
public class RequestResponseData implements Serializable {
    /**
     * No serialVersionUID is declared, so changing the fields changes the serialized class id.
     */
    public int command;
}
