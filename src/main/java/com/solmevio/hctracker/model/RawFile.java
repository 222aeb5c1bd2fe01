package com.solmevio.hctracker.model;

/**
 * One raw-data file stored on the receiver, as listed by the receiver: name, size in bytes and
 * the receiver's timestamp (seconds).
 */
public class RawFile {

    public String fileNama;
    public int fileSize;
    public int timestamp;
    /** Date text and recording duration as a file list may show them (RawActivity fills them). */
    public String date;
    /** Time text of a file as the receiver lists it (CommandParser fills it). */
    public String time;
    public int duration;

    public String getFileNama() {
        return fileNama;
    }

    public void setFileNama(String fileNama) {
        this.fileNama = fileNama;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
