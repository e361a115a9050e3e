/*
 * Stream helpers for closing without errors, copying with a progress listener that may cancel, and
 * draining a stream to its end before closing it. Copy progress is measured against available(),
 * or 512000 bytes when that is unknown, so current can exceed total.
 */
package com.nostra13.universalimageloader.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.nostra13.universalimageloader.utils.IoUtils.CopyListener;

public final class IoUtils {
    public IoUtils(){
    }

    private static final int DEFAULT_BUFFER_SIZE = 32768;
    private static final int STREAM_BUFFER_SIZE = 32768;
    // Stops only when the listener asks to and less than 75% has been copied
    private static boolean shouldStopCopy(CopyListener listener, int current, int total) {
        // With total 512000 and current 400000 the integer percentage is 78, so a listener
        // returning false no longer stops the copy.
        return listener != null && !listener.onBytesCopied(current, total) && current * 100 / total < 75;
    }

    public static void closeSilently(Closeable closeable){
        if(closeable!=null){
            try{
                // Any exception thrown by close is swallowed.
                closeable.close();
            }catch(Exception e){}
        }

    }

    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener) throws IOException {
        return copyStream(is,os,listener,STREAM_BUFFER_SIZE);
    }

    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener, int bufferSize) throws IOException {
        // available() only estimates the bytes readable without blocking, so a value of 0 or less
        // falls back to 500*1024 = 512000 as the progress total.
        int readSizeAll = is.available();
        if(readSizeAll<=0){
            readSizeAll = 500*1024;
        }

        byte[] bytes = new byte[bufferSize];
        int current = 0;
        int total = readSizeAll;

        // The listener is asked once at 0 of total before anything is read; a stop here returns
        // false with nothing written.
        if(shouldStopCopy(listener,current,total)) {
            return false;
        }

        int count;
        while( (count = is.read(bytes,0,bufferSize))!=-1){
            os.write(bytes,0,count);
            current+=count;

            // On a stop, os is not flushed and neither stream is closed here; closing them is up
            // to the caller.
            if(shouldStopCopy(listener, current, total)){
                return false;
            }
        }

        os.flush();
        return true;
    }

    public static void readAndCloseStream(InputStream is){
        byte[] bytes = new byte[DEFAULT_BUFFER_SIZE];

        try{
            while(is.read(bytes,0,DEFAULT_BUFFER_SIZE)!=-1);
            }catch(IOException e){
             }finally{
            // Reading until -1 first consumes the remaining bytes; an IOException ends the reading
            // early, and the stream is closed either way.
            closeSilently(is);
        }
    }
}
