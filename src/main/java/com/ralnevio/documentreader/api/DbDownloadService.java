/*
 * Fetches a JSON database description for a database ID and reports the outcome over a Messenger
 * passed in the start intent. Start commands are queued on one single-thread executor, and binding
 * with the cancelDownloadTask extra shuts that executor down and stops the service. A full request
 * adds the storage and application paths to the description and passes it to the core, while a
 * check-only request skips the core. The reply messenger and check-only flag live in fields set at
 * the start of each request and read by sendResult, and both saved preference entries are removed
 * after every request.
 */
package com.ralnevio.documentreader.api;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.utils.JsonPutHelper;

import app.docresult.parse.CoreResultParser;
import logging.Logger2;
import selsator.api.RetrofitClient;
import mx.com.rallaren.selsator.jal.R;
import reader.params.PathConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class DbDownloadService extends Service {
   private final String lastUrlKey = "lastUrl";
   private final String lastHashKey = "lastHash";
   private final String baseUrl = "https://db.vendor.example/mobile_sdk_db/";
   private final String prefsName = "downloadUtilSharedPrefs";
   private ExecutorService executor;
   private Messenger replyMessenger;
   private boolean checkOnly;

   @Override
   public IBinder onBind(Intent intent) {
      // Binding never yields a binder; it only serves as a cancellation signal, and shutdownNow
      // interrupts a running task and discards queued ones.
      boolean shouldStopDownload = intent != null && intent.getBooleanExtra("cancelDownloadTask", false);

      if (shouldStopDownload) {
         if (executor != null) {
            executor.shutdownNow();
         }

         stopSelf();
      }

      return null;
   }

   @Override
   public int onStartCommand(final Intent intent, int flags, int startId) {
      // Start commands share one single-thread executor, so requests run one at a time; a new
      // executor is made only when none exists or the previous one was cancelled.
      if (executor == null || executor.isShutdown()) {
         executor = Executors.newSingleThreadExecutor();
      }

      executor.execute(() -> downloadDatabase(intent));

      // If the process is killed, the system restarts the service and redelivers the last intent,
      // so an unfinished request runs again.
      return Service.START_REDELIVER_INTENT;
   }

   private void downloadDatabase(Intent intent) {
      final SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);

      final String databaseId = intent.getStringExtra("databaseId");
      final String code = ".dat";
      String baseDB = "db" + code;
      final String baseDBFilterNecessaryForCausingContainsToSayTrue = "db" + code + "_";
      final String dbUnfinished = baseDBFilterNecessaryForCausingContainsToSayTrue + "unfinished";
      // The description lives at the base URL followed by the ID and /db.json, passed through the
      // server URL mapping before use.
      String jsonDBFileDescriptionURL = RetrofitClient.toServerUrl(baseUrl + databaseId + "/db.json", this);

      String lastUrl = sharedPreferences.getString(lastUrlKey, null);

      URL jsonDBFileDescriptionURLInstantiated;

      HttpURLConnection urlConnection = null;
      final String storagePath = intent.getStringExtra("storagePath");
      final String applicationPath = intent.getStringExtra("applicationPath");
      BufferedReader bufferedReader = null;

      replyMessenger = intent.getParcelableExtra("Messenger");
      checkOnly = intent != null && intent.getBooleanExtra("checkOnly", false);

      try {
         String lastHash = sharedPreferences.getString(lastHashKey, null);
         jsonDBFileDescriptionURLInstantiated = new URL(jsonDBFileDescriptionURL);
         urlConnection = (HttpURLConnection) jsonDBFileDescriptionURLInstantiated.openConnection();

         // Any status other than 200 sends a failure reply; the finally block still clears
         // preferences and closes the connection.
         if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            sendFailure(false, "Couldn't find any database description for this ID");
            return;
         }

         bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
         String line;
         StringBuilder jsonedDBFileDescriptionSB = new StringBuilder();

         // readLine drops the line breaks, which JSON parsing accepts since whitespace between
         // tokens is optional.
         while ((line = bufferedReader.readLine()) != null) {
            jsonedDBFileDescriptionSB.append(line);
         }

         JSONObject jsonedDBFileDescription = new JSONObject(jsonedDBFileDescriptionSB.toString());
         // Captured before initParam is added, so the reply carries the description without the
         // local paths.
         String description = jsonedDBFileDescription.toString();

         // The storage and application paths are merged into the fetched description before it is
         // handed to the core for processing; a check-only request just returns the description.
         // A core that refuses it (e.g. its licence) makes the reply a failure with the core's error.
         if (!checkOnly) {
            JsonPutHelper.putString(jsonedDBFileDescription, "initParam", new PathConfig(storagePath, applicationPath).toJson());
            Object coreError = CoreResultParser.parseCoreResults(CoreWrapper.getInstance().process(jsonedDBFileDescription.toString())).get("error");
            if (coreError != null) {
               sendFailure(false, ((DocumentReaderException) coreError).getMessage());
               return;
            }
         }
         sendResult(true, description, null);
      } catch (Exception e) {
         Logger2.logError(e);
         try {
            sendResult(false, e.getMessage(), e);
         } catch (RemoteException re) {
            re.printStackTrace();
         }
      } finally {
         // Runs after success, failure and early returns alike.
         sharedPreferences.edit().remove(lastUrlKey).remove(lastHashKey).apply();
         if (urlConnection != null) {
            urlConnection.disconnect();
         }
         if (bufferedReader != null) {
            try {
               bufferedReader.close();
            } catch (final IOException e) {
               Logger2.logError(e);
            }
         }
         // Cleared so a later sendResult call without a new request finds no messenger and sends
         // nothing.
         replyMessenger = null;
      }
   }

   void sendFailure(boolean value, String message) throws RemoteException {
      sendResult(value, message, null);
   }

   /**
    * For check-only requests arg1 is 3 and the bundle carries just the message, sent only on
    * success with a non-null message. Download replies use arg1 2 with status, message and the
    * exception, which is null on success.
    */
   void sendResult(boolean value, String message, Throwable exception) throws RemoteException {
      Logger2.log("DbDownloadComplete: " + value + " " + message);

      // A null messenger means there is no one to reply to, so the result is only logged.
      Messenger replier = replyMessenger;
      if (replier == null)
         return;
      DocumentReaderException exc = null;
      if(!value)
         exc = exception != null ? new DocumentReaderException(exception) : new DocumentReaderException(301, message);
      Message msg = new Message();
      if (checkOnly) {
         msg.arg1 = 3; // reply to a check-only request
         if (value && message != null) {
            Bundle outBundle = new Bundle();
            outBundle.putString("message", message);
            msg.obj = outBundle;
         }
      } else {
         msg.arg1 = 2; // reply to a download request
         Bundle outBundle = new Bundle();
         outBundle.putBoolean("status", value);
         outBundle.putString("message", message);
         outBundle.putSerializable("exception_message", exc);
         msg.obj = outBundle;
      }
      replier.send(msg);
   }
}
