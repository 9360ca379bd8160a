/*
 * Submits ten empty Runnable tasks to the shared QDCPoolExecutor instance from a standalone main
 * method.
 */
package com.galvera.libbase.base.threads;

public class ThreadTest {
    public static void main(String[] args){
        for (int i = 0; i<10;i++){
            QDCPoolExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }
}
