/*
 * Mutable holder for one page's status, length, data buffer, camera parameters and type, filled
 * through setters without any checks. The length is stored on its own and is not derived from the
 * buffer. getData returns the same ByteBuffer that was set, so position changes made by one reader
 * are seen by the next.
 */
package com.ralnevio.documentreader.api;

import reader.params.CameraParams;

import java.nio.ByteBuffer;

class PageStatus {

    private int status;
    private int length;
    private ByteBuffer data;
    private CameraParams info;
    private int type;

    public PageStatus() {
    }

    public int getStatus() {
        return status;
    }

    public int getLength() {
        return length;
    }

    public ByteBuffer getData() {
        return data;
    }

    public CameraParams getInfo() {
        return info;
    }

    public int getType() {
        return this.type;
    }

    public void setStatus(int sts) {
        this.status = sts;
    }

    public void setLength(int len) {
        this.length = len;
    }

    public void setData(ByteBuffer data) {
        this.data = data;
    }

    public void setInfo(CameraParams info) {
        this.info = info;
    }

    public void setType(int type) {
        this.type = type;
    }
}
