/*
 * Static front end for one shared TcpClient. start launches ConnectTask, whose background thread
 * creates the client, stores it in mTcpClient and runs it; stop and send act on that client only
 * once it has been stored. Messages the client reports go through publishProgress, so
 * onProgressUpdate logs them on the UI thread.
 */
package com.ixtevo.android.briowilv2.models;

import android.os.AsyncTask;
import android.util.Log;

import com.ixtevo.android.briowilv2.ManagerDebug;

public class MainActivityTcp {

    private static String CLASS = "MainActivityTcp";

    static TcpClient mTcpClient;

    public static void start() {

        ManagerDebug.Companion.syso("Starting TCP","start",CLASS);
        // connect to the server
        new ConnectTask().execute("");

        ManagerDebug.Companion.syso("TCP Started","start",CLASS);
    }

    public static void stop()
    {
        if (mTcpClient != null) {
            mTcpClient.stopClient();
        }
    }

    /**
     * Sends the fixed text "testing". Until the background task has set mTcpClient, both this
     * method and stop do nothing.
     */
    public static void send()
    {
        if (mTcpClient != null) {
            mTcpClient.sendMessage("testing");
        }
    }

    public static class ConnectTask extends AsyncTask<String, String, TcpClient> {

        @Override
        protected TcpClient doInBackground(String... message) {

            //we create a TCPClient object
            ManagerDebug.Companion.syso("we create a TCPClient object","doInBackground",CLASS);
            mTcpClient = new TcpClient(new TcpClient.OnMessageReceived() {
                @Override
                //here the messageReceived method is implemented
                public void messageReceived(String message) {
                    //this method calls the onProgressUpdate
                    publishProgress(message);
                    ManagerDebug.Companion.syso("publish progress message = " + message,"messageReceived",CLASS);
                }
            });
            mTcpClient.run();

            ManagerDebug.Companion.syso("mTcpClient.run();" + message,"doInBackground",CLASS);

            // This is reached only after run returns; the task has no result to hand back, so it
            // returns null.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            Log.d("test", "response " + values[0]);
            ManagerDebug.Companion.syso("response " + values[0],"onProgressUpdate",CLASS);
        }
    }

}
