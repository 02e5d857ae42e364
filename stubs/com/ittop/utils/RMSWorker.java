package com.ittop.utils;

import javax.microedition.rms.RecordStore;

/**
 * Working replacement of the saved-number store: one int in the first record of a record store.
 */
public class RMSWorker {

    private final String storeName;

    public RMSWorker(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Returns 0 when nothing is saved yet, or when the store can't be read.
     */
    public int read() {
        try {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            try {
                if (store.getNumRecords() == 0) {
                    return 0;
                }
                byte[] data = store.getRecord(1);
                return (data[0] & 0xFF) << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | (data[3] & 0xFF);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Saves the value in place of the old one.
     */
    public void write(int value) {
        byte[] data = {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
        try {
            RecordStore store = RecordStore.openRecordStore(storeName, true);
            try {
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
